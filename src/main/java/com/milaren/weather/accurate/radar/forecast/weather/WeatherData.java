/*
 * Holds one weather reading or forecast entry. It stores text values such as temperatures,
 * pressure and wind speed, Date values for the time, sunrise and sunset, and the place,
 * coordinates and an optional wind bearing. The date setters accept either epoch seconds or a
 * formatted date string. The wind helpers turn the bearing into one of sixteen compass directions,
 * and daysBetween counts calendar days to another date.
 */
package com.milaren.weather.accurate.radar.forecast.weather;

import android.content.Context;

import com.milaren.weather.accurate.radar.forecast.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class WeatherData {
    private String time;
    private String description;
    private String icon;
    private String temperatureMin;
    private String temperatureMax;
    private String pressure;
    private String iconUrl;
    private String weekday;
    private String windSpeed;
    private String visibility;
    private String rain;
    private String uvIndex;
    private String cloudiness;
    /**
     * Stays null until setSunrise or one of the string setters below is called.
     */
    private Date sunrise;
    private Date date;
    private Date sunset;
    private String city;
    private String country;
    private double feelsLike;
    private int humidity;
    private double latitude;
    private double longitude;
    /**
     * Null means no bearing was reported; the getWindLabel methods unbox it, so call
     * hasWindDegrees first.
     */
    private Double windDegrees;

    // Maps a bearing in degrees to the nearest of directionCount equal sectors.
    public static int toDirectionIndex(double degrees, int directionCount) {
        // Java's remainder keeps the sign, so -10 stays -10 here and the next step lifts it to
        // 350; 725 becomes 5.
        degrees = degrees % 360d;

        if (degrees < 0d) {
            degrees += 360d;
        }

        // The half-sector shift centres each sector on its direction: with 16 sectors it is
        // 11.25. A directionCount of zero throws here. Example with 16 sectors: 350 degrees gives
        // floor((350 + 11.25) * 16 / 360) = floor(16.06) = 16, and % 16 wraps that to 0, which is
        // north.
        return (int) Math.floor((degrees + (180d / directionCount)) * directionCount / 360d) % directionCount;
    }

    public int getHumidity() {
        return humidity;
    }

    public String getCountry() {
        return country;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getIcon() {
        return icon;
    }

    public String getWindSpeed() {
        return windSpeed;
    }

    public String getVisibility() {
        return visibility;
    }

    public String getRain() {
        return rain;
    }

    public void setTemperatureMin(String temperatureMin) {
        this.temperatureMin = temperatureMin;
    }

    public void setTemperatureMax(String temperatureMax) {
        this.temperatureMax = temperatureMax;
    }

    public void setPressure(String pressure) {
        this.pressure = pressure;
    }

    public String getTemperatureMin() {
        return temperatureMin;
    }

    public String getTemperatureMax() {
        return temperatureMax;
    }

    public String getPressure() {
        return pressure;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public Date getSunset() {
        return sunset;
    }

    public String getTime() {
        return time;
    }

    public double getFeelsLike() {
        return feelsLike;
    }

    public String getDescription() {
        return description;
    }

    /**
     * The sixteen constants run clockwise from north in 22.5 degree steps, and their order is used
     * as an index into the label and arrow resource arrays.
     */
    public enum WindDirection {
        NORTH,
        NORTH_NORTH_EAST,
        NORTH_EAST,
        EAST_NORTH_EAST,
        EAST,
        EAST_SOUTH_EAST,
        SOUTH_EAST,
        SOUTH_SOUTH_EAST,
        SOUTH,
        SOUTH_SOUTH_WEST,
        SOUTH_WEST,
        WEST_SOUTH_WEST,
        WEST,
        WEST_NORTH_WEST,
        NORTH_WEST,
        NORTH_NORTH_WEST;

        public static WindDirection fromDegrees(double windDegrees) {
            // Uses all sixteen sectors, so 100 degrees gives floor((100 + 11.25) * 16 / 360) = 4,
            // which is EAST.
            return fromDegrees(windDegrees, WindDirection.values().length);
        }

        public String getLabel(Context context) {
            // The resource array must list labels in the same order as the constants and hold at
            // least sixteen entries.
            String[] labels = context.getResources().getStringArray(R.array.windDirections);
            return labels[this.ordinal()];
        }

        public static WindDirection fromDegrees(double windDegrees, int directionCount) {
            WindDirection[] values = WindDirection.values();
            int valuesLength = values.length;

            int directionIndex = toDirectionIndex(windDegrees, directionCount);
            // Scales a sector index back onto the sixteen constants. With 8 sectors, 90 degrees
            // gives sector 2, and 2 * 16 / 8 = 4, which is EAST. A directionCount above sixteen
            // can map neighbouring sectors to the same constant.
            int windDirectionIndex = directionIndex * valuesLength / directionCount;
            return values[windDirectionIndex];
        }

        public String getArrow(Context context) {
            String[] arrows = context.getResources().getStringArray(R.array.windDirectionArrows);
            // Integer division lets two neighbouring directions share one arrow: NORTH and
            // NORTH_NORTH_EAST both use entry 0, and NORTH_EAST uses entry 1.
            return arrows[this.ordinal() / 2];
        }
    }

    public boolean hasWindDegrees() {
        return windDegrees != null;
    }

    public WindDirection getWindLabel() {
        // Throws NullPointerException when no bearing is set, because the Double is unboxed.
        return WindDirection.fromDegrees(windDegrees);
    }

    public void setHumidity(int humidity) {
        this.humidity = humidity;
    }

    public void setSunrise(Date sunrise) {
        this.sunrise = sunrise;
    }

    public void setSunset(Date sunset) {
        this.sunset = sunset;
    }

    public void setWeekday(String weekday) {
        this.weekday = weekday;
    }

    public String getWeekday() {
        return weekday;
    }

    public void setWindSpeed(String windSpeed) {
        this.windSpeed = windSpeed;
    }

    public void setVisibility(String visibility) {
        this.visibility = visibility;
    }

    public void setRain(String rain) {
        this.rain = rain;
    }

    public void setUvIndex(String uvIndex) {
        this.uvIndex = uvIndex;
    }

    public String getUvIndex() {
        return uvIndex;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setCloudiness(String cloudiness) {
        this.cloudiness = cloudiness;
    }

    // Accepts epoch seconds, falling back to a "yyyy-MM-dd HH:mm:ss" date string.
    public void setSunriseFromString(String sunriseTime) {
        // parseLong rejects anything that is not a plain integer, which sends the value to the
        // date-string branch. A number is taken as seconds, so 1600000000 becomes 1600000000000
        // milliseconds.
        try {
            setSunrise(new Date(Long.parseLong(sunriseTime) * 1000));
        } catch (Exception e) {
            // The string is read in the default time zone; if it does not match the pattern, the
            // sunrise is set to the current time.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat
                    ("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                setSunrise(simpleDateFormat.parse(sunriseTime));
            } catch (ParseException e1) {
                setSunrise(new Date());
                e1.printStackTrace();
            }
        }
    }

    /**
     * Uses the same two-step parse as setSunriseFromString and stores the result as the sunset.
     */
    public void setSunsetFromString(String sunsetTime) {
        try {
            setSunset(new Date(Long.parseLong(sunsetTime) * 1000));
        } catch (Exception e) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat
                    ("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                setSunset(simpleDateFormat.parse(sunsetTime));
            } catch (ParseException e1) {
                setSunset(new Date());
                e1.printStackTrace();
            }
        }
    }

    public String getCloudiness() {
        return cloudiness;
    }

    public Date getSunrise() {
        return sunrise;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setFeelsLike(double feelsLike) {
        this.feelsLike = feelsLike;
    }

    public Date getDate() {
        return date;
    }

    public String getCity() {
        return city;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /**
     * Uses the same two-step parse as setSunriseFromString and stores the result as the entry's
     * date, which daysBetween reads.
     */
    public void setDateFromString(String dateString) {
        try {
            setDate(new Date(Long.parseLong(dateString) * 1000));
        } catch (Exception e) {
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat
                    ("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
            try {
                setDate(simpleDateFormat.parse(dateString));
            } catch (ParseException e1) {
                setDate(new Date());
                e1.printStackTrace();
            }
        }
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * A null argument clears the bearing, after which hasWindDegrees returns false.
     */
    public void setWindDegrees(Double degrees) {
        this.windDegrees = degrees;
    }

    /**
     * With nrLabels 4, 200 degrees falls in sector floor((200 + 45) * 4 / 360) = 2, which maps to
     * constant 2 * 16 / 4 = 8, SOUTH.
     */
    public WindDirection getWindLabel(int nrLabels) {
        return WindDirection.fromDegrees(windDegrees, nrLabels);
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    // Whole calendar days from currentDate to this entry's date.
    public long daysBetween(Date currentDate) {
        // Both dates are cut to midnight in the default time zone, so only the calendar day
        // counts.
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);
        currentCalendar.set(Calendar.MILLISECOND, 0);
        currentCalendar.set(Calendar.SECOND, 0);
        currentCalendar.set(Calendar.MINUTE, 0);
        currentCalendar.set(Calendar.HOUR_OF_DAY, 0);

        Calendar compareToCalendar = Calendar.getInstance();
        // date must be set first; a null date throws here.
        compareToCalendar.setTime(this.date);
        compareToCalendar.set(Calendar.MILLISECOND, 0);
        compareToCalendar.set(Calendar.SECOND, 0);
        compareToCalendar.set(Calendar.MINUTE, 0);
        compareToCalendar.set(Calendar.HOUR_OF_DAY, 0);

        // Positive when this entry is later than currentDate, negative when it is earlier.
        long timeDifference = compareToCalendar.getTimeInMillis() - currentCalendar.getTimeInMillis();
        // Rounding, not truncating, absorbs days of 23 or 25 hours around clock changes: a 23-hour
        // gap gives 0.958, which rounds to 1 day.
        return Math.round(timeDifference / (double) (1000 * 60 * 60 * 24));
    }
}
