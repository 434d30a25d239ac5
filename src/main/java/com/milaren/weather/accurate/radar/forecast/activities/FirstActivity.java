/*
 * Runs first-run setup. A button press asks for fine location permission through one of two
 * dialogs, chosen by platform level, then registers this activity with the enabled network and GPS
 * providers. The first fix starts a GeoLocationTask with its coordinates. The JSON reply is parsed
 * into a LocationEntity marked as current location, inserted through CityViewModel, and followed
 * by a switch to MainActivity. Declining the permission prompt or the location-settings dialog
 * inserts a fixed fallback city and moves on as well. The cities list and the cityRequested flag
 * guard the lookup so that later fixes start no further task.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import dev.shreyaspatil.MaterialDialog.MaterialDialog;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.b.PermissionLocationDialogFragment;
import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;
import com.milaren.weather.accurate.radar.forecast.e.BaseWeatherTask;
import com.milaren.weather.accurate.radar.forecast.e.ResponseResult;
import com.milaren.weather.accurate.radar.forecast.e.ResultCode;
import com.milaren.weather.accurate.radar.forecast.viewmodels.CityViewModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own LocationListener, so removeUpdates(this) unregisters it from both
 * providers in one call.
 */
public class FirstActivity extends AppCompatActivity implements LocationListener {

    CityViewModel viewModel;
    TextView progressText;
    CardView pixelButton;
    ImageView pixelImage;
    /**
     * A new dialog is created by requestLocation or onRequestPermissionsResult before updates are
     * registered; onLocationChanged hides it and passes the same instance to the task.
     */
    private ProgressDialog progressDialog;
    /**
     * Assigned only in requestLocation. onRequestPermissionsResult depends on that, since the
     * permission request is made only from there, and onDestroy checks it for null.
     */
    LocationManager locationManager;
    /**
     * Starts empty in onCreate; onLocationChanged and parseCity both read its size to decide
     * whether a city may be looked up or stored.
     */
    List<LocationEntity> cities;
    /**
     * Set once a lookup starts, or when a reply arrives while a city already exists, so a later
     * fix from the second provider starts no further GeoLocationTask.
     */
    boolean cityRequested = false;

    /**
     * Reverse lookup of the current fix, built with the current-location flag true; its result
     * goes to handleTaskOutput.
     */
    class GeoLocationTask extends BaseWeatherTask {

        public GeoLocationTask(Context context, String apiKey, ProgressDialog pd, boolean currentLocation) {
            super(context, apiKey, currentLocation, pd);
        }

        /**
         * The API name this task reports to its base class; the coordinates themselves come from
         * execute in onLocationChanged.
         */
        @Override
        protected String getApiName() {
            return "weather";
        }

        /**
         * Overridden with an empty body and no super call, so nothing from the base class runs
         * before execution; the progress dialog is already on screen from the location request.
         */
        @Override
        protected void onPreExecute() {
        }

        @Override
        protected void onPostExecute(ResponseResult response) {
            handleTaskOutput(response);
        }

        /**
         * A reply whose cod field reads "404" gives CITY_NOT_FOUND, text that is not a JSON object
         * gives JSON_EXCEPTION, and anything else runs parseCity and gives OK. optString is used
         * so a missing cod does not throw.
         */
        @Override
        protected ResultCode parseResponse(String result, boolean currentLocation) {
            Log.i("RESULT", result);
            try {
                JSONObject reader = new JSONObject(result);
                if ("404".equals(reader.optString("cod"))) {
                    Log.e("Geolocation", "No city found");
                    return ResultCode.CITY_NOT_FOUND;
                } else {
                    parseCity(reader);
                    return ResultCode.OK;
                }
            } catch (JSONException e) {
                Log.e("JSONException Data", result);
                e.printStackTrace();
                return ResultCode.JSON_EXCEPTION;
            }
        }
    }

