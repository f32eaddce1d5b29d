/*
 * Wraps one private preferences file named by USER_PREFS that holds two string flags, one for the
 * intro and one for permissions. Each setter writes and commits at once, and each getter returns
 * an empty string when its key was never written.
 */
package com.app.loveslideshowmaker.AllAppCommon.Intro;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPrefs {
    //<p>static variable</p>
    public static final String USER_PREFS = "USER PREFS";

    //<p>class variable</p>
    public SharedPreferences appSharedPref;
    public SharedPreferences.Editor prefEditor;

    public String isFirstTimeLoading = "isFirstTimeLoading";
    public String isFirstTimePermission = "isFirstTimePermission";

    /**
     * shared preference constructor
     *
     * @param context
     */
    public SharedPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        // One editor is made per instance and reused by both setters, and commit writes
        // synchronously before returning.
        this.prefEditor = appSharedPref.edit();
    }

    public String getIsFirstTimeLoading() {
        return appSharedPref.getString(isFirstTimeLoading, "");
    }

    /**
     * The parameter shadows the key field, so this.isFirstTimeLoading is the key and the bare name
     * is the stored value.
     */
    public void setIsFirstTimeLoading(String isFirstTimeLoading) {
        prefEditor.putString(this.isFirstTimeLoading, isFirstTimeLoading);
        prefEditor.commit();
    }

    public String getIsFirstTimePermission() {
        return appSharedPref.getString(isFirstTimePermission, "");
    }

    public void setIsFirstTimePermission(String isFirstTimePermission) {
        prefEditor.putString(this.isFirstTimePermission, isFirstTimePermission).commit();
    }

}
