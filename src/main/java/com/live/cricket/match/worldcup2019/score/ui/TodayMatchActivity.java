/*
 * Shows one cricket match on its own screen: a header with both teams' flags, short names, innings
 * scores, overs and a status line, above a two-page ViewPager whose tabs switch between score and
 * commentary. A caller hands over the match list, index and ids through the static setdata before
 * starting the activity, and inittodaymatch reads those static fields to build the header and the
 * TodaymatchViewpagerAdapter. The adapter gets this activity as its LiveScoredata listener, so
 * onrefresh and onrefreshScore later rewrite the status and score views. The tab views and the
 * pager's page are kept in step from both sides, and onDestroy clears the shared
 * Constant.Remainingtime.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.google.android.gms.ads.MobileAds;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.TodaymatchViewpagerAdapter;
import com.live.cricket.match.worldcup2019.score.customviews.CircleImageView;
import com.live.cricket.match.worldcup2019.score.listner.LiveScoredata;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

import java.util.ArrayList;

import org.json.JSONObject;

public class TodayMatchActivity extends AppCompatActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, LiveScoredata {
    /**
     * Static so setdata can fill them before any instance exists; they outlive the activity, so a
     * launch without a fresh setdata call reuses the previous match's values.
     */
    static String seriesid;
    static String datapath;
    static String id;
    /**
     * Starts as an empty list rather than null, so a launch with no setdata call reaches the size
     * guard in inittodaymatch and finishes instead of throwing.
     */
    static ArrayList<LiveMatchData> matchList = new ArrayList<>();
    /**
     * Index into matchList of the match on screen; every matchList.get(position) below depends on
     * it.
     */
    static int position;
    private TextView tab_score, tab_commentatry;
    private ViewPager viewpager;
    static String team1Id;
    static String team2Id;
    /**
     * Read once in inittodaymatch to hide or show the whole header block.
     */
    static boolean hideMainLayout;
    /**
     * Stays null when inittodaymatch finishes early; the tab and refresh handlers test it so they
     * do nothing on a screen that is closing.
     */
    private TodaymatchViewpagerAdapter todaymatchViewpagerAdapter;
    ImageView refresh;
    TextView text_score_teamone, text_over_teamone, text_winnername, text_over_teamtwo, text_score_teamtwo, text_title;
    CircleImageView image_teamone, image_teamtwo;
    private TextView country1, country2;
    private LinearLayout main_layout;

    /**
     * Must run before the activity is started; it keeps the caller's list reference as given, so
     * later changes the caller makes to that list show up here.
     */
    public static void setdata(String idseries, String path, String id1, ArrayList<LiveMatchData> matchList1, int pos, String team1id, String team2Id1, boolean hideMainLayout) {
        seriesid = idseries;
        datapath = path;
        id = id1;
        matchList = matchList1;
        position = pos;
        team1Id = team1id;
        team2Id = team2Id1;
        TodayMatchActivity.hideMainLayout = hideMainLayout;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_today_match);
        // Ads are set up before inittodaymatch, so the banner is placed even when building the
        // header fails.
        MobileAds.initialize(TodayMatchActivity.this,
                getResources().getString(R.string.appid));
        AdManager.interstitialShow(3);
        AdManager.bannerAds((RelativeLayout) findViewById(R.id.banner), TodayMatchActivity.this);
        // A NullPointerException from building the screen, such as a null toss or team object, is
        // caught here, so the activity stays open with the views set so far.
        try {
            inittodaymatch();
        } catch (NullPointerException e) {

        }
    }

    /**
     * Builds the whole header. Listeners and tab state are set before the size guard, so the back
     * button works even on the early-finish path; the adapter and all match data are only touched
     * after it.
     */
    @SuppressLint("SetTextI18n")
    private void inittodaymatch() {
        main_layout = findViewById(R.id.main_layout);
        if (hideMainLayout) {
            main_layout.setVisibility(View.GONE);
        } else {
            main_layout.setVisibility(View.VISIBLE);
        }
        country1 = findViewById(R.id.country1);
        country2 = findViewById(R.id.country2);
        refresh = findViewById(R.id.refresh);
        text_title = findViewById(R.id.text_title);
        text_winnername = findViewById(R.id.text_winnername);
        text_over_teamtwo = findViewById(R.id.text_over_teamtwo);
        text_score_teamtwo = findViewById(R.id.text_score_teamtwo);
        text_over_teamone = findViewById(R.id.text_over_teamone);
        text_score_teamone = findViewById(R.id.text_score_teamone);
        image_teamone = findViewById(R.id.image_teamone);
        image_teamtwo = findViewById(R.id.image_teamtwo);
        ImageView back = findViewById(R.id.back);
        viewpager = findViewById(R.id.viewpager);
        tab_score = findViewById(R.id.tab_score);
        tab_commentatry = findViewById(R.id.tab_commentatry);
        // Score tab starts selected to match the pager's first page.
        tab_score.setSelected(true);
        tab_commentatry.setSelected(false);
        back.setOnClickListener(this);
        tab_score.setOnClickListener(this);
        tab_commentatry.setOnClickListener(this);
        if (position >= matchList.size()) { // no match handed over, e.g. re-created after the process was killed
            finish();
            return;
        }
        // Passing the refresh view and this as LiveScoredata is what lets the pages call onrefresh
        // and onrefreshScore back on this activity.
        todaymatchViewpagerAdapter = new TodaymatchViewpagerAdapter(TodayMatchActivity.this, getSupportFragmentManager(), id, datapath, seriesid, matchList, position, refresh, this);
        viewpager.setAdapter(todaymatchViewpagerAdapter);
        viewpager.addOnPageChangeListener(this);
        text_title.setText(matchList.get(position).getSeries_name());
        if (matchList.size() != 0) {
            // An empty toss string keeps the fixed team1-left, team2-right layout with refresh
            // hidden; once a toss is set, the flags and names follow the batting and bowling
            // sides.
            if (matchList.get(position).header.getToss().equals("")) {
                refresh.setVisibility(View.GONE);
                try {
                    // Flags load with no disk cache in this branch, but with DiskCacheStrategy.ALL
                    // in the toss branch below.
                    Glide.with(TodayMatchActivity.this).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matchList.get(position).getTeam1Object().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(image_teamone);
                    Glide.with(TodayMatchActivity.this).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matchList.get(position).getTeam2Object().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.NONE)).into(image_teamtwo);
                } catch (Exception e) {
                    Log.d("", "inittodaymatch: ");
                }
                try {
                    country1.setText(matchList.get(position).getTeam1Object().getsName());
                    country2.setText(matchList.get(position).getTeam2Object().getsName());
                } catch (Exception e) {
                    Log.d("", "inittodaymatch: ", e);
                }
            } else {
                refresh.setVisibility(View.VISIBLE);
                try {
                    Glide.with(TodayMatchActivity.this).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matchList.get(position).getBatTeam().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(image_teamone);
                    Glide.with(TodayMatchActivity.this).load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + matchList.get(position).getBow_team().getId() + "_50.png").apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(image_teamtwo);
                } catch (Exception e) {

                }
                // Puts the batting side's name on the left: with team1 batting, or no batting
                // team, team1 is left; with team2 batting the names swap, matching the
                // batting-side flag loaded into image_teamone.
                if (matchList.get(position).batTeam == null || matchList.get(position).batTeam.getId().equalsIgnoreCase(matchList.get(position).getTeam1Object().getId())) {
                    country1.setText(matchList.get(position).getTeam1Object().getsName());
                    country2.setText(matchList.get(position).getTeam2Object().getsName());
                } else {
                    country1.setText(matchList.get(position).getTeam2Object().getsName());
                    country2.setText(matchList.get(position).getTeam1Object().getsName());
                }
                Log.d("", "inittodaymatch: " + matchList.get(position).getTeam2Object().getsName() + "??" + matchList.get(position).getTeam1Object().getsName());
            }
        }
        // Left score views take the batting team's innings and right ones the bowling team's,
        // matching the name and flag order above.
        if (matchList.size() != 0) {
            if (matchList.get(position).getBatTeam() != null) {
                String score = "";
                String overs = "";
                String oversTotal = "";
                String scoreTotal = "";
                // Each later innings is joined to the first innings' runs only, kept in score and
                // overs. Example: innings 250/8 in 50 then 180/3 in 40 gives "250 & 180/3" and "50
                // & 40"; a third innings would replace the second, since each pass rebuilds from
                // score.
                for (int i = 0; i < matchList.get(position).getBatTeam().getInningsArrayList().size(); i++) {
                    if (scoreTotal.equals("")) {
                        score = (matchList.get(position).getBatTeam().getInningsArrayList().get(i).getScore());
                        scoreTotal = matchList.get(position).getBatTeam().getInningsArrayList().get(i).getScore() + "/" + matchList.get(position).getBatTeam().getInningsArrayList().get(i).getWkts();
                        overs = matchList.get(position).getBatTeam().getInningsArrayList().get(i).getOvers();
                        oversTotal = matchList.get(position).getBatTeam().getInningsArrayList().get(i).getOvers();
                    } else {
                        scoreTotal = score + " & " + matchList.get(position).getBatTeam().getInningsArrayList().get(i).getScore() + "/" + matchList.get(position).getBatTeam().getInningsArrayList().get(i).getWkts();
                        oversTotal = overs + " & " + matchList.get(position).getBatTeam().getInningsArrayList().get(i).getOvers();
                    }
                }
                // The refresh button shows only for the "In Progress" state title; the
                // bowling-side block below sets it again, so its result wins when both teams
                // exist.
                if (matchList.get(position).header.getState_title().equals("In Progress")) {
                    refresh.setVisibility(View.VISIBLE);
                    // Both branches write the left-hand views, so the batting side's totals land
                    // on the left whichever team it is.
                    if (matchList.get(position).getTeam1Object().getId().equals(matchList.get(position).getBatTeam().getId())) {
                        text_score_teamone.setText(scoreTotal);
                        if (!oversTotal.equals(""))
                            text_over_teamone.setText("Ovr. " + oversTotal);
                    } else {
                        text_score_teamone.setText(scoreTotal);
                        if (!oversTotal.equals(""))
                            text_over_teamone.setText("Ovr. " + oversTotal);
                    }
                } else {
                    refresh.setVisibility(View.GONE);
                    text_score_teamone.setText(scoreTotal);
                    // Overs are only written when some innings exists; with none, the score view
                    // gets an empty string while the overs view keeps its layout text.
                    if (!oversTotal.equals(""))
                        text_over_teamone.setText("Ovr. " + oversTotal);
                }
            }
            // Same joining of innings as the batting block, written to the right-hand views.
            if (matchList.get(position).getBow_team() != null) {
                String overs = "";
                String oversTotal = "";
                String score = "";
                String scoreTotal = "";
                for (int i = 0; i < matchList.get(position).getBow_team().getInningsArrayList().size(); i++) {
                    if (scoreTotal.equals("")) {
                        score = (matchList.get(position).getBow_team().getInningsArrayList().get(i).getScore());
                        scoreTotal = matchList.get(position).getBow_team().getInningsArrayList().get(i).getScore() + "/" + matchList.get(position).getBow_team().getInningsArrayList().get(i).getWkts();
                        overs = matchList.get(position).getBow_team().getInningsArrayList().get(i).getOvers();
                        oversTotal = matchList.get(position).getBow_team().getInningsArrayList().get(i).getOvers();
                    } else {
                        scoreTotal = score + " & " + matchList.get(position).getBow_team().getInningsArrayList().get(i).getScore() + "/" + matchList.get(position).getBow_team().getInningsArrayList().get(i).getWkts();
                        oversTotal = overs + " & " + matchList.get(position).getBow_team().getInningsArrayList().get(i).getOvers();
                    }
                }
                if (matchList.get(position).header.getState_title().equals("In Progress")) {
                    refresh.setVisibility(View.VISIBLE);
                    if (matchList.get(position).getTeam1Object().getId().equals(matchList.get(position).getBow_team().getId())) {
                        text_score_teamtwo.setText(scoreTotal);
                        if (!oversTotal.equals(""))
                            text_over_teamtwo.setText("Ovr. " + oversTotal);
                    } else {
                        text_score_teamtwo.setText(scoreTotal);
                        if (!oversTotal.equals(""))
                            text_over_teamtwo.setText("Ovr. " + oversTotal);
                    }
                } else {
                    refresh.setVisibility(View.GONE);
                    text_score_teamtwo.setText(scoreTotal);
                    if (!oversTotal.equals(""))
                        text_over_teamtwo.setText("Ovr. " + oversTotal);
                }
            }
            // A "preview" header state shows the no_match string; any other state shows the
            // header's status text, which onrefresh may later replace.
            if (matchList.get(position).getHeader().state.equals("preview")) {
                text_winnername.setText(getResources().getString(R.string.no_match));
            } else {
                text_winnername.setText(matchList.get(position).getHeader().getStatus());
            }
        }
        // Refresh asks the pager to re-check its pages through the adapter; what each page reloads
        // depends on TodaymatchViewpagerAdapter.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (matchList.size() != 0) {
                    if (todaymatchViewpagerAdapter != null) {
                        viewpager.getAdapter().notifyDataSetChanged();
                    }
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Tapping a tab sets both selections and moves the pager; setCurrentItem also triggers
     * onPageSelected, which sets the same selections again.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                onBackPressed();
                break;
            case R.id.tab_score:
                if (todaymatchViewpagerAdapter != null) {
                    tab_score.setSelected(true);
                    tab_commentatry.setSelected(false);
                    viewpager.setCurrentItem(0);
                }
                break;
            case R.id.tab_commentatry:
                if (todaymatchViewpagerAdapter != null) {
                    tab_score.setSelected(false);
                    tab_commentatry.setSelected(true);
                    viewpager.setCurrentItem(1);


                }
                break;
        }
    }

    /**
     * Closes the screen directly with finish().
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Keeps the tabs in step when the user swipes; any page other than 0 is treated as commentary,
     * so the tab logic assumes two pages.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 0) {
            if (todaymatchViewpagerAdapter != null) {
                tab_score.setSelected(true);
                tab_commentatry.setSelected(false);
            }
        } else {
            if (todaymatchViewpagerAdapter != null) {
                tab_score.setSelected(false);
                tab_commentatry.setSelected(true);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Clears the shared Constant.Remainingtime when this screen is destroyed, so a value set while
     * it was open is not left for the next screen.
     */
    @Override
    protected void onDestroy() {
        Constant.Remainingtime = "";
        super.onDestroy();
    }

    /**
     * Callback from the pager's pages with a new status line; an empty string is ignored, so the
     * last status shown stays on screen.
     */
    @Override
    public void onrefresh(String statuslive) {
        if (!statuslive.equalsIgnoreCase("")) {
            try {
                text_winnername.setText(statuslive);
            } catch (Exception e) {

            }
        }
    }

    /**
     * Matches the live JSON's batteamid and bowlteamid against the two team ids, batting values to
     * the left views and bowling values to the right. Example: team1 id 5, team2 id 7, batteamid
     * 5, bowlteamid 7: the first check writes the batting score and overs on the left, the second
     * pair matches neither test, and the right views keep their text. A missing key makes
     * getString throw a JSONException; it is caught here, and any views written before it keep
     * their new text.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onrefreshScore(JSONObject object) {
        try {
            if (matchList.get(position).getTeam1Object().getId().equals(object.getString("batteamid"))) {
                text_score_teamone.setText(object.getString("batteamscore"));
                text_over_teamone.setText("Ovr. " + object.getString("overs"));
            } else if (matchList.get(position).getTeam2Object().getId().equals(object.getString("bowlteamid"))) {
                text_score_teamtwo.setText(object.getString("bowlteamscore"));
                text_over_teamtwo.setText("Ovr. " + object.getString("bowlteamovers"));
            }
            if (matchList.get(position).getTeam2Object().getId().equals(object.getString("batteamid"))) {
                text_score_teamone.setText(object.getString("batteamscore"));
                text_over_teamone.setText("Ovr. " + object.getString("overs"));
            } else if (matchList.get(position).getTeam1Object().getId().equals(object.getString("bowlteamid"))) {
                text_score_teamtwo.setText(object.getString("bowlteamscore"));
                text_over_teamtwo.setText("Ovr. " + object.getString("bowlteamovers"));
            }
        } catch (Exception e) {

        }
    }
}
