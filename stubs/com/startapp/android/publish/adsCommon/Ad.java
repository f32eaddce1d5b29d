// Stand-in for the StartApp SDK class of this name (no ad server is reachable here).
package com.startapp.android.publish.adsCommon;

public class Ad {
}
