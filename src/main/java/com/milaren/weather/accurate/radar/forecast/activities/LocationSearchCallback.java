/*
 * Handles the reply to a location search for EditLocationActivity. When the response code is 200,
 * it rebuilds the activity's shared searchResults list with one WeatherData per returned city,
 * shows the hint list and refreshes the adapter. Any other code, or a failed call, shows a toast
 * instead. Temperatures are converted and formatted according to the activity's preferences.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.view.View;
import android.widget.Toast;

import com.milaren.weather.accurate.radar.forecast.weather.WeatherData;
import com.milaren.weather.accurate.radar.forecast.models.locationsearch.Locationsearchmodel;
import com.milaren.weather.accurate.radar.forecast.utils.TemperatureUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.text.DecimalFormat;
import java.util.Calendar;

class LocationSearchCallback implements Callback<Locationsearchmodel> {
    /**
     * The list, adapter, preferences and weatherUtils of this activity are read and changed
     * directly, which works because Retrofit on Android delivers these callbacks on the main
     * thread by default.
     */
    final EditLocationActivity activity;

    LocationSearchCallback(EditLocationActivity editLocationActivity) {
        this.activity = editLocationActivity;
    }

    @Override
    public void onResponse(Call<Locationsearchmodel> call, Response<Locationsearchmodel> response) {
        // A null body, as Retrofit gives for a non-2xx status, leaves the list unchanged and shows
        // no message.
        Locationsearchmodel model = response.body();
        if (model != null) {
            // The code arrives as a string and must be numeric, or parseInt throws.
            if (Integer.parseInt(model.getCod()) == 200) {
                activity.locationHintList.setVisibility(View.VISIBLE);
                // Cleared before filling so entries from the previous search do not remain.
                activity.searchResults.clear();
                for (int i = 0; i < model.getList().size(); i++) {
                    Calendar calendar = Calendar.getInstance();
                    // Timestamp is in seconds; appending "000" turns it into milliseconds
                    String millis = model.getList().get(i).getDt()+"000";
                    String city = model.getList().get(i).getName();
                    String country = model.getList().get(i).getSys().getCountry();
                    String cityId = model.getList().get(i).getId().toString();
                    // Only the first weather entry of each city is used.
                    String description = model.getList().get(i).getWeather().get(0).getDescription();
                    String weatherId=model.getList().get(i).getWeather().get(0).getId().toString() ;
                    float temperature = Float.parseFloat(model.getList().get(i).getMain().getTemp().toString());
                    temperature = TemperatureUtils.convertTemperature(temperature, activity.preferences);
                    double lat = model.getList().get(i).getCoord().getLat();
                    double lon = model.getList().get(i).getCoord().getLon();

                    // Used only to take the hour of day, in the device's time zone, which is
                    // passed to getWeatherIcon.
                    calendar.setTimeInMillis(Long.parseLong(millis));
                    WeatherData data = new WeatherData();
                    data.setCity(city);
                    data.setCountry(country);
                    data.setRain(cityId);
                    // Capitalises just the first letter, e.g. "clear sky" becomes "Clear sky".
                    data.setWeekday(description.substring(0, 1).toUpperCase() + description.substring(1));
                  data.setLatitude(lat);
                    data.setLongitude(lon);
                    data.setVisibility(activity.weatherUtils.getWeatherIcon(Integer.parseInt(weatherId), calendar.get(Calendar.HOUR_OF_DAY)));
                    // With the preference on, 21.0 gives "21.0 °C"; with it off, "#.#" drops the
                    // zero, giving "21 °C". Both formats round to one decimal, so 21.46 gives
                    // "21.5". The unit falls back to "°C" when it is unset.
                    if (activity.preferences.getBoolean("displayDecimalZeroes", false)) {
                        data.setTime(new DecimalFormat("0.0").format(temperature) + " " + activity.preferences.getString("unit", "°C"));
                    } else {
                        data.setTime(new DecimalFormat("#.#").format(temperature) + " " + activity.preferences.getString("unit", "°C"));

                    }
                    activity.searchResults.add(data);
                }
                // A single notify after the loop redraws the list once, not once per city.
                activity.searchAdapter.notifyDataSetChanged();
            } else {
                Toast.makeText(activity, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onFailure(Call<Locationsearchmodel> call, Throwable t) {
        // Network or parsing failures end here and show the same toast as a non-200 code.
        Toast.makeText(activity, "Something went wrong...Please try later!", Toast.LENGTH_SHORT).show();
    }
}
