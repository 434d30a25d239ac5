/*
 * Connects the location database to SQLite by building the open helper, the invalidation tracker
 * that watches location_table, and a lazily created DAO. The nested callback creates, drops,
 * checks and opens the schema, and passes each lifecycle event on to the database's registered
 * callbacks. The schema text in createAllTables and the expected table in onValidateSchema
 * describe the same ten columns and must be changed together.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LocationRoomDatabase_Impl extends LocationRoomDatabase {
  private volatile LocationDao _locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The callback is built for schema version 1, and the two strings are passed to RoomOpenHelper
    // as they stand.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new LocationOpenHelperCallback(this, 1), "5223ebb6f1af66cf1a5e6ad463a91f3b", "d750bf68aacce7d321ea8364eb9c1811");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
    _sqliteConfigBuilder.name(configuration.name);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    // The configuration's factory creates the helper that opens the database under
    // configuration.name.
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are mapped, so only direct writes to location_table invalidate
    // observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location_table");
  }

  @Override
  public LocationDao getLocationDao() {
    // The volatile field lets this unlocked read see a fully built DAO; the lock then ensures that
    // only one is created.
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete below blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      // Deletes rows only; the table and its schema stay.
      _db.execSQL("DELETE FROM `location_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

static class LocationOpenHelperCallback extends RoomOpenHelper.Delegate {

    LocationOpenHelperCallback(LocationRoomDatabase_Impl database, int version) {
        super(version);
        this.database = database;
    }
    final LocationRoomDatabase_Impl database;

    @Override
    public void createAllTables(SupportSQLiteDatabase db) {
        // cityid is the primary key and NOT NULL, as are the three INTEGER flag columns; the other
        // columns accept NULL.
        db.execSQL("CREATE TABLE IF NOT EXISTS `location_table` (`cityid` TEXT NOT NULL, `cityname` TEXT, `nameupdated` INTEGER NOT NULL, `lasttoday` TEXT, `lastlongterm` TEXT, `weatherupdated` INTEGER NOT NULL, `lattitude` TEXT, `longitude` TEXT, `country` TEXT, `currentlocation` INTEGER NOT NULL, PRIMARY KEY(`cityid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // OR REPLACE keeps a single master row under id 42, written again whenever the tables are
        // created.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '5223ebb6f1af66cf1a5e6ad463a91f3b')");

    }

    @Override
    public void dropAllTables(SupportSQLiteDatabase db) {
        // The table is dropped before the entries of database.mCallbacks are called; a null list skips the
        // loop.
        db.execSQL("DROP TABLE IF EXISTS `location_table`");
        if (database.mCallbacks != null) {
            int _size = database.mCallbacks.size();
            for (int _i = 0; _i < _size; _i++) {
                database.mCallbacks.get(_i).onDestructiveMigration(db);
            }
        }
    }

    @Override
    public void onCreate(SupportSQLiteDatabase db) {
        // With no registered callbacks the list is null and the event is not forwarded.
        if (database.mCallbacks != null) {
            int _size = database.mCallbacks.size();
            for (int _i = 0; _i < _size; _i++) {
                database.mCallbacks.get(_i).onCreate(db);
            }
        }
    }

    @Override
    public void onOpen(SupportSQLiteDatabase db) {
        // database.mDatabase is assigned first, so it is already set when
        // internalInitInvalidationTracker(db) and the loop run.
        database.mDatabase = db;
        database.internalInitInvalidationTracker(db);
        if (database.mCallbacks != null) {
            int _size = database.mCallbacks.size();
            for (int _i = 0; _i < _size; _i++) {
                database.mCallbacks.get(_i).onOpen(db);
            }
        }
    }

    @Override
    public void onPostMigrate(SupportSQLiteDatabase db) {
    }

    @Override
    public void onPreMigrate(SupportSQLiteDatabase db) {
        // Removes FTS sync triggers before a migration; this schema declares no FTS tables.
        androidx.room.util.DBUtil.dropFtsSyncTriggers(db);
    }

    @Override
    public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Each entry gives the name, type, not-null flag, primary-key position, default value and
        // origin. cityid alone has primary-key position 1, and the true flags match the NOT NULL
        // columns created above.
        final HashMap<String, TableInfo.Column> _columnsLocation = new HashMap<String, TableInfo.Column>(10);
        _columnsLocation.put("cityid", new TableInfo.Column("cityid", "TEXT", true, 1, null, 1));
        _columnsLocation.put("cityname", new TableInfo.Column("cityname", "TEXT", false, 0, null, 1));
        _columnsLocation.put("nameupdated", new TableInfo.Column("nameupdated", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("lasttoday", new TableInfo.Column("lasttoday", "TEXT", false, 0, null, 1));
        _columnsLocation.put("lastlongterm", new TableInfo.Column("lastlongterm", "TEXT", false, 0, null, 1));
        _columnsLocation.put("weatherupdated", new TableInfo.Column("weatherupdated", "INTEGER", true, 0, null, 1));
        _columnsLocation.put("lattitude", new TableInfo.Column("lattitude", "TEXT", false, 0, null, 1));
        _columnsLocation.put("longitude", new TableInfo.Column("longitude", "TEXT", false, 0, null, 1));
        _columnsLocation.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsLocation.put("currentlocation", new TableInfo.Column("currentlocation", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocation = new TableInfo("location_table", _columnsLocation, _foreignKeysLocation, _indicesLocation);
        // TableInfo.read builds the same description from the table actually on disk, so any
        // difference in columns, foreign keys or indices fails the check.
        final TableInfo _existingLocation = TableInfo.read(db, "location_table");
        if (!_infoLocation.equals(_existingLocation)) {
            // The message lists both the expected and the found table, so a mismatch can be traced
            // column by column.
            return new RoomOpenHelper.ValidationResult(false, "location_table(com.milaren.weather.accurate.radar.forecast.database.Location).\n"+" Expected:\n" + _infoLocation + "\n Found:\n" + _existingLocation);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
    }
}
}
