/*
 * Dialog button handler that stops the first-run activity's location updates by unregistering that
 * activity as the listener; a SecurityException from the location manager is only printed.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.DialogInterface;

class FirstLocationStopListener implements DialogInterface.OnClickListener {
    final FirstActivity activity;

    FirstLocationStopListener(FirstActivity activity) {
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
