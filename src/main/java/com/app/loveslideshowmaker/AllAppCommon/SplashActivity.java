/*
 * Acts as the launch screen: it initializes the Facebook, AdMob and StartApp SDKs, shows the
 * splash layout, and one second later either goes straight to SkipActivity when offline or starts
 * a chain of interstitial attempts. The chain tries a Facebook interstitial first, falls back to
 * AdMob when that errors, and falls back to StartApp when AdMob fails to load. Each stage is
 * reached only from the previous stage's failure callback, and closing a shown ad or a final
 * failure calls callHome. The three ad objects live in fields so that the listeners and onDestroy
 * can reach them after the methods that created them return.
 */
package com.app.loveslideshowmaker.AllAppCommon;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.ConnectionDetector;
import com.app.loveslideshowmaker.R;
import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class SplashActivity extends AppCompatActivity {
    /**
     * AdMob interstitial of the second stage; assigned only in displayAdMobInAd and read by
     * displayInterstitial once its load completes.
     */
    private InterstitialAd interstitial;
    /**
     * Checked once, when the one second delay ends, to choose between the ad chain and going home
     * directly.
     */
    ConnectionDetector cd;
    AppCompatActivity activity;
    /**
     * Facebook interstitial of the first stage; kept in a field so onAdLoaded can show it and
     * onDestroy can destroy it.
     */
    com.facebook.ads.InterstitialAd interstitialAd;
    /**
     * StartApp ad used by the last stage of the chain, created as part of construction of the
     * activity.
     */
    StartAppAd startAppAd = new StartAppAd(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StartAppSDK.init(this, "YOUR_STARTAPP_APP_ID", true);

        setContentView(R.layout.activity_splash);
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        // The StartApp SDK's own splash and automatic interstitials are switched off, so its ads
        // appear only when loadStartAppInter asks for one.
        StartAppAd.disableSplash();
        StartAppAd.disableAutoInterstitial();
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(this);
        AdSettings.addTestDevice("");
        cd = new ConnectionDetector(this);
        activity = this;
        waitOneSecond();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Null when the delay ended offline or never fired, because only loadInterstitialAd
        // assigns this field.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        super.onDestroy();
    }

    private void waitOneSecond() {
        // The Handler is built on the main thread inside onCreate, so run executes on the UI
        // thread after 1000 ms and may start ad loads and activities there.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Offline devices skip all three ad stages and go home at once.
                if (cd.isConnectingToInternet()) {
                    loadInterstitialAd();
                } else callHome();
            }
        }, 1000);
    }

    private void loadInterstitialAd() {

        interstitialAd = new com.facebook.ads.InterstitialAd(activity, "YOUR_FACEBOOK_PLACEMENT_ID");
        // The listener is set before loadAd is called, so no load callback can arrive unhandled.
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e("FB", "Add Error");
                Log.e("FB", "" + adError.getErrorMessage());


                displayAdMobInAd();

            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Home is not opened here; it waits for onInterstitialDismissed, so the ad stays
                // over the splash until the user closes it.
                interstitialAd.show();
                Log.e("FB", "Add Loaded");
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

                callHome();
            }
        });
        interstitialAd.loadAd();
    }

    public void displayAdMobInAd() {
        try {
            interstitial = new InterstitialAd(activity);
            interstitial.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        } catch (NullPointerException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        AdRequest request = new AdRequest.Builder().addTestDevice("").build();
        interstitial.loadAd(request);
        // Closing the ad goes home, a failed load hands over to the StartApp stage, and a finished
        // load shows the ad through displayInterstitial.
        interstitial.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {
                super.onAdClosed();
                callHome();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                super.onAdFailedToLoad(errorCode);

                loadStartAppInter();
                Log.e("AM", "Add Error");


            }

            @Override
            public void onAdLeftApplication() {
                super.onAdLeftApplication();
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                Log.e("AM", "Add Loaded");
                displayInterstitial();
            }

            @Override
            public void onAdOpened() {
                super.onAdOpened();
            }
        });
        interstitial.loadAd(request);
    }

    public void displayInterstitial() {

        try {
            // Shows only when the ad reports itself loaded, and any exception is swallowed so
            // nothing propagates into the AdMob listener that called this.
            if (interstitial.isLoaded()) {
                interstitial.show();
            }
        } catch (Exception e) {
        }

    }

    /**
     * Last step of the chain. showAd runs once the ad has loaded, and a failed load opens home.
     * Both adHidden and adNotDisplayed open home, so the chain ends here either way.
     */
    public void loadStartAppInter() {
        startAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onReceiveAd");
                startAppAd.showAd(new AdDisplayListener() {
                    @Override
                    public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                        callHome();
                    }

                    @Override
                    public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

                    }

                    @Override
                    public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                        callHome();
                    }
                });
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start", "onFailedToReceiveAd");
                callHome();
            }
        });
    }


    private void callHome() {
        // finish removes the splash from the back stack, so Back from SkipActivity does not return
        // to it.
        startActivity(new Intent(SplashActivity.this, SkipActivity.class));
        finish();
    }
}
