/*
 * Final step before encoding. It reads the per-photo seconds from the launching intent and shows
 * how many photos the shared VideoMaker holds. A song picked in MusicActivity comes back through
 * onActivityResult and is kept in audio until the make button is pressed. The make button runs
 * VideoMaker.make with those seconds and that song's path. Its result decides whether
 * MyVideoCreationActivity opens or a failure toast shows.
 */
package com.app.loveslideshowmaker.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.app.loveslideshowmaker.AsyncLoader.AsyncCallBack;
import com.app.loveslideshowmaker.AsyncLoader.AsyncTaskLoader;
import com.app.loveslideshowmaker.Entity.AudioEntity;
import com.app.loveslideshowmaker.R;
import com.app.loveslideshowmaker.System.VideoMaker;
import com.app.loveslideshowmaker.Util.Logger;

/**
 * Opened from duration_adapter with "duration_val", the seconds each photo is shown. Picks an
 * optional song through MusicActivity and makes the video in the background.
 */
public class AddAudioActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Request code checked in onActivityResult so that only MusicActivity's answer sets the song.
     */
    private static final int REQ_MUSIC = 101;
    /**
     * Per-photo display time, fixed in onCreate and handed to VideoMaker.make.
     */
    private float seconds;
    /**
     * Null until a song comes back; while null, make gets a null path and builds a video without
     * sound.
     */
    private AudioEntity audio;
    private TextView songName;
    private ProgressBar progress;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_audio);
        // The extra must be present and numeric, or onCreate fails here.
        seconds = parseSeconds(getIntent().getStringExtra("duration_val"));
        TextView info = findViewById(R.id.info);
        // The count comes from the list GalleryActivity filled before moving on.
        info.setText(VideoMaker.getInstance().getPhotoPaths().size() + " photos, " + seconds + " s each");
        songName = findViewById(R.id.song_name);
        progress = findViewById(R.id.progress);
        findViewById(R.id.btn_music).setOnClickListener(this);
        findViewById(R.id.btn_make).setOnClickListener(this);
    }

    /**
     * duration_val is the first three characters of the row, "0.2" to "4.0".
     */
    static float parseSeconds(String durationVal) {
        // trim drops surrounding spaces, so " 0.5" gives 0.5f; text that is not a number throws
        // NumberFormatException out of onCreate.
        return Float.parseFloat(durationVal.trim());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_music) {
            startActivityForResult(new Intent(this, MusicActivity.class), REQ_MUSIC);
        } else if (v.getId() == R.id.btn_make) {
            makeVideo();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves any earlier song in place.
        if (requestCode == REQ_MUSIC && resultCode == RESULT_OK && data != null) {
            audio = (AudioEntity) data.getSerializableExtra("audio_select");
            songName.setText(audio.name);
        }
    }

    private void makeVideo() {
        progress.setVisibility(View.VISIBLE);
        // Read once at the click, so the job keeps this song even if another is picked while it
        // runs.
        final String audioPath = audio == null ? null : audio.path;
        AsyncTaskLoader.getInstand().execute(new AsyncCallBack(this) {
            String videoPath;

            @Override
            public void workToDo() {
                // Any exception is only logged and leaves videoPath null.
                try {
                    videoPath = VideoMaker.getInstance().make(seconds, audioPath);
                } catch (Exception e) {
                    Logger.error("make video: " + e);
                }
            }

            @Override
            public void onComplete() {
                progress.setVisibility(View.GONE);
                // make returns a path whenever it does not throw, so null here means it failed.
                if (videoPath == null) {
                    Toast.makeText(AddAudioActivity.this, "The video could not be made", Toast.LENGTH_SHORT).show();
                } else {
                    startActivity(new Intent(AddAudioActivity.this, MyVideoCreationActivity.class));
                }
            }
        });
    }
}
