/*
 * Wraps LocationRepository for the UI: the list and single-row LiveData, insert, update and delete
 * pass straight through. The view model itself keeps the reload signal and the hasCurrentLocation
 * flag. Pages get it with the activity as owner, so they all see one reload LiveData.
 */
package com.milaren.weather.accurate.radar.forecast.viewmodels;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;
import com.milaren.weather.accurate.radar.forecast.database.LocationRepository;

import java.util.List;

/**
 * The saved locations for the screens, and the reload signal that every weather page observes.
 */
public class CityViewModel extends AndroidViewModel {
    private final LocationRepository repository;
    private final MutableLiveData<String> reload = new MutableLiveData<>();
    /**
     * A plain field that lasts only as long as the ViewModel and is never written to the database.
     */
    private boolean hasCurrentLocation;

    public CityViewModel(@NonNull Application application) {
        super(application);
        repository = new LocationRepository(application);
    }

    public LiveData<List<LocationEntity>> getLocations() {
        return repository.getAllLocations();
    }

    public LiveData<LocationEntity> getLocation(String cityId) {
        return repository.getLocation(cityId);
    }

    public void insert(LocationEntity location) {
        repository.insert(location);
    }

    public void update(LocationEntity location) {
        repository.update(location);
    }

    public void delete(LocationEntity location) {
        repository.delete(location);
    }

    public boolean hasCurrentLocation() {
        return hasCurrentLocation;
    }

    public void setHasCurrentLocation(boolean hasCurrentLocation) {
        this.hasCurrentLocation = hasCurrentLocation;
    }

    public LiveData<String> getReload() {
        return reload;
    }

    /** Asks every weather page to fetch its weather again. */
    public void reload() {
        // The current time in milliseconds makes each call a new value. postValue works from any
        // thread, and if several posts come before the main thread runs, only the last is
        // delivered.
        reload.postValue(String.valueOf(System.currentTimeMillis()));
    }
}
