/*
 * Feeds a RecyclerView of news stories in which a native ad placeholder sits at index 10 and every
 * tenth index after it, and a null entry stands for a loading footer. The constructor and setdata
 * insert the ad entries into the incoming list itself and keep that list. getItemViewType reads
 * each entry to pick one of three layouts, onCreateViewHolder inflates the matching holder, and
 * onBindViewHolder fills story rows and starts the footer spinner. Both insertion passes share the
 * pos field, which only grows, so a later call keeps counting from where an earlier one stopped.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.model.NewsObjData;
import com.live.cricket.match.worldcup2019.score.ui.NewsDetailActivity;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

import java.util.ArrayList;

public class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder and
     * onBindViewHolder; TYPE_AD is also stored on the inserted placeholder entries through
     * setType.
     */
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_FOOTER = 1;
    private static final int TYPE_AD = 2;
    Activity activity;
    private ArrayList<NewsObjData> newsObjData=new ArrayList<>();
    /**
     * Index of the next ad slot: it starts at 10, grows by 10 with each inserted ad and is never
     * reset by any method here.
     */
    private int pos = 10;

    public NewsListAdapter(Activity activity, ArrayList<NewsObjData> newsData) {
        this.activity = activity;
        // newsData grows by one on each insertion, so the loop bound moves with it. With 25
        // stories, an ad goes in at i=10 (size 26, pos 20) and another at i=20 (size 27, pos 30),
        // so ads sit at indexes 10 and 20 and story 10 moves to 11. With 10 or fewer stories, i
        // never reaches 10 and no ad is added.
        for (int i = 0; i < newsData.size(); i++) {
            if (i == pos) {
                NewsObjData data = new NewsObjData();
                data.setType(TYPE_AD);
                newsData.add(i, data);
                pos += 10;
            }
        }
        // The caller's list, now holding the ad entries, is kept by reference, so this adapter and
        // the caller share one list.
        this.newsObjData = newsData;

    }

    @Override
    public int getItemViewType(int position) {
        // A null entry marks the loading footer; it is checked first because calling getType on a
        // null entry would throw.
        if (newsObjData.get(position) == null) {
            return TYPE_FOOTER;
        } else if (newsObjData.get(position).getType() == TYPE_AD) {
            return TYPE_AD;
        }
        return TYPE_ITEM;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_item_news, parent, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        } else if (viewType == TYPE_FOOTER) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.progress_item, parent, false);
            return new FooterViewHolder(view);
        } else if (viewType == TYPE_AD) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_native, parent, false);
            return new NativeAdHolder(view);
        } else {
            throw new RuntimeException("there is no  type that matches the type " + viewType + " + make sure your using types correctly");
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") final int position) {
        switch (getItemViewType(position)) {
            case TYPE_ITEM:
                try {
                    ItemViewHolder viewHolder = (ItemViewHolder) holder;
                    // getPublishTime is parsed as a decimal long before formatting, so a
                    // non-numeric value throws here and the catch below leaves the rest of the row
                    // unset. Appending an empty string turns each value into a String, and a null
                    // value shows as the text null.
                    viewHolder.text_postdate.setText(Constant.getFullDate(Long.parseLong(newsObjData.get(position).getPublishTime())) + "");
                    viewHolder.text_story_title.setText(newsObjData.get(position).getHeadline() + "");
                    viewHolder.text_description.setText(newsObjData.get(position).getIntro() + "");
                    viewHolder.text_storytype.setText(newsObjData.get(position).getStoryType() + "");

                    // The image field supplies only the last part of a fixed base path. Glide
                    // caches both the source and the resized image on disk and shows a light gray
                    // placeholder until the load finishes.
                    Glide.with(activity).load("http://img.cricketcb.com/i/news/fth/" + newsObjData.get(position).getImageUrl())
                            .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                            .apply(new RequestOptions().placeholder(R.color.lightgray))
                            .into(viewHolder.image_story);

                    // position is captured at bind time, so on a tap the listener reads whatever
                    // entry sits at that index in the list.
                    viewHolder.layout_main.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intentSend = new Intent(activity, NewsDetailActivity.class);
                            // Both extras are sent as Strings, built by putting an empty string in
                            // front of the id and the image value.
                            intentSend.putExtra("Imageid", "" + newsObjData.get(position).getId());
                            intentSend.putExtra("ImageUrl", "" + newsObjData.get(position).getImageUrl());
                            activity.startActivity(intentSend);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case TYPE_FOOTER:
                FooterViewHolder footerViewHolder = (FooterViewHolder) holder;
                // Footer rows carry no data; binding only sets the spinner to indeterminate, so it
                // animates without a progress value.
                footerViewHolder.progressBar.setIndeterminate(true);
                break;
            // Ad rows get nothing here; their content is set up when the holder is created.
            default:
                break;
        }
    }

    @Override
    public int getItemCount() {
        // The count includes ad and footer entries along with the stories.
        return newsObjData == null ? 0 : newsObjData.size();
    }

    /**
     * Replaces the data and redraws the whole list. Ad insertion continues from the current pos,
     * so if an earlier pass left pos at 30, the first ad added here goes in at index 30, not 10.
     */
    public void setdata(ArrayList<NewsObjData> newsObjData) {
        this.newsObjData = new ArrayList<>();

        for (int i = 0; i < newsObjData.size(); i++) {
            if (i == pos) {
                NewsObjData data = new NewsObjData();
                data.setType(TYPE_AD);
                newsObjData.add(i, data);
                pos += 10;
            }
        }
        this.newsObjData = newsObjData;
        // notifyDataSetChanged makes the RecyclerView rebind every row, because no single insert
        // or change is reported.
        notifyDataSetChanged();
    }

    /**
     * Holds the views of one story row, looked up once when the row layout is inflated.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        LinearLayout layout_main;
        TextView text_postdate, text_story_title, text_description, text_storytype;
        ImageView image_story;

        ItemViewHolder(View itemView) {
            super(itemView);

            image_story = itemView.findViewById(R.id.image_story);
            text_postdate = itemView.findViewById(R.id.text_postdate);
            text_story_title = itemView.findViewById(R.id.text_story_title);
            text_description = itemView.findViewById(R.id.text_description);
            text_storytype = itemView.findViewById(R.id.text_storytype);
            layout_main = itemView.findViewById(R.id.layout_main);
        }
    }

    /* VIEW HOLDER CLASS */
    class FooterViewHolder extends RecyclerView.ViewHolder {

        public ProgressBar progressBar;

        FooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progressBar1);
        }

    }

    class NativeAdHolder extends RecyclerView.ViewHolder {
        RelativeLayout nativeadroot;

        /**
         * NativeAdCustom is called with the activity and the ad root from the constructor. It
         * therefore runs once for each ad holder created and is not repeated when a recycled
         * holder is bound to another ad slot.
         */
        NativeAdHolder(@NonNull View itemView) {
            super(itemView);
            nativeadroot = itemView.findViewById(R.id.nativeadroot);
            AdManager.NativeAdCustom(activity, nativeadroot);
        }
    }
}
