// Stands in for Room's DBUtil.dropFtsSyncTriggers as copied under a short package: drops stale FTS content-sync triggers after a migration.
package app.dispatch;

import android.database.Cursor;

import driver.SqlDatabase;

import java.util.ArrayList;

public final class DispatchHelper {

    private DispatchHelper() {
    }

    public static void postMigrate(SqlDatabase db) {
        ArrayList<String> triggers = new ArrayList<>();
        Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            while (cursor.moveToNext()) {
                triggers.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        for (String trigger : triggers) {
            if (trigger.startsWith("room_fts_content_sync_")) {
                db.execSQL("DROP TRIGGER IF EXISTS " + trigger);
            }
        }
    }
}
