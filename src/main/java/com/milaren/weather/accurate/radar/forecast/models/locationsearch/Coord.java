/*
 * Coordinates of one city in the location search answer, as nullable boxed numbers.
 */
package com.milaren.weather.accurate.radar.forecast.models.locationsearch;

public class Coord {
    private Double lat;
    private Double lon;

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }
}
