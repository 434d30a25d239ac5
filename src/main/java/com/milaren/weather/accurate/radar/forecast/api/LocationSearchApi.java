/*
 * Declares a Retrofit call that searches locations by text. It passes the search string, language,
 * mode and key as query parameters and decodes the reply into a Locationsearchmodel.
 */
package com.milaren.weather.accurate.radar.forecast.api;

import com.milaren.weather.accurate.radar.forecast.models.locationsearch.Locationsearchmodel;

import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.Call;

public interface LocationSearchApi {

    @GET("/data/2.5/find")
    Call<Locationsearchmodel> searchLocations(@Query("q") String searchText,
                                              @Query("lang") String lang,
                                              @Query("mode") String mode
            ,@Query("appid") String APIKEY);

}
