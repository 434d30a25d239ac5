/*
 * Checks that the settings screen offers its three settings and keeps the chosen unit, and that a
 * stored theme reaches the screens that apply it. The first test works on the preference fragment
 * in the activity's container and checks the default shared preferences. The second test writes
 * the theme preference before it builds each screen.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import static com.milaren.weather.accurate.radar.forecast.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.preference.ListPreference;
import android.preference.PreferenceFragment;
import android.preference.PreferenceManager;

import com.milaren.weather.accurate.radar.forecast.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
    @Test
    public void settingsOfferTheThreeChoicesAndBackCloses() {
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The preference fragment is looked up by its container id, so the screen must have placed
        // it there during setup.
        PreferenceFragment fragment = (PreferenceFragment) activity.getFragmentManager().findFragmentById(R.id.settings_container);
        ListPreference unit = (ListPreference) fragment.findPreference("unit");
        // Setting the value through the ListPreference persists it, so the default shared
        // preferences read "K" rather than the "°C" fallback, which is used only when no value is
        // stored.
        unit.setValue("K");
        assertEquals("K", PreferenceManager.getDefaultSharedPreferences(activity).getString("unit", "°C"));
        // The theme list must carry exactly six entry values.
        assertEquals(6, ((ListPreference) fragment.findPreference("theme")).getEntryValues().length);
        assertTrue(fragment.findPreference("displayDecimalZeroes") != null);
        // Collects the texts shown in the window so a failed check prints what was on screen.
        List<String> shown = texts(activity.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.contains(activity.getString(R.string.settings_unit)));
        // Clicking the back view must finish the activity rather than leave it open.
        activity.findViewById(R.id.settings_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void chosenThemeIsAppliedToTheThemedScreens() {
        // The theme is committed before the activity is built, so it is stored by the time the
        // activity picks its theme and sets its status bar colour.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("theme", "black").commit();
        GraphActivity graphs = Robolectric.buildActivity(GraphActivity.class).setup().get();
        assertEquals(R.style.AppTheme_NoActionBar_Black, graphs.themeId);
        assertEquals(Color.BLACK, graphs.getWindow().getStatusBarColor());
        // A second theme and a different screen show that the stored theme applies to more than
        // the graph screen.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("theme", "classic").commit();
        assertEquals(R.style.AppTheme_NoActionBar_Classic, Robolectric.buildActivity(SettingsActivity.class).setup().get().themeId);
    }
}
