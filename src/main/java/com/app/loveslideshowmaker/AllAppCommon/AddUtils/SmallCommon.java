/*
 * Loads a native ad into the given container under CommonUtils.FB_SMALL_NATIVE, with
 * NativeCommon's load, display and fallback steps unchanged.
 */
package com.app.loveslideshowmaker.AllAppCommon.AddUtils;

import android.app.Activity;
import android.widget.FrameLayout;

import com.app.loveslideshowmaker.AllAppCommon.CommonUtils;

/**
 * NativeCommon with the small native placement.
 */
public class SmallCommon extends NativeCommon {
    public SmallCommon(Activity activity, FrameLayout nativeContainer) {
        super(activity, nativeContainer, CommonUtils.FB_SMALL_NATIVE);
    }
}
