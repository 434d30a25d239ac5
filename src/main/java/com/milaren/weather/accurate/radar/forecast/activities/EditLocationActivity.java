/*
 * Manages saved weather locations. It lists stored locations from a view model, searches places
 * through a Retrofit API, and can add the device's current position. Both the search pick and the
 * position fix end in a WeatherLookupTask. The task fetches weather for a latitude and longitude
 * and builds a LocationEntity from the JSON reply. The entity is inserted through the view model
 * unless its city id is already saved. The current-position flow asks for runtime permission with
 * request code 1, then listens to the network and GPS providers until the first fix. Deleting asks
 * for confirmation and refuses to remove the current-location entry or the last remaining entry.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.adapters.SearchAdapter;
import com.milaren.weather.accurate.radar.forecast.adapters.CityAdapter;
import com.milaren.weather.accurate.radar.forecast.b.DeleteLocationDialogFragment;
import com.milaren.weather.accurate.radar.forecast.b.PermissionLocationDialogFragment;
import com.milaren.weather.accurate.radar.forecast.weather.WeatherData;
import com.milaren.weather.accurate.radar.forecast.api.LocationSearchApi;
import com.milaren.weather.accurate.radar.forecast.api.RetrofitClient;
import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;
import com.milaren.weather.accurate.radar.forecast.e.BaseWeatherTask;
import com.milaren.weather.accurate.radar.forecast.e.ResultCode;
import com.milaren.weather.accurate.radar.forecast.e.ResponseResult;
import com.milaren.weather.accurate.radar.forecast.viewmodels.CityViewModel;
import com.milaren.weather.accurate.radar.forecast.utils.WeatherUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EditLocationActivity extends AppCompatActivity implements SearchAdapter.SearchItemListener, LocationListener {
    AppCompatEditText searchEditText;
    TextView currentLocationText, emptyListText;
    ConstraintLayout currentLocationLayout;
    RecyclerView locationList,locationHintList;
    private ProgressDialog progressDialog;
    SharedPreferences preferences;
    LocationManager locationManager;
    WeatherUtils weatherUtils;
    /**
     * Set on the first fix so that a fix from the second provider, registered to the same
     * listener, doesn't start a second lookup. Nothing in this class resets it.
     */
    boolean locationRequested=false;

    /**
     * Stored locations backing savedAdapter. The duplicate check in saveLocationFromJson and the
     * delete guard both read it.
     */
    List<LocationEntity> savedLocations;
    CityAdapter savedAdapter;
    /**
     * Search hits backing searchAdapter. onLocationClick indexes into it by adapter position.
     */
    ArrayList<WeatherData> searchResults;
    SearchAdapter searchAdapter;
    private CityViewModel viewModel;
    /**
     * Created in onCreate and used by searchCities for every query, so searchCities must not run
     * before onCreate.
     */
    private LocationSearchApi apiService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_location);
        locationList = findViewById(R.id.location_list);
        locationHintList=findViewById(R.id.locationhint);
        searchEditText = findViewById(R.id.locationedittext);
        currentLocationText = findViewById(R.id.currentlocationtext);
        currentLocationLayout = findViewById(R.id.currentlocation);
        emptyListText = findViewById(R.id.emptylisttext);

        currentLocationText.setOnClickListener(new EditLocationClickListener(this));

        searchResults = new ArrayList<>();
        // Both lists must exist before the adapters below are built on them.
        savedLocations = new ArrayList<>();

        locationList.setVisibility(View.VISIBLE);
        savedAdapter = new CityAdapter(getApplicationContext(), savedLocations);

        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(CityViewModel.class);

        // Registered with this activity as lifecycle owner, so stored-location updates follow the
        // activity's lifecycle.
        viewModel.getLocations().observe(this, new EditCitiesObserver(this));

        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        weatherUtils = new WeatherUtils(this);
        searchAdapter = new SearchAdapter(getApplicationContext(), searchResults);

        savedAdapter.setOnItemClickListener(new CityItemClickListener(this));

        locationList.setLayoutManager(new LinearLayoutManager(this));
        locationList.setAdapter(savedAdapter);

        // Taps on search hits come back to onLocationClick on this activity.
        searchAdapter.setSearchItemListener(this);
        LinearLayoutManager llm=new LinearLayoutManager(this);

        locationHintList.setLayoutManager(llm);
        // The divider takes the layout manager's orientation so it runs across the vertical list;
        // its drawable is then replaced with dividerfat.
        DividerItemDecoration divider=new DividerItemDecoration(locationHintList.getContext(),llm.getOrientation());
        Drawable dr=androidx.core.content.ContextCompat.getDrawable(this,R.drawable.dividerfat);
        divider.setDrawable(dr);
        locationHintList.addItemDecoration(divider);

        locationHintList.setAdapter(searchAdapter);

        apiService = RetrofitClient.getClient().create(LocationSearchApi.class);

        // Every edit in the search box is handed to LocationSearchWatcher, which is given this
        // activity.
        searchEditText.addTextChangedListener(new LocationSearchWatcher(this));
    }

    @Override
    public void onLocationChanged(Location location) {
        progressDialog.hide();
        try {
            // One removeUpdates call with this listener drops both the GPS and the network
            // registration. Fixes already on their way are stopped by the locationRequested check
            // below.
            locationManager.removeUpdates(this);
        } catch (SecurityException e) {
            // This is probably a permissions issue, log it.
            Log.e("LocationManager", "Error while trying to stop listening for location updates. This is probably a permissions issue", e);
        }

        Log.i("LOCATION (" + location.getProvider().toUpperCase() + ")", location.getLatitude() + ", " + location.getLongitude());

        double lat = location.getLatitude();
        double lon = location.getLongitude();

        if (!locationRequested) {
            locationRequested = true;
            // The final true marks the result as the device's current location, and the same
            // progress dialog is passed on to the task.
            WeatherLookupTask weatherLookupTask = new WeatherLookupTask(EditLocationActivity.this, getResources().getString(R.string.apiKey), progressDialog, true);
            // Passes a mode word followed by latitude and longitude as text, e.g. "coords",
            // "51.5", "-0.12".
            weatherLookupTask.execute("coords", Double.toString(lat), Double.toString(lon));
        }
    }

    @Override
    protected void onDestroy() {
        // locationManager is assigned only in detectLocation, so it stays null if the user never
        // asked for the current position.
        if (locationManager != null) locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //Check if Location is enabled before making request.
                    if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        //Create and show progress dialog while waiting for location request
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getString(R.string.getting_location));
                        progressDialog.setCancelable(false);
                        progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new StopLocationUpdatesListener(this));
                        progressDialog.show();

                        //Check for location permission again and then make update request
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // Permission is checked again before the GPS request; if the check
                            // fails, the settings dialog is shown instead.
                            if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                                    androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
                            } else {
                                showLocationSettingsDialog();
                            }
                        }
                        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
                        }
                    } else {
                        showLocationSettingsDialog();
                    }
                }
                break;
        }
    }

    /**
     * Starts the current-location flow. Without fine-location permission it asks for it, first
     * showing a rationale if the system says one is due. With permission and at least one provider
     * on, it shows a non-cancelable progress dialog whose only exit is its cancel button. It then
     * registers for updates with zero minimum time and distance on each enabled provider.
     * Otherwise it points the user to location settings.
     */
    void detectLocation() {
        // Must run before onRequestPermissionsResult or onDestroy can use locationManager for
        // updates.
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Explain why the permission is needed before asking again
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                showPermissionRationale();
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            //Create progress dialog while waiting for location request
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.getting_location));
            progressDialog.setCancelable(false);
            progressDialog.setButton(DialogInterface.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new StopLocationUpdatesListener(this));
            progressDialog.show();

            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }

            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            }
        } else {
            // Show location Settings Dialog
            showLocationSettingsDialog();
        }
    }

    /**
     * Before O_MR1 the rationale is a MaterialDialog with an animation; from O_MR1 on,
     * PermissionLocationDialogFragment is used. Both "Allow" paths ask for fine location with
     * request code 1, so the answer lands in onRequestPermissionsResult. Cancel only dismisses.
     */
    private void showPermissionRationale() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            dev.shreyaspatil.MaterialDialog.MaterialDialog.Builder dialogBuilder = new dev.shreyaspatil.MaterialDialog.MaterialDialog.Builder(this);
            dialogBuilder.setTitle("Location Permission");
            dialogBuilder.setMessage("Location permission needed. To get you with current weather updates of your location.");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setAnimation(R.raw.locationsnow);
            dialogBuilder.setPositiveButton("Allow", R.drawable.ic_location_on_white_24dp, (dialogInterface, i) -> {
                androidx.core.app.ActivityCompat.requestPermissions(EditLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
                dialogInterface.dismiss();
            });
            dialogBuilder.setNegativeButton("Cancel", R.drawable.ic_close_black_24dp, (dialogInterface, i) -> dialogInterface.dismiss());
            dialogBuilder.build().show();
        } else {
            requestLocationPermission();
        }
    }

    private void requestLocationPermission() {
        PermissionLocationDialogFragment permissionLocationDialog = new PermissionLocationDialogFragment();
        androidx.fragment.app.FragmentTransaction dialogTransaction = getSupportFragmentManager().beginTransaction();
        permissionLocationDialog.setAllowListener(() -> {
            androidx.core.app.ActivityCompat.requestPermissions(EditLocationActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            permissionLocationDialog.dismiss();
        });
        permissionLocationDialog.setCancelListener(() -> permissionLocationDialog.dismiss());
        // The fragment is shown through a transaction that is put on the back stack under the tag
        // "dialog".
        dialogTransaction.addToBackStack(null);
        permissionLocationDialog.show(dialogTransaction, "dialog");
    }

    /**
     * The positive button opens the system location-source settings; cancel closes the dialog
     * without further action.
     */
    private void showLocationSettingsDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.CustomDialogTheme);

        alertDialogBuilder.setTitle(R.string.location_settings)
                .setMessage(R.string.location_settings_message)
                .setPositiveButton(R.string.location_settings_button, (dialog, which) -> {
                    Intent settingsIntent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(settingsIntent);
                })
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> dialog.cancel());
        alertDialogBuilder.show();
    }

    /**
     * Uses the same version split as showPermissionRationale: a MaterialDialog before O_MR1,
     * otherwise DeleteLocationDialogFragment through deleteLocation.
     */
    private void confirmDeleteLocation(final LocationEntity location) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            dev.shreyaspatil.MaterialDialog.MaterialDialog.Builder dialogBuilder = new dev.shreyaspatil.MaterialDialog.MaterialDialog.Builder(this);
            dialogBuilder.setTitle("Delete?");
            dialogBuilder.setMessage("Are you sure want to delete this Location?");
            dialogBuilder.setCancelable(false);
            dialogBuilder.setAnimation(R.raw.deleteanimation);
            dialogBuilder.setPositiveButton("Delete", R.drawable.ic_delete_white, (dialogInterface, i) -> {
                // Deletes only when more than one location is saved and this one isn't the current
                // location. For example, with a single saved location, pressing Delete just closes
                // the dialog.
                if (savedLocations != null && savedLocations.size() > 1 && !location.isCurrentLocation())
                    viewModel.delete(location);
                dialogInterface.dismiss();
            });
            dialogBuilder.setNegativeButton("Cancel", R.drawable.ic_close_black_24dp, (dialogInterface, i) -> dialogInterface.dismiss());
            dialogBuilder.build().show();
        } else {
            deleteLocation(location);
        }
    }

    /**
     * Fragment form of the delete confirmation, with the same guard. With two saved locations, a
     * searched city can be removed but the current-location entry cannot.
     */
    public void deleteLocation(LocationEntity location) {
        DeleteLocationDialogFragment deleteDialog = new DeleteLocationDialogFragment();
        androidx.fragment.app.FragmentTransaction dialogTransaction = getSupportFragmentManager().beginTransaction();
        deleteDialog.setAllowListener(() -> {
            if (savedLocations != null && savedLocations.size() > 1 && !location.isCurrentLocation())
                viewModel.delete(location);
            deleteDialog.dismiss();
        });
        deleteDialog.setCancelListener(() -> deleteDialog.dismiss());
        dialogTransaction.addToBackStack(null);
        deleteDialog.show(dialogTransaction, "dialog");
    }

    void searchCities(CharSequence charSequence) {
        // Sends the typed text with "en", "json" and the app's API key. Retrofit's enqueue runs
        // the call asynchronously, so LocationSearchCallback receives the reply after this method
        // returns.
        apiService.searchLocations(charSequence.toString(), "en", "json", getResources().getString(R.string.apiKey)).enqueue(new LocationSearchCallback(this));
    }

    @Override
    public void onLocationClick(View view, int position) {
        // A fresh dialog replaces any earlier one in the shared field. It is handed to the task
        // and not shown here.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage(getString(R.string.getting_location));
        progressDialog.setCancelable(false);

        WeatherData selectedLocation = searchResults.get(position);
        double lat = selectedLocation.getLatitude();
        double lon = selectedLocation.getLongitude();

        WeatherLookupTask weatherLookupTask = new WeatherLookupTask(EditLocationActivity.this, getResources().getString(R.string.apiKey), progressDialog, false);
        weatherLookupTask.execute("coords", Double.toString(lat), Double.toString(lon));

        // Clearing the box afterwards also fires the text watcher with an empty string.
        searchEditText.setText("");
    }

    /**
     * A BaseWeatherTask that reports "weather" as its API name and turns the JSON reply into a
     * saved location. The currentLocation flag tells saveLocationFromJson whether to mark the
     * entry as the device's position.
     */
    class WeatherLookupTask extends BaseWeatherTask {

        public WeatherLookupTask(Context context, String apiKey, ProgressDialog progressDialog, boolean currentLocation) {
            super(context, apiKey, currentLocation, progressDialog);
        }

        @Override
        protected String getApiName() {
            return "weather";
        }

        /**
         * Empty and without a super call, so the base class's pre-execute step does not run for
         * this task.
         */
        @Override
        protected void onPreExecute() {}

        @Override
        protected ResultCode parseResponse(String result, boolean currentLocation) {
            JSONObject jObj;

            Log.i("RESULT", result);

            try {
                jObj = new JSONObject(result);

                String cod = jObj.optString("cod");

                // no city found
                if ("404".equals(cod)) {
                    Log.e("Geolocation","No city found");
                    return ResultCode.CITY_NOT_FOUND;
                }

                saveLocationFromJson(jObj, currentLocation);
            } catch (JSONException e) {
                Log.e("JSONException Data", result);
                e.printStackTrace();
                return ResultCode.JSON_EXCEPTION;
            }

            return ResultCode.OK;
        }

        @Override
        protected void onPostExecute(ResponseResult rslt) {
            handleTaskOutput(rslt);
        }
    }

    /**
     * Builds a LocationEntity from the reply's "id", "name", "coord.lat" and "coord.lon", all read
     * as strings, so numbers become their text form. It inserts the entity through the view model
     * unless a saved location has the same city id. If any key is missing, getString or
     * getJSONObject throws, the exception is caught below, and nothing is inserted.
     */
    private void saveLocationFromJson(final JSONObject jsonObject, boolean currentLocation) {
        try {
            LocationEntity entity = new LocationEntity();

            entity.setCityId(jsonObject.getString("id"));
            entity.setCityName(jsonObject.getString("name"));

            JSONObject coord = jsonObject.getJSONObject("coord");
            entity.setCurrentLocation(currentLocation);
            entity.setLatitude(coord.getString("lat"));
            entity.setLongitude(coord.getString("lon"));

            // A new location is stored with its name set and its weather not yet fetched.
            entity.setNameUpdated(true);
            entity.setWeatherUpdated(false);
            boolean exists = false;

            // Linear scan over the saved city ids. If the reply's id is already among
            // savedLocations, exists becomes true and nothing is inserted, so adding the same city
            // twice keeps one entry.
            for (LocationEntity location : savedLocations) {
                if (location.getCityId().equals(entity.getCityId()))
                    exists = true;
            }

            if (!exists)
                viewModel.insert(entity);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
