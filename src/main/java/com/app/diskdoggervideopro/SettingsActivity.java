package com.app.diskdoggervideopro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class SettingsActivity extends AppCompatActivity {
    char choice;
    private InterstitialAd interstitial;
    public static String appPackage = "com.app.diskdoggervideopro";
    public static char[] charsFirst = {
            FolderPickerActivity.charTable[2],
            FolderPickerActivity.charTable[14],
            FolderPickerActivity.charTable[12],
            FolderPickerActivity.charTable[36],
            FolderPickerActivity.charTable[0],
            FolderPickerActivity.charTable[15],
            FolderPickerActivity.charTable[15],
            FolderPickerActivity.charTable[36],
            FolderPickerActivity.charTable[3],
            FolderPickerActivity.charTable[8],
            FolderPickerActivity.charTable[18],
            FolderPickerActivity.charTable[10]

    };
    public static char[] charsSecond = {
            FolderPickerActivity.charTable[3],
            FolderPickerActivity.charTable[14],
            FolderPickerActivity.charTable[6],
            FolderPickerActivity.charTable[6],
            FolderPickerActivity.charTable[4],
            FolderPickerActivity.charTable[17],
            FolderPickerActivity.charTable[21],
            FolderPickerActivity.charTable[8],
            FolderPickerActivity.charTable[3],
            FolderPickerActivity.charTable[4],
            FolderPickerActivity.charTable[14],
            FolderPickerActivity.charTable[15],
            FolderPickerActivity.charTable[17],
            FolderPickerActivity.charTable[14]

    };

    public void checkphone(View v) {
        CheckBox lcheckBox1 = (CheckBox) findViewById(R.id.checkBox1);
        CheckBox lcheckBox2 = (CheckBox) findViewById(R.id.checkBox3);
        lcheckBox1.setChecked(true);
        lcheckBox2.setChecked(true);
    }

    void startScanActivity(){
        SettingsActivity.this.finish();
        startActivity(new Intent(SettingsActivity.this, VideoScanActivity.class).putExtra("choix",choice));
        AppConfig.checkState();
        if(this.interstitial.isLoaded()) {
            this.interstitial.show();
        }
    }

    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        choice = getIntent().getCharExtra("choix", 'q');


        // Gets the banner ad view from the layout.
        adView = (AdView) findViewById(R.id.Layouter);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Create the interstitial when the activity is created.
        interstitial = new InterstitialAd(this);

        // Set the ad unit id
        interstitial.setAdUnitId(AppConfig.getInterstitialId());
        AppConfig.validateMenu();
        // Create ad request.
        AdRequest.Builder adRequestInt = new AdRequest.Builder();
        interstitial.loadAd(adRequestInt.build());
    }






    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppConfig.setupMenu(menu,"");
        getMenuInflater().inflate(R.menu.menu_settings, menu);
        return true;
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.ic_scann:
                startScanActivity();
                return true;
            case android.R.id.home:
                this.onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void show_act_sc(View v){
        startScanActivity();
    }
}
