package sqlite;

import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public abstract class DatabaseOpenHelper extends RoomOpenHelper.Delegate {
    public final String identityHash;
    public final String legacyHash;

    public DatabaseOpenHelper(String identityHash, int version, String legacyHash) {
        super(version);
        this.identityHash = identityHash;
        this.legacyHash = legacyHash;
    }

    public SupportSQLiteOpenHelper open(DatabaseConfiguration configuration) {
        RoomOpenHelper callback = new RoomOpenHelper(configuration, this, this.identityHash, this.legacyHash);
        SupportSQLiteOpenHelper.Configuration helperConfiguration = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(callback)
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfiguration);
    }
}
