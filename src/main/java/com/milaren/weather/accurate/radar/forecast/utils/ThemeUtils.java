/*
 * Two independent helpers. getThemeId turns a theme preference string into a style resource, and
 * applyTheme recolours an activity's status bar, and for the black theme also its window
 * background.
 */
package com.milaren.weather.accurate.radar.forecast.utils;

import android.app.Activity;
import android.graphics.Color;

import com.milaren.weather.accurate.radar.forecast.R;

/**
 * Maps the theme preference to a style and adjusts the window for the dark and black themes.
 */
public class ThemeUtils {
    public static int getThemeId(String theme) {
        // A null theme throws NullPointerException in this switch; any unknown name falls back to
        // the default style.
        switch (theme) {
            case "classic":
                return R.style.AppTheme_NoActionBar_Classic;
            case "dark":
                return R.style.AppTheme_NoActionBar_Dark;
            case "classicdark":
                return R.style.AppTheme_NoActionBar_Classic_Dark;
            case "black":
                return R.style.AppTheme_NoActionBar_Black;
            case "classicblack":
                return R.style.AppTheme_NoActionBar_Classic_Black;
            default:
                return R.style.AppTheme_NoActionBar;
        }
    }

    public static void applyTheme(Activity activity, boolean darkTheme, boolean blackTheme) {
        // Black is checked first, so it wins when both flags are set; with neither flag, the
        // window is left unchanged.
        if (blackTheme) {
            activity.getWindow().setStatusBarColor(Color.BLACK);
            activity.getWindow().getDecorView().setBackgroundColor(Color.BLACK);
        } else if (darkTheme) {
            activity.getWindow().setStatusBarColor(activity.getResources().getColor(R.color.darkBackground));
        }
    }
}
