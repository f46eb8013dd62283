package migration;

import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import sqlite.SqlWriter;

public abstract class MigrationBase extends Migration {

    public MigrationBase(int startVersion, int endVersion) {
        super(startVersion, endVersion);
    }

    @Override
    public final void migrate(SupportSQLiteDatabase database) {
        migrate(new SqlWriter(database));
    }

    public abstract void migrate(SqlWriter db);
}
