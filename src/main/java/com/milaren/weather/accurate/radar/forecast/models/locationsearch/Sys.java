/*
 * The country of a search result city, read through getCountry.
 */
package com.milaren.weather.accurate.radar.forecast.models.locationsearch;

public class Sys {
    private String country;

    public String getCountry() {
        return country;
    }
}
