package driver;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import sqlite.SqlWriter;

public class SqlDatabase extends SqlWriter {

    public SqlDatabase(SupportSQLiteDatabase db) {
        super(db);
    }

    public void execSQL(String sql) {
        this.db.execSQL(sql);
    }

    public Cursor query(String sql) {
        return this.db.query(sql);
    }

    public void beginTransaction() {
        this.db.beginTransaction();
    }

    public void setTransactionSuccessful() {
        this.db.setTransactionSuccessful();
    }

    public void endTransaction() {
        this.db.endTransaction();
    }

    public int getVersion() {
        return this.db.getVersion();
    }
}
