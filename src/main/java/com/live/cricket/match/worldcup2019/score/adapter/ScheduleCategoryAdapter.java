/*
 * Feeds a fixed list of the twelve month names into CategoryAdapter and makes each row open
 * ScheduleFilterActivity for the tapped month. The month names become Catdata items once per
 * adapter. A tap stores the row index in ScheduleFilterActivity and then starts it, so the index
 * is already set before the new screen is created.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.live.cricket.match.worldcup2019.score.model.Catdata;
import com.live.cricket.match.worldcup2019.score.ui.ScheduleFilterActivity;

import java.util.ArrayList;

/**
 * This is Adapter class of listing the twelve months of schedule activity.
 */
public class ScheduleCategoryAdapter extends CategoryAdapter {
    // same order as ScheduleFilterActivity.titles, whose index setdata(int) takes
    private static final String[] MONTHS = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    public ScheduleCategoryAdapter(Activity activity) {
        super(activity, months());
    }

    private static ArrayList<Catdata> months() {
        ArrayList<Catdata> months = new ArrayList<>();
        for (String name : MONTHS) {
            Catdata month = new Catdata();
            month.setname(name);
            months.add(month);
        }
        return months;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        super.onBindViewHolder(holder, position);
        holder.cat_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored before startActivity so the new screen can read it; tapping the fifth row
                // passes 4, which is May.
                ScheduleFilterActivity.setdata(position);
                activity.startActivity(new Intent(activity, ScheduleFilterActivity.class));
            }
        });
    }
}
