package telrano.ir.bidarz.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import androidx.room.Room;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.database.ItemClickListener;
import models.LocalStore;

/** The signed-in user lives in the Room database "bidarz_database", built as ApiSession builds it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class UsersDatabaseTest {

    private RoomDatabaseBidarz database;

    private RoomDatabaseBidarz open(Context context) {
        database = Room.databaseBuilder(context, RoomDatabaseBidarz.class, "bidarz_database")
                .addMigrations(RoomDatabaseBidarz.migration3To4, RoomDatabaseBidarz.migration4To5)
                .addCallback(RoomDatabaseBidarz.roomCallback)
                .allowMainThreadQueries()
                .build();
        return database;
    }

    @After
    public void close() {
        database.close();
    }

    @Test
    public void loginIsStoredAndANewLoginReplacesIt() {
        ItemClickListener users = open(RuntimeEnvironment.getApplication()).getUserDao();
        users.insert(new LocalStore("ali", "secret", "token-1", "7", "ref-1", "device-1"));
        users.insert(new LocalStore("sara", "secret", "token-2", "8", "ref-2", "device-2"));

        List<LocalStore> stored = users.queryAll();
        assertEquals(1, stored.size());
        assertEquals("sara", stored.get(0).username);
        assertEquals("token-2", stored.get(0).token);
        assertEquals("device-2", stored.get(0).deviceId);

        users.updateUsername("sara2");
        assertEquals("sara2", users.queryAll().get(0).username);
        users.deleteAll();
        assertTrue(users.queryAll().isEmpty());
    }

    @Test
    public void aVersion3DatabaseIsRebuiltThenGainsTheDeviceColumn() {
        Context context = RuntimeEnvironment.getApplication();
        SQLiteDatabase old = context.openOrCreateDatabase("bidarz_database", Context.MODE_PRIVATE, null);
        old.execSQL("CREATE TABLE users (id TEXT PRIMARY KEY NOT NULL, username TEXT)");
        old.execSQL("INSERT INTO users VALUES ('1', 'old')");
        old.setVersion(3);
        old.close();

        ItemClickListener users = open(context).getUserDao();
        assertTrue(users.queryAll().isEmpty());
        users.insert(new LocalStore("ali", "secret", "token-1", "7", "ref-1", "device-1"));
        assertEquals("device-1", users.queryAll().get(0).deviceId);
    }
}
