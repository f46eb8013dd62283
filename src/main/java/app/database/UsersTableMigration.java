/*
 * Room migration for the users table whose work depends on the step value given at construction.
 */
package app.database;

import migration.MigrationBase;

import sqlite.SqlWriter;

/**
 * Migration for the users table: step 0 recreates the table, any other step adds the device_id column.
 */
public final class UsersTableMigration extends MigrationBase {
    public final int step;

    public UsersTableMigration(int fromVersion, int toVersion, int step) {
        super(fromVersion, toVersion);
        this.step = step;
    }

    @Override
    public void migrate(SqlWriter db) {
        switch (this.step) {
            case 0:
                // Step 0 drops users, losing its rows, and recreates it with six columns and no
                // device_id.
                db.execute("DROP TABLE users");
                db.execute("CREATE TABLE users (id TEXT PRIMARY KEY NOT NULL, username TEXT, password TEXT, token TEXT, uid TEXT, ref_id TEXT )");
                break;
            default:
                // Every other step value adds device_id as a nullable TEXT column.
                db.execute("ALTER TABLE users ADD COLUMN device_id TEXT");
                break;
        }
    }
}
