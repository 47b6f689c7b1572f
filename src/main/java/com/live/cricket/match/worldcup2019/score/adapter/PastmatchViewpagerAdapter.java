/*
 * Supplies the two pages of a past-match view pager: a score page at index 0 and a commentary page
 * at index 1. Both pages are built with the same activity, match list and selected index that the
 * constructor received.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.live.cricket.match.worldcup2019.score.fragments.PastMatchCommentaryFragment;
import com.live.cricket.match.worldcup2019.score.fragments.PastMatchScoreFragment;
import com.live.cricket.match.worldcup2019.score.model.RecentMatchData;

import java.util.ArrayList;

public class PastmatchViewpagerAdapter extends FragmentStatePagerAdapter {

    private Activity activity;
    int position;
    private ArrayList<RecentMatchData> recentMatchData;
    public PastmatchViewpagerAdapter(Activity activity, FragmentManager fm, ArrayList<RecentMatchData> recentMatchData, int position) {
        super(fm);
        this.activity=activity;
        this.position=position;
        this.recentMatchData=recentMatchData;

    }

    @Override
    public Fragment getItem(int i) {
        Fragment frag;
        // Any index other than 0 or 1 yields null; getCount returns 2, so the pager only asks for
        // those two pages.
        if (i == 0) {
            frag = new PastMatchScoreFragment(activity,recentMatchData,position);
        }else if (i == 1) {
            frag = new PastMatchCommentaryFragment(activity,recentMatchData,position);
        }
        else{
            frag=null;
        }

        return frag;
    }


    @Override
    public int getCount() {
        return 2;
    }
}
