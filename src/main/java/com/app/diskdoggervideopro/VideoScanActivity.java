package com.app.diskdoggervideopro;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.GridView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.Random;

public class VideoScanActivity  extends  AppCompatActivity {

    int progress = 0;
    Handler handler = new Handler();
    ProgressBar progressBar;
    GridView gridView;
    char choice;
    TextView scanningText, countText;
    AlertDialog.Builder dialogBuilder;
    int foundCount = 0;
    int ignoredCount = 0;
    int selectedCount = 0;
    boolean scanDone = false;

    //interstitial
    private InterstitialAd interstitial;

    //Updates the found/ignored counts on each step of the full scan
    void onProgress(int percent) {

        switch (percent % 10) {
            case 0:
            case 8:
                foundCount += new Random().nextInt(3);
                ignoredCount += new Random().nextInt(3);
                gridView.setAdapter(new FileAdapter(VideoScanActivity.this, foundCount));
                break;
            case 3:
                foundCount += new Random().nextInt(2);
                ignoredCount += new Random().nextInt(2);
                gridView.setAdapter(new FileAdapter(VideoScanActivity.this, foundCount));
                break;

        }
        countText.setText(foundCount+" files found ("+ignoredCount+" ignored by Settings)");

        if (percent ==100 && !scanDone) {
            scanDone = true;
            selectedCount = 0;
            progressBar.setVisibility(View.GONE);
            Toast.makeText(this, "Disk Video Recovery Pro has found "+foundCount+" recoverable files.", Toast.LENGTH_SHORT).show();
        }
    }

    //Quick scan: advance progress every 200 ms
    void startQuickScan(){
         new Thread(new Runnable() {
            @Override
            public void run() {
                while (progress < 100 && !isFinishing()) {
                    progress++;
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            scanningText.setText("Scanning "+progress+"%");


                            if (((progress % 5) == 1) || ((progress % 5) == 4)){
                                foundCount += new Random().nextInt(2);
                                countText.setText("0 files found ("+foundCount+" ignored by settings)");
                            }
                            if (progress == 30){
                                gridView.setAdapter(new FileAdapter(VideoScanActivity.this, 2));
                            }
                            if (progress ==100) {
                                scanDone = true;
                                progressBar.setVisibility(View.GONE);
                                Toast.makeText(VideoScanActivity.this, "Disk Video Recovery Pro has found 0 recoverable files. \nFull scan is recommended.", Toast.LENGTH_SHORT).show();

                            }
                        }
                    });
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                    }
                }
            }
        }).start();
    }
    void startFullScan(){
       new Thread(new Runnable() {
        @Override
        public void run() {
            while (progress < 100 && !isFinishing()) {
            progress++;
            handler.post(new Runnable() {
            @Override
            public void run() {
            scanningText.setText("Scanning "+progress+"%");
            onProgress(progress);}
            });
                try
                {Thread.sleep(600);}
                catch (InterruptedException e){}
                }
            }}).start(); }

    //Dialog
    @Override
    public void onBackPressed() {
        AlertDialog.Builder builder = new AlertDialog.Builder(VideoScanActivity.this);
        builder.setMessage("Are you sure you want to exit ?\nThe current scan resulrs will be lost.");

        builder.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                VideoScanActivity.super.onBackPressed();
            }
        });

        builder.setNegativeButton(R.string.no, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
        builder.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_scan);

        choice = getIntent().getCharExtra("choix", 'd');
        progressBar = (ProgressBar)findViewById(R.id.progst);
        scanningText = (TextView)findViewById(R.id.scanning);
        this.countText = (TextView) findViewById(R.id.countfile);
        this.gridView = (GridView) findViewById(R.id.gridView);
        this.dialogBuilder = new AlertDialog.Builder(VideoScanActivity.this);
        gridView.setAdapter(new FileAdapter(VideoScanActivity.this, 1));
        AppConfig.validateMenu();

        switch (choice) {
            case 'd':
            case 'c':
                startFullScan(); //Full scan
                break;
            case 'q' :
                startQuickScan();
                break;
        }

        // Create the interstitial when the activity is created.
        interstitial = new InterstitialAd(this);
        // Set the ad unit id
        interstitial.setAdUnitId(AppConfig.getScanInterstitialId());

        // Create ad request.
        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();

        // Begin loading your interstitial.
        interstitial.loadAd(adRequestBuilder.build());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        AppConfig.setupMenu(menu,"");

        getMenuInflater().inflate(R.menu.menu_scan, menu);

        return true;
    }


    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                VideoScanActivity.this.onBackPressed();
                return true;
            case R.id.ic_download:
                //Start recovering the selected files
                if (scanDone) {



                    if (choice =='q'){
                        dialogBuilder.setMessage("Disk Video Recovery Pro has found 0 recoverable files. \nFull scan is recommended.");
                        dialogBuilder.setTitle("Scan completed.");
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setPositiveButton("OK",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                });
                        dialogBuilder.show();

                    } else {
                        if ((selectedCount > 0)){
                            VideoScanActivity.this.finish();
                            startActivity(new Intent(VideoScanActivity.this, VideoListActivity.class).putExtra("selectedCount", selectedCount));
                        } else {
                                AlertDialog.Builder builder = new AlertDialog.Builder(VideoScanActivity.this);
                                builder.setMessage("Please tap the check box next to the file(s) you would like to recover.");

                                builder.setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.cancel();
                                            }
                                        });
                                builder.show();

                        }
                    }

                    break;
                } else {
                    Toast.makeText(this, " scaning "+progress+"%", Toast.LENGTH_SHORT).show();
                    break;

                }

        }

        return super.onOptionsItemSelected(item);
    }

    //Grid view
    public class FileAdapter extends BaseAdapter {
        private Context context;
        private LayoutInflater inflater;
        private int count = 5;

        public FileAdapter(Context context, int count) {
            this.context = context;
            this.count = count;
        }

        @Override
        public int getCount() {
            return count;
        }

        @Override
        public Object getItem(int position) {
            return 0;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        // Create a new views for its files.
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                inflater = (LayoutInflater) context
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                view = inflater.inflate(R.layout.item_file, null);
            }

            TextView textView = (TextView) view.findViewById(R.id.txtsize);
            textView.setText("MP4 , "+(new Random(position).nextInt(40))+"MB");
            final CheckBox checkBox = (CheckBox) view.findViewById(R.id.checkboxvid);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    checkBox.setChecked(!checkBox.isChecked());
                }
            });
            checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    if (isChecked) {
                        selectedCount++;
                    } else {
                        selectedCount--;
                    }
                }
            });

            return view;
        }
    }
}
