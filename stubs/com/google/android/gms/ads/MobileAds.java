// Stand-in for the Google Mobile Ads class of this name (no ad server is reachable here).
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
