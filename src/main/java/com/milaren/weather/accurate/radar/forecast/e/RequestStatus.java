/*
 * How a request ended: success, a bad response, an I/O exception, or too many requests.
 */
package com.milaren.weather.accurate.radar.forecast.e;

public enum RequestStatus {
    SUCCESS,
    BAD_RESPONSE,
    IO_EXCEPTION,
    TOO_MANY_REQUESTS
}
