/*
 * Wires the concrete database: it supplies a query builder over the users table, an open helper,
 * no auto-migrations, a type-converter map and a lazily built user DAO.
 */
package telrano.ir.bidarz.database;

import sqlite.DatabaseOpenHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.database.ItemClickListener;
import app.database.BidarzOpenCallback;

import persistence.QueryBuilder;

public final class RoomDatabaseBidarz_Impl extends RoomDatabaseBidarz {
    public volatile ItemClickListener _userDao;

    @Override
    public final QueryBuilder createQueryBuilder() {
        return new QueryBuilder(this, new HashMap(0), new HashMap(0), "users");
    }

    @Override
    public final DatabaseOpenHelper createOpenHelper() {
        return new BidarzOpenCallback(this);
    }

    @Override
    public final List getAutoMigrations(LinkedHashMap autoMigrationSpecs) {
        return new ArrayList();
    }

    @Override
    public final Set getAutoMigrationSpecs() {
        return new HashSet();
    }

    @Override
    public final Map getTypeConverters() {
        HashMap _typeConvertersMap = new HashMap();
        // ItemClickListener is registered with an empty list, so no converter classes are declared
        // for it.
        _typeConvertersMap.put(ItemClickListener.class, Collections.EMPTY_LIST);
        return _typeConvertersMap;
    }

    @Override
    public final ItemClickListener getUserDao() {
        // Double-checked locking. The unsynchronized read returns quickly once the DAO is set. The
        // second null check inside the lock stops two threads that both saw null from building two
        // DAOs. The volatile field makes the finished object visible to other threads.
        if (this._userDao != null) {
            return this._userDao;
        }
        synchronized (this) {
            if (this._userDao == null) {
                this._userDao = new ItemClickListener(this);
            }
        }
        return this._userDao;
    }
}
