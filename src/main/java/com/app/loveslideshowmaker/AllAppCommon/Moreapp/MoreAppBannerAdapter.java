/*
 * Binds a list of CommonAllApp entries into RecyclerView rows inflated from more_app_adapter. Each
 * row shows the app's logo with a blinking animation and its name as a scrolling marquee. Tapping
 * a row's ad layout opens the store page for that entry's package through getApp. The constructor
 * keeps the list by reference, so getItemCount and every click read its current contents.
 */
package com.app.loveslideshowmaker.AllAppCommon.Moreapp;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

public class MoreAppBannerAdapter extends RecyclerView.Adapter<MoreAppBannerAdapter.MyViewHolder> {

    ArrayList<CommonAllApp> horizontalList;
    Context context;

    public MoreAppBannerAdapter(ArrayList<CommonAllApp> horizontalList, Context context) {
        this.horizontalList = horizontalList;
        this.context = context;
    }

    /**
     * Finds the logo, name and clickable container views once per inflated row, so binding does
     * not search the layout again.
     */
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
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.more_app_adapter, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {

        // Any exception while binding, such as an index past the end of the list, is printed, and
        // the row keeps whatever was set before it.
        try {
            Animation startAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animation);
            Animation startAnimation2 = AnimationUtils.loadAnimation(context, R.anim.leftright);
            holder.imageView.startAnimation(startAnimation);
            holder.textView.startAnimation(startAnimation2);
            // Marquee scrolling needs a single line and a selected view; without setSelected(true)
            // the text would stay still and be cut off.
            holder.textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            holder.textView.setSingleLine(true);
            holder.textView.setSelected(true);
            holder.imageView.setImageResource(horizontalList.get(position).getLogo());
            holder.textView.setText(horizontalList.get(position).getAppName());

            holder.ad.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is captured at bind time, so the click opens whatever entry
                    // sits at that index in the list when it is tapped.
                    getApp(context,horizontalList.get(position).getPackageName());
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
