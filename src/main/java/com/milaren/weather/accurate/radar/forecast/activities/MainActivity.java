/*
 * Builds the main screen from the CityViewModel's location list: an observer feeds the pager
 * adapter, which creates one WeatherMapFragment per entry in locations, and a page-change listener
 * updates the header. Menu actions arrive through the ShowRoundDialogListener methods, either from
 * the bottom-sheet dialog or from the drawer entries wired in onCreate. Two interstitial pairs
 * serve the radar and the gift button, and a stored flag per pair picks whether its Google Mobile
 * Ads or its Facebook ad is loaded. detectLocation registers this activity for location fixes, and
 * the first fix starts CurrentLocationTask, whose reply saveCurrentLocation writes back through
 * the view model.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.b.AboutDialogFragment;
import com.milaren.weather.accurate.radar.forecast.b.WeatherMapFragment;
import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;
import com.milaren.weather.accurate.radar.forecast.e.BaseWeatherTask;
import com.milaren.weather.accurate.radar.forecast.e.ResponseResult;
import com.milaren.weather.accurate.radar.forecast.e.ResultCode;
import com.milaren.weather.accurate.radar.forecast.utils.ThemeUtils;
import com.milaren.weather.accurate.radar.forecast.viewmodels.CityViewModel;
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Main screen: one weather page per saved location, the header with the page's city and the
 * date, the drawer and bottom-sheet menus, the radar and gift interstitials, and the update of
 * the device's location.
 */
public class MainActivity extends ThemedActivity implements ShowRoundDialogListener, LocationListener {
    DrawerLayout drawerLayout;
    ViewPager2 viewPager;
    DotsIndicator dotsIndicator;
    TextView cityTextView, dateTextView;
    View giftButton;
    CityViewModel viewModel;
    /**
     * Indexed by pager position in createFragment, getItemCount and openRadar, so page i shows
     * locations.get(i); while it is empty the pager has no pages.
     */
    List<LocationEntity> locations = new ArrayList<>();
    SharedPreferences preferences;
    LocationManager locationManager;
    private ProgressDialog progressDialog;
    /** Lets only the first fix of a location update start a lookup. */
    private boolean locationRequested;

    InterstitialAd mainInterstitial, giftInterstitial;
    com.facebook.ads.InterstitialAd radarInterstitial, giftFacebookAd;
    /**
     * radarAdPending is set when the Google radar interstitial is shown and, while true, makes
     * openRadar return at once; giftAdPending is guarded by MainGiftClickListener.
     */
    boolean showMainAd, showGiftAd, radarAdPending, giftAdPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // The ad flags come from this named private preferences file, not from the default
        // preferences that onResume reads for the theme and GraphActivity reads for the forecast.
        preferences = getSharedPreferences("com.mycompany.myAppName", MODE_PRIVATE);
        drawerLayout = findViewById(R.id.drawer_layout);
        viewPager = findViewById(R.id.view_pager);
        dotsIndicator = findViewById(R.id.dots_indicator);
        cityTextView = findViewById(R.id.city_text);
        dateTextView = findViewById(R.id.date_text);
        giftButton = findViewById(R.id.gift_button);

        viewModel = new ViewModelProvider(this).get(CityViewModel.class);
        WeatherPagerAdapter pagerAdapter = new WeatherPagerAdapter(this);
        viewPager.registerOnPageChangeCallback(new MainPageChangeListener(this,
                new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(new Date())));
        // With this activity as lifecycle owner, list changes arrive only while it is started, and
        // the observer is dropped when it is destroyed.
        viewModel.getLocations().observe(this, new MainLocationListObserver(this, pagerAdapter));

