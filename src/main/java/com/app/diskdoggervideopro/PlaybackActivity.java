package com.app.diskdoggervideopro;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class PlaybackActivity extends AppCompatActivity {

    ProgressBar loadingBar;
    ImageView pauseButton;
    TextView timeText;
    SeekBar seekBar;
    volatile int playing = 1;
    int elapsed;
    private Handler handler = new Handler();

    String timeLabel = "";
    int seekPosition = 1;

    public void pauseandplay(View v) {
        if (playing == 1) {
            this.pauseButton.setImageResource(R.drawable.ic_plays);
            this.playing = 0;
        } else {
            this.pauseButton.setImageResource(R.drawable.ic_pause);
            this.playing = 1;
        }
    }

    //Update the shown time and seek position
    void updateTime(){
        switch (elapsed){
            case 5:
                timeLabel = "1:00";
                seekPosition = elapsed;
                break;
            case 10:
                timeLabel = "1:30";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.INVISIBLE);
                break;
            case 20:
                timeLabel = "1:50";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 30:
                timeLabel = "2:00";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.INVISIBLE);
                break;
            case 40:
                timeLabel = "2:10";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 50:
                timeLabel = "2:50";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.INVISIBLE);
                break;
            case 60:
                timeLabel = "3:00";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 70:
                timeLabel = "3:25";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.INVISIBLE);
                break;
            case 80:
                timeLabel = "4:00";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.VISIBLE);
                break;
            case 90:
                timeLabel = "4:55";
                seekPosition = elapsed;
                loadingBar.setVisibility(View.INVISIBLE);
                break;
            case 100:
                timeLabel = "5:00";
                seekPosition = elapsed;

                break;
        }

        timeText.setText(timeLabel);
        seekBar.setProgress(seekPosition);
    }

    private AdView adView;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_playback);

        adView = (AdView) findViewById(R.id.Layouter);

        // Create an ad request.

        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
        pauseButton = (ImageView)findViewById(R.id.pauseandplay);
        timeText = (TextView)findViewById(R.id.curenttime);
        seekBar = (SeekBar)findViewById(R.id.seektime);
        loadingBar = (ProgressBar)findViewById(R.id.progressload);

        //start playing

        new Thread(new Runnable() {
            @Override
            public void run() {


                while (elapsed < 100 && !isFinishing()) {
                    if (playing == 1) elapsed++;
                    try {
                        handler.post(new Runnable() {
                            @Override
                            public void run() {

                                updateTime();
                            }
                        });

                        Thread.sleep(100);

                    } catch (InterruptedException e) {
                    }}}}).start(); }


}
