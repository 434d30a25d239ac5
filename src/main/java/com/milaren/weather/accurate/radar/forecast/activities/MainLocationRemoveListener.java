/*
 * Dialog button handler that unregisters the main activity from location updates; a
 * SecurityException from the location manager is caught and only printed.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.DialogInterface;

class MainLocationRemoveListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLocationRemoveListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.locationManager.removeUpdates(activity);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
