package com.milaren.weather.accurate.radar.forecast.models.locationsearch;

/**
 * The "find" answer: a code and the matching cities.
 */
public class Locationsearchmodel {
    private String cod;
    private java.util.List<List> list;

    public String getCod() {
        return cod;
    }

    public java.util.List<List> getList() {
        return list;
    }
}
