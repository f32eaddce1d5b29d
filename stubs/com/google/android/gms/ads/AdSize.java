// Stand-in for the Google Mobile Ads class of this name (no ad server is reachable here).
package com.google.android.gms.ads;

public enum AdSize {
    SMART_BANNER, MEDIUM_RECTANGLE
}
