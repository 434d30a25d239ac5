/*
 * Pager callback that, when a page is selected, shows that page's city name in the main activity's
 * header and sets the date text to the fixed title given at construction.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import androidx.viewpager2.widget.ViewPager2;

class MainPageChangeListener extends ViewPager2.OnPageChangeCallback {
    final MainActivity activity;
    final String title;

    MainPageChangeListener(MainActivity activity, String title) {
        this.activity = activity;
        this.title = title;
    }

    @Override
    public void onPageSelected(int position) {
        super.onPageSelected(position);
        // position must be a valid index into the activity's locations list.
        this.activity.cityTextView.setText(this.activity.locations.get(position).getCityName());
        activity.dateTextView.setText(this.title);
    }
}
