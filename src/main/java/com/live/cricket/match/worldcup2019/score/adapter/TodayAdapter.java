/*
 * Shows match cards in a RecyclerView from a list of LiveMatchData, after first adding ad
 * placeholder entries into that same list so native ad rows appear among the matches.
 * getItemViewType maps each entry's type to view type 1 (match card) or 2 (ad). onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills in only type-1 cards. A card uses its
 * live score block when both a batting and a bowling team are set, and its pre-match block built
 * from the two listed teams otherwise. Tapping a card passes that match's details to
 * TodayMatchActivity through its static setdata, then starts that activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.customviews.CircleImageView;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.ui.TodayMatchActivity;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;

import java.util.ArrayList;

import static android.content.ContentValues.TAG;

public class TodayAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * This is the caller's own list, not a copy: the constructor adds ad entries to the list it
     * receives and keeps that reference, so every position and count includes the ads.
     */
    private ArrayList<LiveMatchData> featuredMatchDatas;
    private Activity activity;
    /**
     * Index at which the next ad entry is inserted; it moves on by 10 after each insertion.
     */
    private int pos = 10;

    public TodayAdapter(Activity activity, ArrayList<LiveMatchData> featuredMatchDatas) {
        this.activity = activity;
        // Insert a native ad placeholder (type 2) every 10 items
        for (int i = 0; i < featuredMatchDatas.size(); i++) {
            if (i == pos) {
                // An ad entry is an empty LiveMatchData whose only set field is its type.
                LiveMatchData adItem = new LiveMatchData();
                adItem.setType(2);
                featuredMatchDatas.add(i, adItem);
                pos += 10;
            }
        }
        this.featuredMatchDatas = featuredMatchDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 2 gets the native ad layout, and any other view type falls back to the match card
        // layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_adapter, parent, false);
            return new ViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native, parent, false);
            return new NativeAdHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_today_adapter, parent, false);
            return new ViewHolder(view);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Entry type 2 gives view type 2 and every other entry type gives 1, so only ad entries
        // get the ad holder.
        if (featuredMatchDatas.get(position).getType() == 1) {
            return 1;
        } else if (featuredMatchDatas.get(position).getType() == 2) {
            return 2;
        } else {
            return 1;
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        // Only type-1 entries are filled in here, because ad rows are set up once when their
        // holder is created. The cast below holds because getItemViewType gives type-1 entries the
        // match card holder.
        if (featuredMatchDatas.size() != 0) {
            if (featuredMatchDatas.get(position).getType() == 1) {
                final ViewHolder itemHolder = (ViewHolder) holder;

                itemHolder.text_vs.setText(featuredMatchDatas.get(position).getHeader().getMatch_desc());
                itemHolder.text_leaguename.setText(featuredMatchDatas.get(position).getSeries_name());
                itemHolder.text_match_ststus.setText(featuredMatchDatas.get(position).getHeader().getStatus());

                // When both sides are present, the live score block is shown and the pre-match
                // block hidden; the else branch does the reverse. Both branches set the visibility
                // of both blocks because holders are recycled between the two cases.
                if (featuredMatchDatas.get(position).getBatTeam() != null && featuredMatchDatas.get(position).getBow_team() != null) {
                    itemHolder.text_middle.setVisibility(View.VISIBLE);
                    itemHolder.score_layout.setVisibility(View.VISIBLE);
                    itemHolder.score_layout1.setVisibility(View.GONE);

                    // Flag image URLs are built from the team id, and DiskCacheStrategy.ALL has
                    // Glide keep both the fetched and the resized image on disk.
                    Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + featuredMatchDatas.get(position).getBatTeam().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(itemHolder.image_teamone);
                    Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + featuredMatchDatas.get(position).getBow_team().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(itemHolder.image_teamtwo);

                    // Team ids are compared ignoring case to find which listed team is batting, so
                    // the label beside each score shows that team's short name.
                    if (featuredMatchDatas.get(position).batTeam.getId().equalsIgnoreCase(featuredMatchDatas.get(position).getTeam1Object().getId())) {
                        itemHolder.country_name.setText(featuredMatchDatas.get(position).getTeam1Object().getsName());
                    } else {
                        itemHolder.country_name.setText(featuredMatchDatas.get(position).getTeam2Object().getsName());
                    }
                    if (featuredMatchDatas.get(position).bow_team.getId().equalsIgnoreCase(featuredMatchDatas.get(position).getTeam2Object().getId())) {
                        itemHolder.country_name2.setText(featuredMatchDatas.get(position).getTeam2Object().getsName());
                    } else {
                        itemHolder.country_name2.setText(featuredMatchDatas.get(position).getTeam1Object().getsName());
                    }
                } else {
                    itemHolder.score_layout.setVisibility(View.GONE);
                    itemHolder.score_layout1.setVisibility(View.VISIBLE);
                    itemHolder.text_match_ststus1.setText(featuredMatchDatas.get(position).getHeader().getStatus());
                    itemHolder.text_middle.setVisibility(View.GONE);
                    // Before play, the flags come from the two listed teams, since there are no
                    // batting and bowling sides yet.
                    Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + featuredMatchDatas.get(position).getTeam1Object().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(itemHolder.image_teamone1);
                    Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + featuredMatchDatas.get(position).getTeam2Object().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(itemHolder.image_teamtwo1);

                    // Each short name is written and logged only when it is present.
                    if (featuredMatchDatas.get(position).getTeam1Object().getsName() != null) {
                        itemHolder.country_name1.setText(featuredMatchDatas.get(position).getTeam1Object().getsName());
                        Log.d(TAG, "onBindViewHolder: " + featuredMatchDatas.get(position).getTeam1Object().getsName());
                    }
                    if (featuredMatchDatas.get(position).getTeam2Object().getsName() != null) {
                        itemHolder.country_name21.setText(featuredMatchDatas.get(position).getTeam2Object().getsName());
                        Log.d(TAG, "onBindViewHolder: " + featuredMatchDatas.get(position).getTeam2Object().getsName());
                    }
                }

                // a side that has not batted yet shows no score, whatever row these views showed before
                itemHolder.text_score_teamone.setText("");
                itemHolder.text_over_teamone.setText("");
                itemHolder.text_score_teamtwo.setText("");
                itemHolder.text_over_teamtwo.setText("");
                if (featuredMatchDatas.get(position).getBatTeam() != null) {
                    String score = "", over = "", overs = "", scores = "";
                    // Joins this side's innings. The first innings sets score, the "runs/wkts"
                    // text and the overs. Each later innings rebuilds the text from the first
                    // innings' runs, without its wickets, plus its own. Innings of 250/8 in 50
                    // overs and 120/3 in 20 give "250 & 120/3" and "50 & 20"; with three innings
                    // only the first and the last appear.
                    for (int i = 0; i < featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().size(); i++) {
                        if (scores.equals("")) {
                            score = featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().get(i).getScore();
                            scores = featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().get(i).getScore() + "/" + featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().get(i).getWkts();
                            overs = featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().get(i).getOvers();
                            over = featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().get(i).getOvers();

                        } else {
                            scores = score + " & " + featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().get(i).getScore() + "/" + featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().get(i).getWkts();
                            overs = over + " & " + featuredMatchDatas.get(position).getBatTeam().getInningsArrayList().get(i).getOvers();

                        }
                    }

                    // scores stays empty only when the side has no innings, and then the labels
                    // cleared above stay blank.
                    if (!scores.equalsIgnoreCase("")) {
                        itemHolder.text_score_teamone.setText(scores);
                        itemHolder.text_over_teamone.setText("Ovr. " + overs);
                    }
                }
                if (featuredMatchDatas.get(position).getBow_team() != null) {
                    String overs = "", over = "";
                    String score = "", scores = "";
                    // Joins the innings the same way as for the batting side, except that the
                    // running overs text is kept in over and the first innings' overs in overs;
                    // over is the one displayed.
                    for (int i = 0; i < featuredMatchDatas.get(position).getBow_team().getInningsArrayList().size(); i++) {
                        if (scores.equals("")) {
                            score = featuredMatchDatas.get(position).getBow_team().getInningsArrayList().get(i).getScore();
                            scores = featuredMatchDatas.get(position).getBow_team().getInningsArrayList().get(i).getScore() + "/" + featuredMatchDatas.get(position).getBow_team().getInningsArrayList().get(i).getWkts();
                            over = featuredMatchDatas.get(position).getBow_team().getInningsArrayList().get(i).getOvers();
                            overs = featuredMatchDatas.get(position).getBow_team().getInningsArrayList().get(i).getOvers();

                        } else {
                            scores = score + " & " + featuredMatchDatas.get(position).getBow_team().getInningsArrayList().get(i).getScore() + "/" + featuredMatchDatas.get(position).getBow_team().getInningsArrayList().get(i).getWkts();
                            over = overs + " & " + featuredMatchDatas.get(position).getBow_team().getInningsArrayList().get(i).getOvers();

                        }
                    }

                    if (!scores.equalsIgnoreCase("")) {
                        itemHolder.text_score_teamtwo.setText(scores);
                    }
                    if (!over.equals("")) {
                        itemHolder.text_over_teamtwo.setText("Ovr. " + over);
                    }
                }

                // Test matches hide both overs labels. The else branch shows them again because a
                // recycled holder may last have shown a Test match.
                if (featuredMatchDatas.get(position).header.getType().equals("TEST")) {
                    itemHolder.text_over_teamone.setVisibility(View.GONE);
                    itemHolder.text_over_teamtwo.setVisibility(View.GONE);
                } else {
                    itemHolder.text_over_teamone.setVisibility(View.VISIBLE);
                    itemHolder.text_over_teamtwo.setVisibility(View.VISIBLE);
                }
                // The listener captures position from this bind, and a new listener replaces it
                // each time the holder is bound.
                itemHolder.root_todayadapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // setdata runs before startActivity so the data is already in place when
                        // TodayMatchActivity opens. It receives the whole list, ad entries
                        // included, along with this row's index in it.
                        TodayMatchActivity.setdata(featuredMatchDatas.get(position).getSeries_id(), featuredMatchDatas.get(position).getData_path(), featuredMatchDatas.get(position).getMatch_id(), featuredMatchDatas, position, featuredMatchDatas.get((position)).getTeam1Object().getId(), featuredMatchDatas.get(position).getTeam2Object().getId(), false);
                        activity.startActivity(new Intent(activity, TodayMatchActivity.class));
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count includes ad entries as well as matches.
        return featuredMatchDatas.size();
    }

    /**
     * Holds two sets of views: those whose names end in 1 belong to the pre-match block, and the
     * rest belong to the live score block and the shared header.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView country_name1, country_name21;
        private CircleImageView image_teamone1, image_teamtwo1;
        private LinearLayout  text_middle, score_layout;
        private LinearLayout score_layout1;
        private TextView text_match_ststus1;
        private LinearLayout root_todayadapter;
        private TextView text_leaguename;
        private CircleImageView image_teamone;
        private TextView text_score_teamone;
        private TextView text_over_teamone;
        private TextView text_match_ststus;
        private TextView text_score_teamtwo;
        private TextView text_over_teamtwo;
        private CircleImageView image_teamtwo;
        private TextView text_vs;
        private TextView country_name;
        private TextView country_name2;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            country_name1 = itemView.findViewById(R.id.country_name1);
            country_name21 = itemView.findViewById(R.id.country_name21);
            image_teamone1 = itemView.findViewById(R.id.image_teamone1);
            image_teamtwo1 = itemView.findViewById(R.id.image_teamtwo1);
            text_middle = itemView.findViewById(R.id.text_middle);
            score_layout = itemView.findViewById(R.id.score_layout);
            score_layout1 = itemView.findViewById(R.id.score_layout1);
            text_match_ststus1 = itemView.findViewById(R.id.text_match_ststus1);
            root_todayadapter = itemView.findViewById(R.id.root_todayadapter);
            text_leaguename = itemView.findViewById(R.id.text_leaguename);
            image_teamone = itemView.findViewById(R.id.image_teamone);
            text_score_teamone = itemView.findViewById(R.id.text_score_teamone);
            text_over_teamone = itemView.findViewById(R.id.text_over_teamone);
            text_match_ststus = itemView.findViewById(R.id.text_match_ststus);
            text_score_teamtwo = itemView.findViewById(R.id.text_score_teamtwo);
            text_over_teamtwo = itemView.findViewById(R.id.text_over_teamtwo);
            image_teamtwo = itemView.findViewById(R.id.image_teamtwo);
            text_vs = itemView.findViewById(R.id.text_vs);
            country_name = itemView.findViewById(R.id.country_name);
            country_name2 = itemView.findViewById(R.id.country_name2);
        }
    }


    /**
     * Loads the native ad into nativeadroot once, when the holder is created, not on every bind.
     * It needs the adapter's activity, which is why it is an inner class.
     */
    class NativeAdHolder extends RecyclerView.ViewHolder {
        RelativeLayout nativeadroot;

        NativeAdHolder(@NonNull View itemView) {
            super(itemView);
            nativeadroot = itemView.findViewById(R.id.nativeadroot);
            AdManager.NativeAdCustom(activity, nativeadroot);
        }
    }
}
