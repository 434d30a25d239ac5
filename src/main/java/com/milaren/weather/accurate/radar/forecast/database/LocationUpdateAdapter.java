/*
 * Supplies the update-by-key SQL for location_table and binds every entity field, then the key
 * again for the WHERE clause.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class LocationUpdateAdapter extends EntityDeletionOrUpdateAdapter<LocationEntity> {
  final LocationDao_Impl dao;

  LocationUpdateAdapter(LocationDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    // The row is matched on cityid at position 11, and all ten columns, cityid included, are
    // rewritten from the entity. An entity whose cityid is in no row changes nothing.
    return "UPDATE OR ABORT `location_table` SET `cityid` = ?,`cityname` = ?,`nameupdated` = ?,`lasttoday` = ?,`lastlongterm` = ?,`weatherupdated` = ?,`lattitude` = ?,`longitude` = ?,`country` = ?,`currentlocation` = ? WHERE `cityid` = ?";
  }

  /**
   * Positions 1 to 10 follow the SET list in the query; flags become 1 or 0, and null strings
   * become SQL NULL.
   */
  @Override
  public void bind(final SupportSQLiteStatement stmt, final LocationEntity value) {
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
    // The same id is bound again here for the WHERE clause; a null id matches no row, since NULL
    // never equals anything in SQL.
    if (value.getCityId() == null) {
      stmt.bindNull(11);
    } else {
      stmt.bindString(11, value.getCityId());
    }
  }
}
