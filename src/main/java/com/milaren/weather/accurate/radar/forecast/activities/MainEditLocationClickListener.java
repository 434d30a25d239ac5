/*
 * Click handler that opens the location editing screen over the main activity, which is not
 * finished, so Back returns to it.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.Intent;
import android.view.View;

class MainEditLocationClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainEditLocationClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.startActivity(new Intent(activity, EditLocationActivity.class));
    }
}
