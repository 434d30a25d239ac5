/*
 * Checks how wind degrees are mapped to compass sectors and how days between dates are counted.
 */
package com.milaren.weather.accurate.radar.forecast.weather;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

public class WeatherDataTest {
    @Test
    public void windDirectionSectorsAreCentredOnTheirDirection() {
        // With 16 sectors of 22.5 degrees, north covers 348.75 to 11.25, so 11.2 and 348.8 are
        // north while 11.3 and 348.7 fall into the neighbouring sectors.
        assertEquals(WeatherData.WindDirection.NORTH, WeatherData.WindDirection.fromDegrees(11.2));
        assertEquals(WeatherData.WindDirection.NORTH_NORTH_EAST, WeatherData.WindDirection.fromDegrees(11.3));
        assertEquals(WeatherData.WindDirection.NORTH, WeatherData.WindDirection.fromDegrees(348.8));
        assertEquals(WeatherData.WindDirection.NORTH_NORTH_WEST, WeatherData.WindDirection.fromDegrees(348.7));
        // A negative angle wraps around, so -90 is read as 270, which is west.
        assertEquals(WeatherData.WindDirection.WEST, WeatherData.WindDirection.fromDegrees(-90));
        // With 8 as the second argument the north boundary moves to 22.5, which fits 45-degree
        // sectors: 22.6 is north-east and 22.4 is north.
        assertEquals(WeatherData.WindDirection.NORTH_EAST, WeatherData.WindDirection.fromDegrees(22.6, 8));
        assertEquals(WeatherData.WindDirection.NORTH, WeatherData.WindDirection.fromDegrees(22.4, 8));
    }

    @Test
    public void daysBetweenCountsCalendarDays() {
        Calendar now = Calendar.getInstance();
        now.set(2026, Calendar.MARCH, 10, 23, 0, 0);
        WeatherData entry = new WeatherData();
        Calendar later = (Calendar) now.clone();
        later.add(Calendar.HOUR_OF_DAY, 2);
        entry.setDate(later.getTime());
        // The count goes by calendar days, not 24-hour spans. From 23:00 to 01:00 the next day is
        // two hours yet counts as 1, and 22:00 on the same day counts as 0.
        assertEquals(1, entry.daysBetween(now.getTime()));
        later.add(Calendar.HOUR_OF_DAY, -3);
        entry.setDate(later.getTime());
        assertEquals(0, entry.daysBetween(now.getTime()));
    }
}