    /**
     * Builds a current-location LocationEntity from id, name and coord.lat/coord.lon, with the
     * name marked resolved and the weather not yet fetched. getString also turns numeric values
     * into text, so lat and lon are stored as strings either way. The entity is stored only when
     * cities is empty; otherwise only cityRequested is set. Both paths then open MainActivity and
     * finish this one.
     */
    private void parseCity(JSONObject reader) {
        try {
            LocationEntity city = new LocationEntity();
            city.setCityId(reader.getString("id"));
            city.setCityName(reader.getString("name"));
            JSONObject coords = reader.getJSONObject("coord");
            city.setCurrentLocation(true);
            city.setLatitude(coords.getString("lat"));
            city.setLongitude(coords.getString("lon"));
            city.setWeatherUpdated(false);
            city.setNameUpdated(true);
            if (cities.size() > 0) {
                cityRequested = true;
            } else {
                cities.add(city);
                viewModel.insert(city);
            }
            startActivity(new Intent(FirstActivity.this, MainActivity.class));
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Shown when neither the network nor the GPS provider is enabled. The positive button opens
     * the system location settings and leaves this activity where it is. The negative button
     * stores the fallback city, not flagged as current location, and moves on to MainActivity.
     */
    private void showLocationSettingsDialog() {

        AlertDialog.Builder builder =
                new AlertDialog.Builder(FirstActivity.this, R.style.CustomDialogTheme);
        builder.setTitle(R.string.location_settings)
                .setMessage(R.string.location_settings_message)
                .setPositiveButton(R.string.location_settings_button, (dialog, which) -> {
                    Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                    startActivity(intent);
                })
                .setNegativeButton(R.string.dialog_cancel, (dialog, which) -> {
                    // Fallback city with a fixed name, country, coordinates and id. The same
                    // values are built in onPixelButtonClicked and showLocationPrompt, so any
                    // change has to be made in all three places.
                    LocationEntity city = new LocationEntity();
                    city.setNameUpdated(true);
                    city.setCityName("Shandong");
                    city.setCurrentLocation(false);
                    city.setCountry("CN");
                    city.setLatitude("36");
                    city.setLongitude("119");
                    city.setCityId("1796328");
                    city.setWeatherUpdated(false);
                    viewModel.insert(city);
                    dialog.cancel();
                    startActivity(new Intent(FirstActivity.this, MainActivity.class));
                    finish();
                });
        builder.show();
    }

    /**
     * Wires the views, starts observing stored locations and plays the intro animations. Nothing
     * location-related happens until the button is pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first);

        pixelButton = findViewById(R.id.pixelbutton);
        progressText = findViewById(R.id.progresstext);
        pixelImage = findViewById(R.id.pixelimage);
        TextView hello = findViewById(R.id.hello);
        TextView intro = findViewById(R.id.intro);
        TextView intro1 = findViewById(R.id.intro1);
        cities = new ArrayList<>();
        // Obtained through ViewModelProvider, so the same CityViewModel instance survives
        // configuration changes of this activity.
        viewModel = new androidx.lifecycle.ViewModelProvider(this).get(CityViewModel.class);
        viewModel.getLocations().observe(this, new LocationListObserver(this));

        // The font file must be present under assets/fonts, because createFromAsset throws when
        // the asset cannot be found.
        Typeface font = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        intro.setTypeface(font);
        intro1.setTypeface(font);

        Animation fade = AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.fade);
        Animation fadein = AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.fadein);
        Animation fadefirst = AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.fadefirst);
        Animation fadebutton = AnimationUtils.loadAnimation(this.getBaseContext(), R.anim.fadebutton);

        // Each view gets its own animation resource, and every one of them is started directly
        // here in onCreate rather than from the posted runnables.
        hello.startAnimation(fadefirst);
        final int delay_1 = 4000; //milliseconds
        Handler handleranim = new Handler();
        handleranim.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, delay_1);
        pixelImage.startAnimation(fadein);
        final int delay_2 = 2000; //milliseconds
        Handler checker = new Handler();
        checker.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, delay_2);
        intro.startAnimation(fade);
        intro1.startAnimation(fade);
        pixelButton.startAnimation(fadebutton);

        // The only entry into the location flow on this screen.
        pixelButton.setOnClickListener(v -> onPixelButtonClicked());
    }

    private void onPixelButtonClicked() {

        // Older platforms get the in-app permission dialog, newer ones the dialog fragment
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O_MR1) {
            // The dialog cannot be cancelled, so the user must pick a button. Allow calls
            // requestLocation; Cancel stores the fallback city and leaves for MainActivity.
            new MaterialDialog.Builder(FirstActivity.this)
                    .setTitle("Location Permission")
                    .setMessage("Location permission needed. To get you with current weather updates of your location.")
                    .setCancelable(false)
                    .setAnimation(R.raw.locationsnow)
                    .setPositiveButton("Allow", R.drawable.ic_location_on_white_24dp, (dialogInterface, i) -> {
                        // requestLocation runs before the dialog is dismissed. It may raise the
                        // system permission prompt or the settings dialog.
                        requestLocation();
                        dialogInterface.dismiss();
                    })
                    .setNegativeButton("Cancel", R.drawable.ic_close_black_24dp, (dialogInterface, i) -> {
                        dialogInterface.dismiss();
                        LocationEntity city = new LocationEntity();
                        city.setNameUpdated(true);
                        city.setCityName("Shandong");
                        city.setCurrentLocation(false);
                        city.setCountry("CN");
                        city.setLatitude("36");
                        city.setLongitude("119");
                        city.setCityId("1796328");
                        city.setWeatherUpdated(false);
                        viewModel.insert(city);
                        startActivity(new Intent(FirstActivity.this, MainActivity.class));
                        finish();
                    })
                    .build().show();
        }else {
            showLocationPrompt();
        }
    }

    /**
     * Offers the same choice as the older-platform dialog, through the fragment's allow and cancel
     * callbacks. The show transaction is added to the back stack, so dismissing the fragment also
     * pops that entry.
     */
    private void showLocationPrompt() {
        PermissionLocationDialogFragment permissionDialogFrag = new PermissionLocationDialogFragment();
        androidx.fragment.app.FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        permissionDialogFrag.setAllowListener(() -> {
            requestLocation();
            permissionDialogFrag.dismiss();
        });
        permissionDialogFrag.setCancelListener(() -> {
            permissionDialogFrag.dismiss();
            LocationEntity city = new LocationEntity();
            city.setNameUpdated(true);
            city.setCityName("Shandong");
            city.setCurrentLocation(false);
            city.setCountry("CN");
            city.setLatitude("36");
            city.setLongitude("119");
            city.setCityId("1796328");
            city.setWeatherUpdated(false);
            viewModel.insert(city);
            startActivity(new Intent(FirstActivity.this, MainActivity.class));
            finish();
        });
        ft.addToBackStack(null);
        permissionDialogFrag.show(ft, "dialog");
    }

    /**
     * Has three outcomes. Without fine location permission, it asks for it with request code 1 and
     * the flow continues in onRequestPermissionsResult. With permission but no enabled provider,
     * it shows the settings dialog. Otherwise it shows a progress dialog and registers for updates
     * from each enabled provider.
     */
    void requestLocation() {
        // Acquire a reference to the system Location Manager
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);

        // Check for location permission
        if (androidx.core.content.ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            // Should we show an explanation?
            if (androidx.core.app.ActivityCompat.shouldShowRequestPermissionRationale(FirstActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)) {
                androidx.core.app.ActivityCompat.requestPermissions(FirstActivity.this,
                                                     new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                     1);
            } else {
                androidx.core.app.ActivityCompat.requestPermissions(FirstActivity.this,
                                                     new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                                                     1);
            }
        } else {
            // Permission granted, check if we have a provider enabled
            if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
                        && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                showLocationSettingsDialog();
            } else {
                // Prepare a dialog saying we are getting location
                progressDialog = new ProgressDialog(this);
                // The dialog cannot be cancelled by touch or Back, so only a fix or its Cancel
                // button, handled by FirstLocationStopListener, ends the wait.
                progressDialog.setMessage(getString(R.string.getting_location));
                progressDialog.setCancelable(false);
                progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new FirstLocationStopListener(this));
                progressDialog.show();

                // A minimum time and distance of zero ask for fixes as often as the provider
                // delivers them. When both providers are registered, whichever fix arrives first
                // is used in onLocationChanged.
                if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0,
                                                           0, this);
                }
                if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                                           0, 0, this);
                }
            }
        }
    }

    /**
     * Continues requestLocation after the system prompt; case 1 matches the request code used
     * there. A denied or cancelled prompt does nothing, and the user stays on this screen with the
     * button.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // Double check for settings
                    if (!locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && !locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        showLocationSettingsDialog();
                    } else {
                        // Show a dialog saying we are getting location
                        progressDialog = new ProgressDialog(this);
                        progressDialog.setMessage(getString(R.string.getting_location));
                        progressDialog.setCancelable(false);
                        progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new FirstLocationStopListener(this));
                        progressDialog.show();

                        // Permission is checked again right before registering GPS, because
                        // requestLocationUpdates throws SecurityException when no location
                        // permission is held.
                        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                            // Make sure we have permission before we attempt to request location
                            if (androidx.core.content.ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission.ACCESS_FINE_LOCATION)
                                        != PackageManager.PERMISSION_GRANTED &&
                                        androidx.core.content.ContextCompat.checkSelfPermission(FirstActivity.this, Manifest.permission
                                                                                .ACCESS_COARSE_LOCATION) !=
                                                PackageManager.PERMISSION_GRANTED) {
                                // Returning here also skips the network-provider registration
                                // below.
                                showLocationSettingsDialog();
                                return;
                            }
                            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                                                                   0, 0, this);
                        }
                        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                                                                   0, 0, this);
                        }
                    }
                }
            }
        }
    }

    /**
     * Handles the first fix from either provider. It hides the progress dialog and unregisters
     * this listener from all providers. If no city is stored and no lookup has started, it
     * launches GeoLocationTask with "coords" plus latitude and longitude as decimal strings. For
     * example, a fix at 36.5, 119.25 gives the arguments "coords", "36.5", "119.25".
     */
    @Override
    public void onLocationChanged(Location location) {
        // We found location, hide progress dialog and stop updates
        progressDialog.hide();
        // removeUpdates is wrapped because it throws SecurityException if location permission was
        // withdrawn in the meantime.
        try {
            locationManager.removeUpdates(this);
        } catch (SecurityException e) {
            Log.e("LocationManager", "Error while trying to stop listening for location updates. This is probably a permissions issue", e);
        }
        Log.i("LOCATION (" + location.getProvider().toUpperCase() + ")", location.getLatitude() + ", " + location.getLongitude());

        double latitude = location.getLatitude();
        double longitude = location.getLongitude();
        if (cities.size() == 0 && !cityRequested) {
            // The flag is set before execute, so a fix that arrives before the reply cannot start
            // a second task.
            cityRequested = true;
            GeoLocationTask task = new GeoLocationTask(this, getResources().getString(R.string.apiKey), progressDialog, true);
            task.execute("coords", Double.toString(latitude), Double.toString(longitude));
        }
    }

    /**
     * Provider status changes are ignored. A disabled provider simply delivers no fix, and the
     * progress dialog stays until its Cancel button is used.
     */
    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    /**
     * Hides the status and navigation bars each time the activity resumes. IMMERSIVE_STICKY lets a
     * swipe reveal them briefly before they hide again.
     */
    @Override
    protected void onResume() {
        final View decorView = getWindow().getDecorView();
        int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION // hide nav bar
                                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        decorView.setSystemUiVisibility(uiOptions);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // locationManager is null when the button was never used; otherwise unregistering stops
        // the system from calling back into a destroyed activity.
        if (locationManager != null) locationManager.removeUpdates(this);
        super.onDestroy();
    }

}
