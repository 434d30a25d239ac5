/*
 * A page for one city, built around a LocationEntity. onViewCreated observes the row and the
 * shared reload signal, and loadWeatherData either redraws from the JSON bodies stored in the row
 * or calls refreshWeather. refreshWeather starts a PageWeatherTask for the current conditions,
 * which chains a second task for the forecast. The second task stores both bodies in the row
 * through the ViewModel and, if the page still holds that row, calls showWeather. showWeather
 * parses both bodies through parseEntry into the text views, the two lists and the chart, and ads
 * and touch handling are wired in onCreateView through small listener classes that are given this
 * fragment.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.ads.NativeAd;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.activities.GraphActivity;
import com.milaren.weather.accurate.radar.forecast.adapters.ForecastAdapter;
import com.milaren.weather.accurate.radar.forecast.adapters.HourlyAdapter;
import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;
import com.milaren.weather.accurate.radar.forecast.e.BaseWeatherTask;
import com.milaren.weather.accurate.radar.forecast.e.ResponseResult;
import com.milaren.weather.accurate.radar.forecast.e.ResultCode;
import com.milaren.weather.accurate.radar.forecast.utils.TemperatureUtils;
import com.milaren.weather.accurate.radar.forecast.utils.WeatherUtils;
import com.milaren.weather.accurate.radar.forecast.viewmodels.CityViewModel;
import com.milaren.weather.accurate.radar.forecast.weather.WeatherData;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One saved location's page: current weather, the next 24 hours, the days ahead, a temperature
 * chart and a radar preview. The answers of "weather" and "forecast" are stored in the location's
 * row and shown from there until a refresh.
 */
public class WeatherMapFragment extends Fragment {
    public interface RadarCallback {
        void onOpenRadar();
    }

    RadarCallback radarCallback;
    /**
     * The row shown now. onResume, loadWeatherData and refreshWeather read it, and PageWeatherTask
     * compares it by reference before a finished fetch redraws the page.
     */
    LocationEntity locationEntity;
    /**
     * chart, nativeAd, facebookNativeAd and radarCallback are package-private so the listener
     * classes of this package that hold this fragment can reach them; RadarClickListener reads
     * radarCallback this way.
     */
    LineChart chart;
    UnifiedNativeAd nativeAd;
    NativeAd facebookNativeAd;
    private CityViewModel viewModel;
    private SharedPreferences preferences;
    private WeatherUtils weatherUtils;
    private TextView nameText, temperatureText, descriptionText, windText, pressureText, humidityText, sunriseText, sunsetText;
    private RecyclerView hourlyList, forecastList;
    private WebView radarPreview;
    /** A refresh asked for before this page existed is not for it. */
    private boolean skipHeldReload;

    /**
     * Use this factory: onViewCreated calls requireArguments, which throws IllegalStateException
     * when no arguments were set.
     */
    public static WeatherMapFragment newInstance(String cityId, RadarCallback radarCallback) {
        WeatherMapFragment fragment = new WeatherMapFragment();
        Bundle args = new Bundle();
        args.putString("cityId", cityId);
        fragment.setArguments(args);
        // The callback goes only into the field, not into the Bundle, so a fragment the framework
        // recreates from its arguments has the cityId but no callback.
        fragment.radarCallback = radarCallback;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_weather_map, container, false);
        // preferences and weatherUtils are set here, before showWeather or formatTemperature can
        // use them.
        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        weatherUtils = new WeatherUtils(getActivity());
        nameText = view.findViewById(R.id.location_name);
        temperatureText = view.findViewById(R.id.temperature);
        descriptionText = view.findViewById(R.id.description);
        windText = view.findViewById(R.id.wind);
        pressureText = view.findViewById(R.id.pressure);
        humidityText = view.findViewById(R.id.humidity);
        sunriseText = view.findViewById(R.id.sunrise);
        sunsetText = view.findViewById(R.id.sunset);
        hourlyList = view.findViewById(R.id.hourly_list);
        hourlyList.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        forecastList = view.findViewById(R.id.forecast_list);
        forecastList.setLayoutManager(new LinearLayoutManager(getActivity()));
        forecastList.setOnTouchListener(new ConsumeTouchListenerTwo(this));
        chart = view.findViewById(R.id.chart);
        chart.setOnTouchListener(new ConsumeTouchListener(this));
        radarPreview = view.findViewById(R.id.radar_preview);
        radarPreview.getSettings().setJavaScriptEnabled(true);
        radarPreview.setOnTouchListener(new ActionUpTouchListener(this));
        view.findViewById(R.id.radar_button).setOnClickListener(new RadarClickListener(this));
        view.findViewById(R.id.graph_button).setOnClickListener(new GraphClickListener(this));

