/*
 * Keeps the views of one forecast list row. They are looked up once when the row is created, so
 * binding can set the date, day, time, temperature, description, wind, pressure, humidity and icon
 * without searching the layout again.
 */
package com.milaren.weather.accurate.radar.forecast.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milaren.weather.accurate.radar.forecast.R;

public class ForecastViewHolder extends RecyclerView.ViewHolder {
    public TextView dateText;
    public TextView dayText;
    public TextView timeText;
    public TextView temperatureText;
    public TextView descriptionText;
    public TextView windText;
    public TextView pressureText;
    public TextView humidityText;

    public ImageView iconView;
    public View lineView;

    public ForecastViewHolder(View itemView) {
        super(itemView);

        // Each lookup returns null when the inflated layout has no view with that id, and the
        // field then stays null.
        dateText = itemView.findViewById(R.id.itemDate);
        dayText = itemView.findViewById(R.id.itemDay);
        timeText = itemView.findViewById(R.id.itemTime);
        temperatureText = itemView.findViewById(R.id.itemTemperature);
        descriptionText = itemView.findViewById(R.id.itemDescription);
        windText = itemView.findViewById(R.id.itemWind);
        pressureText = itemView.findViewById(R.id.itemPressure);
        humidityText = itemView.findViewById(R.id.itemHumidity);
        iconView = itemView.findViewById(R.id.itemIcon);

        lineView = itemView.findViewById(R.id.lineView);
    }
}
