package sqlite;

import androidx.sqlite.db.SupportSQLiteDatabase;

public class SqlWriter {
    public final SupportSQLiteDatabase db;

    public SqlWriter(SupportSQLiteDatabase db) {
        this.db = db;
    }

    public void execute(String sql) {
        this.db.execSQL(sql);
    }
}
