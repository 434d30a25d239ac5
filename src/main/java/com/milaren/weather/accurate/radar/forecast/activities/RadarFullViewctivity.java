/*
 * Full-screen radar screen that loads a web map centered on the string extras lat and lon, using
 * built-in coordinates for any extra that is absent.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.milaren.weather.accurate.radar.forecast.R;

public class RadarFullViewctivity extends AppCompatActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_radar_full_viewctivity);

        webView = findViewById(R.id.radar);

        // A plain WebViewClient keeps page navigation inside this WebView instead of passing it to
        // an outside browser.
        webView.setWebViewClient(new WebViewClient());
        // Cache and history are cleared on each open, so the map is fetched fresh every time.
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        String latitude = "32.78";
        String longitude = "74.32";

        if (getIntent().hasExtra("lat"))
            latitude = getIntent().getStringExtra("lat");

        if (getIntent().hasExtra("lon"))
            longitude = getIntent().getStringExtra("lon");

        // Example: lat 36 and lon 119 end the path in @temperature,36,119,4.
        webView.loadUrl("https://maps.darksky.net/@" + "temperature" + "," + latitude + "," + longitude + "," + 4);
    }
}
