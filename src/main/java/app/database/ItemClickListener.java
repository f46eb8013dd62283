package app.database;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import models.LocalStore;

public final class ItemClickListener {
    public final RoomDatabase database;

    public ItemClickListener(RoomDatabase database) {
        this.database = database;
    }

    public LiveData<List<LocalStore>> getAll() {
        return this.database.getInvalidationTracker().createLiveData(new String[]{"users"}, false, new Callable<List<LocalStore>>() {
            @Override
            public List<LocalStore> call() {
                return queryAll();
            }
        });
    }

    public List<LocalStore> queryAll() {
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM users", 0);
        Cursor cursor = this.database.query(query);
        try {
            int idIndex = cursor.getColumnIndexOrThrow("id");
            int usernameIndex = cursor.getColumnIndexOrThrow("username");
            int passwordIndex = cursor.getColumnIndexOrThrow("password");
            int tokenIndex = cursor.getColumnIndexOrThrow("token");
            int uidIndex = cursor.getColumnIndexOrThrow("uid");
            int refIdIndex = cursor.getColumnIndexOrThrow("ref_id");
            int deviceIdIndex = cursor.getColumnIndexOrThrow("device_id");
            List<LocalStore> users = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                LocalStore user = new LocalStore(cursor.getString(usernameIndex), cursor.getString(passwordIndex), cursor.getString(tokenIndex),
                        cursor.getString(uidIndex), cursor.getString(refIdIndex), cursor.getString(deviceIdIndex));
                user.id = cursor.getString(idIndex);
                users.add(user);
            }
            return users;
        } finally {
            cursor.close();
            query.release();
        }
    }

    public void insert(LocalStore user) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.database.compileStatement("INSERT OR REPLACE INTO `users` (`id`,`username`,`password`,`token`,`uid`,`ref_id`,`device_id`) VALUES (?,?,?,?,?,?,?)");
        bind(statement, 1, user.id == null ? "" : user.id);
        bind(statement, 2, user.username);
        bind(statement, 3, user.password);
        bind(statement, 4, user.token);
        bind(statement, 5, user.uid);
        bind(statement, 6, user.refId);
        bind(statement, 7, user.deviceId);
        this.database.beginTransaction();
        try {
            statement.executeInsert();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    public void updateUsername(String username) {
        execute("UPDATE users SET username = ?", username);
    }

    public void deleteAll() {
        execute("DELETE FROM users", null);
    }

    private void execute(String sql, String argument) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = this.database.compileStatement(sql);
        if (argument != null) {
            bind(statement, 1, argument);
        }
        this.database.beginTransaction();
        try {
            statement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    private static void bind(SupportSQLiteStatement statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }
}
