/*
 * Shows an exit screen with a banner ad, a native ad and a vertical list of promoted apps, then
 * asks whether to leave. No opens SkipActivity and closes this screen. Yes fills the one Dialog
 * field with a thank-you layout that carries its own native ad, an exit action and a store-rating
 * action. The system back key is swallowed, so Yes and No are the only ways off this screen. The
 * Dialog is created in onCreate and reused by every Yes press.
 */
package com.app.loveslideshowmaker.AllAppCommon;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.BannerCommon;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.NativeCommon;
import com.app.loveslideshowmaker.AllAppCommon.Moreapp.CommonAllApp;
import com.app.loveslideshowmaker.AllAppCommon.Moreapp.MoreAppBannerAdapter;
import com.app.loveslideshowmaker.R;

import java.util.ArrayList;

public class BackActivity extends AppCompatActivity implements View.OnClickListener {
    TextView yes,no;
    /**
     * Created once in onCreate; thanksDialog replaces its content on every Yes press before it is
     * shown.
     */
    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_back);
        Addbind();
        // findBind must run before clickEvent, because clickEvent dereferences yes and no and
        // would throw on null fields.
        findBind();
        clickEvent();
        dialog = new Dialog(this);
        // Each entry is a display title, a Play Store package id and a drawable for its banner,
        // and the adapter receives them in this order.
        ArrayList<CommonAllApp> allApps =new ArrayList<>();
        allApps.add(new CommonAllApp("OTG USB Driver for Android","com.app.otgdriver",R.drawable.ad_usb));
        allApps.add(new CommonAllApp("Valentine's Day - Love Photo Frames Editor","com.app.lovephotoframes",R.drawable.ad_valentinef));
        allApps.add(new CommonAllApp("All Village Map of India : सभी गांवों का नक्शा ","com.app.allvillage",R.drawable.ad_allmap));
        allApps.add(new CommonAllApp("Video Editor with Music","com.app.videoeditor",R.drawable.ad_video));
        allApps.add(new CommonAllApp("How to Know SIM Card Owner Name ","com.app.simcardownername",R.drawable.ad_sim));
        allApps.add(new CommonAllApp("Birthday Song with Name ","com.app.birthdaysongs",R.drawable.ad_birthdaysongad));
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
        allApps.add(new CommonAllApp("HD Video Player : MAX HD Player ","com.app.hdvideoplayer",R.drawable.ad_hdplayer));

        RecyclerView recyclerView = (RecyclerView) findViewById(R.id.TrendingAllApps_recycler_view);
        // Vertical and not reversed, so the first entry added is at the top of the list.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MoreAppBannerAdapter recyclerAdapter = new MoreAppBannerAdapter(allApps,this);
        recyclerView.setAdapter(recyclerAdapter);
    }

    private void clickEvent() {
        yes.setOnClickListener(this);
        no.setOnClickListener(this);
    }

    private void findBind() {
        yes=findViewById(R.id.btnYes);
        no=findViewById(R.id.btnNo);
    }

    private void Addbind() {
        // Hands the banner and native ad containers of activity_back to their helpers, with this
        // activity as their context.
        RelativeLayout bannercontainer=findViewById(R.id.BannerContainer);
        BannerCommon mBannerCommon=new BannerCommon(this,bannercontainer);
        FrameLayout nativecontainar=findViewById(R.id.NativeContainar);
        NativeCommon nativeCommon=new NativeCommon(this,nativecontainar);
    }

    /**
     * Left empty so the back key does nothing here, and the user must answer with Yes or No.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btnYes:
                // thanksDialog must run before show, because it sets the content the dialog
                // displays.
                thanksDialog();
                dialog.show();
                break;
            case R.id.btnNo:
                // finish removes this screen, so it is not left beneath SkipActivity.
                startActivity(new Intent(getApplicationContext(), SkipActivity.class));
                finish();
                break;
        }
    }

    @SuppressLint("ResourceType")
    private void thanksDialog() {
        // Runs on each call, so every lookup below searches this fresh content. NativeContainar
        // here is the dialog's own container, not the activity's.
        dialog.setContentView(R.layout.ad_dailog_thank_you);
        FrameLayout exit_dialog_ads = (FrameLayout)dialog.findViewById(R.id.NativeContainar);
        NativeCommon mNativeCommon = new NativeCommon(this,exit_dialog_ads);
        TextView exit_msg = (TextView) dialog.findViewById(R.id.exit_msg);
        TextView txt1 = (TextView) dialog.findViewById(R.id.txt1);
        // Wraps the app's display name from resources in heart symbols.
        exit_msg.setText("♥ For using " + getString(R.string.app_name) + " ♥");
        final TextView exit_dialog = (TextView) dialog.findViewById(R.id.exit_dialog);
        exit_dialog.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dialog.dismiss();
                // finishAffinity exists only from API 16, hence the check. System.exit then ends
                // the whole process on every version.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                    finishAffinity();
                }
                System.exit(0);
            }
        });

        final TextView send_feedback = (TextView) dialog.findViewById(R.id.send_feedback);
        send_feedback.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                gotoStoreRate();
            }
        });
    }

    /**
     * Opens this app's own listing through the market: scheme. If no installed app handles that
     * scheme, startActivity throws ActivityNotFoundException and a toast is shown instead.
     */
    public void gotoStoreRate() {
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }
}
