/*
 * Binds one row per WeatherData in the list it was given. onCreateViewHolder inflates item_hourly,
 * and onBindViewHolder fills the holder's hour, rain and icon views from the entry at that
 * position. Icons are looked up by name through WeatherUtils, so each entry's icon field must hold
 * a drawable name such as those getWeatherIcon builds.
 */
package com.milaren.weather.accurate.radar.forecast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.utils.WeatherUtils;
import com.milaren.weather.accurate.radar.forecast.weather.HourlyViewHolder;
import com.milaren.weather.accurate.radar.forecast.weather.WeatherData;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The next hours of a page: hour, chance of rain (rain field) and icon.
 */
public class HourlyAdapter extends RecyclerView.Adapter<HourlyViewHolder> {
    private final LayoutInflater inflater;
    private final WeatherUtils weatherUtils;
    private final List<WeatherData> entries;

    public HourlyAdapter(Context context, List<WeatherData> entries) {
        this.inflater = LayoutInflater.from(context);
        this.weatherUtils = new WeatherUtils(context);
        // The caller's list is kept by reference, not copied, so later changes to it show up only
        // after the caller notifies this adapter.
        this.entries = entries;
    }

    @NonNull
    @Override
    public HourlyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new HourlyViewHolder(inflater.inflate(R.layout.item_hourly, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull HourlyViewHolder holder, int position) {
        WeatherData data = entries.get(position);
        // Formats in the device's default time zone and locale with a 24-hour clock, so a time of
        // half past two in the afternoon shows as 14:30.
        holder.hourText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(data.getDate()));
        holder.rainChanceText.setText(data.getRain());
        // getIdentifier yields 0 when no drawable has that name.
        holder.iconView.setImageResource(weatherUtils.getDrawableId(data.getIcon()));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
