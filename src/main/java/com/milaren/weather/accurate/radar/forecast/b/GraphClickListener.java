/*
 * Starts GraphActivity on each click, using owner.getActivity() as the Context. It therefore
 * relies on the fragment being attached when the click arrives.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.content.Intent;
import android.view.View;

import com.milaren.weather.accurate.radar.forecast.activities.GraphActivity;

class GraphClickListener implements View.OnClickListener {
    final WeatherMapFragment owner;

    GraphClickListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), GraphActivity.class);
        owner.startActivity(intent);
    }
}
