/*
 * Runs a screen with a vertical list of promoted apps, a banner ad, a small native ad, a
 * zoom-animated skip image and an add1 area that moves on to StartActivity through the
 * application's Global. A Facebook native ad is loaded when the screen is created and again on
 * every resume, and its listener records the outcome in Fbflag. Each back press builds a new exit
 * prompt with a shimmering title, a horizontal copy of the app list and an ad slot. That slot gets
 * the Facebook ad once one has loaded, or else an AdMob medium rectangle, and a failed rectangle
 * adds an in-house install card. Confirming the prompt opens BackActivity and closes this screen,
 * and BackActivity's No button opens this screen again.
 */
package com.app.loveslideshowmaker.AllAppCommon;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.BannerCommon;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.Global;
import com.app.loveslideshowmaker.AllAppCommon.AddUtils.SmallCommon;
import com.app.loveslideshowmaker.AllAppCommon.Moreapp.CommonAllApp;
import com.app.loveslideshowmaker.AllAppCommon.Moreapp.MoreAppBannerAdapter;
import com.app.loveslideshowmaker.AllAppCommon.Moreapp.MoreAppDialog;
import com.app.loveslideshowmaker.R;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.romainpiel.shimmer.Shimmer;
import com.romainpiel.shimmer.ShimmerTextView;

import java.util.ArrayList;
import java.util.List;

public class SkipActivity extends AppCompatActivity implements View.OnClickListener {
    ImageView btn_skip;
    FrameLayout add1;
    /**
     * Request code passed when the exit prompt launches BackActivity.
     */
    private static final int REQ_BACK = 456;
    Global mGlobal;
    LinearLayout adViewFb;
    FrameLayout exit_dialog_ads;
    RecyclerView default_recycler;
    NativeAd nativeAd;
    Shimmer shimmer;
    /**
     * Static, so every SkipActivity instance shares one value that outlives this screen. The AdMob
     * listener sets it to true on load and to false on failure.
     */
    private static Boolean admobflag = false;//Add Mob Flag
    /**
     * Set by the listener attached in FbNativeAdd, true after a load and false after an error.
     * showPromptDlg reads it to pick the ad for its dialog.
     */
    private Boolean Fbflag = false;
    /**
     * Kept as a field because showPromptDlg copies it for the prompt's horizontal list.
     */
    ArrayList<CommonAllApp> allApps;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        // The application object must be a Global instance, or this cast throws
        // ClassCastException.
        mGlobal = (Global) getApplication();
        // Created and loaded here with no listener; FbNativeAdd attaches the listener in onResume
        // and starts another load.
        nativeAd = new NativeAd(this, CommonUtils.FB_NATIVE);
        nativeAd.loadAd();
        allApps =new ArrayList<>();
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
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        MoreAppBannerAdapter recyclerAdapter = new MoreAppBannerAdapter(allApps,this);
        // Same titles, packages and drawables as BackActivity's list, shown vertically with the
        // first entry at the top.
        recyclerView.setAdapter(recyclerAdapter);

