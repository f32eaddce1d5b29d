// Stand-in for the Facebook SDK's AppEventsLogger (no Facebook server is reachable here).
package com.facebook.appevents;

import android.content.Context;

public class AppEventsLogger {
    public static void activateApp(Context context) {
    }
}
