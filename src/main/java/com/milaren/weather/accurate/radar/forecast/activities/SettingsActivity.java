/*
 * Hosts a framework PreferenceFragment built from R.xml.preferences inside settings_container,
 * with the back control handled by SettingsBackClickListener.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.os.Bundle;
import android.preference.PreferenceFragment;

import com.milaren.weather.accurate.radar.forecast.R;

/**
 * The temperature unit, the decimal-zeroes choice and the theme, kept in the default preferences.
 */
public class SettingsActivity extends ThemedActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        findViewById(R.id.settings_back).setOnClickListener(new SettingsBackClickListener(this));
        // After recreation the fragment manager restores the fragment itself, so adding it only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(R.id.settings_container, new SettingsFragment()).commit();
        }
    }

    public static class SettingsFragment extends PreferenceFragment {
        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The framework saves changes to these preferences in the default shared preferences.
            addPreferencesFromResource(R.xml.preferences);
        }
    }
}
