package com.app.loveslideshowmaker.AllAppCommon.AddUtils;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.app.loveslideshowmaker.AllAppCommon.CommonUtils;
import com.app.loveslideshowmaker.AllAppCommon.SkipActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;

/**
 * Puts one native ad into the container: the Facebook native ad once it loads, laid out like
 * SkipActivity's exit prompt, else SkipActivity's AdMob rectangle path. Like BannerCommon, the
 * constructor does all the work.
 */
public class NativeCommon {
    public NativeCommon(Activity activity, FrameLayout nativeContainer) {
        this(activity, nativeContainer, CommonUtils.FB_NATIVE);
    }

    NativeCommon(final Activity activity, final FrameLayout nativeContainer, String placementId) {
        final NativeAd nativeAd = new NativeAd(activity, placementId);
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // Facebook failed: fall back to AdMob, then the custom ad
                SkipActivity.Admob_MEDIUM_RECTANGLE(activity, nativeContainer);
                Log.e("AddError", "FbNative:-" + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                SkipActivity.showNativeAd(activity, nativeAd, nativeContainer);
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });
        nativeAd.loadAd();
    }
}
