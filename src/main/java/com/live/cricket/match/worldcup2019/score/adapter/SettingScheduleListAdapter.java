/*
 * Lists SettingScheduleData entries as match rows. Each row shows the date, description, series id
 * and venue, an optional result line, and two team flags loaded from a remote path built from each
 * team value. Tapping a row hands the whole list and that row's index to ScheduleDetailActivity
 * through its static setdata, then starts that activity. The adapter keeps the caller's list by
 * reference, so the count and the bound values follow it.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.model.SettingScheduleData;
import com.live.cricket.match.worldcup2019.score.ui.ScheduleDetailActivity;

import java.util.ArrayList;

/**
 * This is Adapter class of listing all schedule of SettingScheduleActivity.
 */
public class SettingScheduleListAdapter extends RecyclerView.Adapter<SettingScheduleListAdapter.ItemViewHolder> {
    Activity activity;
    private ArrayList<SettingScheduleData> mList = new ArrayList<>();

    /**
     * Stores the caller's list without copying it; a later change shows only after the adapter is
     * notified.
     */
    public SettingScheduleListAdapter(Activity activity, ArrayList<SettingScheduleData> mList) {
        this.activity = activity;
        this.mList = mList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedual_detail, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Any exception here is only printed, and the rest of the row is skipped, including the
        // flags and the click listener.
        try {
            // The view named for a match number shows getDt, and the series-name view shows
            // getSeriesid, as set here.
            holder.tvMatchNum.setText(mList.get(position).getDt());
            holder.tvCountry1.setText(mList.get(position).getDesc());
            holder.tvSeriesname.setText(mList.get(position).getSeriesid());
            // Only a result of exactly one space hides the status line. An empty string still
            // shows it, with no text. A null result throws here, is caught below, and leaves the
            // row without flags or a click listener.
            if(mList.get(position).getResult().equals(" ")){
                holder.tvStatus.setVisibility(View.GONE);
            }else {
                // Visibility is set in both branches because rows are recycled. Without this, a
                // row that once hid its status would keep it hidden for a match that has a result.
                holder.tvStatus.setVisibility(View.VISIBLE);
                holder.tvStatus.setText(mList.get(position).getResult());
            }

            holder.tvvanu.setText(mList.get(position).getVnu());
            // The flag path is built from the team value, so a team value of 5 ends in
            // "team_5_50.png". Each flag is cached on disk.
            Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + mList.get(position).getTeam1()+"_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.ivCountryFlag1);
            Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + mList.get(position).getTeam2() +"_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder.ivCountryFlag2);

            holder.lout_main.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the full list and the position captured at bind time. This static
                    // hand-off must run before startActivity for the detail screen to see the
                    // data.
                    ScheduleDetailActivity.setdata(mList, position);
                    activity.startActivity(new Intent(activity, ScheduleDetailActivity.class));

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    /**
     * Finds the eight child views once per inflated row, so binding a recycled row only sets
     * values.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView tvMatchNum;
        TextView tvCountry1;
        TextView tvvanu;
        TextView tvStatus;
        TextView tvSeriesname;
        ImageView ivCountryFlag1;
        ImageView ivCountryFlag2;
        LinearLayout lout_main;

        ItemViewHolder(View itemView) {
            super(itemView);

            tvMatchNum = itemView.findViewById(R.id.tvMatchNum);
            tvCountry1 = itemView.findViewById(R.id.tvCountry1);
            tvvanu = itemView.findViewById(R.id.tvvanu);
            tvStatus = itemView.findViewById(R.id.tvStatus);
            tvSeriesname = itemView.findViewById(R.id.tvSeriesname);
            ivCountryFlag1 = itemView.findViewById(R.id.ivCountryFlag1);
            ivCountryFlag2 = itemView.findViewById(R.id.ivCountryFlag2);
            lout_main = itemView.findViewById(R.id.lout_main);
        }
    }

}
