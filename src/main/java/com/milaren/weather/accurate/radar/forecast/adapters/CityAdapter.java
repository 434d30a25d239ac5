/*
 * Binds a list of LocationEntity rows to RecyclerView items, showing each city's name and a marker
 * visible only for the current location. A click on a row is forwarded with its adapter position
 * to the listener set through setOnItemClickListener, if one is set.
 */
package com.milaren.weather.accurate.radar.forecast.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;

import java.util.List;

/**
 * Saved locations: each row shows the city name and marks the current location.
 */
public class CityAdapter extends RecyclerView.Adapter<CityAdapter.CityViewHolder> {
    private final LayoutInflater inflater;
    private List<LocationEntity> cities;
    private ItemClickListener clickListener;

    public interface ItemClickListener {
        void onItemClick(View view, int position);
    }

    public CityAdapter(Context context, List<LocationEntity> cities) {
        this.inflater = LayoutInflater.from(context);
        // The list is kept by reference; setData swaps it and redraws every row.
        this.cities = cities;
    }

    public void setData(List<LocationEntity> cities) {
        this.cities = cities;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public CityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new CityViewHolder(inflater.inflate(R.layout.item_city, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull CityViewHolder holder, int position) {
        LocationEntity city = cities.get(position);
        holder.nameText.setText(city.getCityName());
        // GONE rather than INVISIBLE, so rows for other cities leave no space for the marker.
        holder.currentText.setVisibility(city.isCurrentLocation() ? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        return cities.size();
    }

    class CityViewHolder extends RecyclerView.ViewHolder {
        final TextView nameText;
        final TextView currentText;

        CityViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.city_name);
            currentText = itemView.findViewById(R.id.city_current);
            // clickListener is read at click time, so one set after the rows exist still gets
            // clicks; the position can be RecyclerView.NO_POSITION while the list is being laid
            // out again.
            itemView.setOnClickListener(v -> {
                if (clickListener != null) clickListener.onItemClick(v, getAdapterPosition());
            });
        }
    }
}
