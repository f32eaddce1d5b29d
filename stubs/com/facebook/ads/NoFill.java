// Part of the Facebook Audience Network stand-in (no ad server is reachable here): its ads' loading.
// Every load answers "no fill" once, posted to the main looper as a network answer would come;
// a load while one is under way gets no second answer.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {
    private final Ad ad;
    private boolean loading;
    AdListener listener;

    NoFill(Ad ad) {
        this.ad = ad;
    }

    void load() {
        if (loading) {
            return;
        }
        loading = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                loading = false;
                if (listener != null) {
                    listener.onError(ad, AdError.NO_FILL);
                }
            }
        });
    }
}