        btn_skip = (ImageView) findViewById(R.id.btn_skip);
        add1 = findViewById(R.id.add1);
        // add1 is the only view wired to onClick; btn_skip only receives the zoom-in animation.
        add1.setOnClickListener(this);
        Animation zoomIn = AnimationUtils.loadAnimation(this,
                R.anim.zoomin);
        btn_skip.setAnimation(zoomIn);
        RelativeLayout bannercontainer=findViewById(R.id.BannerContainer);
        BannerCommon mBannerCommon=new BannerCommon(this,bannercontainer);
        FrameLayout nativecontainar=findViewById(R.id.NativeContainar);
        SmallCommon nativeCommon=new SmallCommon(this,nativecontainar);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so the ad reloads each
        // time the screen returns to the foreground.
        FbNativeAdd();
        mGlobal = (Global) getApplication();
    }
    @Override
    protected void onDestroy() {
        // shimmer stays null until the first back press builds a prompt.
        if (shimmer != null) {
            shimmer.cancel();
        }
        super.onDestroy();
    }
    @Override
    public void onBackPressed() {
        // Back never leaves directly; it opens the exit prompt, whose positive button closes this
        // screen.
        showPromptDlg();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add1:
                // Passes the StartActivity intent and the two flags to the application's goTo.
                mGlobal.goTo(this, new Intent(this, StartActivity.class), true, false);
                break;
        }
    }

    private void showPromptDlg() {
        // A new dialog, view and adapter are built on every back press, and only the shimmer is
        // carried over so it can be stopped.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // Sets the window's animation style before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogTheme;
        View view = LayoutInflater.from(this).inflate(R.layout.layout_exit_dialog, null);
        dialog.setView(view);
        ImageView btnPositive = (ImageView) view.findViewById(R.id.btnPositive);
        ImageView btnNegative = (ImageView) view.findViewById(R.id.btnNegative);
        ShimmerTextView shimmerTextView = (ShimmerTextView) view.findViewById(R.id.text_dialog_suggest_title);
        // Each prompt's shimmer runs until the next prompt is built or this screen is destroyed.
        if (shimmer != null) {
            shimmer.cancel();
        }
        shimmer = new Shimmer();
        shimmer.start(shimmerTextView);
        exit_dialog_ads = (FrameLayout)view.findViewById(R.id.exit_dialog_ads);
        default_recycler = (RecyclerView) view.findViewById(R.id.default_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        default_recycler.setLayoutManager(layoutManager);
        // The adapter gets a new list holding the same entries, so changes the adapter makes to
        // its list do not reach allApps.
        MoreAppDialog defaultImageAdapter = new MoreAppDialog(new ArrayList<>(allApps),this);
        default_recycler.setAdapter(defaultImageAdapter);
        btnPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivityForResult(new Intent(SkipActivity.this, BackActivity.class), REQ_BACK);
                // finish runs right after the launch, so this screen closes while BackActivity
                // opens.
                finish();

            }
        });
        btnNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        if (nativeAd != null) {
            // nativeAd was assigned in onCreate, so it is set by the time any prompt is built. If
            // the last Facebook load succeeded, that ad fills the container; otherwise an AdMob
            // medium rectangle is requested into the same container.
            if (Fbflag) {

                // Receives null if laying out the ad throws, and the container then keeps what it
                // already held.
                adViewFb = showNativeAd(this, nativeAd, exit_dialog_ads);
            } else {

                if (admobflag = true) {

                    Admob_MEDIUM_RECTANGLE(this, exit_dialog_ads);
                } else {
                    exit_dialog_ads.setVisibility(View.VISIBLE);
                }
            }

        }
        dialog.show();
    }
    /**
     * Lays the loaded Facebook native ad out from fb_native_ad_layout into the container and
     * returns that layout; NativeCommon fills its containers the same way.
     */
    public static LinearLayout showNativeAd(Context ctx, NativeAd nativeAd, FrameLayout exit_dialog_ads) {
        try {
            // attachToRoot is false, so the layout takes the container's layout params but joins
            // the container only after it is filled.
            LinearLayout adViewFb = (LinearLayout) LayoutInflater.from(ctx).inflate(R.layout.fb_native_ad_layout, exit_dialog_ads, false);
            LinearLayout adChoicesContainer = adViewFb.findViewById(R.id.ad_choices_container);
            AdChoicesView adChoicesView = new AdChoicesView(ctx, nativeAd, true);
            // Index 0 puts the AdChoices view first in its container.
            adChoicesContainer.addView(adChoicesView, 0);
            AdIconView nativeAdIcon = adViewFb.findViewById(R.id.native_ad_icon);
            TextView nativeAdTitle = adViewFb.findViewById(R.id.native_ad_title);
            MediaView nativeAdMedia = adViewFb.findViewById(R.id.native_ad_media);
            TextView nativeAdSocialContext = adViewFb.findViewById(R.id.native_ad_social_context);
            TextView nativeAdBody = adViewFb.findViewById(R.id.native_ad_body);
            TextView sponsoredLabel = adViewFb.findViewById(R.id.native_ad_sponsored_label);
            Button nativeAdCallToAction = adViewFb.findViewById(R.id.native_ad_call_to_action);
            nativeAdTitle.setText(nativeAd.getAdvertiserName());
            nativeAdBody.setText(nativeAd.getAdBodyText());
            nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
            // INVISIBLE keeps the button's space in the layout when the ad has no call to action.
            nativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            nativeAdCallToAction.setText(nativeAd.getAdCallToAction());
            sponsoredLabel.setText(nativeAd.getSponsoredTranslation());
            // Only the title and the call-to-action button are registered as clickable; the media
            // view and the icon are passed as separate arguments.
            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(nativeAdTitle);
            clickableViews.add(nativeAdCallToAction);
            nativeAd.registerViewForInteraction(adViewFb, nativeAdMedia, nativeAdIcon, clickableViews);
            // Earlier views are removed so the inflated ad is the container's only child.
            exit_dialog_ads.removeAllViews();
            exit_dialog_ads.addView(adViewFb);
            return adViewFb;

        } catch (Exception e) {
            // Any exception thrown while building or registering the layout is only logged, and
            // the method returns null.
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Attaches the listener that sets Fbflag, then starts a new load. Any exception from either
     * step is ignored, which leaves Fbflag as it was.
     */
    private void FbNativeAdd() {
        try {
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {
                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    Fbflag = false;
                    Log.e("Fbnative", "errotloadAd");

                }
                @Override
                public void onAdLoaded(Ad ad) {
                    Fbflag = true;
                    Log.e("Fbnative", "loadAd");
                }

                @Override
                public void onAdClicked(Ad ad) {

                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }
            });
            nativeAd.loadAd();
        } catch (Exception e) {
        }
    }

    /**
     * Makes a medium rectangle AdView with ADMOB_RECTANGLE the only child of the container, then
     * loads it.
     */
    public static void Admob_MEDIUM_RECTANGLE(final Context ctx, final FrameLayout add_opti_og_native_ad_container) {
        AdView adView = new AdView(ctx);
        adView.setAdUnitId(CommonUtils.ADMOB_RECTANGLE);
        adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        add_opti_og_native_ad_container.removeAllViews();
        add_opti_og_native_ad_container.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
        // The listener is attached after loadAd is called, and its callbacks update the shared
        // admobflag.
        adView.setAdListener(new AdListener() {
            public void onAdLoaded() {
                admobflag = true;

            }

            // The install card is added after the AdView without removing it, so the container
            // then holds both.
            public void onAdFailedToLoad(int i) {
                admobflag = false;
                View add_custom_ad_layout = LayoutInflater.from(ctx).inflate(R.layout.customadd, null);
                add_opti_og_native_ad_container.addView(add_custom_ad_layout);
                Button iButtonInstall = (Button) add_custom_ad_layout.findViewById(R.id.install_btn);
                iButtonInstall.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Builds the https Play Store page for CommonUtils.Ad_Url, reading Ad_Url
                        // at click time, and starts it from the ctx given to this method.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + CommonUtils.Ad_Url));
                        ctx.startActivity(browserIntent);
                    }
                });
            }

            public void onAdOpened() {
            }

            public void onAdClosed() {
            }

            public void onAdLeftApplication() {
            }
        });

    }
}
