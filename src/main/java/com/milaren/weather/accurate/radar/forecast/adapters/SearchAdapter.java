/*
 * Shows search results and reports taps on them. Each row is inflated from item_search, its
 * SearchViewHolder looks up the five views once, and onBindViewHolder copies the WeatherData at
 * that position into them. A tap calls the listener set through setSearchItemListener with the
 * tapped view and the row's adapter position, and the caller maps that position back into its own
 * results list. WeatherData serves only as a carrier here, so whoever fills the list must put each
 * value into the field this adapter reads.
 */
package com.milaren.weather.accurate.radar.forecast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.utils.WeatherUtils;
import com.milaren.weather.accurate.radar.forecast.weather.WeatherData;

import java.util.ArrayList;

/**
 * Search results: city, country, description (weekday field), temperature (time field) and the
 * icon named in the visibility field.
 */
public class SearchAdapter extends RecyclerView.Adapter<SearchAdapter.SearchViewHolder> {
    private final LayoutInflater inflater;
    private final WeatherUtils weatherUtils;
    private final ArrayList<WeatherData> results;
    /**
     * Optional; while it is null, taps on rows do nothing.
     */
    private SearchItemListener searchItemListener;

    public interface SearchItemListener {
        void onLocationClick(View view, int position);
    }

    public SearchAdapter(Context context, ArrayList<WeatherData> results) {
        this.inflater = LayoutInflater.from(context);
        this.weatherUtils = new WeatherUtils(context);
        // Held by reference, so getItemCount and binding follow the caller's list as it is now.
        this.results = results;
    }

    public void setSearchItemListener(SearchItemListener searchItemListener) {
        this.searchItemListener = searchItemListener;
    }

    @NonNull
    @Override
    public SearchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SearchViewHolder(inflater.inflate(R.layout.item_search, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull SearchViewHolder holder, int position) {
        WeatherData data = results.get(position);
        holder.cityText.setText(data.getCity());
        holder.countryText.setText(data.getCountry());
        holder.descriptionText.setText(data.getWeekday());
        holder.temperatureText.setText(data.getTime());
        // The icon name goes through getIdentifier, which yields 0 when no drawable has that name.
        holder.iconView.setImageResource(weatherUtils.getDrawableId(data.getVisibility()));
    }

    @Override
    public int getItemCount() {
        return results.size();
    }

    /**
     * Not static, so the click lambda reads the adapter's listener at tap time, and a listener set
     * after the rows were created still receives their taps.
     */
    class SearchViewHolder extends RecyclerView.ViewHolder {
        final TextView cityText, countryText, descriptionText, temperatureText;
        final ImageView iconView;

        SearchViewHolder(View itemView) {
            super(itemView);
            cityText = itemView.findViewById(R.id.search_city);
            countryText = itemView.findViewById(R.id.search_country);
            descriptionText = itemView.findViewById(R.id.search_description);
            temperatureText = itemView.findViewById(R.id.search_temperature);
            iconView = itemView.findViewById(R.id.search_icon);
            itemView.setOnClickListener(v -> {
                // getAdapterPosition returns RecyclerView.NO_POSITION (-1) when the row no longer
                // maps to an item, and that value is passed on unchanged.
                if (searchItemListener != null) searchItemListener.onLocationClick(v, getAdapterPosition());
            });
        }
    }
}
