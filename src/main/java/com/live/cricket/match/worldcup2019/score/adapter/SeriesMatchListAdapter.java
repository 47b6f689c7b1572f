/*
 * Shows matches in a list with native ad rows mixed in. The constructor inserts placeholder
 * entries of type 2 into the caller's list. getItemViewType and onCreateViewHolder turn type 1
 * into a match row and type 2 into an ad row. onBindViewHolder fills a match row with team names,
 * flags from a remote path keyed by team id, status or start time, and innings scores. For an ad
 * row it asks AdManager to fill the container. Tapping a started match passes its details and the
 * full list to TodayMatchActivity.setdata, then starts that activity.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.customviews.CircleImageView;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.ui.TodayMatchActivity;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

import java.util.ArrayList;

/**
 * This is Adapter class of Series of TodayMatchActivity.
 */
public class SeriesMatchListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity activity;
    private ArrayList<LiveMatchData> liveMatchData = new ArrayList<>();
    /**
     * Index at which the next ad placeholder goes. It starts at 10 and grows by 10 after each
     * insertion.
     */
    private int pos = 10;

    public SeriesMatchListAdapter(Activity activity, ArrayList<LiveMatchData> liveMatchDataArrayList) {
        this.activity = activity;
        // Insert a native ad entry after every ten matches
        for (int i = 0; i < liveMatchDataArrayList.size(); i++) {
            // The loop edits the caller's list while iterating, and size() grows with each insert.
            // Trace for 25 matches: an ad goes in at index 10 (size becomes 26, pos becomes 20),
            // then at index 20 (size 27, pos 30), and the loop stops at 27. That puts ten matches
            // before the first ad and nine between ads. A list of exactly ten matches gets no ad,
            // because i never reaches 10.
            if (i == pos) {
                LiveMatchData liveMatchData = new LiveMatchData();
                liveMatchData.setType(2);
                liveMatchDataArrayList.add(i, liveMatchData);
                pos = pos + 10;
            }
        }

        // The stored list is the caller's own list, which now contains the ad entries, so the
        // caller's indexes shift too.
        this.liveMatchData = liveMatchDataArrayList;

    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 1 or 2 gets the match layout here, but onBindViewHolder fills in
        // nothing for such rows.
        if (liveMatchData.get(position).getType() == 1) {
            return 1;
        } else if (liveMatchData.get(position).getType() == 2) {
            return 2;
        }
        return 1;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType values are the ones returned by getItemViewType; a value other than 1 or 2
        // also falls through to the match layout.
        if (viewType == 1) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seriesmatchlist, parent, false);
            return new MyViewHolder(view);
        } else if (viewType == 2) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native, parent, false);
            NativeAdHolder nativeAdHolder = new NativeAdHolder(view);
            return nativeAdHolder;
        }
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_seriesmatchlist, parent, false);
        return new MyViewHolder(view);
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        if (liveMatchData.get(position).getType() == 1) {
            MyViewHolder holder1 = (MyViewHolder) holder;
            // An exception anywhere in this block, such as a missing header or a non-numeric start
            // time, stops the bind partway and is only printed. The views not yet set keep their
            // recycled contents.
            try {
                holder1.country1.setText(liveMatchData.get(position).getTeam1Object().getsName());
                holder1.country2.setText(liveMatchData.get(position).getTeam2Object().getsName());
                // For example, a match description of "3rd ODI" and a series name of "Asia Cup"
                // show as "3rd ODI . Asia Cup".
                holder1.text_leaguename.setText(liveMatchData.get(position).getHeader().getMatch_desc() + " . " + liveMatchData.get(position).getSeries_name());
                // Builds the flag path from the team id, so team id 2 ends in "team_2_50.png".
                // Every team's flag is fetched this way and cached on disk.
                Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + liveMatchData.get(position).getTeam1Object().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder1.image_teamone);
                Glide.with(activity).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + liveMatchData.get(position).getTeam2Object().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(holder1.image_teamtwo);

                // In the states "upcomming" and "preview", the row shows the start time in yellow:
                // start_time is parsed as a long and formatted by Constant.getFullDate. Every
                // other state shows the header's status text in green.
                if (liveMatchData.get(position).getHeader().getState().equals("upcomming") || liveMatchData.get(position).getHeader().getState().equals("preview")) {
                    holder1.text_match_ststus.setText("" + Constant.getFullDate(Long.parseLong(liveMatchData.get(position).getHeader().getStart_time())));
                    holder1.text_match_ststus.setTextColor(activity.getResources().getColor(R.color.yellow));
                } else {
                    holder1.text_match_ststus.setText(liveMatchData.get(position).getHeader().getStatus());
                    holder1.text_match_ststus.setTextColor(activity.getResources().getColor(R.color.green));

                }

                // a match nobody has batted in yet shows no score, whatever row these views showed before
                holder1.text_score_teamone.setText("");
                holder1.text_over_teamone.setText("");
                holder1.text_score_teamtwo.setText("");
                holder1.text_over_teamtwo.setText("");
                if (liveMatchData.get(position).getBatTeam() != null) {
                    String score1 = "";
                    String wickets = "";
                    String overs_list = "";
                    String score = "";
                    // Joins the first innings score with the latest one; overs and wickets come from the latest innings
                    for (int k = 0; k < liveMatchData.get(position).getBatTeam().getInningsArrayList().size(); k++) {
                        // The first innings whose score is non-empty becomes score1. Each later
                        // innings gives "score1 & that innings", while overs and wickets always
                        // come from the latest innings. For scores 250 then 180 with 6 wickets in
                        // 45.2 overs, the row shows "250 & 180/6" and "Ovr.45.2". With three
                        // innings, the middle score is dropped from the text.
                        if (score.equals("")) {
                            score1 = liveMatchData.get(position).getBatTeam().getInningsArrayList().get(k).getScore();
                            score = liveMatchData.get(position).getBatTeam().getInningsArrayList().get(k).getScore();
                            overs_list = liveMatchData.get(position).getBatTeam().getInningsArrayList().get(k).getOvers();
                            wickets = liveMatchData.get(position).getBatTeam().getInningsArrayList().get(k).getWkts();

                        } else {

                            score = score1+" & "+liveMatchData.get(position).getBatTeam().getInningsArrayList().get(k).getScore();
                            overs_list = liveMatchData.get(position).getBatTeam().getInningsArrayList().get(k).getOvers();
                            wickets = liveMatchData.get(position).getBatTeam().getInningsArrayList().get(k).getWkts();
                        }
                    }
                    // The score goes in the team-one column only when the batting team's id equals
                    // team 1's id; otherwise it goes in the team-two column.
                    if (liveMatchData.get(position).getTeam1Object().getId().equals(liveMatchData.get(position).getBatTeam().getId())) {
                        holder1.text_score_teamone.setText(score + "/" + wickets);
                        holder1.text_over_teamone.setText("Ovr." + overs_list);
                    } else {
                        holder1.text_score_teamtwo.setText(score + "/" + wickets);
                        holder1.text_over_teamtwo.setText("Ovr." + overs_list);
                    }

                }

                // Builds the bowling team's score the same way as the batting team's. Because it
                // runs second, it overwrites the column if both blocks pick the same one.
                if (liveMatchData.get(position).getBow_team() != null) {
                    String score1 = "";
                    String wickets = "";
                    String overs_list = "";
                    String score = "";
                    for (int k = 0; k < liveMatchData.get(position).getBow_team().getInningsArrayList().size(); k++) {
                        if (score.equals("")) {
                            score = liveMatchData.get(position).getBow_team().getInningsArrayList().get(k).getScore();
                            score1 = liveMatchData.get(position).getBow_team().getInningsArrayList().get(k).getScore();
                            overs_list = liveMatchData.get(position).getBow_team().getInningsArrayList().get(k).getOvers();
                            wickets = liveMatchData.get(position).getBow_team().getInningsArrayList().get(k).getWkts();

                        } else {

                            score = score1 + " & " + liveMatchData.get(position).getBow_team().getInningsArrayList().get(k).getScore();
                            overs_list =liveMatchData.get(position).getBow_team().getInningsArrayList().get(k).getOvers();
                            wickets =liveMatchData.get(position).getBow_team().getInningsArrayList().get(k).getWkts();
                        }
                    }

                    if (liveMatchData.get(position).getTeam1Object().getId().equals(liveMatchData.get(position).getBow_team().getId())) {
                        holder1.text_score_teamone.setText(score + "/" + wickets);
                        holder1.text_over_teamone.setText("Ovr." + overs_list);
                    } else {
                        holder1.text_score_teamtwo.setText(score + "/" + wickets);
                        holder1.text_over_teamtwo.setText("Ovr." + overs_list);
                    }

                }


                // The listener reads the list again at click time, so it sees the entry at this
                // position as it is then.
                holder1.root_todayadapter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Upcoming and preview matches only show a short toast and do not open the
                        // match screen.
                        if (liveMatchData.get(position).getHeader().getState().equals("upcomming") || liveMatchData.get(position).getHeader().getState().equals("preview")) {
                            Toast.makeText(activity, "upcomming cricket", Toast.LENGTH_SHORT).show();
                        } else {

                            // Passes the whole list, ad entries included, and this row's index in
                            // it, together with both team ids and a true flag. This static
                            // hand-off has to happen before startActivity.
                            TodayMatchActivity.setdata(liveMatchData.get(position).getSeries_id(), liveMatchData.get(position).getData_path(), liveMatchData.get(position).getMatch_id(), liveMatchData, position, liveMatchData.get(position).getTeam1Object().getId(), liveMatchData.get(position).getTeam2Object().getId(), true);

                            activity.startActivity(new Intent(activity, TodayMatchActivity.class));



                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (liveMatchData.get(position).getType() == 2) {

            NativeAdHolder nativeAdHolder = (NativeAdHolder) holder;
            // Asks AdManager to fill the ad container every time the row is bound, including when
            // a recycled ad row comes back into view.
            AdManager.NativeAdCustom(activity, nativeAdHolder.nativeadroot);

        }
    }

    @Override
    public int getItemCount() {
        return liveMatchData.size();
    }

    /**
     * Caches the views of one match row. The ids are looked up once when the row is inflated.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        private TextView country1;
        private TextView country2;
        private LinearLayout root_todayadapter;
        private TextView text_leaguename;
        private CircleImageView image_teamone;
        private TextView text_score_teamone;
        private TextView text_over_teamone;
        private TextView text_score_teamtwo;
        private TextView text_over_teamtwo;
        private CircleImageView image_teamtwo;
        private TextView text_match_ststus;

        MyViewHolder(@NonNull View itemView) {
            super(itemView);
            root_todayadapter = itemView.findViewById(R.id.root_todayadapter);
            text_leaguename = itemView.findViewById(R.id.text_leaguename);
            image_teamone = itemView.findViewById(R.id.image_teamone);
            text_score_teamone = itemView.findViewById(R.id.text_score_teamone);
            text_over_teamone = itemView.findViewById(R.id.text_over_teamone);
            text_match_ststus = itemView.findViewById(R.id.text_match_ststus);
            text_score_teamtwo = itemView.findViewById(R.id.text_score_teamtwo);
            text_over_teamtwo = itemView.findViewById(R.id.text_over_teamtwo);
            image_teamtwo = itemView.findViewById(R.id.image_teamtwo);
            country1 = itemView.findViewById(R.id.country1);
            country2 = itemView.findViewById(R.id.country2);
        }
    }

    /**
     * Holds only the container into which AdManager places the native ad.
     */
    class NativeAdHolder extends RecyclerView.ViewHolder {
        RelativeLayout nativeadroot;

        NativeAdHolder(@NonNull View itemView) {
            super(itemView);
            nativeadroot = itemView.findViewById(R.id.nativeadroot);
        }
    }
}
