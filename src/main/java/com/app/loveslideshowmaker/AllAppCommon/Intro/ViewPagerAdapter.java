/*
 * Supplies the intro pager's two fragments: FirstFragment at position 0 and a new SecondFragment
 * for every other position.
 */
package com.app.loveslideshowmaker.AllAppCommon.Intro;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.loveslideshowmaker.R;

/**
 * The intro's two pages. The first page's button calls ViewPagerActivity.next_fragment through
 * android:onClick; the second is SecondFragment.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        return position == 0 ? new FirstFragment() : SecondFragment.newInstance();
    }

    @Override
    public int getCount() {
        // Must stay 2 to match getItem, which treats every position except 0 as the second page.
        return 2;
    }

    /**
     * Public and static with the default constructor, so the fragment manager can recreate it
     * after a configuration change.
     */
    public static class FirstFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.fragment_first, container, false);
        }
    }
}
