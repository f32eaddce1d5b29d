/*
 * Holds the ad unit and placement ids read by the ad code, the package id promoted when an AdMob
 * rectangle fails to load, and a helper that opens the calling app's store listing.
 */
package com.app.loveslideshowmaker.AllAppCommon;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class CommonUtils {

    public static final String TESTDEVICE_ID = "";
    /**
     * Not final, so it can be reassigned at runtime; SkipActivity reads it only when the install
     * button is clicked.
     */
    public static String Ad_Url = "com.app.otgdriver";//Play Store package id promoted by the fallback ad

    /**
     * Opens the market: page for the package of the activity passed in, started from that
     * activity.
     */
    public static void ratingDialog(Activity ctx) {

        ctx.startActivity(new Intent(Intent.ACTION_VIEW
                , Uri.parse("market://details?id=" + ctx.getPackageName())));
    }

    // START-APP
    public static final String StartApp = "YOUR_STARTAPP_APP_ID";

    //GOOGLE ADD MOB
    public static final String ADMOB_BANNER = "YOUR_ADMOB_BANNER_UNIT_ID";
    public static final String ADMOB_INTERSTITIAL = "YOUR_ADMOB_INTERSTITIAL_UNIT_ID";
    /**
     * SkipActivity.Admob_MEDIUM_RECTANGLE uses this as the unit id of its medium rectangle.
     */
    public static final String ADMOB_RECTANGLE = "YOUR_ADMOB_RECTANGLE_UNIT_ID";

    //FB ADD
    public static final String TestDeviceFB = "";
    public static final String FB_BANNER = "YOUR_FB_BANNER_PLACEMENT_ID";
    public static final String FB_INTERSTITIAL = "YOUR_FB_INTERSTITIAL_PLACEMENT_ID";
    /**
     * Placement id for the NativeAd that SkipActivity creates in onCreate.
     */
    public static final String FB_NATIVE = "YOUR_FB_NATIVE_PLACEMENT_ID";
    public static final String FB_SMALL_NATIVE = "YOUR_FB_SMALL_NATIVE_PLACEMENT_ID";
}
