/*
 * Lists the device's audio files for picking. It queries the MediaStore external audio table,
 * wraps each row's path, display name and size in an AudioEntity and shows the list with
 * MusicAdapter. When the adapter reports a selection, the chosen entity goes back to the calling
 * screen as the "audio_select" extra with RESULT_OK, and this screen closes.
 */
package com.app.loveslideshowmaker.Activity;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.BannerCommon;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.NativeCommon;
import com.app.loveslideshowmaker.Entity.AudioEntity;
import com.app.loveslideshowmaker.MusicAdapter;
import com.app.loveslideshowmaker.R;

import java.util.ArrayList;

public class MusicActivity extends BaseActivity
{
    private ListView musicList;
    private ArrayList<AudioEntity> listAudios;
    private MusicAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_audio);
        // initMusic and Addbind both look up views, so they must follow setContentView.
        initMusic();
        Addbind();
    }
    private void Addbind() {

        RelativeLayout BannerContainer = findViewById(R.id.BannerContainer);
        new BannerCommon(MusicActivity.this,BannerContainer);

        FrameLayout NativeContainar = findViewById(R.id.NativeContainar);
        new NativeCommon(MusicActivity.this,NativeContainar);
    }
    private void initMusic()
    {
        listAudios = new ArrayList<>();
        // No selection and no sort order are given, so every external audio row comes back in the
        // provider's default order.
        Cursor cur = getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                new String[]{
                        MediaStore.Audio.Media._ID,
                        MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.DISPLAY_NAME,
                        MediaStore.Audio.Media.SIZE
                }, null, null, null);

        // Rows are read by position from 0 to count minus 1; an empty result leaves listAudios
        // empty.
        for (int j = 0; j < cur.getCount(); j++)
        {
            cur.moveToPosition(j);
            // getColumnIndexOrThrow throws IllegalArgumentException if a column is absent; all
            // three columns read here are in the projection. SIZE is read as a string, so the
            // entity gets the size's text form.
            AudioEntity audioEntity = new AudioEntity(
                    cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA)),
                    cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME)),
                    cur.getString(cur.getColumnIndexOrThrow(MediaStore.Audio.Media.SIZE)));
            listAudios.add(audioEntity);
        }
        // The entities hold copied strings rather than the cursor, so closing it here is fine.
        cur.close();

        // myApplication is not declared here; it comes from BaseActivity.
        adapter = new MusicAdapter(this, listAudios, myApplication, new MusicAdapter.OnAudioSelectListener()
        {
            @Override
            public void onSelectAudio(AudioEntity audioEntity)
            {
                Intent data = new Intent();
                // putExtra only accepts the entity if AudioEntity is Serializable or Parcelable.
                data.putExtra("audio_select", audioEntity);
                // The caller receives this in onActivityResult. Leaving with back sets no result,
                // so the caller sees RESULT_CANCELED.
                setResult(RESULT_OK, data);
                finish();
            }
        });

        musicList = (ListView) findViewById(R.id.PhoneMusicList);
        musicList.setAdapter(adapter);
    }

}
