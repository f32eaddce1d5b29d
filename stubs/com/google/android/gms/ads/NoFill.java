// Part of the Google Mobile Ads stand-in (no ad server is reachable here): its ads' loading.
// Every load answers "no fill" once, posted to the main looper as a network answer would come;
// a load while one is under way gets no second answer.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

class NoFill {
    private boolean loading;
    AdListener listener;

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
                    listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}
