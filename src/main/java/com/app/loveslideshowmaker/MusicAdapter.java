/*
 * Backs a list of songs and tracks at most one previewed row through playing and paused. Tapping
 * play on a new row starts that song through Global.startAudio and clears the shown length;
 * tapping the same row toggles between pause and resume. The player's finish and duration
 * callbacks are moved onto the main thread before they touch adapter state. Each change ends in
 * notifyDataSetChanged, so getView redraws every row's labels from that state.
 */
package com.app.loveslideshowmaker;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.Global;
import com.app.loveslideshowmaker.Entity.AudioEntity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * MusicActivity's rows: a song's name and size, a play control that previews it through Global's
 * player, and a "use" control that stops the preview and hands the song on.
 */
public class MusicAdapter extends BaseAdapter {
    /**
     * Receives the chosen song after its preview has been stopped.
     */
    public interface OnAudioSelectListener {
        void onSelectAudio(AudioEntity audioEntity);
    }

    private final Context context;
    private final ArrayList<AudioEntity> audios;
    private final Global global;
    private final OnAudioSelectListener listener;
    /**
     * Main-thread handler, so player callbacks change fields and redraw only on the UI thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** The row being previewed, or -1. */
    private int playing = -1;
    /**
     * Meaningful only while playing is not -1.
     */
    private boolean paused;
    /**
     * Length text for the playing row, empty until the player reports a duration.
     */
    private String duration = "";

    public MusicAdapter(Context context, ArrayList<AudioEntity> audios, Global global, OnAudioSelectListener listener) {
        this.context = context;
        this.audios = audios;
        this.global = global;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return audios.size();
    }

    @Override
    public Object getItem(int position) {
        return audios.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Listeners are set again on every bind because a recycled row would otherwise keep
        // another position's song.
        View row = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.music_row, parent, false);
        final AudioEntity audio = audios.get(position);
        ((TextView) row.findViewById(R.id.music_name)).setText(audio.name);
        ((TextView) row.findViewById(R.id.music_size)).setText(audio.size + " bytes");
        ((TextView) row.findViewById(R.id.music_duration)).setText(position == playing ? duration : "");
        TextView play = row.findViewById(R.id.music_play);
        // Only the row that is playing and not paused offers Pause; every other row offers Play.
        play.setText(position == playing && !paused ? "Pause" : "Play");
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onPlay(position, audio);
            }
        });
        row.findViewById(R.id.music_use).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stops any preview before handing the song on, so it does not keep playing after
                // the choice.
                global.stopAudio();
                listener.onSelectAudio(audio);
            }
        });
        return row;
    }

    private void onPlay(int position, AudioEntity audio) {
        // Same row and playing: pause it.
        if (position == playing && !paused) {
            global.pauseAudio();
            paused = true;
        } else if (position == playing) {
            // Same row and already paused: resume it.
            global.resumeAudio();
            paused = false;
        } else {
            // A different row becomes the playing row and starts its own file, with its length
            // shown as blank until reported.
            playing = position;
            paused = false;
            duration = "";
            global.startAudio(audio.path, new OnPlayAudioListener() {
                @Override
                public void finish() {
                    // Called on the player's thread.
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Once playback finishes, no row is marked as playing, so every row
                            // shows Play again.
                            playing = -1;
                            notifyDataSetChanged();
                        }
                    });
                }

                @Override
                public void duration(final long millis) {
                    uiHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Minutes, then seconds padded to two digits: 125000 ms gives
                            // 125000/60000 = 2 and 125 % 60 = 5, so "2:05".
                            duration = String.format(Locale.US, "%d:%02d", millis / 60000, millis / 1000 % 60);
                            notifyDataSetChanged();
                        }
                    });
                }
            });
        }
        // Redraws every row so the play labels follow the new state.
        notifyDataSetChanged();
    }
}
