/*
 * Shows a list of Catdata categories as rows, each with a name and a flag image. Tapping a row
 * hands that category's id string and name to ScheduleFilterActivity through its static setdata,
 * then starts that activity. The order matters: the data is set before the start, and no Intent
 * extras are used. The flag comes from Glide, which loads the Integer built from
 * Constant.getflag's value for the category name.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.listner.ScheduleCountryAdapterClick;
import com.live.cricket.match.worldcup2019.score.model.Catdata;
import com.live.cricket.match.worldcup2019.score.ui.ScheduleFilterActivity;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

import java.util.ArrayList;

/**
 * This is Adapter class of listing particular series of schedule activity.
 */
public class ScheduleCountryAdapter extends RecyclerView.Adapter<ScheduleCountryAdapter.MyViewHolder> {
    Activity activity;
    private ScheduleCountryAdapterClick scheduleCountryAdapterClick;
    private ArrayList<Catdata> categories = new ArrayList<>();

    /**
     * Keeps the caller's list itself, not a copy. getItemCount reads its live size, so the caller
     * must notify the adapter after changing the list.
     */
    public ScheduleCountryAdapter(Activity activity, ArrayList<Catdata> categories, ScheduleCountryAdapterClick scheduleCountryAdapterClick) {
        this.activity = activity;
        this.categories = categories;
        this.scheduleCountryAdapterClick = scheduleCountryAdapterClick;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself; the
        // parent is passed only so the layout params resolve.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_schedule_country, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // position is final so the click listener below can capture it; the listener reads the
        // list at click time, not at bind time.
        holder.text_country_name.setText(categories.get(position).getName());
        holder.country_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id and name travel through a static setter rather than the Intent, so this
                // call must come before startActivity for the new screen to see them.
                ScheduleFilterActivity.setdata(categories.get(position).getIdstring(), categories.get(position).getName());
                activity.startActivity(new Intent(activity, ScheduleFilterActivity.class));
            }
        });

        // Disk caching uses DiskCacheStrategy.ALL, and a light gray color fills the view until the
        // image arrives. The two separate apply calls merge into one set of request options.
        Glide.with(activity).load(Integer.valueOf(Constant.getflag(categories.get(position).getName()))).apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).apply(new RequestOptions().placeholder(R.color.lightgray)).into(holder.image_flag);
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }

    /**
     * Looks up the three child views once per inflated row, so rebinding a recycled row does no
     * further findViewById calls.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView text_country_name;
        RelativeLayout country_root;
        ImageView image_flag;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            text_country_name = itemView.findViewById(R.id.text_country_name);
            country_root = itemView.findViewById(R.id.country_root);
            image_flag = itemView.findViewById(R.id.image_flag);
        }
    }
}
