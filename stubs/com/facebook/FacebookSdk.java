// Stand-in for the Facebook SDK's FacebookSdk (no Facebook server is reachable here).
package com.facebook;

import android.content.Context;

public class FacebookSdk {
    public static void sdkInitialize(Context applicationContext) {
    }
}
