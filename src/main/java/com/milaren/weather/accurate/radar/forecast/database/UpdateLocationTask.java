/*
 * Runs a LocationDao update on a background thread; only the first entity passed to execute is
 * updated, and any others are ignored.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import android.os.AsyncTask;

class UpdateLocationTask extends AsyncTask<LocationEntity, Void, Void> {

    private LocationDao dao;

    UpdateLocationTask(LocationDao dao) {
        this.dao = dao;
    }

    @Override
    protected Void doInBackground(LocationEntity... locations) {
        dao.update(locations[0]);
        return null;
    }
}