        findViewById(R.id.drawer_button).setOnClickListener(new MainDrawerOpenClickListener(this));
        findViewById(R.id.menu_button).setOnClickListener(v -> ShowRoundDialogFragment.newInstance().show(getSupportFragmentManager(), "menu"));
        findViewById(R.id.edit_location_button).setOnClickListener(new MainEditLocationClickListener(this));
        giftButton.setOnClickListener(new MainGiftClickListener(this));
        // The drawer's panel holds the same entries as the bottom-sheet menu.
        int[] entries = {R.id.graph, R.id.locationup, R.id.settings, R.id.about, R.id.share, R.id.refresh, R.id.privacyPoilicy};
        Runnable[] actions = {this::onGraphClicked, this::onLocationClicked, this::onSettingsClicked, this::onAboutClicked,
                this::onShareClicked, this::onRefreshClicked, this::onPrivacyClicked};
        for (int i = 0; i < entries.length; i++) {
            // Copied into a local so each lambda captures its own action, since the changing loop
            // index cannot be captured.
            Runnable action = actions[i];
            findViewById(entries[i]).setOnClickListener(v -> {
                // The drawer is closed first, then the same handler the bottom-sheet menu calls
                // runs.
                drawerLayout.closeDrawers();
                action.run();
            });
        }

