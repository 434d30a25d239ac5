package com.milaren.weather.accurate.radar.forecast.utils;

import android.content.Context;

/**
 * Picks the drawable for a weather condition id: one per condition group, in a day and a night
 * variant. Rows show it with getDrawableId.
 */
public class WeatherUtils {
    private final Context context;

    public WeatherUtils(Context context) {
        this.context = context;
    }

    /** The drawable's name, e.g. "weather_rain_day", for a condition id at hourOfDay (0-23). */
    public String getWeatherIcon(int weatherId, int hourOfDay) {
        String group;
        int type = weatherId / 100;
        if (type == 2) group = "thunderstorm";
        else if (type == 3) group = "drizzle";
        else if (type == 5) group = "rain";
        else if (type == 6) group = "snow";
        else if (type == 7) group = "mist";
        else if (weatherId == 800) group = "clear";
        else group = "clouds";
        return "weather_" + group + (hourOfDay >= 6 && hourOfDay < 20 ? "_day" : "_night");
    }

    public int getDrawableId(String iconName) {
        return context.getResources().getIdentifier(iconName, "drawable", context.getPackageName());
    }
}
