/*
 * Declares the app's database base class, which holds a shared singleton slot, a four-thread
 * executor, an open callback and two user-table migrations, and leaves the user DAO abstract for
 * the concrete subclass.
 */
package telrano.ir.bidarz.database;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.database.ItemClickListener;
import app.database.DatabaseOpenCallbackBase;
import app.database.UsersTableMigration;

import persistence.SupportDatabase;

public abstract class RoomDatabaseBidarz extends SupportDatabase {
    /**
     * The field is volatile so that a published instance is seen by every thread.
     */
    public static volatile RoomDatabaseBidarz instance;
    public static final ExecutorService executor = Executors.newFixedThreadPool(4);
    public static final DatabaseOpenCallbackBase roomCallback = new DatabaseOpenCallbackBase();
    public static final UsersTableMigration migration3To4 = new UsersTableMigration(3, 4, 0);
    public static final UsersTableMigration migration4To5 = new UsersTableMigration(4, 5, 1);

    public abstract ItemClickListener getUserDao();
}
