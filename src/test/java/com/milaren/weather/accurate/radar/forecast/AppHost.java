package com.milaren.weather.accurate.radar.forecast;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.milaren.weather.accurate.radar.forecast.activities.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * Starts the app as its host would (README: the start command): the weather stand-in on
 * 127.0.0.1, then SplashActivity, following each activity the app starts and printing the
 * visible texts of each screen, until a screen waits for the user. Not part of the test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {
    @Test
    public void run() throws Exception {
        System.out.println("Weather API stand-in: " + TestSupport.server().url());
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        while (true) {
            Intent next = null;
            for (int i = 0; i < 60 && next == null; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(20);
                next = shadowOf(activity).getNextStartedActivity();
            }
            System.out.println("=== " + activity.getClass().getSimpleName());
            for (String text : TestSupport.texts(activity.getWindow().getDecorView())) System.out.println("  " + text);
            if (next == null || next.getComponent() == null) {
                System.out.println("=== " + activity.getClass().getSimpleName() + " waits for the user");
                return;
            }
            activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
                    .asSubclass(Activity.class), next).setup().get();
        }
    }
}
