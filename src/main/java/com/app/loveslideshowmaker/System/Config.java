package com.app.loveslideshowmaker.System;

import android.app.Activity;
import android.content.Context;
import android.os.Environment;

import com.app.loveslideshowmaker.R;

import java.io.File;

/**
 * The app's folders on shared external storage: one named after the app, holding the made videos
 * and the effect images.
 */
public class Config {
    public static Context context;
    public static File APP_FOLDER;
    public static File VIDEO_FOLDER;
    public static File EFFECT_FOLDER;

    public static void init(Activity activity) {
        context = activity.getApplicationContext();
        APP_FOLDER = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        VIDEO_FOLDER = new File(APP_FOLDER, "Videos");
        EFFECT_FOLDER = new File(APP_FOLDER, "Effects");
    }
}
