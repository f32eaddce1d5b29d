/*
 * Builds views already sized and placed for a FrameLayout parent, so callers can position image
 * tiles and nested layers by pixel values. Both factories attach FrameLayout.LayoutParams carrying
 * width, height and left/top margins with centre gravity.
 */
package com.app.loveslideshowmaker.Util;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

public class LayoutUtil {
    public static ImageView createImageView(Context context, int left, int top, int width,
                                            int height) {
        ImageView view = new ImageView(context);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;

        // Under CENTER gravity a FrameLayout centres the child first, so leftMargin and topMargin
        // shift it away from the centre rather than from the parent's top-left corner.
        params.gravity = Gravity.CENTER;
        view.setLayoutParams(params);
        // FIT_XY stretches the bitmap to exactly width by height, ignoring its aspect ratio.
        view.setScaleType(ImageView.ScaleType.FIT_XY);
        return view;
    }

    public static FrameLayout createLayer(Context context, int left, int top, int width,
                                          int height) {
        FrameLayout layout = new FrameLayout(context);
        final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        params.gravity = Gravity.CENTER;
        layout.setLayoutParams(params);
        return layout;
    }
}
