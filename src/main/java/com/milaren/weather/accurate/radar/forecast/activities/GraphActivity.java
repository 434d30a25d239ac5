/*
 * Reads a forecast JSON from the default preferences and turns each item of its list into one
 * point on four line charts, with the item's index as the x value. onCreate fills the four entry
 * lists while parsing, then show binds each list to its chart with a label and colour.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.utils.TemperatureUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Line charts of temperature, rain, pressure and wind speed for the forecast that the weather
 * page on screen stored under "graphForecast".
 */
public class GraphActivity extends ThemedActivity {
    public static final String FORECAST_KEY = "graphForecast";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        List<Entry> temperature = new ArrayList<>(), rain = new ArrayList<>(), pressure = new ArrayList<>(), wind = new ArrayList<>();
        try {
            // A missing key yields the default with an empty list, so all four charts get no
            // points.
            JSONArray list = new JSONObject(preferences.getString(FORECAST_KEY, "{\"list\":[]}")).getJSONArray("list");
            for (int i = 0; i < list.length(); i++) {
                JSONObject item = list.getJSONObject(i);
                JSONObject main = item.getJSONObject("main");
                JSONObject rainObject = item.optJSONObject("rain");
                // Temperature goes through TemperatureUtils.convertTemperature with the
                // preferences; pressure and wind speed are plotted as stored.
                temperature.add(new Entry(i, TemperatureUtils.convertTemperature((float) main.getDouble("temp"), preferences)));
                // Items without a rain object, or without its "3h" value, plot 0.
                rain.add(new Entry(i, rainObject == null ? 0f : (float) rainObject.optDouble("3h", 0)));
                pressure.add(new Entry(i, (float) main.getDouble("pressure")));
                wind.add(new Entry(i, (float) item.getJSONObject("wind").getDouble("speed")));
            }
        } catch (JSONException e) {
            Log.e("GraphActivity", "Unreadable forecast", e);
        }
        // Each chart gets its own fixed opaque ARGB colour.
        show(R.id.graph_temperature, temperature, getString(R.string.graph_temperature), 0xFFE65100);
        show(R.id.graph_rain, rain, getString(R.string.graph_rain), 0xFF1565C0);
        show(R.id.graph_pressure, pressure, getString(R.string.graph_pressure), 0xFF2E7D32);
        show(R.id.graph_wind, wind, getString(R.string.graph_wind), 0xFF6A1B9A);
    }

    private void show(int chartId, List<Entry> entries, String label, int color) {
        LineDataSet dataSet = new LineDataSet(entries, label);
        dataSet.setColor(color);
        LineChart chart = findViewById(chartId);
        // One data set per chart; invalidate redraws the chart with the new data.
        chart.setData(new LineData(dataSet));
        chart.invalidate();
    }
}
