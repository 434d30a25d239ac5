/*
 * Displays one web page, whose URL comes from the launching intent's "address" extra, in a
 * WebView.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

import com.milaren.weather.accurate.radar.forecast.R;

/**
 * Shows the page at the "address" extra.
 */
public class PrivacyPolicyActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy_policy);
        WebView webView = findViewById(R.id.privacy_webview);
        // Setting a WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("address"));
    }
}
