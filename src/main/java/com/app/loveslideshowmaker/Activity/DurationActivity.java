/*
 * Shows a screen that lists fixed per-frame durations in a list view through duration_adapter,
 * with a back control that closes the screen; once the list is set, banner and small ad views are
 * attached to containers in the same layout.
 */
package com.app.loveslideshowmaker.Activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.BannerCommon;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.SmallCommon;
import com.app.loveslideshowmaker.R;
import com.app.loveslideshowmaker.duration_adapter;

public class DurationActivity extends AppCompatActivity {
    // durationList holds the values shown, one per row of the list view
    public static String[] durationList = {"0.2 Second/Frame","0.5 Second/Frame","0.8 Second/Frame", "1.0 Second/Frame (recommended)", "1.5 Second/Frame", "2.0 Second/Frame", "2.5 Second/Frame","3.0 Second/Frame","3.5 Second/Frame","4.0 Second/Frame"};
    private LinearLayout btn_back;
    Context context;
    ListView lv;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_duration_photo);
        context = this;

        btn_back = (LinearLayout) findViewById(R.id.ll_video_frame_back);
        btn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        lv = (ListView) findViewById(R.id.listView);

        // The adapter gets the static array itself, ten labels at indexes 0 to 9, with the
        // recommended 1.0 second entry at index 3.
        duration_adapter adapter = new duration_adapter(this, durationList);
        lv.setAdapter(adapter);

        // Must run after setContentView, because Addbind looks up its containers in this layout
        // and findViewById would return null before it.
        Addbind();

    }
    /**
     * The BannerCommon and SmallCommon instances are not stored, so all their work has to happen
     * from their constructors.
     */
    private void Addbind() {

        RelativeLayout BannerContainer = findViewById(R.id.BannerContainer);
        new BannerCommon(DurationActivity.this,BannerContainer);

        FrameLayout NativeContainar = findViewById(R.id.NativeContainar);
        new SmallCommon(DurationActivity.this,NativeContainar);
    }
}
