/*
 * Lists the names of the folders at the top of external storage in sorted order, and passes the
 * incoming "choix" character on to SettingsActivity when any row is tapped. The static showList
 * builds the list screen with its banner. VideoListActivity uses it too, so both screens share the
 * same layout and click behaviour.
 */
package com.app.diskdoggervideopro;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FolderPickerActivity extends AppCompatActivity {
    //Read by SettingsActivity when it loads; left unfilled
    public static char[] charTable = new char[37];

    //Shows the items in the list layout with its banner; a tap on one opens next
    static void showList(final AppCompatActivity activity, List<String> items, final Intent next) {
        // The layout must be set first, because the banner and list lookups below search the views
        // it creates.
        activity.setContentView(R.layout.list);
        ((AdView) activity.findViewById(R.id.Layouter)).loadAd(new AdRequest.Builder().build());
        ListView list = (ListView) activity.findViewById(R.id.list);
        list.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position is not used, so every row starts the same intent.
                activity.startActivity(next);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<String> folders = new ArrayList<String>();
        // listFiles gives null when the directory can't be read, and the check below then leaves
        // the list empty.
        File[] files = Environment.getExternalStorageDirectory().listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    folders.add(file.getName());
                }
            }
        }
        // Natural string order is case-sensitive, so "DCIM" comes before "Movies".
        Collections.sort(folders);
        // When the intent has no extra, the choice defaults to 'q'.
        char choice = getIntent().getCharExtra("choix", 'q');
        showList(this, folders, new Intent(this, SettingsActivity.class).putExtra("choix", choice));
    }
}
