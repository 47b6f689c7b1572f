/*
 * Shows the summary of one match taken from a list of recent matches, with a pager whose first
 * page is the score and whose second is the commentary. The caller must call setdata with the list
 * and an index before starting the activity, because both are kept in static fields that onCreate
 * reads. initpastmatch fills the header from the chosen match: flags, scores and team labels come
 * from the mini score when it has overs, and from the two team records otherwise. It then builds
 * the pager adapter. The two tab views and the pager stay in step: a tab click moves the pager,
 * and a swipe flips the tabs' selected state.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.MobileAds;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.PastmatchViewpagerAdapter;
import com.live.cricket.match.worldcup2019.score.customviews.CircleImageView;
import com.live.cricket.match.worldcup2019.score.model.RecentMatchData;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;

import java.util.ArrayList;

public class PastMatchActivity extends AppCompatActivity implements View.OnClickListener{

    PastmatchViewpagerAdapter pastmatchViewpagerAdapter;
    private TextView country1,country2;
    private TextView tab_score, tab_commentatry;
    private ViewPager viewPager;
    /**
     * Static and shared by every instance of this activity; the most recent setdata call decides
     * which match any new instance shows.
     */
    static int position=0;
    static ArrayList<RecentMatchData> recentMatchData;
    CircleImageView image_teamone, image_teamtwo;
    TextView text_over_teamone, text_over_teamtwo;
    TextView text_score_teamone,text_score_teamtwo;

    /**
     * Stores only a reference to the list, so the activity reads the caller's list as it stands
     * when onCreate runs.
     */
    public static void setdata(ArrayList<RecentMatchData> recentMatchData12, int positon)
    {
        position=positon;
        recentMatchData=recentMatchData12;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (recentMatchData == null) { // re-created after the process was killed: the list the tab handed over is gone
            finish();
            return;
        }
        setContentView(R.layout.activity_past_match);
        // The ad SDK is initialised with the app id resource before the banner is placed into its
        // container.
        MobileAds.initialize(this,getResources().getString(R.string.appid));
        RelativeLayout relativeLayout = findViewById(R.id.banner);
        AdManager.bannerAds(relativeLayout ,this);
        initpastmatch();
    }

    @SuppressLint("SetTextI18n")
    private void initpastmatch() {
        country1 = findViewById(R.id.country1);
        country2 = findViewById(R.id.country2);
        ImageView backbutton = findViewById(R.id.back);
        image_teamone = findViewById(R.id.image_teamone);
        image_teamtwo = findViewById(R.id.image_teamtwo);
        text_score_teamone = findViewById(R.id.text_score_teamone);
        text_over_teamone = findViewById(R.id.text_over_teamone);
        text_score_teamtwo = findViewById(R.id.text_score_teamtwo);
        text_over_teamtwo = findViewById(R.id.text_over_teamtwo);
        TextView text_leaguname = findViewById(R.id.text_leaguname);
        TextView text_match_ststus = findViewById(R.id.text_match_ststus);

        viewPager= findViewById(R.id.viewpager);
        tab_score= findViewById(R.id.tab_score);
        tab_commentatry= findViewById(R.id.tab_commentatry);
        tab_score.setSelected(true);
        tab_commentatry.setSelected(false);
        tab_score.setOnClickListener(this);
        tab_commentatry.setOnClickListener(this);
        backbutton.setOnClickListener(this);
        // With an empty list the header stays blank and no adapter is made, so both tab clicks do
        // nothing; the interstitial below is still requested.
        if(recentMatchData.size()!=0)
        {
            // position must be a valid index into the list passed to setdata, otherwise get throws
            // IndexOutOfBoundsException.
            text_leaguname.setText(recentMatchData.get(position).getSeriesName());
            // When the mini score has overs, the batting side fills the team-two slots on the
            // right and the bowling side fills the team-one slots on the left.
            if(recentMatchData.get(position).miniscoreObject.getOvers()!=null)
            {
                Glide.with(this).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + recentMatchData.get(position).miniscoreObject.getBatteamid() + "_50.png")
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(image_teamtwo);

                Glide.with(this).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + recentMatchData.get(position).miniscoreObject.getBowlteamid() + "_50.png")
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(image_teamone);


                text_score_teamtwo.setText(recentMatchData.get(position).miniscoreObject.getBatteamscore());
                text_over_teamtwo.setText("Ovr. "+recentMatchData.get(position).miniscoreObject.getOvers());

                text_score_teamone.setText(recentMatchData.get(position).miniscoreObject.getBowlteamscore());
                // The bowling side's overs come from their own field, not from the batting overs
                // used above.
                text_over_teamone.setText("Ovr. "+recentMatchData.get(position).miniscoreObject.getBowlteamovers());

                country1.setText(recentMatchData.get(position).getTeam1Object().getsName());
                country2.setText(recentMatchData.get(position).getTeam2Object().getsName());

                    // The labels are reordered to match the flags. For example, if the batting
                    // team id is "5", team1's id is "5" and team2's is "7", country1 shows team2's
                    // name and country2 shows team1's name, next to the batting flag. Ids are
                    // compared without case.
                    if(recentMatchData.get(position).miniscoreObject.getBatteamid().equalsIgnoreCase(
                            recentMatchData.get(position).getTeam1Object().getId()))
                    {
                        country1.setText(recentMatchData.get(position).getTeam2Object().getsName());
                        country2.setText(recentMatchData.get(position).getTeam1Object().getsName());
                    }
                    else
                    {
                        country2.setText(recentMatchData.get(position).getTeam2Object().getsName());
                        country1.setText(recentMatchData.get(position).getTeam1Object().getsName());

                    }
            }
            else
            {
                // Without overs, the flags and names follow the match's own team1 and team2 order,
                // and the score and overs views keep their layout text.
                Glide.with(this).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + recentMatchData.get(position).getTeam1Object().getId() + "_50.png")
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(image_teamone);
                Glide.with(this).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + recentMatchData.get(position).getTeam2Object().getId() + "_50.png")
                        .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                        .into(image_teamtwo);


                country1.setText(recentMatchData.get(position).getTeam1Object().getsName());
                country2.setText(recentMatchData.get(position).getTeam2Object().getsName());
            }


            text_match_ststus.setText(recentMatchData.get(position).getHeader().status);
            pastmatchViewpagerAdapter = new PastmatchViewpagerAdapter(this, getSupportFragmentManager(), recentMatchData, position);
            viewPager.setAdapter(pastmatchViewpagerAdapter);
            // Keeps every page alive, so switching tabs does not rebuild the fragments.
            viewPager.setOffscreenPageLimit(pastmatchViewpagerAdapter.getCount());
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }
                @Override
                public void onPageSelected(int position) {

                    // Page 0 is the score tab; any other page selects the commentary tab.
                    if(position==0)
                    {
                        if(pastmatchViewpagerAdapter!=null)
                        {
                            tab_score.setSelected(true);
                            tab_commentatry.setSelected(false);
                        }
                    }
                    else
                    {
                        if(pastmatchViewpagerAdapter!=null)
                        {
                            tab_score.setSelected(false);
                            tab_commentatry.setSelected(true);
                        }

                    }

                }
                @Override
                public void onPageScrollStateChanged(int i) {
                }
            });
        }
        //Show Add
        AdManager.interstitialShow(3);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tab_score:

                // The adapter is set only when the list was not empty, so the tabs do nothing on a
                // blank screen.
                if(pastmatchViewpagerAdapter!=null)
                {
                    tab_score.setSelected(true);
                    tab_commentatry.setSelected(false);
                    viewPager.setCurrentItem(0);
                }
                break;

            case R.id.tab_commentatry:

                if(pastmatchViewpagerAdapter!=null) {
                    tab_score.setSelected(false);
                    tab_commentatry.setSelected(true);
                    // Page 1 is the commentary page.
                    viewPager.setCurrentItem(1);
                }


                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Closes the screen with no result set.
        finish();
    }

}
