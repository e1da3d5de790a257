package com.app.diskdoggervideopro;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MenuActivity extends AppCompatActivity {
    //interstitial
    private InterstitialAd interstitial;

    //Dialog
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(MenuActivity.this);
        builder.setTitle(R.string.closeapp);
        builder.setMessage(R.string.confirm);

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                MenuActivity.super.onBackPressed();
            }
        });

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss(); }
        });
        builder.show();
    }

    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        adView = (AdView) findViewById(R.id.Layouter);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);

        // Create the interstitial when the activity is created.
        interstitial = new InterstitialAd(this);

        // Set the ad unit id
        AppConfig.checkState();
        interstitial.setAdUnitId(AppConfig.getInterstitialId());

        // Create ad request.
        AdRequest.Builder adRequestInt = new AdRequest.Builder();
        interstitial.loadAd(adRequestInt.build());
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        AppConfig.setupMenu(menu, "");

        getMenuInflater().inflate(R.menu.menu_main, menu);

        return true;


    }

    public void shareApp() {

        Intent i = new Intent(Intent.ACTION_SEND);
        i.setType("text/plain");
        String shareBody = "http://play.google.com/store/apps/details?id=" + getPackageName();
        i.putExtra(Intent.EXTRA_SUBJECT, shareBody);
        i.putExtra(Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(i, getString(R.string.share_with)));
    }

    public void openInfo() {
        AppConfig.validateMenu();
        Intent intent = new Intent(MenuActivity.this, InfoActivity.class);
        startActivity(intent);
        if (interstitial.isLoaded()) {
            interstitial.show();
        }
    }

    public void showRefreshToast() {
        Toast.makeText(this, getString(R.string.refresh), Toast.LENGTH_LONG).show();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                MenuActivity.this.onBackPressed();
                return true;
            case R.id.share:
                shareApp();
                break;
            case R.id.refresh:
                showRefreshToast();
                break;
            case R.id.info:
                openInfo();
                break;

        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!interstitial.isLoading()) {
            AdRequest.Builder adRequest = new AdRequest.Builder();
            interstitial.loadAd(adRequest.build());
        }
    }

    public void scan(View v) {
        RadioGroup radioGroup = (RadioGroup)findViewById(R.id.groupradio);
        int radioButtonID = radioGroup.getCheckedRadioButtonId();

        char optSelected = ' ';

        switch (radioButtonID) {
            case R.id.radioButton1:
                optSelected = 'q';
                break;

            case R.id.radioButton2:
                optSelected = 'd';
                break;

            case R.id.radioButton3:
                optSelected = 'c';
                break;

        }

        AppConfig.checkState();

        startActivity(new Intent(MenuActivity.this, FolderPickerActivity.class).putExtra("choix", optSelected));

        if (interstitial.isLoaded()) {
            interstitial.show();
        }

    }
}
