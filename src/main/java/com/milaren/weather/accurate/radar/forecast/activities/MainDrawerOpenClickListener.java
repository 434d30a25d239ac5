/*
 * Click handler that slides the main activity's navigation drawer open from the start edge, which
 * is the left side in left-to-right layouts.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;

import androidx.core.view.GravityCompat;

class MainDrawerOpenClickListener implements View.OnClickListener {
    final MainActivity activity;

    MainDrawerOpenClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        this.activity.drawerLayout.openDrawer(GravityCompat.START);
    }
}
