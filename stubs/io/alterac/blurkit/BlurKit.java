// Stand-in for the BlurKit library's entry point, which is not served; nothing here blurs.
package io.alterac.blurkit;

import android.content.Context;

public class BlurKit {
    public static void init(Context context) {
    }
}
