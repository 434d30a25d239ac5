/*
 * Runs a LocationDao insert on a background thread; only the first entity passed to execute is
 * inserted, and any others are ignored.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import android.os.AsyncTask;

class InsertLocationTask extends AsyncTask<LocationEntity, Void, Void> {

    private LocationDao dao;

    InsertLocationTask(LocationDao dao) {
        this.dao = dao;
    }

    @Override
    protected Void doInBackground(LocationEntity... locations) {
        dao.insert(locations[0]);
        return null;
    }
}
