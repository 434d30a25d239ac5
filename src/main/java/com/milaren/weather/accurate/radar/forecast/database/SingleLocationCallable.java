/*
 * Runs the prepared by-id SELECT and maps the first row, if any, to the LocationEntity that the
 * single-location LiveData emits. Like the list callable, it keeps its statement for reruns after
 * each table change. It releases the statement to Room's query pool only on finalization.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.concurrent.Callable;

class SingleLocationCallable implements Callable<LocationEntity> {
  final LocationDao_Impl dao;
  final RoomSQLiteQuery statement;

  SingleLocationCallable(LocationDao_Impl dao, RoomSQLiteQuery statement) {
    this.dao = dao;
    this.statement = statement;
  }

  @Override
  protected void finalize() {
    statement.release();
  }

  @Override
  public LocationEntity call() {
    // maybeCopy false reads straight from the live cursor, and null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(dao.database, statement, false, null);
    try {
      // Columns are found by name; a missing one throws IllegalArgumentException before any row is
      // read.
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
      final LocationEntity _result;
      // cityid is the primary key, so the query matches at most one row and moveToFirst reads all
      // there is.
      if(_cursor.moveToFirst()) {
        _result = new LocationEntity();
        final String _tmpCityId;
        _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        _result.setCityId(_tmpCityId);
        final String _tmpCityName;
        _tmpCityName = _cursor.getString(_cursorIndexOfCityName);
        _result.setCityName(_tmpCityName);
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfNameUpdated);
        // Flags come back as INTEGER; nonzero is true and 0 is false.
        _result.nameUpdated = _tmp != 0;
        final String _tmpLastToday;
        _tmpLastToday = _cursor.getString(_cursorIndexOfLastToday);
        _result.setLastToday(_tmpLastToday);
        final String _tmpLastLongTerm;
        _tmpLastLongTerm = _cursor.getString(_cursorIndexOfLastLongTerm);
        _result.lastLongTerm = _tmpLastLongTerm;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfWeatherUpdated);
        _result.setWeatherUpdated(_tmp_1 != 0);
        final String _tmpLatitude;
        _tmpLatitude = _cursor.getString(_cursorIndexOfLatitude);
        _result.setLatitude(_tmpLatitude);
        final String _tmpLongitude;
        _tmpLongitude = _cursor.getString(_cursorIndexOfLongitude);
        _result.setLongitude(_tmpLongitude);
        final String _tmpCountry;
        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
        _result.setCountry(_tmpCountry);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfCurrentLocation);
        _result.setCurrentLocation(_tmp_2 != 0);
      } else {
        // A missing row yields null instead of an entity, so observers must handle a null value.
        _result = null;
      }
      return _result;
    } finally {
      // Closing in finally frees the cursor even when a lookup or conversion throws.
      _cursor.close();
    }
  }
}
