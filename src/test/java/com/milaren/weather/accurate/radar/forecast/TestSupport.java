package com.milaren.weather.accurate.radar.forecast;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import weatherapi.WeatherApiServer;

/** The weather stand-in for the tests, and waiting for work that crosses threads. */
public final class TestSupport {
    private static WeatherApiServer server;

    /** Starts the stand-in once and points the setting weather.api.url at it. */
    public static synchronized WeatherApiServer server() throws IOException {
        if (server == null) {
            server = new WeatherApiServer(0);
            System.setProperty("weather.api.url", server.url());
        }
        return server;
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

    private TestSupport() {
    }
}
