package com.live.cricket.match.worldcup2019.score.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.ui.ScheduleFilterActivity;

/**
 * This is Adapter class of listing the twelve months of schedule activity.
 */
public class ScheduleCategoryAdapter extends RecyclerView.Adapter<ScheduleCategoryAdapter.MyViewHolder> {
    Activity activity;
    // same order as ScheduleFilterActivity.titles, whose index setdata(int) takes
    private String[] months = {"January", "February", "March", "April", "May", "June", "July", "August", "September", "October", "November", "December"};

    public ScheduleCategoryAdapter(Activity activity) {
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        holder.text_catname.setText(months[position]);
        holder.cat_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScheduleFilterActivity.setdata(position);
                activity.startActivity(new Intent(activity, ScheduleFilterActivity.class));
            }
        });
    }

    @Override
    public int getItemCount() {
        return months.length;
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text_catname;
        RelativeLayout cat_root;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            text_catname = itemView.findViewById(R.id.text_catname);
            cat_root = itemView.findViewById(R.id.cat_root);
        }
    }
}
