package com.milaren.weather.accurate.radar.forecast.api;

import com.milaren.weather.accurate.radar.forecast.models.locationsearch.Locationsearchmodel;

import g.b.d_2;
import g.b.p;
import retrofit2.Call;

/**
 * Retrofit endpoint that searches places by name. The caller supplies the language, mode and key.
 */
public interface LocationSearchApi {

    @d_2("/data/2.5/find")
    Call<Locationsearchmodel> searchLocations(@p("q") String searchText,
                                              @p("lang") String lang,
                                              @p("mode") String mode
            ,@p("appid") String APIKEY);

}
