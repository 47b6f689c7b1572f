/*
 * Shows each SeriesData entry as a row with its category, name and a start-to-end date range, and
 * opens SeriesMatchesActivity for the tapped series. The adapter keeps the list reference it is
 * given and reads it by position on every bind, so the row count and content follow that list. The
 * tapped series id is handed over through a static setter on the activity class before the
 * activity is started.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.model.SeriesData;
import com.live.cricket.match.worldcup2019.score.ui.SeriesMatchesActivity;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class BrowseSeriesAdapter extends RecyclerView.Adapter<BrowseSeriesAdapter.MyViewHolder> {

    Activity activity;
    private ArrayList<SeriesData> seriesDataArrayList = new ArrayList<>();

    public BrowseSeriesAdapter(Activity activity, ArrayList<SeriesData> seriesDataArrayList) {
        this.seriesDataArrayList = seriesDataArrayList;
        this.activity = activity;
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_browseseries, viewGroup, false);

        return new MyViewHolder(v);

    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder myViewHolder, @SuppressLint("RecyclerView") final int i) {

        myViewHolder.text_category.setText(seriesDataArrayList.get(i).getSeries_category());
        myViewHolder.text_name.setText(seriesDataArrayList.get(i).getName());
        // Both dates are stored as numeric strings: each is parsed with Long.parseLong, so a
        // non-numeric value throws NumberFormatException here, then formatted with
        // Constant.getFullDate and joined by " - ".
        myViewHolder.text_date.setText(Constant.getFullDate(Long.parseLong(seriesDataArrayList.get(i).getStart_date())) + " - " + Constant.getFullDate(Long.parseLong(seriesDataArrayList.get(i).getEnd_date())));

        // The listener captures the bound position i and looks the series up again at click time,
        // so it reads whatever entry sits at that index then.
        myViewHolder.browseries_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id is stored before startActivity so that it is already set when
                // SeriesMatchesActivity starts; nothing is put on the Intent itself.
                SeriesMatchesActivity.setid(seriesDataArrayList.get(i).getId());
                Log.d(TAG, "onClick: "+seriesDataArrayList.get(i).getId());
                activity.startActivity(new Intent(activity, SeriesMatchesActivity.class));
            }
        });

    }

    @Override
    public int getItemCount() {
        return seriesDataArrayList.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {

        TextView text_category, text_name, text_date;
        LinearLayout browseries_root;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);

            text_category = itemView.findViewById(R.id.text_category);
            text_name = itemView.findViewById(R.id.text_name);
            text_date = itemView.findViewById(R.id.text_date);
            browseries_root = itemView.findViewById(R.id.browseries_root);

        }
    }

}
