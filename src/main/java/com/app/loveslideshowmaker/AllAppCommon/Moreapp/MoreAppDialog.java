/*
 * Binds the same CommonAllApp entries as MoreAppBannerAdapter, but uses the more_app_dialog layout
 * and animates only the name. A tap opens the store page for the tapped entry through getApp. Half
 * a second later it shuffles the list it was given, in place, and rebinds every row, so the order
 * shown changes after each tap.
 */
package com.app.loveslideshowmaker.AllAppCommon.Moreapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.loveslideshowmaker.R;

import java.util.ArrayList;
import java.util.Collections;

public class MoreAppDialog extends RecyclerView.Adapter<MoreAppDialog.MyViewHolder> {

    ArrayList<CommonAllApp> horizontalList;
    Context context;

    public MoreAppDialog(ArrayList<CommonAllApp> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;
        TextView textView;
        LinearLayout ad;

        public MyViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.imageview);
            textView = view.findViewById(R.id.text_vertival_image);
            ad = view.findViewById(R.id.ad);
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.more_app_dialog, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Binding errors are printed and swallowed, so one bad entry leaves its row partly filled
        // without stopping the list.
        try {
            // Unlike the banner adapter, the logo here is not animated; only the name slides.
            Animation startAnimation2 = AnimationUtils.loadAnimation(context, R.anim.leftright);
            holder.textView.startAnimation(startAnimation2);
            // Marquee needs single-line text that is selected; otherwise the name is simply cut
            // off.
            holder.textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.textView.setSingleLine(true);
            holder.textView.setSelected(true);
            holder.imageView.setImageResource(horizontalList.get(position).getLogo());
            holder.textView.setText(horizontalList.get(position).getAppName());

            holder.ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The entry is looked up by the position from the last bind; after a shuffle,
                    // the full rebind updates each listener to the new order.
                    getApp(context,horizontalList.get(position).getPackageName());

                    // After 500 ms the list is shuffled in place and all rows rebound; callers
                    // hand in a list that nothing else reads, so no other rows change.
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            // Collections.shuffle reorders the very list passed to the
                            // constructor, so any other holder of that list sees the new order as
                            // well.
                            Collections.shuffle(horizontalList);
                            // Rebinding every row also restarts each row's animation and attaches
                            // listeners that match the shuffled positions.
                            notifyDataSetChanged();
                        }
                    }, 500);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    // <p>get app from google play store.</p>
    public void getApp(Context context, String appPackage) {
        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackage));
        context.startActivity(i);
    }

    @Override
    public int getItemCount() {
        return horizontalList.size();
    }
}
