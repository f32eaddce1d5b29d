/*
 * Decides at launch whether to show the intro pages in a ViewPager or forward to SplashActivity
 * and close itself, based on the stored first-time flag.
 */
package com.app.loveslideshowmaker.AllAppCommon.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.app.loveslideshowmaker.AllAppCommon.SplashActivity;
import com.app.loveslideshowmaker.R;

public class ViewPagerActivity extends AppCompatActivity {
    /**
     * Static so that the static next_fragment can reach the pager; it holds the pager set by the
     * most recent onCreate that took the intro branch.
     */
    static ViewPager viewPager;
    ViewPagerAdapter adapter;
    SharedPrefs sharedPrefs;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_pager);

        sharedPrefs = new SharedPrefs(this);
        // An unset key reads as "", so a first launch shows the pager; after SecondFragment stores
        // "True", later launches take the else branch.
        if (sharedPrefs.getIsFirstTimeLoading().equals("False") || sharedPrefs.getIsFirstTimeLoading().equals(" ") || sharedPrefs.getIsFirstTimeLoading().equals("")) {
            viewPager = (ViewPager) findViewById(R.id.viewpager);
            adapter = new ViewPagerAdapter(getSupportFragmentManager());
            viewPager.setAdapter(adapter);
        } else {
            startActivity(new Intent(this, SplashActivity.class));
            finish();
        }
    }

    /**
     * Moves the pager one page forward from its current item, for example from page 0 to page 1.
     */
    public static void next_fragment(View view) {

        viewPager.setCurrentItem(viewPager.getCurrentItem()+1);

    }


}
