/*
 * Builds one Retrofit instance on first use and returns that same instance on every later call;
 * response bodies are decoded with Gson.
 */
package com.milaren.weather.accurate.radar.forecast.api;

import retrofit2.Retrofit;

public class RetrofitClient {

    private static Retrofit client;

    public static Retrofit getClient() {
        if (client == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            // The property is read only on that first build, so setting weather.api.url afterwards
            // changes nothing.
            builder.baseUrl(System.getProperty("weather.api.url", "https://api.openweathermap.org/"));
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            client = builder.build();
        }

        return client;
    }

}
