/*
 * Checks two settings rules. Temperatures held in kelvin are converted to the unit stored in the
 * default shared preferences, and theme names map to style ids, with unknown names falling back to
 * the plain theme.
 */
package com.milaren.weather.accurate.radar.forecast.utils;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.milaren.weather.accurate.radar.forecast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest {
    @Test
    public void kelvinIsShownInTheChosenUnit() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        // With no unit stored the value comes out in Celsius: 300 minus 273.15 gives 26.85. For
        // Fahrenheit, 26.85 times 9/5 plus 32 gives 80.33, and kelvin passes through unchanged.
        assertEquals(26.85f, TemperatureUtils.convertTemperature(300f, preferences), 0.01f);
        preferences.edit().putString("unit", "°F").commit();
        assertEquals(80.33f, TemperatureUtils.convertTemperature(300f, preferences), 0.01f);
        preferences.edit().putString("unit", "K").commit();
        assertEquals(300f, TemperatureUtils.convertTemperature(300f, preferences), 0.01f);
    }

    @Test
    public void themeNamesMapToTheirStylesAndUnknownNamesToFresh() {
        assertEquals(R.style.AppTheme_NoActionBar_Classic_Black, ThemeUtils.getThemeId("classicblack"));
        assertEquals(R.style.AppTheme_NoActionBar_Dark, ThemeUtils.getThemeId("dark"));
        // An unknown name gives the default AppTheme_NoActionBar style.
        assertEquals(R.style.AppTheme_NoActionBar, ThemeUtils.getThemeId("neon"));
    }
}
