/*
 * Holds app-wide settings as public static, non-final fields that other classes read directly and
 * can reassign at runtime. They cover a store sharing address, privacy-policy text and address, an
 * ad-enable flag, and ad unit identifiers for AdMob and Facebook banner, native, interstitial and
 * reward-video ads.
 */
package com.app.loveslideshowmaker;

public class SAD_Const {


    public static String APP_PACKAGE = "com.app.loveslideshowmaker";
    public static String SHARE_APP = "https://play.google.com/store/apps/developer?id=Sample Studio";
    /**
     * Stored as HTML anchor markup rather than a bare address, so it shows as a link only where
     * rendered as HTML; PRIVACY_POLICY2 holds the plain address.
     */
    public static String PRIVACY_POLICY1 = "<a href='http://privacy.sample-studio.example/privacy-policy.html'>Ads by Sample Studio</a>";
    public static String PRIVACY_POLICY2 = "http://privacy.sample-studio.example/privacy-policy.html";

    public static String THEMES_BY = "<a href='http://privacy.sample-studio.example/privacy-policy.html'>Ads by Sample Studio</a>";


    public static boolean isActive_adMob = true;

    public static String AD_MOB_BANNER_AD_PUB_ID = "";
    public static String AD_MOB_NATIVE_PUB_ID_1 = "";
    public static String AD_MOB_NATIVE_PUB_ID_2 = "";

    public static String AD_MOB_INTRESTITIAL_AD_PUB_ID_1 = "";
    public static String AD_MOB_INTRESTITIAL_AD_PUB_ID_2 = "";

    public static String FB_BANNER_PUB_ID = "";
    public static String FB_NATIVE_PUB_ID_1 = "";
    public static String FB_NATIVE_PUB_ID_2 = "";

    public static String FB_INTRESTITIAL_AD_PUB_ID_1 = "";
    public static String FB_INTRESTITIAL_AD_PUB_ID_2 = "";

    public static String REWARD_VIDEO = "YOUR_REWARD_VIDEO_AD_UNIT_ID";
}
