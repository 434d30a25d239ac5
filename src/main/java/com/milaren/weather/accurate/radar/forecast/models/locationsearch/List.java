/*
 * One search result city. The class is named List, which hides java.util.List throughout this
 * package, so the weather field spells out java.util.List. Every field is boxed or an object, so
 * any getter returns null when its field was never set.
 */
package com.milaren.weather.accurate.radar.forecast.models.locationsearch;

/**
 * One city of the "find" answer with its current readings.
 */
public class List {
    private Long dt;
    private String name;
    private Integer id;
    private Sys sys;
    private java.util.List<Weather> weather;
    private Main main;
    private Coord coord;

    public Long getDt() {
        return dt;
    }

    public String getName() {
        return name;
    }

    public Integer getId() {
        return id;
    }

    public Sys getSys() {
        return sys;
    }

    public java.util.List<Weather> getWeather() {
        return weather;
    }

    public Main getMain() {
        return main;
    }

    public Coord getCoord() {
        return coord;
    }
}
