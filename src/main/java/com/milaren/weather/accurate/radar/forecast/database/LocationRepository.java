/*
 * Wraps the location DAO from the shared database. Reads return LiveData straight from the DAO,
 * while insert, update and delete each start a new background task, so these calls return before
 * the write finishes.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import android.app.Application;

import androidx.lifecycle.LiveData;

import java.util.List;

public class LocationRepository {
    private LocationDao dao;
    private LiveData<List<LocationEntity>> allLocations;

    public LocationRepository(Application application) {
        LocationRoomDatabase database = LocationRoomDatabase.getDatabase(application);
        dao = database.getLocationDao();
        // Fetched once at construction and reused, so every caller of getAllLocations gets the
        // same LiveData instance.
        allLocations = dao.getAllLocations();
    }

    public LiveData<List<LocationEntity>> getAllLocations() {
        return allLocations;
    }

    public void insert(LocationEntity location) {
        new InsertLocationTask(dao).execute(location);
    }

    public void update(LocationEntity location) {
        new UpdateLocationTask(dao).execute(location);
    }

    public void delete(LocationEntity location) {
        new DeleteLocationTask(dao).execute(location);
    }

    public LiveData<LocationEntity> getLocation(String cityId) {
        return dao.getLocation(cityId);
    }

}
