/*
 * Pairs a result code with a request status; both package-private fields start out null.
 */
package com.milaren.weather.accurate.radar.forecast.e;

public class ResponseResult {
    public ResponseResult() {
    }

    ResultCode resultCode;
    RequestStatus status;
}
