/*
 * Forwards a click on its view to EditLocationActivity.detectLocation on the activity it was built
 * with.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;

class EditLocationClickListener implements View.OnClickListener {

    final EditLocationActivity activity;

    EditLocationClickListener(EditLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onClick(View v) {
        activity.detectLocation();
    }
}
