package com.milaren.weather.accurate.radar.forecast.api;

import retrofit2.Retrofit;

public class RetrofitClient {

    private static Retrofit client;

    /**
     * Builds the shared client on first use and returns that instance afterwards.
     */
    public static Retrofit getClient() {
        if (client == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl("https://api.openweathermap.org/");
            builder.a(g.a.a.a_2.a());
            client = builder.a();
        }

        return client;
    }

}