        MobileAds.initialize(this, new MainAdInitListener(this));
        // Each Facebook load config is built before its Google interstitial's listener, because
        // that listener is constructed with the config.
        radarInterstitial = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_radar));
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig radarConfig =
                radarInterstitial.buildLoadAdConfig().withAdListener(new MainInterstitialAdListener(this)).build();
        mainInterstitial = new InterstitialAd(this);
        mainInterstitial.setAdUnitId(getString(R.string.admob_interstitial_radar));
        mainInterstitial.setAdListener(new MainInterstitialLoadCallback(this, radarConfig));
        giftFacebookAd = new com.facebook.ads.InterstitialAd(this, getString(R.string.facebook_interstitial_gift));
        com.facebook.ads.InterstitialAd.InterstitialLoadAdConfig giftConfig =
                giftFacebookAd.buildLoadAdConfig().withAdListener(new MainGiftInterstitialListener(this)).build();
        giftInterstitial = new InterstitialAd(this);
        giftInterstitial.setAdUnitId(getString(R.string.admob_interstitial_gift));
        giftInterstitial.setAdListener(new MainGiftAdCallback(this, giftConfig));

        // Both flags are true when their keys are absent, so the Google interstitials load by
        // default; a false flag loads the Facebook ad of that pair instead.
        showMainAd = preferences.getBoolean("IsAdmobtoDisplay", true);
        showGiftAd = preferences.getBoolean("IsAdmobtoDisplaygift", true);
        if (showMainAd) {
            mainInterstitial.loadAd(new AdRequest.Builder().addTestDevice("6A6DF271FA2950A80B4E7832CCCB0A1D").build());
        } else {
            radarInterstitial.loadAd(radarConfig);
        }
        if (showGiftAd) {
            giftInterstitial.loadAd(new AdRequest.Builder().addTestDevice("6A6DF271FA2950A80B4E7832CCCB0A1D").build());
        } else {
            giftFacebookAd.loadAd(giftConfig);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A theme chosen in the settings shows once this screen is back.
        if (ThemeUtils.getThemeId(PreferenceManager.getDefaultSharedPreferences(this).getString("theme", "fresh")) != themeId) {
            recreate();
        }
    }

    /** Opens the radar for the page on screen, through a loaded interstitial when there is one. */
    void openRadar() {
        // Only the Google branch sets radarAdPending, so while that ad is out further taps are
        // ignored; the Facebook branch and the direct launch leave it false.
        if (radarAdPending) return;
        if (mainInterstitial.isLoaded()) {
            radarAdPending = true;
            mainInterstitial.show();
        } else if (radarInterstitial.isAdLoaded()) {
            radarInterstitial.show();
        } else {
            // With no ad loaded the radar opens straight away for the page on screen; locations
            // must hold an entry at the current pager position or get throws.
            Intent intent = new Intent(this, RadarFullViewctivity.class);
            intent.putExtra("lat", locations.get(viewPager.getCurrentItem()).latitude);
            intent.putExtra("lon", locations.get(viewPager.getCurrentItem()).longitude);
            startActivity(intent);
        }
    }

    void showGiftInterstitial() {
        // If neither gift interstitial has loaded, the call does nothing.
        if (giftInterstitial.isLoaded()) {
            giftInterstitial.show();
        } else if (giftFacebookAd.isAdLoaded()) {
            giftFacebookAd.show();
        }
    }

    @Override
    public void onGraphClicked() {
        startActivity(new Intent(this, GraphActivity.class));
    }

    @Override
    public void onLocationClicked() {
        detectLocation();
    }

    @Override
    public void onSettingsClicked() {
        startActivity(new Intent(this, SettingsActivity.class));
    }

    @Override
    public void onAboutClicked() {
        new AboutDialogFragment().show(getSupportFragmentManager(), "about");
    }

    @Override
    public void onShareClicked() {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("text/plain");
        share.putExtra(Intent.EXTRA_TEXT, getString(R.string.share_text));
        startActivity(Intent.createChooser(share, getString(R.string.share_title)));
    }

    @Override
    public void onRefreshClicked() {
        viewModel.reload();
    }

    @Override
    public void onPrivacyClicked() {
        Intent intent = new Intent(this, PrivacyPolicyActivity.class);
        // PrivacyPolicyActivity loads whatever URL arrives under the "address" extra.
        intent.putExtra("address", getString(R.string.privacy_policy_url));
        startActivity(intent);
    }

    /** Same flow as EditLocationActivity.detectLocation: permission, provider, then the first fix. */
    void detectLocation() {
        // Three outcomes: without fine-location permission a request with code 1 is made and
        // onRequestPermissionsResult retries; with a network or GPS provider on, a progress dialog
        // shows while updates are requested; with both off, the user is offered the location
        // settings.
        locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
        } else if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) || locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(getString(R.string.getting_location));
            // Back and outside taps cannot dismiss the dialog; only its cancel button or the first
            // fix in onLocationChanged closes it.
            progressDialog.setCancelable(false);
            progressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, getString(R.string.dialog_cancel), new MainLocationStopListener(this));
            progressDialog.show();
            // Reset before registering so the first fix of this request starts a lookup even if an
            // earlier request already set the flag.
            locationRequested = false;
            // Both providers may be registered with this same listener, and whichever delivers
            // first wins; minTime 0 and minDistance 0 ask for fixes as often as they come.
            if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, this);
            }
            if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, this);
            }
        } else {
            new AlertDialog.Builder(this, R.style.CustomDialogTheme)
                    .setTitle(R.string.location_settings)
                    .setMessage(R.string.location_settings_message)
                    .setPositiveButton(R.string.location_settings_button, (dialog, which) ->
                            startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)))
                    .setNegativeButton(R.string.dialog_cancel, new MainLocationRemoveListener(this))
                    .show();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 1 from detectLocation is handled; a denial or an empty result leaves
        // the screen as it was.
        if (requestCode == 1 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            detectLocation();
        }
    }

    @Override
    public void onLocationChanged(Location location) {
        // progressDialog is created in detectLocation before updates are requested, so it is set
        // whenever a fix arrives.
        progressDialog.dismiss();
        try {
            // removeUpdates drops every provider registered for this listener; a fix already
            // queued can still arrive, and the flag below turns it away.
            locationManager.removeUpdates(this);
        } catch (SecurityException e) {
            Log.e("LocationManager", "Error while trying to stop listening for location updates", e);
        }
        if (!locationRequested) {
            locationRequested = true;
            // The coordinates go to the task as decimal strings after the "coords" argument.
            new CurrentLocationTask().execute("coords", Double.toString(location.getLatitude()), Double.toString(location.getLongitude()));
        }
    }

    @Override
    protected void onDestroy() {
        // locationManager is only assigned in detectLocation, so it is null when location was
        // never requested.
        if (locationManager != null) locationManager.removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {}

    @Override
    public void onProviderEnabled(String provider) {}

    @Override
    public void onProviderDisabled(String provider) {}

    /** Stores the city found as the current location; an earlier current location stays as a plain one. */
    private void saveCurrentLocation(JSONObject reader) throws JSONException {
        String cityId = reader.getString("id");
        LocationEntity city = null;
        // One pass finds the stored entry with the returned city id and, when the view model
        // already has a current location, clears the flag on every other entry marked current.
        // Example: stored A (current) and B with reply id B clears and updates A, then marks B
        // current and updates it; a new id C instead inserts C, with A cleared.
        for (LocationEntity stored : locations) {
            if (stored.getCityId().equals(cityId)) {
                city = stored;
            } else if (viewModel.hasCurrentLocation() && stored.isCurrentLocation()) {
                stored.setCurrentLocation(false);
                viewModel.update(stored);
            }
        }
        if (city == null) {
            city = new LocationEntity();
            city.setCityId(cityId);
            city.setCityName(reader.getString("name"));
            // optString gives an empty country when sys has none; the other fields are required,
            // and a missing one throws before the new city is inserted.
            city.setCountry(reader.getJSONObject("sys").optString("country"));
            city.setLatitude(reader.getJSONObject("coord").getString("lat"));
            city.setLongitude(reader.getJSONObject("coord").getString("lon"));
            city.setNameUpdated(true);
            city.setCurrentLocation(true);
            viewModel.insert(city);
        } else {
            city.setCurrentLocation(true);
            viewModel.update(city);
        }
        // Set after the write so the next lookup clears this entry's flag when another city
        // becomes current.
        viewModel.setHasCurrentLocation(true);
    }

    /** Looks up the city at the device's coordinates through the "weather" endpoint. */
    class CurrentLocationTask extends BaseWeatherTask {
        private JSONObject reader;

        CurrentLocationTask() {
            super(MainActivity.this, getString(R.string.apiKey), true, null);
        }

        @Override
        protected String getApiName() {
            return "weather";
        }

        @Override
        protected ResultCode parseResponse(String response, boolean currentLocation) {
            try {
                reader = new JSONObject(response);
                // A "cod" of "404" marks an unknown place and any other parsable reply counts as
                // OK; an unparsable reply leaves reader null and returns JSON_EXCEPTION.
                return "404".equals(reader.optString("cod")) ? ResultCode.CITY_NOT_FOUND : ResultCode.OK;
            } catch (JSONException e) {
                return ResultCode.JSON_EXCEPTION;
            }
        }

        @Override
        protected void onPostExecute(ResponseResult result) {
            try {
                // The same 404 check guards saving, so only a parsed, found city is stored; a
                // missing field is logged, and handleTaskOutput still receives the result.
                if (reader != null && !"404".equals(reader.optString("cod"))) saveCurrentLocation(reader);
            } catch (JSONException e) {
                Log.e("MainActivity", "Incomplete city", e);
            }
            handleTaskOutput(result);
        }
    }

    /** One WeatherMapFragment per saved location, in the order of the stored list. */
    public static class WeatherPagerAdapter extends FragmentStateAdapter {
        final MainActivity activity;

        WeatherPagerAdapter(MainActivity activity) {
            super(activity);
            this.activity = activity;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Each fragment gets the city id at its position and a MainRadarCallback built on this
            // adapter, through which it reaches openRadar.
            return WeatherMapFragment.newInstance(activity.locations.get(position).getCityId(), new MainRadarCallback(this));
        }

        @Override
        public int getItemCount() {
            // The pager shows zero pages while locations is null.
            return activity.locations == null ? 0 : activity.locations.size();
        }
    }
}
