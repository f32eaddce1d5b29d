// Stand-in for the Google Mobile Ads class of this name (no ad server is reachable here).
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    private final NoFill noFill = new NoFill();

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        noFill.listener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        noFill.load();
    }

    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
