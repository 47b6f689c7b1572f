/*
 * Main screen: sets up ads, builds a tab pager over Viewpageradapter and routes four buttons to
 * their own screens. onCreate initializes MobileAds, inflates the layout, starts interstitial ads
 * and then wires the views. onResume rebuilds the pager's pages whenever the shared
 * Constant.refresh flag is set.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.google.android.gms.ads.MobileAds;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.Viewpageradapter;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

public class MainActivity extends AppCompatActivity implements View.OnClickListener {
    ViewPager viewpager;
    TabLayout tabLayout;
    Viewpageradapter viewpageradapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().getString(R.string.appid));
        // Must run before init, whose findViewById calls return null without the inflated layout.
        setContentView(R.layout.activity_main);
        new AdManager(this);
        AdManager.interstitialAds();
        init();
    }

    private void init() {
        viewpager = findViewById(R.id.viewpager);
        tabLayout = findViewById(R.id.tabLayout);
        viewpageradapter = new Viewpageradapter(this, getSupportFragmentManager());
        viewpager.setAdapter(viewpageradapter);
        // Called after setAdapter so the tabs are built from the adapter's pages.
        tabLayout.setupWithViewPager(viewpager);
        findViewById(R.id.series).setOnClickListener(this);
        findViewById(R.id.schedule).setOnClickListener(this);
        findViewById(R.id.news).setOnClickListener(this);
        findViewById(R.id.setting).setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Constant.refresh is static and shared; this method reads it but does not reset it, so
        // every resume while it stays true redraws the pages.
        if (Constant.refresh) {
            viewpageradapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Any other view id falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.series:
                startActivity(new Intent(this, BrowseSeriesActivity.class));
                break;
            case R.id.schedule:
                startActivity(new Intent(this, ScheduleActivity.class));
                break;
            case R.id.news:
                startActivity(new Intent(this, NewsActivity.class));
                break;
            case R.id.setting:
                startActivity(new Intent(this, SettingActivity.class));
                break;
        }
    }
}
