/*
 * Shows each ScheduleData entry as a row with a title and a description. Tapping a row starts
 * ScheduleFilterActivity and passes the entry's id, filter list and title as Intent extras under
 * the keys "id", "filter" and "title". The receiving screen must read them back under those exact
 * keys. The list is held by reference, and every bind and click reads it at the given position.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.model.ScheduleData;
import com.live.cricket.match.worldcup2019.score.ui.ScheduleFilterActivity;

import java.util.ArrayList;

/**
 * This is Adapter class of listing series of schedule activity.
 */
public class ScheduleMatchListAdapter extends RecyclerView.Adapter<ScheduleMatchListAdapter.ItemViewHolder> {

    private ArrayList<ScheduleData> scheduleDataArrayList = new ArrayList<>();
    Activity activity;
    /**
     * Stores the caller's list directly, so later changes to it show only after the adapter is
     * notified.
     */
    public ScheduleMatchListAdapter(Activity activity, ArrayList<ScheduleData> scheduleDataArrayList) {
        this.activity = activity;
        this.scheduleDataArrayList = scheduleDataArrayList;
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_schedule_type, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder,@SuppressLint("RecyclerView") final int position) {
        // Any exception while binding is only printed. The row then keeps whatever text or
        // listener it had from the position it showed before being recycled.
        try {
            holder.textViewTitle.setText(scheduleDataArrayList.get(position).getTitle());
            holder.textViewDesc.setText(scheduleDataArrayList.get(position).getDesc());
            holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent(activity, ScheduleFilterActivity.class);
                    // The values are read from the list at click time, so if the list has changed
                    // since binding, the tap sends the entry now at that index.
                    intent.putExtra("id",scheduleDataArrayList.get(position).getId());
                    // The whole filter list goes in as a single extra. The putExtra overload is
                    // chosen from the declared type that getFilterArrayList returns.
                    intent.putExtra("filter",scheduleDataArrayList.get(position).getFilterArrayList());
                    intent.putExtra("title",scheduleDataArrayList.get(position).getTitle());
                    activity.startActivity(intent);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    @Override
    public int getItemCount() {
        return scheduleDataArrayList.size();
    }

    /**
     * Holds the title, description and clickable container of one row, found once when the row is
     * inflated.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle;
        TextView textViewDesc;
        LinearLayout linearLayout;

        ItemViewHolder(View itemView) {
            super(itemView);
            textViewTitle = itemView.findViewById(R.id.tvTitle);
            textViewDesc = itemView.findViewById(R.id.tvDesc);
            linearLayout = itemView.findViewById(R.id.lout_main);
        }
    }
}
