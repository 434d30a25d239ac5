package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;

import androidx.lifecycle.Observer;

import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;

import java.util.List;

/**
 * Copies the stored list into the activity. If several cities are marked as current location, the
 * last one's name ends up in the label, and locationRequested is set. An empty list empties the
 * adapter and shows the empty text.
 */
class EditCitiesObserver implements Observer<List<LocationEntity>> {

    final EditLocationActivity activity;

    EditCitiesObserver(EditLocationActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onChanged(List<LocationEntity> newCities) {
        activity.savedLocations = newCities;
        activity.savedAdapter.setData(newCities);
        if (newCities.size() > 0) {
            for (int i = 0; i < newCities.size(); i++) {
                if (newCities.get(i).isCurrentLocation()) {
                    activity.locationRequested = true;
                    activity.currentLocationText.setText(activity.savedLocations.get(i).getCityName());
                }
            }
            activity.emptyListText.setVisibility(View.GONE);
        } else {
            activity.emptyListText.setVisibility(View.VISIBLE);
        }
    }
}
