/*
 * Runnable that prepares the owner fragment's ad placeholder, makes it visible and puts it into
 * its loading state, in that order.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.view.View;

class DelayedUpdateRunnable implements Runnable {
    final WeatherMapFragment owner;
    final View placeholderView;

    DelayedUpdateRunnable(WeatherMapFragment owner, View placeholderView) {
        this.owner = owner;
        this.placeholderView = placeholderView;
    }

    @Override
    public void run() {
        // Does nothing if the fragment is hidden or detached by the time it runs.
        if (owner.isVisible() && owner.getActivity() != null && owner.isAdded()) {
            owner.setupAdPlaceholder(placeholderView);
            owner.setAdVisibility(placeholderView, true);
            owner.setAdLoadingState(placeholderView, true);
        }
    }
}
