/*
 * Supplies the two pages of a single match's screen: page 0 is a TodayMatchScoreFragment and page
 * 1 a TodayMatchCommentaryFragment. Both are built from the match list, the selected index and the
 * shared refresh ImageView given to the constructor. Returning POSITION_NONE from getItemPosition
 * makes the pager drop and rebuild both pages whenever notifyDataSetChanged is called.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.widget.ImageView;

import com.live.cricket.match.worldcup2019.score.fragments.TodayMatchCommentaryFragment;
import com.live.cricket.match.worldcup2019.score.fragments.TodayMatchScoreFragment;
import com.live.cricket.match.worldcup2019.score.listner.LiveScoredata;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;

import java.util.ArrayList;

public class TodaymatchViewpagerAdapter extends FragmentStatePagerAdapter {
    private Activity activity;
    private ArrayList<LiveMatchData> matchList = new ArrayList<>();
    private ImageView refresh;
    private LiveScoredata liveScoredata;
    private String id, datapath, seriesid;
    /**
     * Index of the selected match within matchList, passed unchanged to both fragments.
     */
    private int pos;


    public TodaymatchViewpagerAdapter(Activity activity, FragmentManager supportFragmentManager, String id, String datapath, String seriesid, ArrayList<LiveMatchData> featuredMatchDatas, int position, ImageView refresh, LiveScoredata liveScoredata) {
        super(supportFragmentManager);
        this.activity = activity;
        this.id = id;
        this.datapath = datapath;
        this.seriesid = seriesid;
        this.matchList = featuredMatchDatas;
        this.pos = position;
        this.refresh = refresh;
        this.liveScoredata = liveScoredata;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        // Only the score page receives the match id, data path and series id, and only the
        // commentary page receives the LiveScoredata listener.
        try {
            if (position == 0) {
                fragment = new TodayMatchScoreFragment(activity, id, datapath, seriesid, matchList, pos, refresh);
            } else if (position == 1) {
                fragment = new TodayMatchCommentaryFragment(activity, matchList, pos, refresh, liveScoredata);
            }
        } catch (Exception ignored) {
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }
}
