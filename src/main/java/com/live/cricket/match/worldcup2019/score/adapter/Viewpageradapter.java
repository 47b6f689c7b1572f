/*
 * Supplies the three tabs of the match list screen, each fragment built with the same activity:
 * position 0 is LIVE (TodayFragment), 1 is UPCOMING (FutureFragment) and 2 is RECENT
 * (PastFragment). getItem and getPageTitle must use the same position order so each title matches
 * its content.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.live.cricket.match.worldcup2019.score.fragments.FutureFragment;
import com.live.cricket.match.worldcup2019.score.fragments.PastFragment;
import com.live.cricket.match.worldcup2019.score.fragments.TodayFragment;

public class Viewpageradapter extends FragmentStatePagerAdapter {
    private Activity activity;

    public Viewpageradapter(Activity activity, FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = null;
        if (position == 2) {
            fragment = new PastFragment(activity);

        } else if (position == 0) {
            fragment = new TodayFragment(activity);
        } else if (position == 1) {
            fragment = new FutureFragment(activity);
        }
        return fragment;
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged recreate every tab's fragment instead of
        // keeping the existing ones.
        return POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            return "LIVE";
        } else if (position == 1) {
            return "UPCOMING";
        } else if (position == 2) {
            return "RECENT";
        }
        // Positions outside 0 to 2 get no title; getCount keeps the pager within that range.
        return null;
    }

}
