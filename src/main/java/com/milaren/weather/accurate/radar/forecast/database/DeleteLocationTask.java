/*
 * Runs a location delete through the DAO on an AsyncTask background thread.
 */
package com.milaren.weather.accurate.radar.forecast.database;

import android.os.AsyncTask;

class DeleteLocationTask extends AsyncTask<LocationEntity,Void,Void> {

    private LocationDao dao;

    DeleteLocationTask(LocationDao dao){
        this.dao = dao;
    }

    @Override
    protected Void doInBackground(LocationEntity... locationEntities) {
        // Only the first entity passed to execute is deleted; further arguments are ignored.
        dao.delete(locationEntities[0]);
        return null;
    }
}
