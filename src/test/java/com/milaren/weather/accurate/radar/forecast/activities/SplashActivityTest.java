/*
 * Drives the splash screen by hand on the paused main looper to check where it routes and when.
 * The routing is posted 600 ms after resume. nextAfterSplash idles to just short of that point,
 * confirms nothing has happened yet, then idles past it and returns the intent that was started.
 * The preferences flag that marks a first run changes the destination from one launch to the next.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private Intent nextAfterSplash() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // Posted 600 ms after a resume that the set-up's own frames may already have moved the clock past.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600 - SystemClock.uptimeMillis() - 5));
        assertFalse(splash.get().isFinishing());
        // Another 600 ms is well past the post, so the routing has run and the splash has
        // finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.get().isFinishing());
        return shadowOf(splash.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensFirstActivityThenMainActivity() {
        assertEquals(FirstActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
        // The flag defaults to true when it is absent, so reading false proves the first run
        // stored it.
        assertFalse(org.robolectric.RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.mycompany.myAppName", Context.MODE_PRIVATE).getBoolean("firstrun", true));
        // A second splash in the same test sees the stored flag and goes straight to the main
        // screen.
        assertEquals(MainActivity.class.getName(), nextAfterSplash().getComponent().getClassName());
    }

    @Test
    public void leavingBeforeTheRoutingOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The splash is torn down before its 600 ms post runs. The 1200 ms idle covers twice that
        // delay, and still no activity is started.
        splash.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        assertEquals(null, shadowOf(splash.get()).getNextStartedActivity());
    }
}
