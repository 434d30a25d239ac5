package com.milaren.weather.accurate.radar.forecast.b;

class VideoEndListener extends com.google.android.gms.ads.r.a_2 {
    final WeatherMapFragment owner;

    VideoEndListener(WeatherMapFragment owner) {
        this.owner = owner;
    }

    /**
     * This override does nothing beyond calling the superclass a().
     */
    @Override
    public void a() {
        super.a();
    }
}
