/*
 * Empty RoomDatabase.Callback subclass that overrides none of the callback methods.
 */
package app.database;

import androidx.room.RoomDatabase;

public final class DatabaseOpenCallbackBase extends RoomDatabase.Callback {
}
