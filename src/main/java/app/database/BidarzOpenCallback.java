/*
 * Defines the users table for the Room database: it creates and drops the table, runs hooks on
 * open and after migration, and on validation checks that the live users table matches seven
 * expected TEXT columns. createAllTables and onValidateSchema describe the same columns, so a
 * change to one has to be made in the other.
 */
package app.database;

import schema.ColumnSpec;
import schema.TableSpec;

import driver.SqlDatabase;

import drawable.DrawableUtils;

import androidx.room.RoomOpenHelper;

import delegate.OpenCallbackBase;

import tableinfo.ColumnReader;

import androidx.room.util.DBUtil;

import java.util.HashMap;
import java.util.HashSet;

import telrano.ir.bidarz.database.RoomDatabaseBidarz_Impl;

/**
 * Room open callback for the users table.
 */
public final class BidarzOpenCallback extends OpenCallbackBase {
    public final RoomDatabaseBidarz_Impl database;

    public BidarzOpenCallback(RoomDatabaseBidarz_Impl database) {
        // The first literal is the same identity string that createAllTables writes into
        // room_master_table, and 5 is the version passed with it; keep the two copies identical.
        super("58ebf7c9c52c0e59d03327dea03ad597", 5, "ec9909dbe85be4dc40147b8699127dd1");
        this.database = database;
    }

    @Override
    public void createAllTables(SqlDatabase db) {
        // id is the only NOT NULL column and the primary key, and the other six columns allow
        // null; IF NOT EXISTS makes a repeat call leave an existing table alone.
        DrawableUtils.execSql(db, "CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `username` TEXT, `password` TEXT, `token` TEXT, `uid` TEXT, `ref_id` TEXT, `device_id` TEXT, PRIMARY KEY(`id`))");
        DrawableUtils.execSql(db, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row with id 42, overwriting any identity stored
        // earlier.
        DrawableUtils.execSql(db, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '58ebf7c9c52c0e59d03327dea03ad597')");
    }

    @Override
    public void dropAllTables(SqlDatabase db) {
        // Only users is dropped; room_master_table stays in place.
        DrawableUtils.execSql(db, "DROP TABLE IF EXISTS `users`");
    }

    @Override
    public void onCreate(SqlDatabase db) {
    }

    @Override
    public void onOpen(SqlDatabase db) {
        // Every open hands the connection to the database's initUsers.
        this.database.initUsers(db);
    }

    @Override
    public void onPreMigrate(SqlDatabase db) {
    }

    @Override
    public void onPostMigrate(SqlDatabase db) throws Exception {
        DBUtil.dropFtsSyncTriggers(db.db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SqlDatabase db) throws Exception {
        HashMap hashMap = new HashMap(7);
        // id is the only column built with true and position 1, matching its NOT NULL PRIMARY KEY
        // definition; every other column uses false and 0.
        hashMap.put("id", new ColumnSpec("id", "TEXT", true, 1, null, 1));
        hashMap.put("username", new ColumnSpec("username", "TEXT", false, 0, null, 1));
        hashMap.put("password", new ColumnSpec("password", "TEXT", false, 0, null, 1));
        hashMap.put("token", new ColumnSpec("token", "TEXT", false, 0, null, 1));
        hashMap.put("uid", new ColumnSpec("uid", "TEXT", false, 0, null, 1));
        hashMap.put("ref_id", new ColumnSpec("ref_id", "TEXT", false, 0, null, 1));
        hashMap.put("device_id", new ColumnSpec("device_id", "TEXT", false, 0, null, 1));

        HashSet hashSet = new HashSet(0);
        HashSet hashSet2 = new HashSet(0);

        TableSpec tableSpec = new TableSpec("users", hashMap, hashSet, hashSet2);
        TableSpec tableSpecRead = ColumnReader.readTable(db, "users");
        // Any difference between the expected spec and the one read from the open database fails
        // validation, and the message prints both for comparison.
        if (!tableSpec.equals(tableSpecRead)) {
            return new RoomOpenHelper.ValidationResult(false, "users(telrano.ir.bidarz.structures.ItemUser).\n Expected:\n" + tableSpec + "\n Found:\n" + tableSpecRead);
        }

        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
