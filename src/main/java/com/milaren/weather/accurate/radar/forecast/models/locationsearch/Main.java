/*
 * The temperature of a search result, as a nullable Double.
 */
package com.milaren.weather.accurate.radar.forecast.models.locationsearch;

public class Main {
    private Double temp;

    public Double getTemp() {
        return temp;
    }
}
