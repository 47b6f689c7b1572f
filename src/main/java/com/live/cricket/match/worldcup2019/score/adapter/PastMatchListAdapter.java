/*
 * Feeds a RecyclerView of recent matches, with a native ad placeholder entry inserted at index 10
 * and at every tenth index after it. The constructor inserts the ads into the caller's list and
 * keeps that list, and getItemViewType tells ad entries from match entries by their type.
 * onBindViewHolder fills a match row in one of two modes: a score mode when the mini score has an
 * overs value, and otherwise a plain mode showing both teams' flags and short names. Tapping a row
 * hands the whole list and the row index to PastMatchActivity, then starts it with the match
 * details as extras.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.model.RecentMatchData;
import com.live.cricket.match.worldcup2019.score.ui.PastMatchActivity;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class PastMatchListAdapter extends RecyclerView.Adapter
        <RecyclerView.ViewHolder> {
    /**
     * Type codes. TYPE_AD is also written onto the inserted placeholder entries, and an entry with
     * any other type value is shown as a match.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_AD = 2;
    private ArrayList<RecentMatchData> recentMatchDataArrayList = new ArrayList<>();
    Activity activity;
    /**
     * Next ad index: it starts at 10, rises by 10 per insertion and is never reset.
     */
    private int pos = 10;


    public PastMatchListAdapter(Activity activity, ArrayList<RecentMatchData> recentMatchDataNew) {
        this.activity=activity;
        // The list grows with each insertion and the loop bound follows it. With 21 matches, an ad
        // goes in at index 10 (size 22, pos 20) and another at index 20 (size 23, pos 30), which
        // pushes match 10 forward by one and match 19 forward by two.
        for (int i = 0; i < recentMatchDataNew.size(); i++) {
            if (i == pos) {
                RecentMatchData data = new RecentMatchData();
                data.setType(TYPE_AD);
                recentMatchDataNew.add(i, data);
                pos += 10;

            }
        }
        // The caller's list is kept by reference, so the caller and this adapter share the
        // inserted ad entries.
        this.recentMatchDataArrayList = recentMatchDataNew;


    }

    @Override
    public int getItemViewType(int position) {
        // getType is called directly on each entry, so every entry must be non-null; this adapter
        // has no footer type.
        if (recentMatchDataArrayList.get(position).getType() == TYPE_AD) {
            return TYPE_AD;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {

            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_past_adapter, parent, false);
            PastMatchListAdapter.ItemViewHolder itemViewHolder = new PastMatchListAdapter.ItemViewHolder(view);
            return itemViewHolder;
        } else if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native, parent, false);
            return new PastMatchListAdapter.NativeAdHolder(view);
        } else {
            throw new RuntimeException("there is no type that matches the type " + viewType + " + make sure your using types correctly");
        }


    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final @SuppressLint("RecyclerView") int position) {
        // Only match rows are bound; there is no ad case, so ad rows pass through untouched.
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                try {
                    PastMatchListAdapter.ItemViewHolder viewHolder = (PastMatchListAdapter.ItemViewHolder) holder;
                    // The title, series and status are set before the mode split, so text_vs,
                    // text_leaguename and tvStatus are filled in both modes.
                    viewHolder.text_vs.setText(recentMatchDataArrayList.get(position).getHeader().getMchDesc());
                    viewHolder.text_leaguename.setText(recentMatchDataArrayList.get(position).getSeriesName());
                    viewHolder.tvStatus.setText(recentMatchDataArrayList.get(position).getHeader().getStatus());
                    viewHolder.tvStatus.setTextColor(activity.getResources().getColor(R.color.greenlight));

                    // A non-null overs value in the mini score selects score mode; otherwise the
                    // row uses the plain team layout further down. miniscoreObject itself must be
                    // non-null, or the catch at the end of this case ends the bind.
                    if (recentMatchDataArrayList.get(position).miniscoreObject.getOvers() != null) {
                        // In score mode, the batting team's flag goes into ivCountryFlag2 and the
                        // bowling team's into ivCountryFlag1. Each flag loads from a fixed path
                        // built from the team id plus a _50.png suffix and is cached on disk.
                        Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + recentMatchDataArrayList.
                                get(position).miniscoreObject.getBatteamid() + "_50.png").
                                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
                                into(viewHolder.ivCountryFlag2);

                        Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + recentMatchDataArrayList.
                                get(position).miniscoreObject.getBowlteamid() + "_50.png").
                                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
                                into(viewHolder.ivCountryFlag1);


                        // Holders are recycled across rows of both modes, so each branch sets the
                        // visibility of every view it depends on rather than trusting the layout
                        // defaults.
                        viewHolder.text_score_teamone.setVisibility(View.VISIBLE);
                        viewHolder.text_over_teamone.setVisibility(View.VISIBLE);
                        viewHolder.text_score_teamtwo.setVisibility(View.VISIBLE);
                        viewHolder.text_over_teamtwo.setVisibility(View.VISIBLE);
                        // The batting side fills the teamtwo fields and the bowling side the
                        // teamone fields, matching the flag placement above; overs values get an
                        // Ovr. prefix.
                        viewHolder.text_score_teamtwo.setText(recentMatchDataArrayList.get(position).miniscoreObject.getBatteamscore());
                        viewHolder.text_over_teamtwo.setText("Ovr. " + recentMatchDataArrayList.get(position).miniscoreObject.getOvers());
                        viewHolder.text_score_teamone.setText(recentMatchDataArrayList.get(position).miniscoreObject.getBowlteamscore());
                        viewHolder.text_over_teamone.setText("Ovr. " + recentMatchDataArrayList.get(position).miniscoreObject.getBowlteamovers());


                        viewHolder.dash.setVisibility(View.VISIBLE);
                        viewHolder.no_match_layout.setVisibility(View.GONE);
                        viewHolder.match_layout.setVisibility(View.VISIBLE);
                        viewHolder.text_layout1.setVisibility(View.VISIBLE);
                        // Team ids are compared as strings, ignoring case. country_name shows the
                        // team that is not batting: if the batting id equals team1's id, team2's
                        // short name appears, otherwise team1's.
                        if (recentMatchDataArrayList.get(position).miniscoreObject.getBatteamid().
                                equalsIgnoreCase(recentMatchDataArrayList.get(position).getTeam1Object().getId())) {
                            viewHolder.country_name.setText(recentMatchDataArrayList.get(position).getTeam2Object().getsName());
                        } else {
                            viewHolder.country_name.setText(recentMatchDataArrayList.get(position).getTeam1Object().getsName());
                        }

                        // country_name2 shows the team that is not bowling: if the bowling id
                        // equals team2's id, team1's short name appears, otherwise team2's. When
                        // the batting and bowling ids are exactly team1 and team2, the bowling
                        // side lands in country_name and the batting side in country_name2.
                        if (recentMatchDataArrayList.get(position).miniscoreObject.getBowlteamid().
                                equalsIgnoreCase(recentMatchDataArrayList.get(position).getTeam2Object().getId())) {
                            viewHolder.country_name2.setText(recentMatchDataArrayList.get(position).getTeam1Object().getsName());
                        } else {
                            viewHolder.country_name2.setText(recentMatchDataArrayList.get(position).getTeam2Object().getsName());
                        }

                    } else {


                        // Plain mode repeats the title and status in its own views, text_vs2 and
                        // text_match_ststus2.
                        viewHolder.text_vs2.setText(recentMatchDataArrayList.get(position).getHeader().getMchDesc());
                        viewHolder.text_leaguename.setText(recentMatchDataArrayList.get(position).getSeriesName());
                        viewHolder.text_match_ststus2.setText(recentMatchDataArrayList.get(position).getHeader().getStatus());
                        viewHolder.text_match_ststus2.setTextColor(activity.getResources().getColor(R.color.greenlight));

                        // Plain-mode flags follow a fixed team order: team1's id loads into
                        // image_teamone1 and team2's into image_teamtwo1.
                        Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + recentMatchDataArrayList.
                                get(position).getTeam1Object().getId() + "_50.png").
                                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
                                into(viewHolder.image_teamone1);

                        Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + recentMatchDataArrayList.
                                get(position).getTeam2Object().getId() + "_50.png").
                                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).
                                into(viewHolder.image_teamtwo1);


                        // Short names are set only when present; a null name leaves the view's
                        // current text in place.
                        if (recentMatchDataArrayList.get(position).getTeam1Object().getsName() != null) {
                            viewHolder.country_name1.setText(recentMatchDataArrayList.get(position).getTeam1Object().getsName());
                            Log.d(TAG, "onBindViewHolder: " + recentMatchDataArrayList.get(position).getTeam1Object().getsName());
                        }

                        if (recentMatchDataArrayList.get(position).getTeam2Object().getsName() != null) {
                            viewHolder.country_name21.setText(recentMatchDataArrayList.get(position).getTeam2Object().getsName());
                            Log.d(TAG, "onBindViewHolder: " + recentMatchDataArrayList.get(position).getTeam2Object().getsName());
                        }
                        // Hides the score-mode views and shows no_match_layout, the reverse of
                        // what the score branch does.
                        viewHolder.dash.setVisibility(View.GONE);
                        viewHolder.match_layout.setVisibility(View.GONE);
                        viewHolder.text_layout1.setVisibility(View.GONE);
                        viewHolder.no_match_layout.setVisibility(View.VISIBLE);
                    }
                    // position is final and captured, so a tap acts on whatever entry sits at that
                    // index at click time.
                    viewHolder.lout_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentSend = new Intent(activity, PastMatchActivity.class);
                            // The whole list and the index are passed to PastMatchActivity through
                            // a static call before startActivity, not through the intent.
                            PastMatchActivity.setdata(recentMatchDataArrayList,position);
                            // These extras become Strings by putting an empty string in front of
                            // the value. The state, id, seriesid and datapath extras are put with
                            // whatever types their getters return.
                            intentSend.putExtra("team1Id", "" + recentMatchDataArrayList.get(position).getTeam1Object().getId());
                            intentSend.putExtra("team2Id", "" + recentMatchDataArrayList.get(position).getTeam2Object().getId());
                            intentSend.putExtra("team1", "" + recentMatchDataArrayList.get(position).getTeam1Object().getsName());
                            intentSend.putExtra("team2", "" + recentMatchDataArrayList.get(position).getTeam2Object().getsName());
                            intentSend.putExtra("time", "" + recentMatchDataArrayList.get(position).getHeader().getStart_time());
                            intentSend.putExtra("state", recentMatchDataArrayList.get(position).getHeader().getMchState());
                            intentSend.putExtra("status", "" + recentMatchDataArrayList.get(position).getHeader().getStatus());
                            intentSend.putExtra("id", recentMatchDataArrayList.get(position).getMatchId());
                            intentSend.putExtra("seriesid",recentMatchDataArrayList.get(position).getSeriesId());
                            intentSend.putExtra("datapath", recentMatchDataArrayList.get(position).getData_path());
                            // name joins the match description and the series name, with " . "
                            // between them.
                            intentSend.putExtra("name", recentMatchDataArrayList.get(position).getHeader().getMchDesc() +" . "+recentMatchDataArrayList.get(position).getSeriesName());
                            intentSend.putExtra("timeDiff", "123456");
                           activity.startActivity(intentSend);

                        }
                    });



                } catch (Exception e) {
                    // Any exception during a match bind, such as from a null mini score or team
                    // object, is logged by its message only and leaves the row partly filled.
                    Log.e("=======================", "onBindViewHolder: " + e.getMessage());

                }
        }

    }


    @Override
    public int getItemCount() {

        // The count includes the inserted ad entries along with the matches.
        return recentMatchDataArrayList.size();
    }

    /**
     * Holds the views of both row modes. Several fields are bound to ids with other names:
     * ivCountryFlag1 to image_teamone, ivCountryFlag2 to image_teamtwo, lout_main to
     * root_todayadapter and tvStatus to text_match_ststus.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout lout_main, score_layout;
        RelativeLayout no_match_layout, match_layout, text_layout2, text_layout1;
        TextView text_vs, text_match_ststus2, text_vs2;
        TextView tvStatus, text_leaguename;
        ImageView ivCountryFlag1, ivCountryFlag2, image_teamone1, image_teamtwo1;
        private TextView dash, country_name2, country_name, country_name1, country_name21, text_score_teamone
                , text_over_teamone, text_score_teamtwo, text_over_teamtwo;

        ItemViewHolder(View itemView) {
            super(itemView);

            country_name = itemView.findViewById(R.id.country_name);
            country_name2 = itemView.findViewById(R.id.country_name2);
            country_name1 = itemView.findViewById(R.id.country_name1);
            country_name21 = itemView.findViewById(R.id.country_name21);
            text_match_ststus2 = itemView.findViewById(R.id.text_match_ststus2);
            text_vs2 = itemView.findViewById(R.id.text_vs2);
            text_layout2 = itemView.findViewById(R.id.text_layout2);
            text_layout1 = itemView.findViewById(R.id.text_layout1);

            dash = itemView.findViewById(R.id.dash);
            match_layout = itemView.findViewById(R.id.match_layout);
            no_match_layout = itemView.findViewById(R.id.no_match_layout);
            score_layout = itemView.findViewById(R.id.score_layout);
            text_leaguename = itemView.findViewById(R.id.text_leaguename);
            ivCountryFlag1 = itemView.findViewById(R.id.image_teamone);
            ivCountryFlag2 = itemView.findViewById(R.id.image_teamtwo);
            lout_main = itemView.findViewById(R.id.root_todayadapter);
            text_vs = itemView.findViewById(R.id.text_vs);
            image_teamone1 = itemView.findViewById(R.id.image_teamone1);
            image_teamtwo1 = itemView.findViewById(R.id.image_teamtwo1);
            tvStatus = itemView.findViewById(R.id.text_match_ststus);
            text_score_teamone = itemView.findViewById(R.id.text_score_teamone);
            text_over_teamone = itemView.findViewById(R.id.text_over_teamone);
            text_score_teamtwo = itemView.findViewById(R.id.text_score_teamtwo);
            text_over_teamtwo = itemView.findViewById(R.id.text_over_teamtwo);
        }
    }


    class NativeAdHolder extends RecyclerView.ViewHolder {
        RelativeLayout nativeadroot;

        /**
         * NativeAdCustom is called with the activity and nativeadroot from the constructor, so it
         * runs once for each holder created and not on rebind; onBindViewHolder does nothing for
         * ad rows.
         */
        NativeAdHolder(@NonNull View itemView) {
            super(itemView);
            nativeadroot=itemView.findViewById(R.id.nativeadroot);
            AdManager.NativeAdCustom(activity, nativeadroot);
        }
    }

}
