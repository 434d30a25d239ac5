/*
 * Runs the main screen against the local HTTP server that TestSupport starts before each test,
 * with London stored in the database. Each test opens the screen and waits until the database
 * entry is updated and the weather page shows a temperature. The tests then check how values are
 * formatted, the hourly and daily lists and the chart, and that stored answers are reused without
 * a new request. They also check that a failed fetch keeps the shown values, that taps open the
 * radar and graph screens, and that the ad area appears when no ad loads. tearDown destroys the
 * screen and closes the database so the next test starts fresh.
 */
package com.milaren.weather.accurate.radar.forecast.b;

import static com.milaren.weather.accurate.radar.forecast.TestSupport.city;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.store;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.stored;
import static com.milaren.weather.accurate.radar.forecast.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.milaren.weather.accurate.radar.forecast.R;
import com.milaren.weather.accurate.radar.forecast.TestSupport;
import com.milaren.weather.accurate.radar.forecast.activities.GraphActivity;
import com.milaren.weather.accurate.radar.forecast.activities.MainActivity;
import com.milaren.weather.accurate.radar.forecast.activities.RadarFullViewctivity;
import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;
import com.github.mikephil.charting.charts.LineChart;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WeatherMapFragmentTest {
    private ActivityController<MainActivity> controller;

    @Before
    public void startServer() {
        TestSupport.server();
    }

    @After
    public void tearDown() throws Exception {
        // The controller is null when a test failed before opening the screen, so the guard avoids
        // a second failure in teardown.
        if (controller != null) controller.pause().stop().destroy();
        TestSupport.closeDatabase();
    }

    /** The page on screen; the main screen makes its pages anew whenever the table changes. */
    private WeatherMapFragment page() {
        // Only a resumed fragment with a view counts. Pages that have been replaced may still be
        // listed, so the first resumed one is taken, and null is returned while none is ready.
        return (WeatherMapFragment) controller.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeatherMapFragment && f.isResumed() && f.getView() != null).findFirst().orElse(null);
    }

    private String text(int id) {
        return ((TextView) page().getView().findViewById(id)).getText().toString();
    }

    /** Opens the main screen on London and waits until its stored weather is on the page. */
    private void openLondon() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The wait needs both the stored row and the page's own entity to be updated, plus
        // rendered text. One of them alone can be true before the page is drawn.
        waitFor(() -> stored().get(0).weatherUpdated && page() != null && page().locationEntity != null
                && page().locationEntity.weatherUpdated && text(R.id.temperature).length() > 0);
    }

    @Test
    public void pageShowsTheWeatherAndStoresTheAnswers() {
        // Fahrenheit and decimal zeroes are committed before the screen opens, so the first render
        // uses them.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("unit", "°F").putBoolean("displayDecimalZeroes", true).commit();
        store(city("2643743", "London", "51.5", "-0.12", false));
        openLondon();
        assertEquals("London", text(R.id.location_name));
        // With decimal zeroes on, the temperature always shows one digit after the point, for
        // example "-3.0 °F".
        assertTrue(text(R.id.temperature), text(R.id.temperature).matches("-?\\d+\\.\\d °F"));
        assertTrue(Character.isUpperCase(text(R.id.description).charAt(0)));
        String[] labels = page().getResources().getStringArray(R.array.windDirections);
        // The wind text is split on spaces into speed, unit, direction label and arrow, so index 2
        // must be one of the direction labels and index 3 one of the arrows.
        String[] wind = text(R.id.wind).split(" ");
        assertEquals("m/s", wind[1]);
        assertTrue(text(R.id.wind), Arrays.asList(labels).contains(wind[2]));
        assertTrue(Arrays.asList(page().getResources().getStringArray(R.array.windDirectionArrows)).contains(wind[3]));
        assertTrue(text(R.id.pressure).endsWith(" hPa"));
        assertTrue(text(R.id.humidity).endsWith("%"));
        assertTrue(text(R.id.sunrise).matches("\\d\\d:\\d\\d") && text(R.id.sunset).matches("\\d\\d:\\d\\d"));

        RecyclerView hourly = page().getView().findViewById(R.id.hourly_list);
        // The hourly list holds 7 or 8 entries and the daily list 31 to 39. The chart carries one
        // point per hourly entry.
        assertTrue(hourly.getAdapter().getItemCount() >= 7 && hourly.getAdapter().getItemCount() <= 8);
        RecyclerView days = page().getView().findViewById(R.id.forecast_list);
        assertTrue(days.getAdapter().getItemCount() >= 31 && days.getAdapter().getItemCount() <= 39);
        assertEquals(hourly.getAdapter().getItemCount(), page().chart.getLineData().getDataSets().get(0).getValues().size());
        // The fill line sits at the left axis minimum, so the area under the curve is filled down
        // to the bottom of the axis.
        assertEquals(page().chart.getAxisLeft().getAxisMinimum(),
                page().chart.getLineData().getDataSets().get(0).getFillFormatter().getFillLinePosition(null, page().chart), 0f);

        LocationEntity london = stored().get(0);
        assertTrue(london.weatherUpdated);
        // Both the current answer and the long-term answer are saved on the entity, and the next
        // test relies on them being reused.
        assertNotNull(london.lastToday);
        assertNotNull(london.lastLongTerm);
    }

    @Test
    public void storedAnswersAreShownWithoutARequestAndAFailedFetchKeepsThem() throws Exception {
        store(city("2643743", "London", "51.5", "-0.12", false));
        openLondon();
        waitFor(() -> stored().get(0).weatherUpdated);
        controller.pause().stop().destroy();
        Map<String, Integer> requests = TestSupport.server().requests;
        // This counts "weather" requests after the first open. An equal count after reopening
        // proves the page used the stored answers without a request.
        int before = requests.get("weather");
        openLondon();
        String shown = text(R.id.temperature);
        assertEquals(before, (int) requests.get("weather"));

        // From here the weather endpoint answers 500 with an empty body, which is what the refresh
        // below meets.
        HttpServer failing = TestSupport.answering(500, "");
        try {
            page().refreshWeather();
            // A failed refresh raises the connection-problem toast and leaves the earlier
            // temperature on the page.
            waitFor(() -> page().getString(R.string.msg_connection_problem).equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(shown, text(R.id.temperature));
        } finally {
            failing.stop(0);
            // The shared server's address is restored so later tests reach it again.
            System.setProperty("weather.api.url", TestSupport.server().url());
        }
    }

    @Test
    public void radarButtonAndMapTapOpenTheRadarAndTheGraphButtonOpensGraphs() {
        store(city("2643743", "London", "51.5", "-0.12", false));
        openLondon();
        MainActivity activity = controller.get();
        page().getView().findViewById(R.id.radar_button).performClick();
        // getNextStartedActivity removes the intent it returns, so each later check sees only the
        // activity started after it.
        assertEquals(RadarFullViewctivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        View map = page().getView().findViewById(R.id.radar_preview);
        long now = SystemClock.uptimeMillis();
        // The map consumes the down event but opens nothing. peekNextStartedActivity looks without
        // consuming, and only the up event starts the radar.
        assertTrue(map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));
        assertTrue(shadowOf(activity).peekNextStartedActivity() == null);
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        Intent radar = shadowOf(activity).getNextStartedActivity();
        // The radar intent carries the stored city's latitude as the string "51.5".
        assertEquals("51.5", radar.getStringExtra("lat"));
        assertTrue(page().chart.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0)));

        page().getView().findViewById(R.id.graph_button).performClick();
        Intent graph = shadowOf(activity).getNextStartedActivity();
        assertEquals(GraphActivity.class.getName(), graph.getComponent().getClassName());
        // The graph screen is built from the intent the button produced, and each of its four
        // charts holds 40 points.
        GraphActivity graphs = Robolectric.buildActivity(GraphActivity.class, graph).setup().get();
        for (int id : new int[]{R.id.graph_temperature, R.id.graph_rain, R.id.graph_pressure, R.id.graph_wind}) {
            assertEquals(40, ((LineChart) graphs.findViewById(id)).getLineData().getDataSets().get(0).getValues().size());
        }
    }

    @Test
    public void adPlaceholderShowsAfterItsDelayWhileNoAdLoads() {
        store(city("2643743", "London", "51.5", "-0.12", false));
        openLondon();
        // The ad container starts hidden and becomes visible only after a delay, while the page's
        // native ad stays null.
        assertEquals(View.GONE, page().getView().findViewById(R.id.ad_container).getVisibility());
        waitFor(() -> page().getView().findViewById(R.id.ad_container).getVisibility() == View.VISIBLE);
        assertFalse(page().nativeAd != null);
    }
}
