/*
 * Drives EditLocationActivity under Robolectric against the local weather server and the app's
 * Room table. Each test seeds rows with store, opens the screen through open, then works the saved
 * list, the search box, the delete dialog or the current-location prompt, and checks both the
 * views and the rows read back through stored. The server is started before any activity is built,
 * so weather.api.url already points at it. tearDown destroys the activity before closeDatabase
 * deletes the file, so every test begins with an empty table. Almost every result arrives on
 * another thread, so assertions sit behind waitFor, which runs the main looper until its condition
 * holds.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import static com.milaren.weather.accurate.radar.forecast.TestSupport.city;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.store;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.stored;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.texts;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class EditLocationActivityTest {
    /**
     * Kept so tearDown can drive the activity to destroy; it stays null when a test fails before
     * open, which tearDown checks.
     */
    private ActivityController<EditLocationActivity> controller;
    private EditLocationActivity activity;

    @Before
    public void startServer() throws Exception {
        // The first call starts the server and sets weather.api.url; later calls in the same JVM
        // return the same server, so its request counts keep growing across tests.
        TestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        // The activity is destroyed first so that its observers no longer read the database while
        // closeDatabase closes and deletes it.
        if (controller != null) controller.pause().stop().destroy();
        TestSupport.closeDatabase();
    }

    private void open() {
        // setup takes the activity through create, start and resume, but the saved list fills
        // later from LiveData. open therefore waits until savedLocations matches the table size;
        // on an empty table 0 == 0 holds at once.
        controller = Robolectric.buildActivity(EditLocationActivity.class).setup();
        activity = controller.get();
        waitFor(() -> activity.savedLocations.size() == stored().size());
    }

    /**
     * Returns every visible non-empty text under the list, row by row, so a row adds its name, its
     * country and its temperature as separate entries; contains checks whole texts, not
     * substrings.
     */
    private List<String> rows(int listId) {
        return texts(activity.findViewById(listId));
    }

    @Test
    public void savedListShowsEveryCityAndTheCurrentLocation() {
        // London is flagged as the current location and Paris is not, so London must appear both
        // in the list and in currentLocationText.
        store(city("2643743", "London", "51.5", "-0.12", true), city("2988507", "Paris", "48.8", "2.3", false));
        open();
        waitFor(() -> rows(R.id.location_list).contains("Paris"));
        assertTrue(rows(R.id.location_list).contains("London"));
        assertEquals("London", activity.currentLocationText.getText().toString());
        assertEquals(View.GONE, activity.emptyListText.getVisibility());
    }

    @Test
    public void emptyTableShowsTheEmptyTextAndNoRows() {
        store(city("2988507", "Paris", "48.8", "2.3", false));
        open();
        waitFor(() -> rows(R.id.location_list).contains("Paris"));
        // Deletes the only row through a separate repository, behind the activity's back; the
        // screen learns of it only through its observer, hence the wait on emptyListText.
        new com.milaren.weather.accurate.radar.forecast.database.LocationRepository(activity.getApplication()).delete(stored().get(0));
        waitFor(() -> activity.emptyListText.getVisibility() == View.VISIBLE);
        assertEquals(0, activity.savedAdapter.getItemCount());
    }

    @Test
    public void searchListsMatchingCitiesInTheChosenUnitAndShortTextHidesIt() {
        // commit writes synchronously, so the activity reads Kelvin with decimal zeroes when it is
        // created below.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("unit", "K").putBoolean("displayDecimalZeroes", true).commit();
        open();
        activity.searchEditText.setText("Par");
        // Three characters start a search; the wait ends once the server's result list has been
        // bound, with Parma among the hints.
        waitFor(() -> rows(R.id.locationhint).contains("Parma"));
        List<String> rows = rows(R.id.locationhint);
        assertTrue(rows.toString(), rows.contains("Paris") && rows.contains("FR") && rows.contains("IT"));
        // The temperature must read like "288.0 K": digits, a dot, one decimal, a space and the
        // unit K; with displayDecimalZeroes on, a whole value still keeps its ".0".
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> t.matches("\\d+\\.\\d K")));
        assertTrue(rows.toString(), rows.stream().anyMatch(t -> Character.isUpperCase(t.charAt(0)) && t.contains(" ")));
        RecyclerView hints = activity.findViewById(R.id.locationhint);
        // Only the first bound row is checked for its search icon; getChildAt(0) is non-null
        // because the wait above saw rows.
        assertNotNull(((android.widget.ImageView) hints.getChildAt(0).findViewById(R.id.search_icon)).getDrawable());

        activity.searchEditText.setText("Pa");
        // Shortening the text to two characters hides the hint list at once, with no looper step
        // needed.
        assertEquals(View.GONE, activity.locationHintList.getVisibility());
        // Calls the search callback's failure path directly with a null call, so the toast text is
        // checked without taking the server down.
        new LocationSearchCallback(activity).onFailure(null, new java.io.IOException("offline"));
        assertEquals("Something went wrong...Please try later!", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tappingAResultStoresThatCityOnceAndNotAsCurrent() throws Exception {
        // Opens on an empty table, so the tapped search result is the only row that can appear.
        open();
        activity.searchEditText.setText("Lon");
        waitFor(() -> rows(R.id.locationhint).contains("London"));
        RecyclerView hints = activity.findViewById(R.id.locationhint);
        hints.getChildAt(0).performClick();
        waitFor(() -> stored().size() == 1);
        LocationEntity london = stored().get(0);
        assertEquals("2643743", london.getCityId());
        assertEquals("London", london.getCityName());
        assertFalse(london.isCurrentLocation());

        waitFor(() -> activity.savedLocations.size() == 1);
        Map<String, Integer> requests = TestSupport.server().requests;
        // Counts weather requests before the tap, so the next wait looks for exactly one more.
        int before = requests.get("weather");
        // Tapping the saved row at position 0 must fetch weather for it once, but must not insert
        // the city a second time.
        activity.onLocationClick(null, 0);
        waitFor(() -> requests.get("weather") == before + 1);
        // Lets 500 ms of real time pass with the looper running, so a late duplicate insert would
        // land before the size is checked.
        waitFor(new TestSupport.Deadline(500));
        assertEquals(1, stored().size());
    }

    private DialogFragment tapSavedRow(int position) {
        // getChildAt returns null for a row not yet laid out, so the helper waits until the list
        // shows one child per saved location before clicking.
        waitFor(() -> ((RecyclerView) activity.findViewById(R.id.location_list)).getChildCount() == activity.savedLocations.size());
        ((RecyclerView) activity.findViewById(R.id.location_list)).getChildAt(position).performClick();
        // The dialog fragment is committed asynchronously; its buttons are reachable only once
        // both the fragment and its view exist.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") != null);
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        waitFor(() -> dialog.getView() != null);
        return dialog;
    }

    @Test
    public void deleteAsksFirstAndKeepsTheCurrentLocationAndTheLastOne() {
        // Covers four cases in turn: cancel deletes nothing, confirming on the current location
        // keeps it, confirming on the other city deletes it, and confirming on the last remaining
        // row keeps it.
        store(city("2643743", "London", "51.5", "-0.12", true), city("2988507", "Paris", "48.8", "2.3", false));
        open();
        DialogFragment dialog = tapSavedRow(1);
        dialog.getView().findViewById(R.id.cancel_constraint).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertEquals(2, stored().size());

        // Row order follows the adapter, not insertion order, so London's row is found by its
        // current flag: if row 0 is current, London is 0 and Paris 1, otherwise the reverse.
        int londonRow = activity.savedLocations.get(0).isCurrentLocation() ? 0 : 1;
        tapSavedRow(londonRow).getView().findViewById(R.id.allow_card).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertEquals(2, stored().size());

        tapSavedRow(1 - londonRow).getView().findViewById(R.id.allow_card).performClick();
        waitFor(() -> stored().size() == 1);
        assertEquals("London", stored().get(0).getCityName());

        // Only London is left, current and last, so the delete is refused and the dialog simply
        // closes.
        tapSavedRow(0).getView().findViewById(R.id.allow_card).performClick();
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") == null);
        assertEquals(1, stored().size());
    }

    @Test
    public void permissionGrantedFromThePromptListensToTheNetworkWhenOnlyItIsOn() {
        open();
        activity.currentLocationText.performClick();
        // The grant goes to the application before the callback below, since the activity can
        // recheck the permission when handling the result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Robolectric does not answer permission prompts, so the result for request code 1 is
        // delivered by hand, as the system would after the prompt from the click above.
        activity.onRequestPermissionsResult(1, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // With GPS off and the network on, the handler must show a progress dialog and register
        // for network updates.
        assertFalse(shadowOf(locationManager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void currentLocationAsksPermissionThenSettingsThenStoresTheCityFound() {
        open();
        activity.currentLocationText.performClick();
        // The first click, made without the permission, must prompt for fine location.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) activity.getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        activity.currentLocationText.performClick();
        // With the permission held but both providers off, the click shows the location-settings
        // message instead of listening.
        assertEquals(activity.getString(R.string.location_settings_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        activity.currentLocationText.performClick();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(48.86);
        fix.setLongitude(2.35);
        fix.setTime(System.currentTimeMillis());
        // With GPS on, a fresh fix at 48.86, 2.35 is looked up on the server, stored as the single
        // current location and shown in currentLocationText.
        shadowOf(locationManager).simulateLocation(fix);
        waitFor(() -> stored().size() == 1);
        assertEquals("Paris", stored().get(0).getCityName());
        assertTrue(stored().get(0).isCurrentLocation());
        waitFor(() -> "Paris".equals(activity.currentLocationText.getText().toString()));
    }
}
