/*
 * Deletes the saved location at the clicked row's position by looking it up in the activity's
 * savedLocations list, so adapter positions must follow that list's order.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;

import com.milaren.weather.accurate.radar.forecast.adapters.CityAdapter;

class CityItemClickListener implements CityAdapter.ItemClickListener {

    final EditLocationActivity activity;

    CityItemClickListener(EditLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onItemClick(View view, int position) {
        activity.deleteLocation(activity.savedLocations.get(position));
    }
}
