/*
 * Shows a full-screen splash layout, then switches to MainActivity after a fixed delay; the
 * delayed task sits on a Handler that onDestroy clears, so the switch never fires once the screen
 * is gone.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.milaren.weather.accurate.radar.forecast.R;

public class LoadingActivity extends AppCompatActivity {
    /**
     * Built with the no-argument constructor while the activity is created, so it posts to the
     * main thread's looper.
     */
    private final Handler handler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // After 5000 ms, MainActivity opens and this screen finishes, so Back does not return to
        // the loading screen. Leaving earlier cancels it in onDestroy.
        handler.postDelayed(() -> {
            Intent intent = new Intent(LoadingActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }, 5000);
    }
    @Override
    protected void onResume() {
        // Set on every resume so the bars stay hidden after returning from another screen;
        // IMMERSIVE_STICKY lets an edge swipe show them briefly before they hide again.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // A null token removes every pending callback and message this handler holds.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
