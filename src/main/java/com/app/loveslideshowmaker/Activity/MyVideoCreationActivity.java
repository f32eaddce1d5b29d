/*
 * Lists the .mp4 files in Config.VIDEO_FOLDER once, when the screen is created, with the most
 * recently modified first, and plays a tapped one in the on-screen VideoView; videos made later
 * appear only when the screen is created again.
 */
package com.app.loveslideshowmaker.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.VideoView;

import com.app.loveslideshowmaker.R;
import com.app.loveslideshowmaker.System.Config;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * The made videos, newest first; a tap plays one on this screen.
 */
public class MyVideoCreationActivity extends AppCompatActivity {
    private final ArrayList<String> videos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);

        // listFiles returns null when the folder is missing or unreadable, which leaves the list
        // empty and shows the empty view.
        File[] files = Config.VIDEO_FOLDER.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.getName().endsWith(".mp4");
            }
        });
        if (files != null) {
            Arrays.sort(files, new Comparator<File>() {
                @Override
                public int compare(File a, File b) {
                    // Arguments are reversed for descending order, so the later-modified file
                    // sorts first.
                    return Long.compare(b.lastModified(), a.lastModified());
                }
            });
            for (File file : files) {
                videos.add(file.getPath());
            }
        }

        final VideoView player = findViewById(R.id.video);
        ListView list = findViewById(R.id.video_list);
        list.setEmptyView(findViewById(R.id.empty));
        // Each row shows the full path string as it is.
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, videos));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes videos directly because the adapter shows that same list.
                player.setVideoPath(videos.get(position));
                player.start();
            }
        });
    }
}
