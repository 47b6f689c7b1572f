/*
 * Lists Catdata entries by name, one row each, and opens ScheduleFilterActivity when any row is
 * tapped. The list passed in is kept by reference and read by position on bind, so its size is the
 * row count.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.model.Catdata;
import com.live.cricket.match.worldcup2019.score.ui.ScheduleFilterActivity;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.MyViewHolder> {

    Activity activity;
    private ArrayList<Catdata> catdataArrayList = new ArrayList<>();

    public CategoryAdapter(Activity activity, ArrayList<Catdata> catdataArrayList) {
        this.activity = activity;
        this.catdataArrayList = catdataArrayList;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        // Rows use the item_schedule layout; only text_catname and cat_root from it are touched by
        // this adapter.
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_schedule, viewGroup, false);

        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, @SuppressLint("RecyclerView") int i) {
        myViewHolder.text_catname.setText(catdataArrayList.get(i).getName());
        // Every row starts the same activity with a bare Intent: nothing about the tapped category
        // is passed along, so this call gives the target screen no way to tell which row was
        // chosen.
        myViewHolder.cat_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.startActivity(new Intent(activity, ScheduleFilterActivity.class));

            }
        });
    }

    @Override
    public int getItemCount() {
        return catdataArrayList.size();
    }

    /**
     * Looks up the two views once per created holder, so binding only sets the text and the click
     * listener.
     */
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
