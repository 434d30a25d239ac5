/*
 * Back button handler that finishes the settings screen, returning to the activity beneath it on
 * the back stack.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;

class SettingsBackClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    SettingsBackClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.finish();
    }
}