        // The ad SDK is initialised, two native ad requests are made, each with a loaded listener
        // and a failed listener bound to this view, a third native ad is requested from a second
        // network, and DelayedUpdateRunnable is posted to run on this view 3000 ms later.
        MobileAds.initialize(getActivity(), new AdInitListener(this));
        new AdLoader.Builder(getActivity(), getString(R.string.admob_native))
                .forUnifiedNativeAd(new AdLoadedListener(this, view))
                .withAdListener(new AdFailedListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
        new AdLoader.Builder(getActivity(), getString(R.string.admob_native_second))
                .forUnifiedNativeAd(new SecondAdLoadedListener(this, view))
                .withAdListener(new SecondAdFailedListener(this)).build()
                .loadAd(new AdRequest.Builder().build());
        facebookNativeAd = new NativeAd(getActivity(), getString(R.string.facebook_native));
        facebookNativeAd.loadAd(facebookNativeAd.buildLoadAdConfig().withAdListener(new FacebookNativeAdListener(this, view)).build());
        view.postDelayed(new DelayedUpdateRunnable(this, view), 3000);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to the activity, so every page of that activity shares one CityViewModel and one
        // reload signal.
        viewModel = new ViewModelProvider(requireActivity()).get(CityViewModel.class);
        viewModel.getLocation(requireArguments().getString("cityId")).observe(getViewLifecycleOwner(), new DatabaseObserver(this));
        // Checked before the observer is added. LiveData hands its current value to a new observer
        // once the observer becomes active, so a reload posted before this page existed would
        // arrive at once; the flag makes the next refreshWeather call return without fetching.
        skipHeldReload = viewModel.getReload().getValue() != null;
        viewModel.getReload().observe(getViewLifecycleOwner(), new ReloadObserver(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // Does nothing while no row is set; otherwise each resume redraws the name and the radar
        // preview, then shows stored weather or fetches it.
        if (locationEntity != null) {
            updateLocationViews();
            loadWeatherData();
        }
    }

    void updateLocationViews() {
        nameText.setText(locationEntity.getCityName());
        // Loads the radar preview map at the row's latitude and longitude, and reloads it on every
        // call.
        radarPreview.loadUrl("https://maps.darksky.net/@temperature," + locationEntity.getLatitude() + "," + locationEntity.getLongitude() + ",4");
    }

    /** Shows the stored answers when there are any, else fetches them. */
    void loadWeatherData() {
        // All three conditions are needed: when either stored body is null the flag alone is not
        // enough, and a fetch replaces both bodies.
        if (locationEntity.weatherUpdated && locationEntity.lastToday != null && locationEntity.lastLongTerm != null) {
            showWeather(locationEntity.lastToday, locationEntity.lastLongTerm);
        } else {
            refreshWeather();
        }
    }

    void refreshWeather() {
        // Checked before the null and isAdded tests, so the first call clears the flag even when
        // that call could not have fetched anyway.
        if (skipHeldReload) {
            skipHeldReload = false;
            return;
        }
        // isAdded guards requireContext and getString, which throw when the fragment is not
        // attached.
        if (locationEntity == null || !isAdded()) return;
        // The application context is passed because the task's toasts and its chained request can
        // run after this page is gone. The final null marks the first stage.
        new PageWeatherTask(requireContext().getApplicationContext(), getString(R.string.apiKey), "weather", locationEntity, null)
                .execute("id", locationEntity.getCityId());
    }

    /**
     * Fetches one endpoint for a page's city; "weather" goes on to "forecast", which stores both
     * answers in the city's row, even when the page has been replaced meanwhile.
     */
    class PageWeatherTask extends BaseWeatherTask {
        /**
         * apiKey is kept to start the second stage with the same key; today is null in the first
         * stage and holds the current-conditions body in the second.
         */
        private final String apiKey, apiName, today;
        private final LocationEntity city;
        /**
         * Stays null unless parseResponse returned OK, which is how onPostExecute decides whether
         * to go on.
         */
        private String body;

        PageWeatherTask(Context context, String apiKey, String apiName, LocationEntity city, String today) {
            // currentLocation is false and there is no progress dialog, so handleTaskOutput only
            // shows a toast when something fails.
            super(context, apiKey, false, null);
            this.apiKey = apiKey;
            this.apiName = apiName;
            this.city = city;
            this.today = today;
        }

        @Override
        protected String getApiName() {
            return apiName;
        }

        @Override
        protected ResultCode parseResponse(String response, boolean currentLocation) {
            try {
                // optString turns a numeric cod into text, so both 404 and "404" match. The base
                // task reads 404 answers from the error stream and passes them here, and any other
                // JSON object, whatever its cod, counts as OK.
                if ("404".equals(new JSONObject(response).optString("cod"))) return ResultCode.CITY_NOT_FOUND;
                body = response;
                return ResultCode.OK;
            } catch (JSONException e) {
                return ResultCode.JSON_EXCEPTION;
            }
        }

        @Override
        protected void onPostExecute(ResponseResult result) {
            // Runs first, so a failure is reported by toast before the chain stops below.
            handleTaskOutput(result);
            if (body == null) return;
            if (today == null) {
                // Second stage: the same city and the forecast endpoint, with this task's body
                // passed on as today.
                new PageWeatherTask(context, apiKey, "forecast", city, body).execute("id", city.getCityId());
            } else {
                // Both bodies and the flag are written to the row that started the chain and saved
                // through the ViewModel, even if this page has since switched rows or been
                // detached.
                city.setLastToday(today);
                city.lastLongTerm = body;
                city.setWeatherUpdated(true);
                viewModel.update(city);
                // A reference comparison: the page redraws here only while it is attached and
                // still holds the very object the chain started with; otherwise the saved row
                // waits for loadWeatherData.
                if (isAdded() && city == locationEntity) showWeather(today, body);
            }
        }
    }

    /**
     * Converts from kelvin through TemperatureUtils and appends the unit text from the same "unit"
     * preference. With °C, 293.15 gives about 20.0, shown as "20 °C" with pattern "#.#", or as
     * "20.0 °C" when displayDecimalZeroes is on.
     */
    private String formatTemperature(double kelvin) {
        float value = TemperatureUtils.convertTemperature((float) kelvin, preferences);
        String pattern = preferences.getBoolean("displayDecimalZeroes", false) ? "0.0" : "#.#";
        return new DecimalFormat(pattern).format(value) + " " + preferences.getString("unit", "°C");
    }

    /**
     * Reads one weather item, either the current-conditions object or one element of the forecast
     * list. It throws JSONException when dt, main, temp, pressure, humidity, weather[0], its id or
     * description, wind or speed is missing.
     */
    private WeatherData parseEntry(JSONObject item) throws JSONException {
        WeatherData data = new WeatherData();
        JSONObject main = item.getJSONObject("main");
        JSONObject weather = item.getJSONArray("weather").getJSONObject(0);
        JSONObject wind = item.getJSONObject("wind");
        data.setDateFromString(item.getString("dt"));
        Calendar calendar = Calendar.getInstance();
        // The hour of this Calendar, in the device's time zone, chooses the day or night icon
        // below.
        calendar.setTime(data.getDate());
        String description = weather.getString("description");
        // Only the first character is upper-cased, so "light rain" becomes "Light rain".
        data.setDescription(description.substring(0, 1).toUpperCase() + description.substring(1));
        // The formatted temperature is stored in the time field, and showWeather reads it back
        // from there for the temperature view.
        data.setTime(formatTemperature(main.getDouble("temp")));
        data.setPressure(main.getInt("pressure") + " hPa");
        data.setHumidity(main.getInt("humidity"));
        // "deg" is optional; without it the wind text holds only speed and unit, such as "3.1
        // m/s".
        data.setWindDegrees(wind.has("deg") ? wind.getDouble("deg") : null);
        String direction = data.hasWindDegrees()
                ? " " + data.getWindLabel().getLabel(getActivity()) + " " + data.getWindLabel().getArrow(getActivity()) : "";
        data.setWindSpeed(wind.getDouble("speed") + " m/s" + direction);
        // pop is a fraction and defaults to 0 when absent: 0.37 becomes "37%", and a missing pop
        // gives "0%".
        data.setRain(Math.round(item.optDouble("pop", 0) * 100) + "%");
        // The condition id and the hour give a drawable name, which HourlyAdapter later resolves
        // with getDrawableId.
        data.setIcon(weatherUtils.getWeatherIcon(weather.getInt("id"), calendar.get(Calendar.HOUR_OF_DAY)));
        return data;
    }

    /** Fills the page from the two stored answers; an unreadable answer leaves what is shown. */
    private void showWeather(String todayJson, String forecastJson) {
        try {
            JSONObject today = new JSONObject(todayJson);
            // The current object goes through parseEntry like a forecast item, so it also needs
            // wind and a weather array.
            WeatherData now = parseEntry(today);
            temperatureText.setText(now.getTime());
            descriptionText.setText(now.getDescription());
            windText.setText(now.getWindSpeed());
            pressureText.setText(now.getPressure());
            humidityText.setText(getString(R.string.humidity_value, now.getHumidity()));
            // A missing sys object throws here, after the current values above are already shown,
            // and leaves the lists and the chart as they were.
            now.setSunriseFromString(today.getJSONObject("sys").getString("sunrise"));
            now.setSunsetFromString(today.getJSONObject("sys").getString("sunset"));
            SimpleDateFormat hours = new SimpleDateFormat("HH:mm", Locale.getDefault());
            sunriseText.setText(hours.format(now.getSunrise()));
            sunsetText.setText(hours.format(now.getSunset()));

            JSONArray list = new JSONObject(forecastJson).getJSONArray("list");
            List<WeatherData> hourly = new ArrayList<>(), days = new ArrayList<>();
            List<Entry> temperatures = new ArrayList<>();
            // One reference time for the whole loop, so every entry is measured against the same
            // instant.
            Date current = new Date();
            for (int i = 0; i < list.length(); i++) {
                WeatherData entry = parseEntry(list.getJSONObject(i));
                long ahead = entry.getDate().getTime() - current.getTime();
                // Keeps entries from now up to 24 hours (86,400,000 ms) ahead, both ends included.
                // An entry 3 hours ahead is kept; one 25 hours ahead, or one an hour in the past,
                // is not.
                if (ahead >= 0 && ahead <= 24 * 60 * 60 * 1000L) {
                    hourly.add(entry);
                    // The x value is the entry's index in the hourly list, so the points are
                    // evenly spaced whatever the gaps between timestamps. The y value is the
                    // converted temperature, not the rounded text.
                    temperatures.add(new Entry(hourly.size() - 1, TemperatureUtils.convertTemperature(
                            (float) list.getJSONObject(i).getJSONObject("main").getDouble("temp"), preferences)));
                }
                // Independent of the hourly test, so an entry can land in both lists.
                if (entry.daysBetween(current) >= 1) days.add(entry);
            }
            // New adapters on every call, so a redraw replaces the lists rather than adding to
            // them.
            hourlyList.setAdapter(new HourlyAdapter(getActivity(), hourly));
            forecastList.setAdapter(new ForecastAdapter(getActivity(), days));
            LineDataSet dataSet = new LineDataSet(temperatures, getString(R.string.graph_temperature));
            dataSet.setColor(0xFFE65100);
            dataSet.setDrawFilled(true);
            dataSet.setFillFormatter(new AxisMinimumFormatter(this));
            chart.setData(new LineData(dataSet));
            chart.invalidate();
            // Only a resumed page writes the graph's forecast; a page that is not resumed leaves
            // the stored value alone.
            if (isResumed()) storeForGraph();
        } catch (JSONException e) {
            // Only JSONException is caught here.
            Log.e("WeatherMapFragment", "Unreadable weather answer", e);
        }
    }

    /** GraphActivity draws the forecast of the page on screen. */
    private void storeForGraph() {
        // Writes the row's stored forecast, not the body just drawn. The preference key is the
        // same for every page, so whichever page stores last overwrites the others.
        if (locationEntity != null && locationEntity.lastLongTerm != null) {
            preferences.edit().putString(GraphActivity.FORECAST_KEY, locationEntity.lastLongTerm).apply();
        }
    }

    void populateNativeAdView(UnifiedNativeAd ad, UnifiedNativeAdView adView) {
        TextView headline = adView.findViewById(R.id.ad_headline);
        headline.setText(ad.getHeadline());
        adView.setHeadlineView(headline);
        // The headline view is registered before setNativeAd, the order the native ad view
        // expects.
        adView.setNativeAd(ad);
        if (ad.getVideoController() != null) {
            ad.getVideoController().setVideoLifecycleCallbacks(new VideoEndListener(this));
        }
    }

    void populateFacebookAdView(View placeholderView, NativeAd ad) {
        TextView headline = placeholderView.findViewById(R.id.facebook_ad);
        headline.setText(ad.getAdHeadline());
        headline.setVisibility(View.VISIBLE);
        // Once the headline is shown, the loading indicator in the same placeholder is hidden.
        setAdLoadingState(placeholderView, false);
    }

    void setupAdPlaceholder(View placeholderView) {
        // Gives the placeholder frame a minimum height in pixels, taken from the
        // ad_placeholder_height dimension.
        placeholderView.findViewById(R.id.fl_adplaceholder).setMinimumHeight(
                getResources().getDimensionPixelSize(R.dimen.ad_placeholder_height));
    }

    void setAdVisibility(View placeholderView, boolean visible) {
        placeholderView.findViewById(R.id.ad_container).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    void setAdLoadingState(View placeholderView, boolean loading) {
        placeholderView.findViewById(R.id.ad_loading).setVisibility(loading ? View.VISIBLE : View.GONE);
    }
}
