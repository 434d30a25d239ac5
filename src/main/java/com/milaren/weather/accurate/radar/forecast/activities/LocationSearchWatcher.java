/*
 * Searches cities as the user types. From three characters on, each text change passes the whole
 * text to searchCities. Shorter text, including a cleared field, hides the hint list instead. The
 * before and after callbacks do nothing.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class LocationSearchWatcher implements TextWatcher {

    final EditLocationActivity activity;

    LocationSearchWatcher(EditLocationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() >= 3) {
            activity.searchCities(s);
        } else {
            activity.locationHintList.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
