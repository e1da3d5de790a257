/*
 * Shows the info layout and loads its banner, and reads nothing from the intent.
 */
package com.app.diskdoggervideopro;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class InfoActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.info);
        ((AdView) findViewById(R.id.Layouter)).loadAd(new AdRequest.Builder().build());
    }
}
