/*
 * Tests FirstActivity, the screen that picks the first city. Tapping the pixel button opens a
 * dialog tagged "dialog"; its allow card asks for fine location, and its cancel stores a default
 * city. allowAndGrant plays out the grant, fix feeds simulated GPS fixes, and assertOpensMainWith
 * checks that the screen finishes, starts MainActivity and leaves exactly one stored row. Each
 * test gets a freshly built activity after the local weather server is started, and tearDown
 * destroys it and deletes the database.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import static com.milaren.weather.accurate.radar.forecast.TestSupport.city;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.store;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.stored;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.TestSupport;
import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirstActivityTest {
    private ActivityController<FirstActivity> controller;
    private FirstActivity activity;
    /**
     * Providers and simulated fixes are set through this manager's shadow.
     */
    private LocationManager locationManager;

    @Before
    public void open() throws Exception {
        TestSupport.server();
        locationManager = RuntimeEnvironment.getApplication().getSystemService(LocationManager.class);
        controller = Robolectric.buildActivity(FirstActivity.class).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() throws Exception {
        // The activity is destroyed before the database is deleted, so none of its queries run
        // against a closed file.
        controller.pause().stop().destroy();
        TestSupport.closeDatabase();
    }

    /**
     * Waits for both the fragment and its view, because the dialog's cards are only found once its
     * view exists.
     */
    private DialogFragment tapPixelButton() {
        activity.findViewById(R.id.pixelbutton).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null
                && ((DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog")).getView() != null);
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
    }

    /**
     * Clicks allow, checks the prompt, grants the permission, sets the providers and then delivers
     * the result by hand. gps chooses whether GPS is on; the network is always off, so false
     * leaves no provider enabled.
     */
    private void allowAndGrant(boolean gps) {
        tapPixelButton().getView().findViewById(R.id.allow_card).performClick();
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        // The request code must be 1, the same value passed to onRequestPermissionsResult below.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, gps);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
    }

    private void fix(double lat, double lon) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        // Gives the fix the current time as its timestamp.
        fix.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(fix);
    }

    private void assertOpensMainWith(String name, boolean current) {
        // The started intent is read only after the activity is finishing, since the finish and
        // the start follow the asynchronous city lookup.
        waitFor(() -> activity.isFinishing());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The row may be written after the intent is sent, hence a separate wait on the table.
        waitFor(() -> stored().size() == 1);
        LocationEntity city = stored().get(0);
        assertEquals(name, city.getCityName());
        assertEquals(current, city.isCurrentLocation());
    }

    @Test
    public void deviceLocationBecomesTheCurrentCityWithOneLookup() {
        allowAndGrant(true);
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        Map<String, Integer> requests = TestSupport.server().requests;
        // getOrDefault covers a JVM in which the weather endpoint has not yet been called.
        int before = requests.getOrDefault("weather", 0);
        fix(48.86, 2.35);
        // Two identical fixes arrive, but the assertion below allows a single weather request, so
        // the second fix must not start another lookup.
        fix(48.86, 2.35);
        assertOpensMainWith("Paris", true);
        assertEquals(before + 1, (int) requests.get("weather"));
        // The progress dialog must be dismissed once the city is found.
        assertFalse(progress.isShowing());
    }

    @Test
    public void withOnlyTheNetworkOnProgressShowsAndTheNetworkIsHeardWhetherPermissionIsHeldOrGranted() {
        // The permission is already held before the tap, so allow starts listening without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        tapPixelButton().getView().findViewById(R.id.allow_card).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof android.app.ProgressDialog && progress.isShowing());
        assertFalse(shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());

        ((android.app.ProgressDialog) progress).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        waitFor(() -> shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertFalse(shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void cancellingThePermissionDialogStoresTheDefaultCity() {
        // Cancel skips location entirely and stores the default city, not flagged as current.
        tapPixelButton().getView().findViewById(R.id.cancel_constraint).performClick();
        assertOpensMainWith("Shandong", false);
        assertEquals("1796328", stored().get(0).getCityId());
    }

    @Test
    public void noProviderShowsSettingsWhoseCancelStoresTheDefaultCity() {
        allowAndGrant(false);
        // After the grant with no provider enabled, the latest dialog is the settings prompt; its
        // negative button falls back to the default city.
        Dialog settings = ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.location_settings_message),
                ((TextView) settings.findViewById(android.R.id.message)).getText().toString());
        ((androidx.appcompat.app.AlertDialog) settings).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        assertOpensMainWith("Shandong", false);
    }

    @Test
    public void progressCancelStopsUpdates() {
        allowAndGrant(true);
        ((android.app.ProgressDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        // The wait ends only when the GPS request list is empty, so cancel must remove the updates
        // the grant registered.
        waitFor(() -> shadowOf(locationManager).getLocationRequests(LocationManager.GPS_PROVIDER).isEmpty());
    }

    @Test
    public void aStoredCityIsNotLookedUpOrInsertedAgain() {
        store(city("2643743", "London", "51.5", "-0.12", true));
        // Waits until the activity's own copy of the table holds the city; without it, the fix
        // could arrive before the activity knows a city is stored.
        waitFor(() -> activity.cities.size() == 1);
        allowAndGrant(true);
        int before = TestSupport.server().requests.getOrDefault("weather", 0);
        fix(48.86, 2.35);
        // Gives any lookup or insert 500 ms to show up before checking that neither happened.
        waitFor(new TestSupport.Deadline(500));
        assertEquals(before, (int) TestSupport.server().requests.getOrDefault("weather", 0));
        assertEquals(1, stored().size());
    }

    @Test
    public void noCityFoundIsReportedAndTheScreenStays() throws Exception {
        // The 404 server takes over weather.api.url for this test only; the finally block stops it
        // and points the setting back at the shared server, so later tests are not left on a
        // stopped one.
        HttpServer notFound = TestSupport.answering(404, "{\"cod\":\"404\",\"message\":\"city not found\"}");
        try {
            allowAndGrant(true);
            // Any coordinates work here, since every request is answered with 404.
            fix(0, 0);
            waitFor(() -> activity.getString(R.string.msg_city_not_found).equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(activity.isFinishing());
            assertTrue(stored().isEmpty());
        } finally {
            notFound.stop(0);
            System.setProperty("weather.api.url", TestSupport.server().url());
        }
    }
}
