package com.milaren.weather.accurate.radar.forecast.database;

import androidx.room.b.e_2;
import androidx.room.v;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Holds the location_table schema SQL and the check that an existing table matches it.
 */
class LocationOpenHelperCallback extends v.a_2 {

    LocationOpenHelperCallback(LocationRoomDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }
    final LocationRoomDatabase_Impl database;

    @Override
    public void a(b.q.a.b_2 db) {
        // cityid is the only key and must not be null; the three INTEGER columns are NOT NULL too,
        // so every row must supply them.
        db.b("CREATE TABLE IF NOT EXISTS `location_table` (`cityid` TEXT NOT NULL, `cityname` TEXT, `nameupdated` INTEGER NOT NULL, `lasttoday` TEXT, `lastlongterm` TEXT, `weatherupdated` INTEGER NOT NULL, `lattitude` TEXT, `longitude` TEXT, `country` TEXT, `currentlocation` INTEGER NOT NULL, PRIMARY KEY(`cityid`))");
        db.b("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE on a fixed id keeps a single row, so running this again overwrites the
        // stored hash instead of adding one.
        db.b("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5223ebb6f1af66cf1a5e6ad463a91f3b')");

    }

    @Override
    public void b(b.q.a.b_2 db) {
        // The table is dropped before the entries of database.h are called; a null list skips the
        // loop.
        db.b("DROP TABLE IF EXISTS `location_table`");
        if (database.h != null) {
            int _size = database.h.size();
            for (int _i = 0; _i < _size; _i++) {
                database.h.get(_i).b(db);
            }
        }
    }

    @Override
    protected void c(b.q.a.b_2 db) {
        if (database.h != null) {
            int _size = database.h.size();
            for (int _i = 0; _i < _size; _i++) {
                database.h.get(_i).a(db);
            }
        }
    }

    @Override
    public void d(b.q.a.b_2 db) {
        // database.a is assigned first, so it is already set when database.a(db) and the loop run.
        database.a = db;
        database.a(db);
        if (database.h != null) {
            int _size = database.h.size();
            for (int _i = 0; _i < _size; _i++) {
                database.h.get(_i).c(db);
            }
        }
    }

    @Override
    public void e(b.q.a.b_2 db) {
    }

    @Override
    public void f(b.q.a.b_2 db) {
        androidx.room.b.c_2.a(db);
    }

    @Override
    protected v.b_2 g(b.q.a.b_2 db) {
        final HashMap<String, e_2.a_2> _columnsLocation = new HashMap<String, e_2.a_2>(10);
        // These entries must mirror the CREATE TABLE statement column for column, or the
        // comparison below fails.
        _columnsLocation.put("cityid", new e_2.a_2("cityid", "TEXT", true, 1, null, 1));
        _columnsLocation.put("cityname", new e_2.a_2("cityname", "TEXT", false, 0, null, 1));
        _columnsLocation.put("nameupdated", new e_2.a_2("nameupdated", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("lasttoday", new e_2.a_2("lasttoday", "TEXT", false, 0, null, 1));
        _columnsLocation.put("lastlongterm", new e_2.a_2("lastlongterm", "TEXT", false, 0, null, 1));
        _columnsLocation.put("weatherupdated", new e_2.a_2("weatherupdated", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("lattitude", new e_2.a_2("lattitude", "TEXT", false, 0, null, 1));
        _columnsLocation.put("longitude", new e_2.a_2("longitude", "TEXT", false, 0, null, 1));
        _columnsLocation.put("country", new e_2.a_2("country", "TEXT", false, 0, null, 1));
        _columnsLocation.put("currentlocation", new e_2.a_2("currentlocation", "INTEGER", true, 0, null, 1));
        final HashSet<e_2.b_2> _foreignKeysLocation = new HashSet<e_2.b_2>(0);
        final HashSet<e_2.d_2> _indicesLocation = new HashSet<e_2.d_2>(0);
        final e_2 _infoLocation = new e_2("location_table", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        final e_2 _existingLocation = e_2.a(db, "location_table");
        // A mismatch returns false with the expected and found layouts in the message; a match
        // returns true with no message.
        if (!_infoLocation.equals(_existingLocation)) {
            return new v.b_2(false, "location_table(com.milaren.weather.accurate.radar.forecast.database.Location).\n"+" Expected:\n" + _infoLocation + "\n Found:\n" + _existingLocation);
        }
        return new v.b_2(true, null);
    }
}
