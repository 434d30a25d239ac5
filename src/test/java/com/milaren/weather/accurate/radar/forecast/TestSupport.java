package com.milaren.weather.accurate.radar.forecast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.milaren.weather.accurate.radar.forecast.database.LocationEntity;
import com.milaren.weather.accurate.radar.forecast.database.LocationRepository;
import com.milaren.weather.accurate.radar.forecast.database.LocationRoomDatabase;

import org.robolectric.RuntimeEnvironment;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import weatherapi.WeatherApiServer;

/** The weather stand-in for the tests, and waiting for work that crosses threads. */
public final class TestSupport {
    private static WeatherApiServer server;

    /** Starts the stand-in once and points the setting weather.api.url at it. */
    public static synchronized WeatherApiServer server() {
        if (server == null) {
            try {
                server = new WeatherApiServer(0);
            } catch (IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
            System.setProperty("weather.api.url", server.url());
        }
        return server;
    }

    /** Points weather.api.url at a server that answers every request with this code and body. */
    public static HttpServer answering(int code, String body) throws IOException {
        HttpServer answering = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        answering.createContext("/", exchange -> {
            byte[] bytes = body.getBytes("UTF-8");
            exchange.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
            exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        answering.start();
        System.setProperty("weather.api.url", "http://127.0.0.1:" + answering.getAddress().getPort() + "/");
        return answering;
    }

    /** Runs the main looper, clock included, until the condition holds; fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A condition that holds once the given real time has passed, to let queued work finish. */
    public static class Deadline implements BooleanSupplier {
        private final long end;

        public Deadline(long millis) {
            end = System.currentTimeMillis() + millis;
        }

        @Override
        public boolean getAsBoolean() {
            return System.currentTimeMillis() >= end;
        }
    }

    /** The visible texts under a view, in layout order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    public static LocationEntity city(String id, String name, String lat, String lon, boolean current) {
        LocationEntity city = new LocationEntity();
        city.setCityId(id);
        city.setCityName(name);
        city.setLatitude(lat);
        city.setLongitude(lon);
        city.setCurrentLocation(current);
        city.setNameUpdated(true);
        return city;
    }

    /** Stores the cities through the app's repository and waits until the table holds them. */
    public static void store(LocationEntity... cities) {
        LocationRepository repository = new LocationRepository(RuntimeEnvironment.getApplication());
        int before = stored().size();
        for (LocationEntity city : cities) repository.insert(city);
        waitFor(() -> stored().size() == before + cities.length);
    }

    /** The rows of location_table, read through the app's repository. */
    public static List<LocationEntity> stored() {
        LiveData<List<LocationEntity>> all = new LocationRepository(RuntimeEnvironment.getApplication()).getAllLocations();
        List<List<LocationEntity>> seen = new ArrayList<>();
        androidx.lifecycle.Observer<List<LocationEntity>> observer = seen::add;
        all.observeForever(observer);
        waitFor(() -> !seen.isEmpty());
        all.removeObserver(observer);
        return seen.get(seen.size() - 1);
    }

    /** Closes and deletes the app's database so that the next test starts with an empty one. */
    public static void closeDatabase() throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        Field instance = LocationRoomDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        LocationRoomDatabase database = (LocationRoomDatabase) instance.get(null);
        instance.set(null, null);
        if (database != null) {
            // Robolectric keeps the first test's database path for later ones, so the file goes by its path.
            String path = database.getOpenHelper().getWritableDatabase().getPath();
            database.close();
            android.database.sqlite.SQLiteDatabase.deleteDatabase(new java.io.File(path));
        }
    }

    private TestSupport() {
    }
}
