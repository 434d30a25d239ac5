/*
 * Dialog button handler that unregisters the activity from location updates. A SecurityException
 * from removeUpdates is printed and swallowed, so a missing permission does not end the click with
 * an exception.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.DialogInterface;

class StopLocationUpdatesListener implements DialogInterface.OnClickListener {

    final EditLocationActivity activity;

    StopLocationUpdatesListener(EditLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        try {
            activity.locationManager.removeUpdates(activity);
        } catch (
                SecurityException e) {
            e.printStackTrace();
        }
    }
}
