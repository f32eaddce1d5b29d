// Stand-in for the Facebook Audience Network class of this name (no ad server is reachable here).
package com.facebook.ads;

public interface Ad {
}
