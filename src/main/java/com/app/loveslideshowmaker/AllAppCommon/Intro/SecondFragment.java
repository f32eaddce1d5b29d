/*
 * Shows the last intro page, whose finish button records in SharedPrefs that the intro has been
 * seen, starts SplashActivity and closes the intro activity.
 */
package com.app.loveslideshowmaker.AllAppCommon.Intro;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.loveslideshowmaker.AllAppCommon.SplashActivity;
import com.app.loveslideshowmaker.R;

public class SecondFragment extends Fragment {
    SharedPrefs sharedPrefs;

    public SecondFragment() {
    }

    public static SecondFragment newInstance() {
        SecondFragment fragment = new SecondFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_second, container, false);
        TextView finish = (TextView) rootView.findViewById(R.id.finish);
        // The prefs object is built from the host activity, so it reads and writes the same
        // preferences file that ViewPagerActivity checks.
        sharedPrefs = new SharedPrefs(getActivity());
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Storing "True" matters because ViewPagerActivity shows the pager only when the
                // stored value is "False", " " or empty, so the next launch skips straight to
                // SplashActivity.
                sharedPrefs.setIsFirstTimeLoading("True");
                Intent intent = new Intent(getActivity(), SplashActivity.class);
                startActivity(intent);
                // Finishing the host activity removes the intro from the back stack, so Back from
                // the splash screen does not return to it.
                getActivity().finish();
            }
        });
        return rootView;
    }
}
