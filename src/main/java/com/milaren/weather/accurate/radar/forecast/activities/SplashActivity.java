/*
 * Splash screen that initializes the Google Mobile Ads SDK, hides the system bars while shown, and
 * after a 600 ms delay opens the first-run screen on the first launch or the main screen
 * otherwise, finishing itself either way. The first-run flag lives in a private preferences file
 * and is cleared before the first-run screen opens, so later launches go straight to the main
 * screen.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.MobileAds;
import com.milaren.weather.accurate.radar.forecast.R;

public class SplashActivity extends AppCompatActivity {

    SharedPreferences preferences = null;
    /**
     * Created during construction on the main thread, so the delayed routing runs on the UI
     * thread.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        preferences = getSharedPreferences("com.mycompany.myAppName", MODE_PRIVATE);

        MobileAds.initialize(SplashActivity.this, new SplashInitListener(SplashActivity.this));
    }

    @Override
    protected void onResume() {
        // Set on each resume so the bars are hidden again whenever the splash returns to the
        // foreground.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_FULLSCREEN);

        super.onResume();
        // Removed in onPause, so leaving the splash stops the routing and a later resume posts it again.
        handler.postDelayed(() -> {
            if (preferences.getBoolean("firstrun", true)) {
                // commit writes synchronously, so the flag is stored before the screen switch;
                // e.g. the next launch reads false and opens MainActivity.
                preferences.edit().putBoolean("firstrun", false).commit();
                startActivity(new Intent(SplashActivity.this, FirstActivity.class));
                finish();
            } else {
                startActivity(new Intent(SplashActivity.this, MainActivity.class));
                finish();
            }
        }, 600);
    }

    @Override
    protected void onPause() {
        // A null token removes every pending callback and message on this handler, including the
        // delayed routing posted in onResume.
        handler.removeCallbacksAndMessages(null);
        super.onPause();
    }
}
