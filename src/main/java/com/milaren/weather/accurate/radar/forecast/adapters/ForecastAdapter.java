/*
 * Binds WeatherData entries to forecast rows: each entry's date is formatted three ways for the
 * date, weekday and time fields, its text values are copied into the row, and its icon code is
 * mapped to a drawable through WeatherUtils.
 */
package com.milaren.weather.accurate.radar.forecast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.utils.WeatherUtils;
import com.milaren.weather.accurate.radar.forecast.weather.ForecastViewHolder;
import com.milaren.weather.accurate.radar.forecast.weather.WeatherData;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * The forecast entries from tomorrow on, one row each.
 */
public class ForecastAdapter extends RecyclerView.Adapter<ForecastViewHolder> {
    private final Context context;
    private final WeatherUtils weatherUtils;
    /**
     * Held by reference and never replaced, and the adapter has no method of its own to signal
     * changes to it.
     */
    private final List<WeatherData> entries;

    public ForecastAdapter(Context context, List<WeatherData> entries) {
        this.context = context;
        // One WeatherUtils is made per adapter and reused for every row's icon lookup.
        this.weatherUtils = new WeatherUtils(context);
        this.entries = entries;
    }

    @NonNull
    @Override
    public ForecastViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ForecastViewHolder(LayoutInflater.from(context).inflate(R.layout.item_forecast, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ForecastViewHolder holder, int position) {
        WeatherData data = entries.get(position);
        // Formats use the device locale: "d MMM" gives day and short month, "EEEE" the full
        // weekday and "HH:mm" a 24-hour time.
        holder.dateText.setText(new SimpleDateFormat("d MMM", Locale.getDefault()).format(data.getDate()));
        holder.dayText.setText(new SimpleDateFormat("EEEE", Locale.getDefault()).format(data.getDate()));
        holder.timeText.setText(new SimpleDateFormat("HH:mm", Locale.getDefault()).format(data.getDate()));
        holder.temperatureText.setText(data.getTime());
        holder.descriptionText.setText(data.getDescription());
        holder.windText.setText(data.getWindSpeed());
        holder.pressureText.setText(data.getPressure());
        // The humidity value is passed as the format argument of the humidity_value string
        // resource.
        holder.humidityText.setText(context.getString(R.string.humidity_value, data.getHumidity()));
        holder.iconView.setImageResource(weatherUtils.getDrawableId(data.getIcon()));
    }

    @Override
    public int getItemCount() {
        return entries.size();
    }
}
