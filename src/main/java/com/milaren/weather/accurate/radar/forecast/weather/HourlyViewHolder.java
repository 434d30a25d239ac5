/*
 * Keeps the hour text, rain-chance text and icon of one hourly list row, found once when the row
 * is created so that binding can reuse them.
 */
package com.milaren.weather.accurate.radar.forecast.weather;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milaren.weather.accurate.radar.forecast.R;

public class HourlyViewHolder extends RecyclerView.ViewHolder {
    public TextView hourText;
    public TextView rainChanceText;
    public ImageView iconView;

    public HourlyViewHolder(View itemView) {
        super(itemView);

        hourText = itemView.findViewById(R.id.tvHourItem);
        rainChanceText = itemView.findViewById(R.id.tvRainChanceValue);
        iconView = itemView.findViewById(R.id.ivIconHourly);
    }
}
