/*
 * Supplies the SQL for one shared, reusable statement that deletes every row of location_table and
 * leaves the table itself in place.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

class DeleteAllLocationsAdapter extends SharedSQLiteStatement {
  final LocationDao_Impl dao;

  DeleteAllLocationsAdapter(LocationDao_Impl dao, RoomDatabase database) {
    super(database);
    this.dao = dao;
  }

  @Override
  public String createQuery() {
    return "DELETE FROM location_table";
  }
}
