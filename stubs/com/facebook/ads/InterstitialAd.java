// Stand-in for the Facebook Audience Network class of this name (no ad server is reachable here).
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private final NoFill noFill = new NoFill(this);

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener adListener) {
        noFill.listener = adListener;
    }

    public void loadAd() {
        noFill.load();
    }

    public boolean isAdLoaded() {
        return false;
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        noFill.listener = null;
    }
}
