/*
 * Runs the prepared SELECT against the Room database and maps every cursor row to a
 * LocationEntity, producing the list that the all-locations LiveData emits. The statement is held
 * for the callable's whole life, so each rerun after a table change reuses it. It goes back to
 * Room's query pool only when this object is finalized.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class AllLocationsCallable implements Callable<List<LocationEntity>> {
  final LocationDao_Impl dao;
  final RoomSQLiteQuery statement;

  AllLocationsCallable(LocationDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  protected void finalize() {
    statement.release();
  }

  @Override
  public List<LocationEntity> call() {
    // maybeCopy false reads straight from the live cursor, and the null argument means no
    // cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
    try {
      // Columns are found by name, not by position, so column order in the table does not matter;
      // a missing column throws IllegalArgumentException before any row is read.
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityid");
      final int _cursorIndexOfCityName = CursorUtil.getColumnIndexOrThrow(_cursor, "cityname");
      final int _cursorIndexOfNameUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "nameupdated");
      final int _cursorIndexOfLastToday = CursorUtil.getColumnIndexOrThrow(_cursor, "lasttoday");
      final int _cursorIndexOfLastLongTerm = CursorUtil.getColumnIndexOrThrow(_cursor, "lastlongterm");
      final int _cursorIndexOfWeatherUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "weatherupdated");
      final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "lattitude");
      final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "longitude");
      final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
      final int _cursorIndexOfCurrentLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "currentlocation");
      // The count only sizes the list; an empty table returns an empty list, never null.
      final List<LocationEntity> _result = new ArrayList<LocationEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final LocationEntity _item;
        _item = new LocationEntity();
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _item.setCityId(_tmpCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _item.setCityName(_tmpCityName);
        final int _tmp;
        // SQLite stores the flags as INTEGER, so any nonzero value becomes true and 0 becomes
        // false.
        _tmp = _cursor.getInt(_cursorIndexOfNameUpdated);
        _item.nameUpdated = _tmp != 0;
        final String _tmpLastToday;
        _tmpLastToday = _cursor.getString(_cursorIndexOfLastToday);
        _item.setLastToday(_tmpLastToday);
        final String _tmpLastLongTerm;
        _tmpLastLongTerm = _cursor.getString(_cursorIndexOfLastLongTerm);
        _item.lastLongTerm = _tmpLastLongTerm;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWeatherUpdated);
        _item.setWeatherUpdated(_tmp_1 != 0);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _item.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _item.setLongitude(_tmpLongitude);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _item.setCountry(_tmpCountry);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentLocation);
        _item.setCurrentLocation(_tmp_2 != 0);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a column lookup or a row conversion throws.
      _cursor.close();
    }
  }
}
