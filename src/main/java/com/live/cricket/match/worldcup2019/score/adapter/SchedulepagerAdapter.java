/*
 * Gives a view pager one SechudelFragment page for each ScheduleData entry and labels each tab
 * with that entry's title. Every page gets the activity, the whole list and its own index. As a
 * FragmentStatePagerAdapter, it can destroy pages that scroll off and call getItem again to
 * rebuild them.
 */
package com.live.cricket.match.worldcup2019.score.adapter;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.live.cricket.match.worldcup2019.score.fragments.SechudelFragment;
import com.live.cricket.match.worldcup2019.score.model.ScheduleData;

import java.util.ArrayList;

/**
 * This is Adapter class of getting fragment with in this activity which are particular to activity.
 */
public class SchedulepagerAdapter extends FragmentStatePagerAdapter {

    private ArrayList<ScheduleData> dataArrayList = new ArrayList<>();
    private int position;
    private Activity activity;
    public SchedulepagerAdapter(Activity activity, FragmentManager fm, ArrayList<ScheduleData> dataArrayList) {
        super(fm);
        this.activity = activity;
        this.dataArrayList = dataArrayList;
    }

    @Override
    public int getCount() {
        return dataArrayList.size();
    }
    @Override
    public Fragment getItem(int position) {
        // The field only remembers the index of the most recent getItem call. Each fragment is
        // handed the index value at the moment it is built.
        this.position=position;
          return new SechudelFragment(activity, dataArrayList,this.position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return dataArrayList.get(position).getTitle();
    }
}
