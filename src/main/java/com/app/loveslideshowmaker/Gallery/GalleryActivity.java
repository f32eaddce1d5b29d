/*
 * Loads every image path from the media store, most recently added first, into photos and shows
 * them as grid tiles whose state follows the selected list. Taps toggle a path in and out of
 * selected, keeping the order of first taps. Next refuses an empty selection. Otherwise it
 * replaces the contents of VideoMaker's shared photo list with the selection and moves on through
 * Global.goTo.
 */
package com.app.loveslideshowmaker.Gallery;

import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.app.loveslideshowmaker.Activity.DurationActivity;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.Global;
import com.app.loveslideshowmaker.R;
import com.app.loveslideshowmaker.System.VideoMaker;

import java.util.ArrayList;

/**
 * The device's photos as a grid of thumbnails. A tap selects or unselects one; Next hands the
 * chosen paths, in the order chosen, to VideoMaker and goes on to DurationActivity.
 */
public class GalleryActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    /**
     * All image paths in query order; grid positions index into this list.
     */
    private final ArrayList<String> photos = new ArrayList<>();
    /**
     * Chosen paths in tap order, with no duplicates; this order becomes the order of the slides.
     */
    private final ArrayList<String> selected = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);

        // Only the DATA column is requested, so column 0 below is the file path.
        Cursor cur = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cur != null) {
            while (cur.moveToNext()) {
                photos.add(cur.getString(0));
            }
            cur.close();
        }

        GridView grid = findViewById(R.id.grid);
        grid.setAdapter(new PhotoAdapter());
        grid.setOnItemClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String path = photos.get(position);
        // remove returns true when the path was already chosen, so a second tap unselects it;
        // tapping A, B, A leaves [B], and tapping A again gives [B, A].
        if (!selected.remove(path)) {
            selected.add(path);
        }
        // Updates the tapped tile at once; getView sets the same state again whenever the tile is
        // rebound.
        view.setSelected(selected.contains(path));
    }

    @Override
    public void onClick(View v) {
        if (selected.isEmpty()) {
            Toast.makeText(this, "Select at least one photo", Toast.LENGTH_SHORT).show();
            return;
        }
        // Clearing first keeps photos from an earlier pass through this screen out of the new
        // video.
        VideoMaker.getInstance().getPhotoPaths().clear();
        VideoMaker.getInstance().getPhotoPaths().addAll(selected);
        Global g = (Global) getApplication();
        g.goTo(GalleryActivity.this, new Intent(GalleryActivity.this, DurationActivity.class), true, false);
    }

    class PhotoAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public Object getItem(int position) {
            return photos.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses the grid's recycled tile when one is given; a new tile is built only when
            // convertView is null.
            ImageView image = (ImageView) convertView;
            if (image == null) {
                image = new ImageView(GalleryActivity.this);
                // Square tiles, each a third of the screen width.
                int size = getResources().getDisplayMetrics().widthPixels / 3;
                image.setLayoutParams(new AbsListView.LayoutParams(size, size));
                image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                image.setPadding(6, 6, 6, 6);
                // The frame shows green while the photo is selected.
                image.setBackgroundResource(R.drawable.btn_placeholder);
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at one eighth of the width and height, 1/64 of the pixels, so a 4000x3000
            // photo becomes 500x375; this runs on every bind.
            options.inSampleSize = 8;
            image.setImageBitmap(BitmapFactory.decodeFile(photos.get(position), options));
            // A recycled tile may still show another photo's state, so selection is set on every
            // bind.
            image.setSelected(selected.contains(photos.get(position)));
            return image;
        }
    }
}
