/*
 * Base screen that, on creation, casts the running Application to Global and keeps it in
 * myApplication for subclasses.
 */
package com.app.loveslideshowmaker.Activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.app.loveslideshowmaker.AllAppCommon.AddUtils.Global;

/**
 * Gives its screens the app's Global as myApplication.
 */
public class BaseActivity extends AppCompatActivity {
    protected Global myApplication;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Subclasses must call super.onCreate before using myApplication; the cast fails unless
        // the app's Application class is Global.
        myApplication = (Global) getApplication();
    }
}
