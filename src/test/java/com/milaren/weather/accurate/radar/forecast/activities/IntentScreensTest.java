/*
 * Builds screens that take their input from intent extras, fixed resources or a timer, and checks
 * what each shows or starts. No weather server or database is involved; each screen is built alone
 * with Robolectric.buildActivity, and WebView screens are checked through the shadow's last loaded
 * URL.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import static com.milaren.weather.accurate.radar.forecast.TestSupport.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.milaren.weather.accurate.radar.forecast.R;
import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class IntentScreensTest {
    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void radarLoadsItsCoordinatesOrTheFallback() {
        // With lat and lon extras, the radar URL is built from them with zoom 4; built without
        // extras, it falls back to 32.78, 74.32.
        RadarFullViewctivity radar = Robolectric.buildActivity(RadarFullViewctivity.class,
                intent(RadarFullViewctivity.class).putExtra("lat", "51.5").putExtra("lon", "-0.12")).setup().get();
        assertEquals("https://maps.darksky.net/@temperature,51.5,-0.12,4",
                shadowOf((WebView) radar.findViewById(R.id.radar)).getLastLoadedUrl());
        radar = Robolectric.buildActivity(RadarFullViewctivity.class).setup().get();
        assertEquals("https://maps.darksky.net/@temperature,32.78,74.32,4",
                shadowOf((WebView) radar.findViewById(R.id.radar)).getLastLoadedUrl());
    }

    @Test
    public void privacyPolicyLoadsItsAddress() {
        PrivacyPolicyActivity privacy = Robolectric.buildActivity(PrivacyPolicyActivity.class,
                intent(PrivacyPolicyActivity.class).putExtra("address", "https://darksky.net/poweredby/")).setup().get();
        assertEquals("https://darksky.net/poweredby/", shadowOf((WebView) privacy.findViewById(R.id.privacy_webview)).getLastLoadedUrl());
    }

    @Test
    public void softwareLicencesNameTheLibraries() {
        SoftwareLicences licences = Robolectric.buildActivity(SoftwareLicences.class).setup().get();
        String shown = texts(licences.getWindow().getDecorView()).toString();
        assertTrue(shown, shown.contains("Retrofit") && shown.contains("Apache License 2.0"));
    }

    @Test
    public void newsDetailShowsItsExtras() {
        // Registering Picasso's provider gives Picasso its context before the activity asks it to
        // load the image.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Intent news = intent(DetailNewsClass.class).putExtra("Title", "Storm ahead").putExtra("Description", "Heavy rain")
                .putExtra("Author", "null").putExtra("Published", "2026-12-17T08:00:00Z").putExtra("Image", "http://127.0.0.1:1/x.png");
        List<String> shown = texts(Robolectric.buildActivity(DetailNewsClass.class, news).setup().get().getWindow().getDecorView());
        // The author extra is the text "null", and the screen still shows the "Sources" label; the
        // published timestamp appears as its date part only.
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("Storm ahead", "Heavy rain", "Sources", "2026-12-17")));
    }

    @Test
    public void loadingOpensMainAfterFiveSecondsUnlessLeft() {
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        // After 4000 ms the screen is still open; 1100 ms more, 5100 in all, passes the
        // five-second mark and MainActivity starts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertFalse(loading.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(loading.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(loading).getNextStartedActivity().getComponent().getClassName());

        org.robolectric.android.controller.ActivityController<LoadingActivity> left = Robolectric.buildActivity(LoadingActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        // This second instance is left after 1 s with back and destroyed, so once the full five
        // seconds have passed no activity may have been started.
        left.get().onBackPressed();
        left.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5000));
        assertEquals(null, shadowOf(left.get()).getNextStartedActivity());
    }
}
