/*
 * Builds one name for each video that the "selectedCount" extra counts, and shows them through the
 * shared list screen, where any tap opens PlaybackActivity.
 */
package com.app.diskdoggervideopro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

public class VideoListActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int count = getIntent().getIntExtra("selectedCount", 0);
        List<String> videos = new ArrayList<String>();
        // Numbering starts at 1, so a count of 3 gives "Video 1.mp4" to "Video 3.mp4", while 0 or
        // a missing extra gives an empty list.
        for (int i = 1; i <= count; i++) {
            videos.add("Video " + i + ".mp4");
        }
        FolderPickerActivity.showList(this, videos, new Intent(this, PlaybackActivity.class));
    }
}
