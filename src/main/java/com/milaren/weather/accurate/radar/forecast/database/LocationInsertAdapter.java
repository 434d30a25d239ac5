/*
 * Supplies the insert SQL for location_table and binds each LocationEntity field to its
 * placeholder.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class LocationInsertAdapter extends EntityInsertionAdapter<LocationEntity> {
  final LocationDao_Impl dao;

  LocationInsertAdapter(LocationDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // With OR ABORT, inserting a cityid that is already stored breaks the primary key, so the
    // statement fails and the DAO transaction ends without success.
    return "INSERT OR ABORT INTO `location_table` (`cityid`,`cityname`,`nameupdated`,`lasttoday`,`lastlongterm`,`weatherupdated`,`lattitude`,`longitude`,`country`,`currentlocation`) VALUES (?,?,?,?,?,?,?,?,?,?)";
  }

  /**
   * Positions 1 to 10 follow the column order in the query; changing one list without the other
   * stores values in the wrong columns.
   */
  @Override
  public void bind(final SupportSQLiteStatement stmt, final LocationEntity value) {
    // A null id binds NULL, which the NOT NULL cityid column rejects.
    if (value.getCityId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getCityId());
    }
    if (value.cityName == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, value.cityName);
    }
    final int _tmp;
    // Flags are stored as 1 or 0 because SQLite has no boolean type.
    _tmp = value.nameUpdated ? 1 : 0;
    stmt.bindLong(3, _tmp);
    if (value.lastToday == null) {
      stmt.bindNull(4);
    } else {
      stmt.bindString(4, value.lastToday);
    }
    if (value.lastLongTerm == null) {
      stmt.bindNull(5);
    } else {
      stmt.bindString(5, value.lastLongTerm);
    }
    final int _tmp_1;
    _tmp_1 = value.weatherUpdated ? 1 : 0;
    stmt.bindLong(6, _tmp_1);
    if (value.latitude == null) {
      stmt.bindNull(7);
    } else {
      stmt.bindString(7, value.latitude);
    }
    if (value.longitude == null) {
      stmt.bindNull(8);
    } else {
      stmt.bindString(8, value.longitude);
    }
    if (value.country == null) {
      stmt.bindNull(9);
    } else {
      stmt.bindString(9, value.country);
    }
    final int _tmp_2;
    _tmp_2 = value.currentLocation ? 1 : 0;
    stmt.bindLong(10, _tmp_2);
  }
}
