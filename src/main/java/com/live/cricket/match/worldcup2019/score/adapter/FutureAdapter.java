/*
 * Shows upcoming matches with series name, result text and both team flags, with native ad rows
 * mixed in every tenth position. The constructor inserts placeholder LiveMatchData entries of type
 * 2 into the list it is given. getItemViewType maps each entry's type to a match or ad layout, and
 * onBindViewHolder fills only the match rows. Taps are forwarded to the Futureadapterclick
 * callback as list positions, and those positions count the inserted ad entries.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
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
import com.live.cricket.match.worldcup2019.score.listner.Futureadapterclick;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;

import java.util.ArrayList;

public class FutureAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    int position;
    private Activity activity;
    private ArrayList<LiveMatchData> matchList = new ArrayList<>();
    private Futureadapterclick futureadapterclick;
    /**
     * Next index at which an ad placeholder is inserted; it starts at 10 and advances by 10 after
     * each insert.
     */
    private int pos = 10;

    public FutureAdapter(Activity activity, ArrayList<LiveMatchData> matchList, Futureadapterclick futureadapterclick) {
        this.activity = activity;
        // every tenth slot gets a native ad entry (type 2)
        for (int i = 0; i < matchList.size(); i++) {
            // Inserting grows the list while the loop runs, and the loop re-reads size() on each
            // pass. For 25 matches: an ad goes in at index 10 (size 26, pos 20), another at 20
            // (size 27, pos 30), and the loop ends at 27, so ads sit at 10 and 20. A list of 10 or
            // fewer entries gets no ad.
            if (i == pos) {
                LiveMatchData liveMatchData = new LiveMatchData();
                liveMatchData.setType(2);
                // The insert goes into the caller's own list object, so the caller's list holds
                // the ad entries too.
                matchList.add(i, liveMatchData);
                pos = pos + 10;
            }
        }
        this.matchList = matchList;
        this.futureadapterclick = futureadapterclick;
    }

    @Override
    public int getItemViewType(int position) {
        // Any type other than 2 gets the match layout; only type 2 gets the ad layout.
        if (matchList.get(position).getType() == 1) {
            return 1;
        } else if (matchList.get(position).getType() == 2) {
            return 2;
        } else {
            return 1;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        if (viewType == 1) {
            View viewGroup1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_future_adapter, viewGroup, false);
            return new ItemViewHolder(viewGroup1);
        } else if (viewType == 2) {
            View viewGroup1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_native, viewGroup, false);
            return new NativeAdHolder(viewGroup1);
        } else {
            View viewGroup1 = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_future_adapter, viewGroup, false);
            return new ItemViewHolder(viewGroup1);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // Only type 1 entries are bound here; ad rows need no binding because NativeAdHolder
        // requests its ad when it is created.
        if (matchList.get(i).getType() == 1) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            // The position is read from the holder and copied into a final local, because the
            // listener outlives this call and the shared position field is overwritten by every
            // later bind.
            position = itemViewHolder.getAdapterPosition();
            final int clickedPosition = position;
            itemViewHolder.text_leaguename.setText(matchList.get(position).getSeries_name());
            itemViewHolder.text_match_ststus.setText(matchList.get(position).getResult());
            // Each flag image address is built from the team id, and Glide's ALL strategy caches
            // both the source and the resized image on disk.
            Glide.with(activity)
                    .load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matchList.get(position).getcountryoneid() + "_50.png")
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(itemViewHolder.image_teamone);
            Glide.with(activity)
                    .load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matchList.get(position).getCountrytwoid() + "_50.png")
                    .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                    .into(itemViewHolder.image_teamtwo);

            itemViewHolder.root_future.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    futureadapterclick.onclick(clickedPosition);
                }
            });
        }



    }

    @Override
    public int getItemCount() {
        return matchList.size();
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView text_leaguename, text_match_ststus;
        private CircleImageView image_teamone, image_teamtwo;
        private LinearLayout root_future;

        ItemViewHolder(@NonNull View itemView) {
            super(itemView);
            root_future = itemView.findViewById(R.id.root_future);
            text_leaguename = itemView.findViewById(R.id.text_leaguename);
            image_teamone = itemView.findViewById(R.id.image_teamone);
            image_teamtwo = itemView.findViewById(R.id.image_teamtwo);
            text_match_ststus = itemView.findViewById(R.id.text_match_ststus);

        }
    }

    class NativeAdHolder extends RecyclerView.ViewHolder {

        RelativeLayout nativeadroot;

        NativeAdHolder(@NonNull View itemView) {
            super(itemView);
            nativeadroot = itemView.findViewById(R.id.nativeadroot);
            // The ad is requested once per holder creation, not per bind, so reusing this holder
            // for another ad position does not request a new ad.
            AdManager.NativeAdCustom(activity, nativeadroot);
        }
    }
}
