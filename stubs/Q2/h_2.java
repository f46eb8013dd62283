// Stands in for datatransport SQLiteEventStore, R8-renamed (Q2.h_2): the on-device event table, read and trimmed by the uploader.
package Q2;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import J2.j_2;
import M2.c_2;

public class h_2 {
    public final SQLiteDatabase database;
    public final Config d;

    public h_2(SQLiteDatabase database, Config config) {
        this.database = database;
        this.d = config;
    }

    public static String h0(Iterable<?> ids) {
        StringBuilder builder = new StringBuilder("(");
        Iterator<?> it = ids.iterator();
        while (it.hasNext()) {
            builder.append(it.next());
            if (it.hasNext()) {
                builder.append(',');
            }
        }
        builder.append(')');
        return builder.toString();
    }

    public final SQLiteDatabase l() {
        return database;
    }

    public final void f0(long count, c_2 reason, String logSource) {
        database.execSQL("INSERT OR IGNORE INTO log_event_dropped (log_source, reason, events_dropped_count) VALUES (?, ?, 0)",
                new Object[]{logSource, reason.ordinal()});
        database.execSQL("UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?",
                new Object[]{count, logSource, reason.ordinal()});
    }

    public final List<Object> e0(SQLiteDatabase db, j_2 transportContext, int limit) {
        ArrayList<Object> events = new ArrayList<>();
        Cursor cursor = db.query("events", new String[]{"_id", "transport_name", "payload"},
                "backend_name = ? AND priority = ?",
                new String[]{transportContext.a, String.valueOf(transportContext.c.ordinal())},
                null, null, null, String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                b_2.Event event = new b_2.Event(cursor.getString(1), cursor.getBlob(2), new HashMap<String, String>());
                events.add(new b_2(cursor.getLong(0), transportContext, event));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    public static class Config {
        public final int b;

        public Config(int loadBatchSize) {
            this.b = loadBatchSize;
        }
    }
}
