/*
 * Base activity that reads the "theme" preference (default "fresh"), maps it to a style through
 * ThemeUtils and applies it. Two protected flags record whether the style is a dark or a black
 * variant, for subclasses to read.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.annotation.SuppressLint;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.appcompat.app.AppCompatActivity;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.utils.ThemeUtils;

@SuppressLint("Registered")
public class ThemedActivity extends AppCompatActivity {
    protected boolean darkTheme, blackTheme;
    protected int themeId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String theme = preferences.getString("theme", "fresh");
        themeId = ThemeUtils.getThemeId(theme);
        // Subclasses call super.onCreate before inflating their layouts, so the theme is set
        // before any view is created.
        setTheme(themeId);

        // Each flag matches two style ids; any other style leaves it false.
        darkTheme = themeId == R.style.AppTheme_NoActionBar_Dark || themeId == R.style.AppTheme_NoActionBar_Classic_Dark;
        blackTheme = themeId == R.style.AppTheme_NoActionBar_Black || themeId == R.style.AppTheme_NoActionBar_Classic_Black;

        ThemeUtils.applyTheme(this, darkTheme, blackTheme);
    }
}
