/*
 * Holds one saved location row: the city id key, name, country, coordinates kept as strings,
 * cached weather strings and three flags. The id is private behind a getter and setter. Most other
 * fields are public, and the insert, update and query code reads and writes them directly, so
 * renaming one means changing that code too.
 */
package com.milaren.weather.accurate.radar.forecast.database;

public class LocationEntity {

    public String getCityId() {
        return cityId;
    }

    /**
     * Stored in cityid, the table's primary key, which is declared NOT NULL.
     */
    private String cityId;

    public String cityName;
    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public boolean nameUpdated;
    public void setNameUpdated(boolean nameUpdated) {
        this.nameUpdated = nameUpdated;
    }
    public String lastToday;
    public String lastLongTerm;
    public boolean weatherUpdated;
    public String latitude;
    public String getLatitude() {
        return latitude;
    }
    public void setLatitude(String lattitude) {
        this.latitude = lattitude;
    }
    public String longitude;
    public String getLongitude() {
        return longitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public String country;
    public void setCountry(String country) {
        this.country = country;
    }
    public boolean currentLocation;
    public boolean isCurrentLocation() {
        return currentLocation;
    }
    public void setCurrentLocation(boolean currentLocation) {
        this.currentLocation = currentLocation;
    }

    public void setWeatherUpdated(boolean weatherUpdated) {
        this.weatherUpdated = weatherUpdated;
    }

    public void setLastToday(String lastToday) {
        this.lastToday = lastToday;
    }
}
