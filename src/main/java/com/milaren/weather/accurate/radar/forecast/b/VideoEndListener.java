package com.milaren.weather.accurate.radar.forecast.b;

class VideoEndListener extends com.google.android.gms.ads.VideoController.VideoLifecycleCallbacks {
    final WeatherMapFragment owner;

    VideoEndListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    /**
     * This override does nothing beyond calling the superclass onVideoEnd().
     */
    @Override
    public void onVideoEnd() {
        super.onVideoEnd();
    }
}
