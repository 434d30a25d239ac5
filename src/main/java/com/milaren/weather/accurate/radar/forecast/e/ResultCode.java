/*
 * How a response was handled: OK, a JSON exception, or city not found.
 */
package com.milaren.weather.accurate.radar.forecast.e;

public enum ResultCode {
    OK,
    JSON_EXCEPTION,
    CITY_NOT_FOUND
}
