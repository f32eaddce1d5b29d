// Stand-in for the StartApp SDK class of this name (no ad server is reachable here).
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppSDK {
    public static void init(Context context, String appId, boolean returnAds) {
    }
}
