package com.milaren.weather.accurate.radar.forecast.utils;

import android.content.SharedPreferences;

/**
 * The API sends kelvin; this gives the value in the unit preference (°C, °F or K).
 */
public class TemperatureUtils {
    public static float convertTemperature(float kelvin, SharedPreferences preferences) {
        String unit = preferences.getString("unit", "°C");
        if ("°C".equals(unit)) {
            return kelvin - 273.15f;
        } else if ("°F".equals(unit)) {
            return (kelvin - 273.15f) * 1.8f + 32;
        }
        return kelvin;
    }
}
