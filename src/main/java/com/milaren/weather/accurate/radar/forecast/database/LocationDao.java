/*
 * Declares the location store's operations: single-row insert, delete and update, plus LiveData
 * queries for all rows or for one row by city id.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import androidx.lifecycle.LiveData;

import java.util.List;

public interface LocationDao {

    void insert(LocationEntity location);

    void delete(LocationEntity location);

    void update(LocationEntity location);

    LiveData<List<LocationEntity>> getAllLocations();

    LiveData<LocationEntity> getLocation(String cityId);

}
