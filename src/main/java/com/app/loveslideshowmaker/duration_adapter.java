/*
 * Supplies the rows of a duration list: each string in the given array becomes one animated text
 * row. Tapping a row opens AddAudioActivity with the first three characters of that string.
 * getView reuses row views through a Holder stored as the view tag, and updates lastPosition on
 * each call to choose the animation direction.
 */
package com.app.loveslideshowmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.loveslideshowmaker.Activity.AddAudioActivity;
import com.app.loveslideshowmaker.Activity.DurationActivity;

public class duration_adapter extends BaseAdapter {

    Context context;
    String[] result;
    /**
     * Static, so every instance shares it; each constructor call replaces it with an inflater from
     * the latest context.
     */
    private static LayoutInflater inflater = null;
    private int lastPosition = -1;


    public duration_adapter(DurationActivity durationActivity, String[] result1) {
        result = result1;
        context = durationActivity;
        inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public int getCount() {
        return result.length;
    }

    /**
     * Returns the position itself, not the string; callers that want the text must index result.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        View rowView;
        final Holder holder;
        final View view;
        if (convertView == null) {
            holder = new Holder();
            view = inflater.inflate(R.layout.duration_list, null);
            holder.tv = (TextView) view.findViewById(R.id.txt_duration);
            view.setTag(holder);
            rowView = view;
        } else {
            holder = (Holder) convertView.getTag();
            rowView = convertView;
        }

        // When moving forward past the last drawn position, the row slides up from the bottom;
        // going back, for example from 5 to 4, uses down_from_top.
        rowView.startAnimation(AnimationUtils.loadAnimation(context, position > lastPosition ? R.anim.up_from_bottom
                : R.anim.down_from_top));
        lastPosition = position;
        holder.tv.setText(result[position]);

        rowView.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View arg0) {

                // Pass the first three characters of the chosen entry as the duration value
                Intent intent = new Intent(context, AddAudioActivity.class);
                // Entries must have at least three characters or substring throws; for "10 sec"
                // the extra would be "10 ", with a trailing space.
                intent.putExtra("duration_val",result[position].substring(0,3));
                context.startActivity(intent);
            }
        });
        return rowView;
    }


    public class Holder {
        TextView tv;
    }
}
