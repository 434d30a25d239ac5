package com.milaren.weather.accurate.radar.forecast.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

public final class LocationRoomDatabase_Impl extends LocationRoomDatabase {
  private volatile LocationDao _locationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are identity hashes that Room compares with the stored schema when it opens
    // the file.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new LocationOpenHelperCallback(this, 1), "5223ebb6f1af66cf1a5e6ad463a91f3b", "d750bf68aacce7d321ea8364eb9c1811");
    final SupportSQLiteOpenHelper.Configuration.Builder _sqliteConfigBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.b);
    _sqliteConfigBuilder.name(configuration.c);
    _sqliteConfigBuilder.callback(_openCallback);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = _sqliteConfigBuilder.build();
    return configuration.a.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker d() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only location_table is tracked, so observed queries refresh after writes to that table.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "location_table");
  }

  @Override
  public LocationDao getLocationDao() {
    // The volatile field lets this unlocked check see a fully built DAO. Creation is repeated
    // under the lock, so only one is made.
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
}
