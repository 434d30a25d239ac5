/*
 * Dialog button handler that stops the main activity's location updates; a SecurityException
 * thrown by removeUpdates is caught and its stack trace printed.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.DialogInterface;

class MainLocationStopListener implements DialogInterface.OnClickListener {
    final MainActivity activity;

    MainLocationStopListener(MainActivity activity) {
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
