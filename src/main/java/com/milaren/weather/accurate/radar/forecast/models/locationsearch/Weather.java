/*
 * One weather condition of a search result: its numeric id and its text description.
 */
package com.milaren.weather.accurate.radar.forecast.models.locationsearch;

public class Weather {
    private Integer id;
    private String description;

    public Integer getId() {
        return id;
    }

    public String getDescription() {
        return description;
    }
}
