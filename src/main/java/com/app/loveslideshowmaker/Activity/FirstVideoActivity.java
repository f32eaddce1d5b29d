/*
 * Entry screen of the video flow. On creation it initialises Config, starts a background thread
 * that creates the video folders and copies effect files, and asks for storage and camera
 * permissions when any of them is missing. It then wires two image buttons and fills the banner
 * and native ad containers. One button opens the gallery screen and the other the saved video
 * list, both through the Global application's goTo. Back opens StartActivity and finishes this
 * screen.
 */
package com.app.loveslideshowmaker.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.BannerCommon;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.Global;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.NativeCommon;
import com.app.loveslideshowmaker.AllAppCommon.StartActivity;
import com.app.loveslideshowmaker.Gallery.GalleryActivity;
import com.app.loveslideshowmaker.R;
import com.app.loveslideshowmaker.System.Config;
import com.app.loveslideshowmaker.Util.FileUtil;

public class FirstVideoActivity extends AppCompatActivity implements View.OnClickListener {
    public static final String EXTAR_PHOTO_PATH_LIST = "photo_id_list";
    private ImageView mBtnSelectImage;
    private ImageView mBtnMyVideo;
    Global g;

    Activity mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Config.init(this);
        setContentView(R.layout.activity_first_photo);

        mContext = this;
        // The Application object is cast to Global, so the manifest must declare Global as the
        // application class or this line throws ClassCastException.
        g = (Global) this.getApplication();

        // File work runs off the main thread so it does not block the UI. Nothing joins or waits
        // for it, so onCreate goes on at once and the two calls inside run in order on that
        // thread.
        new Thread(new Runnable() {
            @Override
            public void run() {

                FileUtil.createVideoFolders();
                FileUtil.copyVideoEffect();
            }
        }).start();

        // SDK_INT greater than LOLLIPOP means API 22 and up. Runtime permissions start at API 23;
        // below that, checkSelfPermission reports manifest permissions as granted, so no request
        // is made. checkPermission uses mContext, so this check must stay after mContext is set.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {

            // checkPermission is true only when all three permissions are granted; if even one is
            // missing, all three are requested.
            if (!checkPermission()){
                requestPermission(); // Code for permission
            }
        }

        iniUI();
        Addbind();
    }
    private void Addbind() {

        RelativeLayout BannerContainer = findViewById(R.id.BannerContainer);
        new BannerCommon(FirstVideoActivity.this,BannerContainer);

        FrameLayout NativeContainar = findViewById(R.id.NativeContainar);
        new NativeCommon(FirstVideoActivity.this,NativeContainar);
    }

    private void iniUI() {

        mBtnSelectImage = (ImageView) findViewById(R.id.mBtnSelectImage);
        mBtnMyVideo = (ImageView) findViewById(R.id.mBtnMyVideo);
        mBtnSelectImage.setOnClickListener(this);
        mBtnMyVideo.setOnClickListener(this);


    }

    @Override
    public void onClick(View v) {
        // Dispatches on the clicked view's id; any id other than the two buttons does nothing.
        switch (v.getId()) {
            case R.id.mBtnSelectImage:
                Global g = (Global) getApplication();
                // Both buttons navigate through Global.goTo with the same flags, true and false,
                // instead of calling startActivity directly.
                g.goTo(FirstVideoActivity.this, new Intent(FirstVideoActivity.this, GalleryActivity.class), true, false);
                break;
            case R.id.mBtnMyVideo:
                Global g2 = (Global) getApplication();
                g2.goTo(FirstVideoActivity.this, new Intent(FirstVideoActivity.this, MyVideoCreationActivity.class), true, false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Back explicitly starts StartActivity and finishes this screen, instead of just popping
        // the back stack.
        startActivity(new Intent(getApplicationContext(), StartActivity.class));
        finish();
    }


    // permission method.
    private boolean checkPermission() {
        int result = ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        int result1 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE);
        int result2 = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
        return result == PackageManager.PERMISSION_GRANTED && result1 == PackageManager.PERMISSION_GRANTED && result2 == PackageManager.PERMISSION_GRANTED;
    }

    // permission method.
    private void requestPermission() {
        // All three permissions are asked for together under request code 1, whichever of them was
        // missing.
        ActivityCompat.requestPermissions(mContext, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 1);
    }
}
