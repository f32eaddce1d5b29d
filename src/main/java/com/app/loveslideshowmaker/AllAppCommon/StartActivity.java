/*
 * Serves as the app's start screen: on API 23 and above it requests runtime permissions, then
 * binds the three buttons, attaches banner and native ad containers, and fills a horizontal list
 * of other apps. onCreate does this in a fixed order: permission checks, Findcontrol for button
 * wiring, Addbind for the ad containers, then the app list and its MoreAppDialog adapter. All
 * three buttons route through onClick, which opens the rating dialog, shares the banner image with
 * a text, or moves on to FirstVideoActivity through the application's Global object. Back opens
 * SkipActivity instead of simply closing.
 */
package com.app.loveslideshowmaker.AllAppCommon;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.app.loveslideshowmaker.Activity.FirstVideoActivity;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.BannerCommon;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.ConnectionDetector;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.Global;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.NativeCommon;
import com.app.loveslideshowmaker.AllAppCommon.Moreapp.CommonAllApp;
import com.app.loveslideshowmaker.AllAppCommon.Moreapp.MoreAppDialog;
import com.app.loveslideshowmaker.R;

import java.util.ArrayList;

public class StartActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Reference to this instance, set in onCreate.
     */
    public AppCompatActivity activity;
    ConnectionDetector connection;
    Global mGlobal;
    /**
     * Bound in Findcontrol; each uses this activity as its click listener, so onClick must
     * recognise their ids.
     */
    ImageView share, Rate_us, start;
    /**
     * Entries of display name, package name and icon drawable; the order they are added is the
     * order the row shows them.
     */
    ArrayList<CommonAllApp> allApps;
    /**
     * The five permissions asked for together under request code 100 when any one of them is not
     * granted.
     */
    String[] permision = {
            Manifest.permission.INTERNET,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_NETWORK_STATE,
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        connection = new ConnectionDetector(this);
        // The cast needs the manifest to declare Global as the application class; otherwise it
        // throws ClassCastException here.
        mGlobal = (Global) this.getApplication();
        activity = StartActivity.this;
        // Runtime permission prompts exist only from API 23 (M); on older releases the manifest
        // grants apply and both checks are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // A single denied permission is enough to ask for the whole array; for example, with
            // only CAMERA denied all five are still requested.
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.INTERNET) != PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                    || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_NETWORK_STATE) != PackageManager.PERMISSION_GRANTED) {
                this.requestPermissions(permision, 100);
            }
        }





        // A second request, code 10, fires only when a storage permission is denied while CAMERA
        // is already granted; for example READ denied and CAMERA granted asks for READ, WRITE and
        // CAMERA.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if ((ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    || (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED))
                    && (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED)) {
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA},
                        10);
            }
        }
        // Buttons are wired before the ad containers are filled and before the app list is built.
        Findcontrol();
        Addbind();
        allApps = new ArrayList<>();

        allApps.add(new CommonAllApp("OTG USB Driver for Android", "com.app.otgdriver",R.drawable.ad_usb));
        allApps.add(new CommonAllApp("All Village Map of India : सभी गांवों का नक्शा ","com.app.allvillage",R.drawable.ad_allmap));
        allApps.add(new CommonAllApp("How to Know SIM Card Owner Name ","com.app.simcardownername",R.drawable.ad_sim));
        allApps.add(new CommonAllApp("Birthday Song with Name ","com.app.birthdaysongs",R.drawable.ad_birthdaysongad));
        allApps.add(new CommonAllApp("Video Editor with Music","com.app.videoeditor",R.drawable.ad_video));
        allApps.add(new CommonAllApp("True Mobile Caller ID Finder & Locator","com.app.truemobilecallerid",R.drawable.ad_truecaller));
        allApps.add(new CommonAllApp("Driving License Online Apply","com.app.onlinedrivinglicense",R.drawable.ad_drive));
        allApps.add(new CommonAllApp("My Photo On Music Player","com.app.myphotomusicplayer",R.drawable.ad_color_musuc));
        allApps.add(new CommonAllApp("New Currency Note Photo Frame","com.app.newcurrencyphotoframe",R.drawable.ad_new_currency));
        allApps.add(new CommonAllApp("Color Flashlight-Torch LED Flash","com.app.colorflashlight",R.drawable.ad_color_flash));
        allApps.add(new CommonAllApp("Document Scanner : Camera Scanner","com.app.documentcamerascanner",R.drawable.ad_color_documentscanner));
        allApps.add(new CommonAllApp("Photo caller Screen – HD Photo Caller ID","com.app.photocallerscreen",R.drawable.ad_photo_caller_screen));
        allApps.add(new CommonAllApp("My Photo Phone Dialer","com.app.photophonedialer",R.drawable.ad_color_myphoto_dialer));
        allApps.add(new CommonAllApp("Voter ID Online Services","com.app.voteridonlineservices",R.drawable.ad_voterid));
        allApps.add(new CommonAllApp("Unlimited Ringtone, Audio Cutter, Ringtone Maker","com.app.unlimitedringtone",R.drawable.ad_unlimitedringtone));
        allApps.add(new CommonAllApp("Whatscan Plus : QR Scan","com.app.whatscanqrscan",R.drawable.ad_whatsapp));
        allApps.add(new CommonAllApp("Gallery","com.app.gallaryworld",R.drawable.ad_gallery));
        allApps.add(new CommonAllApp("Valentine's Day - Love Photo Frames Editor","com.app.lovephotoframes",R.drawable.ad_valentinef));
        allApps.add(new CommonAllApp("HD Video Player : MAX HD Player ","com.app.hdvideoplayer",R.drawable.ad_hdplayer));


        RecyclerView appsRow = findViewById(R.id.default_recycler);
        // Horizontal and not reversed, so the first entry added appears at the start of the row.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        appsRow.setLayoutManager(layoutManager);
        // The adapter receives the list and this activity, and the list is already complete when
        // the adapter is attached.
        MoreAppDialog adapter = new MoreAppDialog(allApps, this);
        appsRow.setAdapter(adapter);
    }

    /**
     * Hands the banner container and the native container, together with this activity, to
     * BannerCommon and NativeCommon; the helper objects are not kept in fields.
     */
    private void Addbind() {
        RelativeLayout Bannercontainar = findViewById(R.id.BannerContainer);
        BannerCommon mBannerCommon = new BannerCommon(StartActivity.this, Bannercontainar);
        FrameLayout ll = findViewById(R.id.NativeContainar);
        NativeCommon mNativeCommon = new NativeCommon(StartActivity.this, ll);
    }

    /**
     * Resolves the Start, share and Rate_us views and registers this activity as the click
     * listener of each.
     */
    private void Findcontrol() {
        start = findViewById(R.id.Start);
        share = findViewById(R.id.share);
        Rate_us = findViewById(R.id.Rate_us);
        start.setOnClickListener(this);
        share.setOnClickListener(this);
        Rate_us.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        // Dispatch by view id; a click from any other view falls through every branch and does
        // nothing.
        int id = v.getId();
        if (id == R.id.Rate_us) {
            CommonUtils.ratingDialog(this);
        } else if (id == R.id.share) {
            try {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("image/*");
                sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.app_name) + "\n https://play.google.com/store/apps/details?id=" + getPackageName());
                // The banner is inserted into MediaStore so that the receiving app gets a content
                // URI it can read. If anything here throws, for example Uri.parse on a null path,
                // nothing is shared and the user is told so.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
                        R.drawable.img_banner);
                String path = MediaStore.Images.Media.insertImage(
                        getContentResolver(),
                        bitmap,
                        null, null);
                Uri screenshotUri = Uri.parse(path);
                sendIntent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
                startActivity(Intent.createChooser(sendIntent, "Share Image using"));
            } catch (Exception e) {
                Toast.makeText(this, "The image could not be shared", Toast.LENGTH_SHORT).show();
            }
        } else if (id == R.id.Start) {
            Global mGlobal = (Global) this.getApplication();
            // Navigation to FirstVideoActivity goes through Global.goTo with this activity, the
            // target intent and the flags true and false, rather than a direct startActivity.
            mGlobal.goTo(StartActivity.this, new Intent(StartActivity.this, FirstVideoActivity.class), true, false);
        }

    }

    @Override
    public void onBackPressed() {
        // Back leads to SkipActivity instead of leaving the app, and finish removes this screen
        // from the back stack.
        startActivity(new Intent(StartActivity.this, SkipActivity.class));
        finish();
    }
}
