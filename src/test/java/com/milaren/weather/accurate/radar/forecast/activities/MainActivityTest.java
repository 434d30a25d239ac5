/*
 * Tests MainActivity, which shows one ViewPager page per stored city. open seeds the table through
 * store, builds the activity and waits until the pager's page count matches the table. Tests then
 * use the drawer, the menu fragment tagged "menu", location updates, the refresh entry and the
 * radar and gift ad paths, reading started intents through next. The local weather server is
 * started before each test, and tearDown destroys the activity before closeDatabase deletes the
 * file.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import static com.milaren.weather.accurate.radar.forecast.TestSupport.city;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.store;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.stored;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.texts;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.Gravity;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.TestSupport;
import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        // controller is null when a test failed before open, and the database is still deleted.
        if (controller != null) controller.pause().stop().destroy();
        TestSupport.closeDatabase();
    }

    private void open(LocationEntity... cities) {
        // Rows are stored before the activity is built, so the first load already sees them. With
        // no cities the wait inside store holds at once, and the activity then adds the default
        // city itself.
        store(cities);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        // On an empty table the pager may be counted before or after the default city is added;
        // either way, the counts match.
        waitFor(() -> activity.viewPager.getAdapter() != null && activity.viewPager.getAdapter().getItemCount() == stored().size());
    }

    private Intent next() {
        // Starts can follow asynchronous work, so this waits with peek, which leaves the intent
        // queued, then takes it with get, so the next call sees the following start.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    private void menu(int entry) {
        activity.findViewById(R.id.menu_button).performClick();
        // The menu is a fragment committed asynchronously; entries can be clicked only once its
        // view exists.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("menu") != null
                && activity.getSupportFragmentManager().findFragmentByTag("menu").getView() != null);
        activity.getSupportFragmentManager().findFragmentByTag("menu").getView().findViewById(entry).performClick();
    }

    @Test
    public void onePagePerCityWithTheHeaderOfThePageOnScreen() {
        open(city("2643743", "London", "51.5", "-0.12", true), city("2988507", "Paris", "48.8", "2.3", false));
        waitFor(() -> activity.cityTextView.getText().length() > 0);
        assertEquals(activity.locations.get(0).getCityName(), activity.cityTextView.getText().toString());
        // The date header must read as the weekday, the day, the full month name and the year of
        // today, in the default locale.
        assertEquals(new SimpleDateFormat("EEEE, d MMMM yyyy", Locale.getDefault()).format(new Date()), activity.dateTextView.getText().toString());
        activity.viewPager.setCurrentItem(1, false);
        // Moving to page 1 must update the header to that page's city.
        waitFor(() -> activity.locations.get(1).getCityName().equals(activity.cityTextView.getText().toString()));
        // London was stored as the current location, so the view model reports one.
        assertTrue(activity.viewModel.hasCurrentLocation());
    }

    @Test
    public void anEmptyTableGetsTheDefaultCity() {
        open();
        // Opened on an empty table, the activity stores the default city, which is not flagged as
        // current.
        waitFor(() -> stored().size() == 1);
        assertEquals("Shandong", stored().get(0).getCityName());
        waitFor(() -> activity.viewPager.getAdapter().getItemCount() == 1);
        assertFalse(activity.viewModel.hasCurrentLocation());
    }

    @Test
    public void drawerButtonOpensTheDrawerWithTheMenuEntries() {
        open(city("2643743", "London", "51.5", "-0.12", false));
        activity.findViewById(R.id.drawer_button).performClick();
        // Robolectric draws no frames: the drawer's slide advances as a draw would, through computeScroll.
        waitFor(() -> {
            activity.drawerLayout.computeScroll();
            return activity.drawerLayout.isDrawerOpen(Gravity.START);
        });
        // The drawer panel must list the settings entry, which then starts SettingsActivity.
        assertTrue(texts(activity.findViewById(R.id.drawer_panel)).contains(activity.getString(R.string.menu_settings)));
        activity.findViewById(R.id.drawer_panel).findViewById(R.id.settings).performClick();
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void menuEntriesOpenTheirScreens() {
        open(city("2643743", "London", "51.5", "-0.12", false));
        menu(R.id.graph);
        assertEquals(GraphActivity.class.getName(), next().getComponent().getClassName());
        menu(R.id.settings);
        assertEquals(SettingsActivity.class.getName(), next().getComponent().getClassName());
        // The privacy entry passes the policy address from resources in the "address" extra.
        menu(R.id.privacyPoilicy);
        Intent privacy = next();
        assertEquals(PrivacyPolicyActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(activity.getString(R.string.privacy_policy_url), privacy.getStringExtra("address"));
        menu(R.id.share);
        // The share entry starts a chooser, and the send intent is carried inside it as
        // EXTRA_INTENT.
        Intent share = next().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        menu(R.id.about);
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("about") != null);
        DialogFragment about = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("about");
        // The about dialog's views exist only after its Dialog is created, so the wait checks the
        // dialog and the version view together.
        waitFor(() -> about.getDialog() != null && about.getDialog().findViewById(R.id.appversion) != null);
        assertTrue(texts(about.getDialog().getWindow().getDecorView()).contains("1.0.0.0"));
        about.getDialog().findViewById(R.id.softwarelicences).performClick();
        assertEquals(SoftwareLicences.class.getName(), next().getComponent().getClassName());
    }

    @Test
    public void refreshMakesEveryPageFetchAgain() {
        open(city("2643743", "London", "51.5", "-0.12", false));
        Map<String, Integer> requests = TestSupport.server().requests;
        // Waits for the first forecast request and its stored result, so that the initial load is
        // not mistaken for the refresh's request.
        waitFor(() -> requests.getOrDefault("forecast", 0) > 0 && stored().get(0).lastLongTerm != null);
        int before = requests.get("forecast");
        menu(R.id.refresh);
        // With one page, refresh must add exactly one forecast request.
        waitFor(() -> requests.get("forecast") == before + 1);
    }

    @Test
    public void locationUpdateStoresTheCityFoundAsCurrentLocation() {
        open(city("2643743", "London", "51.5", "-0.12", true));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = activity.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        menu(R.id.locationup);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.86);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
        // The fix near Paris adds Paris as the current location alongside London.
        waitFor(() -> stored().size() == 2 && stored().stream().anyMatch(c -> c.getCityName().equals("Paris") && c.isCurrentLocation()));
        // London must lose its current flag, so at most one stored row stays current.
        waitFor(() -> stored().stream().noneMatch(c -> c.getCityName().equals("London") && c.isCurrentLocation()));
    }

    @Test
    public void editLocationButtonOpensTheEditorAndPagesFollowTheTable() {
        open(city("2643743", "London", "51.5", "-0.12", false));
        activity.findViewById(R.id.edit_location_button).performClick();
        assertEquals(EditLocationActivity.class.getName(), next().getComponent().getClassName());
        // A row stored while the editor is in front must still add a page, since the pager follows
        // the table.
        store(city("2988507", "Paris", "48.8", "2.3", false));
        waitFor(() -> activity.viewPager.getAdapter().getItemCount() == 2);
    }

    @Test
    public void radarOpensAtOnceOrWhenALoadedInterstitialCloses() {
        open(city("2643743", "London", "51.5", "-0.12", false));
        // With no interstitial loaded, the radar opens at once with the page city's lat and lon as
        // string extras.
        activity.openRadar();
        Intent radar = next();
        assertEquals(RadarFullViewctivity.class.getName(), radar.getComponent().getClassName());
        assertEquals("51.5", radar.getStringExtra("lat"));
        assertEquals("-0.12", radar.getStringExtra("lon"));

        activity.mainInterstitial.setLoaded(true);
        activity.openRadar();
        assertEquals(RadarFullViewctivity.class.getName(), next().getComponent().getClassName());
        // With the main interstitial loaded, the radar intent is still the next start and
        // radarAdPending stays false.
        assertFalse(activity.radarAdPending);

        activity.radarInterstitial.setAdLoaded(true);
        activity.openRadar();
        // With the radar interstitial loaded, the radar start still carries the city's lon.
        assertEquals("-0.12", next().getStringExtra("lon"));
    }

    @Test
    public void adLoadFailuresFlipAndSaveTheNetworkChoiceAndTheGiftButtonShowsALoadedAd() {
        open(city("2643743", "London", "51.5", "-0.12", false));
        assertEquals(View.GONE, activity.giftButton.getVisibility());
        assertTrue(activity.showMainAd);
        // A load failure of the main interstitial must save false under the first preference key,
        // and an error of the gift ad must do the same under the gift key.
        new MainInterstitialLoadCallback(activity, activity.radarInterstitial.buildLoadAdConfig().build()).onAdFailedToLoad(3);
        assertFalse(activity.getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE).getBoolean("IsAdmobtoDisplay", true));
        new MainGiftInterstitialListener(activity).onError(null, new com.facebook.ads.AdError("no fill"));
        assertFalse(activity.getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE).getBoolean("IsAdmobtoDisplaygift", true));

        activity.giftInterstitial.setLoaded(true);
        // With the gift interstitial loaded, the load callback shows the gift button; clicking it
        // hides the button and marks the gift ad as pending.
        new MainGiftAdCallback(activity, activity.giftFacebookAd.buildLoadAdConfig().build()).onAdLoaded();
        assertEquals(View.VISIBLE, activity.giftButton.getVisibility());
        activity.giftButton.performClick();
        assertEquals(View.GONE, activity.giftButton.getVisibility());
        assertTrue(activity.giftAdPending);
    }
}
