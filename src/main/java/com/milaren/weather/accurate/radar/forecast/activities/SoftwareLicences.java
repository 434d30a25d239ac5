/*
 * Screen that only inflates the software licences layout; all of its content comes from that
 * layout resource.
 */
package com.milaren.weather.accurate.radar.forecast.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.milaren.weather.accurate.radar.forecast.R;

public class SoftwareLicences extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_software_licences);
    }
}
