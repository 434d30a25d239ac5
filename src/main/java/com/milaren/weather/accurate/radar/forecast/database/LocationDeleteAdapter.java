/*
 * Supplies the delete-by-key SQL and binds an entity's city id to it; every other field of the
 * entity is ignored.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

class LocationDeleteAdapter extends EntityDeletionOrUpdateAdapter<LocationEntity> {
  final LocationDao_Impl dao;

  LocationDeleteAdapter(LocationDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM `location_table` WHERE `cityid` = ?";
  }

  @Override
  public void bind(final SupportSQLiteStatement stmt, final LocationEntity value) {
    // A null id binds NULL, which no row's cityid equals, so nothing is deleted.
    if (value.getCityId() == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, value.getCityId());
    }
  }
}
