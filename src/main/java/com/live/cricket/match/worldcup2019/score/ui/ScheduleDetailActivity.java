/*
 * Shows the detail screen for one scheduled match. The caller passes a schedule list and an index
 * through the static setdata before the activity starts. onCreate then starts a background
 * download of the recent-match feed if a connection is available. The task parses the JSON into
 * RecentMatchData objects and keeps only the entries whose match id and team ids equal the chosen
 * schedule entry. displaydata then fills the team flags, the status text and a two-tab ViewPager.
 * onPause cancels a download still in flight, and onResume starts it again.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.PastmatchViewpagerAdapter;
import com.live.cricket.match.worldcup2019.score.customviews.CircleImageView;
import com.live.cricket.match.worldcup2019.score.model.RecentMatchData;
import com.live.cricket.match.worldcup2019.score.model.SettingScheduleData;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleDetailActivity extends AppCompatActivity implements View.OnClickListener {

    ProgressBar progressBar;

    ImageView back;
    CircleImageView image_teamone, image_teamtwo;
    LinearLayout founddata, loutNoData;
    TextView textViewNoData;

    private TextView tab_score, tab_commentatry;
    private ViewPager viewPager;
    PastmatchViewpagerAdapter pastmatchViewpagerAdapter;

    GetMatchData getMatchData = null;
    ConnectionDetector connectionDetector;
    /**
     * Static so that setdata can hand data to the next instance before it exists; the values stay
     * until setdata is called again or the process dies.
     */
    static ArrayList<SettingScheduleData> mList;
    /**
     * Index into mList of the match to show; onCreate and the filter in onPostExecute both read
     * mList.get(position), so it must be a valid index of mList.
     */
    static int position = 0;

    /**
     * Must run before the activity is launched; otherwise onCreate sees a null mList and finishes
     * at once, or uses the previous call's list and index.
     */
    public static void setdata(ArrayList<SettingScheduleData> mList, int position) {
        ScheduleDetailActivity.mList = mList;
        ScheduleDetailActivity.position = position;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (mList == null) { // re-created after the process was killed: the schedule handed over is gone
            finish();
            return;
        }
        setContentView(R.layout.activity_schedule_detail);

        connectionDetector = new ConnectionDetector(ScheduleDetailActivity.this);

        TextView text_leaguname = findViewById(R.id.text_leaguname);
        // The league text comes from the local schedule entry, so the header shows even when the
        // download later yields no data.
        text_leaguname.setText(mList.get(position).getDesc());

        founddata = findViewById(R.id.founddata);
        progressBar = findViewById(R.id.progressBar);
        textViewNoData = findViewById(R.id.tvNoData);
        loutNoData = findViewById(R.id.loutNoData);

        // With no connection the task is never created, so getMatchData stays null and onResume
        // will not retry later.
        if (connectionDetector.isConnectingToInternet()) {
            getData();
        } else {
            loutNoData.setVisibility(View.VISIBLE);
            textViewNoData.setText(getResources().getString(R.string.no_internet_available));
        }

        back = findViewById(R.id.back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through onBackPressed, which this class overrides to just finish, so the
                // back arrow and the system back key act the same.
                onBackPressed();

            }
        });
    }


    /**
     * Every call builds a new task, because an AsyncTask instance can be executed only once;
     * onResume depends on this to restart after a cancel.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        String url = Constant.RECENT_MATCH;
        getMatchData = new GetMatchData();
        getMatchData.execute(url);
    }

    /**
     * Matched matches for the chosen schedule entry; doInBackground replaces it with a fresh list
     * on each run, so a restarted fetch does not add duplicates to earlier results.
     */
    ArrayList<RecentMatchData> featuredMatchDatas1 = new ArrayList<>();

    /**
     * The inner class keeps a reference to the activity so it can update views in onPostExecute;
     * the lint warning about that is suppressed here.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetMatchData extends AsyncTask<String, Integer, String> {


        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // Filled later on the UI thread in onPostExecute; it is reset here so each run starts
            // empty.
            featuredMatchDatas1 = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();

            // The send and the read are in separate try blocks, so a failed send is logged and the
            // read is still attempted. Any failure simply leaves the builder shorter or empty.
            try {
                HttpUtility.sendGetRequest(strings[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                String[] respone = HttpUtility.readMultipleLinesRespone();

                // The lines are joined with no separators, which is enough for JSON, since line
                // breaks between tokens carry no meaning.
                for (String s : respone)
                    stringBuilder.append(s);
            } catch (IOException e) {
                e.printStackTrace();
            }

            HttpUtility.disconnect();

            // An empty string means nothing was read, and onPostExecute shows the no-data message
            // for it.
            return stringBuilder.toString();
        }

        @Override
        protected void onPostExecute(String s) {

            progressBar.setVisibility(View.GONE);

            // JSONObject.getString throws JSONException when a key is missing. A single entry
            // without a required field therefore stops the whole parse and shows no data, even if
            // earlier entries had already matched.
            try {
                if (s.length() > 0) {
                    JSONArray ja = new JSONArray(s);

                    if (ja.length() > 0) {
                        for (int i1 = 0; i1 < ja.length(); i1++) {
                            JSONObject jsonObject1 = ja.getJSONObject(i1);

                            RecentMatchData data = new RecentMatchData();

                            // Every entry built here is marked type 1; the fields read with has()
                            // checks are optional, and all others are required.
                            data.setType(1);
                            data.setMatchId(jsonObject1.getString("matchId"));
                            data.setSeriesId(jsonObject1.getString("srsid"));
                            data.setSeriesName(jsonObject1.getString("srs"));

                            data.setData_path(jsonObject1.getString("datapath"));
                            if (jsonObject1.has("header")) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("header");

                                // createHeader must run before the data.header setters, which
                                // write into that object; the same order holds for
                                // CreateMiniscore, createTeam1 and createTeam2 below.
                                data.createHeader();

                                if (jsonObject.has("start_time"))
                                    data.header.setStart_time(jsonObject.getString("start_time"));
                                if (jsonObject.has("end_time"))
                                    data.header.setEnd_time(jsonObject.getString("end_time"));

                                data.header.setStartdt(jsonObject.getString("startdt"));
                                data.header.setStTme(jsonObject.getString("stTme"));
                                data.header.setStTmeGMT(jsonObject.getString("stTmeGMT"));
                                data.header.setMnum(jsonObject.getString("mnum"));
                                data.header.setType(jsonObject.getString("type"));
                                data.header.setMchDesc(jsonObject.getString("mchDesc"));
                                data.header.setMchState(jsonObject.getString("mchState"));
                                data.header.setTW(jsonObject.getString("TW"));
                                data.header.setDecisn(jsonObject.getString("decisn"));
                                data.header.setGrnd(jsonObject.getString("grnd"));
                                if (jsonObject.has("vzone"))
                                    data.header.setVzone(jsonObject.getString("vzone"));
                                data.header.setVcity(jsonObject.getString("vcity"));
                                data.header.setVcountry(jsonObject.getString("vcountry"));
                                data.header.setStatus(jsonObject.getString("status"));
                                data.header.setAddnStatus(jsonObject.getString("addnStatus"));
                                data.header.setMOM(jsonObject.getString("MOM"));
                                data.header.setNoOfIngs(jsonObject.getString("NoOfIngs"));

                                data.setHeader(data.header);
                            }

                            if (jsonObject1.has("miniscore")) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("miniscore");

                                data.CreateMiniscore();

                                data.miniscoreObject.setBatteamid(jsonObject.getString("batteamid"));
                                data.miniscoreObject.setBatteamscore(jsonObject.getString("batteamscore"));
                                data.miniscoreObject.setBowlteamid(jsonObject.getString("bowlteamid"));
                                data.miniscoreObject.setBowlteamscore(jsonObject.getString("bowlteamscore"));
                                data.miniscoreObject.setOvers(jsonObject.getString("overs"));
                                data.miniscoreObject.setBowlteamovers(jsonObject.getString("bowlteamovers"));
                                data.miniscoreObject.setRrr(jsonObject.getString("rrr"));
                                data.miniscoreObject.setCrr(jsonObject.getString("crr"));

                                data.miniscoreObject.setCprtshp(jsonObject.getString("cprtshp"));
                                data.miniscoreObject.setPrevOvers(jsonObject.getString("prevOvers"));
                                data.miniscoreObject.setlWkt(jsonObject.getString("lWkt"));
                                data.miniscoreObject.setOversleft(jsonObject.getString("oversleft"));

                                data.setMiniscoreObject(data.miniscoreObject);
                            } else {
                                // With no miniscore in the feed, a miniscore object is still
                                // attached with only batteamid set to "n". Later code therefore
                                // always gets an object rather than null.
                                data.CreateMiniscore();
                                data.miniscoreObject.setBatteamid("n");
                                data.setMiniscoreObject(data.miniscoreObject);
                            }

                            if (jsonObject1.has("team1")) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("team1");

                                data.createTeam1();
                                data.team1Object.setId(jsonObject.getString("id"));
                                data.team1Object.setName(jsonObject.getString("name"));
                                data.team1Object.setfName(jsonObject.getString("fName"));
                                data.team1Object.setsName(jsonObject.getString("sName"));
                                data.team1Object.setFlag(jsonObject.getString("flag"));

                                data.setTeam1Object(data.team1Object);
                            }

                            if (jsonObject1.has("team2")) {
                                JSONObject jsonObject = jsonObject1.getJSONObject("team2");

                                data.createTeam2();
                                data.team2Object.setId(jsonObject.getString("id"));
                                data.team2Object.setName(jsonObject.getString("name"));
                                data.team2Object.setfName(jsonObject.getString("fName"));
                                data.team2Object.setsName(jsonObject.getString("sName"));
                                data.team2Object.setFlag(jsonObject.getString("flag"));

                                data.setTeam2Object(data.team2Object);
                            }

                            // A match is kept only when all three ids agree position by position.
                            // With a schedule entry whose matchid is "123", team1 "2" and team2
                            // "3", a feed entry with matchId "123", team1 id "2" and team2 id "3"
                            // is added. The same match with the teams swapped (team1 "3", team2
                            // "2") is skipped.
                            if (data.getMatchId().equals(mList.get(position).getMatchid())
                                    && (data.team1Object.getId().equals(mList.get(position).getTeam1()) &&
                                    (data.team2Object.getId().equals(mList.get(position).getTeam2())))) {
                                featuredMatchDatas1.add(data);
                            }
                        }
                        // The result panel appears only when at least one entry matched; otherwise
                        // the same no-data message is used as for an empty or invalid response.
                        if (featuredMatchDatas1.size() > 0) {
                            founddata.setVisibility(View.VISIBLE);
                            displaydata();
                        } else {
                            loutNoData.setVisibility(View.VISIBLE);
                            textViewNoData.setText(getResources().getString(R.string.no_data_available));
                        }

                    } else {
                        loutNoData.setVisibility(View.VISIBLE);
                        textViewNoData.setText(getResources().getString(R.string.no_data_available));
                    }
                } else {
                    loutNoData.setVisibility(View.VISIBLE);
                    textViewNoData.setText(getResources().getString(R.string.no_data_available));
                }

            } catch (JSONException e) {
                // The exception message goes to the log, and the screen shows the generic no-data
                // text.
                Log.e("errororor", "ppo[: " + e.getMessage());
                loutNoData.setVisibility(View.VISIBLE);
                textViewNoData.setText(getResources().getString(R.string.no_data_available));
            }
        }
    }


    /**
     * Runs only from onPostExecute after at least one match was found, so get(0) below always has
     * an element. The views are looked up here rather than in onCreate because they belong to the
     * founddata panel.
     */
    private void displaydata() {

        image_teamone = findViewById(R.id.image_teamone);
        image_teamtwo = findViewById(R.id.image_teamtwo);
        TextView text_match_ststus = findViewById(R.id.text_match_ststus);

        viewPager = findViewById(R.id.viewpager);
        tab_score = findViewById(R.id.tab_score);
        tab_commentatry = findViewById(R.id.tab_commentatry);


        // The score tab is selected at start to match page 0, which the ViewPager shows first.
        tab_score.setSelected(true);
        tab_commentatry.setSelected(false);

        tab_score.setOnClickListener(this);
        tab_commentatry.setOnClickListener(this);
        // The flag image URLs are built from the team ids of the first matched entry. With every
        // cache strategy enabled, Glide keeps both the source and the resized image on disk for
        // later visits.
        Glide.with(ScheduleDetailActivity.this).
                load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + featuredMatchDatas1.get(0).getTeam1Object().getId() + "_50.png").
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(image_teamone);

        Glide.with(ScheduleDetailActivity.this).
                load("http://i.cricketcb.com/cbzandroid/2.0/flags/team_" + featuredMatchDatas1.get(0).getTeam2Object().getId() + "_50.png").
                apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL)).into(image_teamtwo);


        // Reads the public status field of the first match's header directly; this requires the
        // matched entry to have had a header in the feed.
        text_match_ststus.setText(featuredMatchDatas1.get(0).getHeader().status);

        // The adapter gets the whole matched list and 0, while the flags and status on this screen
        // use only the first entry.
        pastmatchViewpagerAdapter = new PastmatchViewpagerAdapter(this, getSupportFragmentManager(), featuredMatchDatas1, 0);
        viewPager.setAdapter(pastmatchViewpagerAdapter);
        // Setting the offscreen limit to the page count keeps every page alive, so switching tabs
        // does not rebuild its fragment.
        viewPager.setOffscreenPageLimit(pastmatchViewpagerAdapter.getCount());


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Keeps the tab highlight in step with swipes: page 0 is the score tab, and any
                // other page selects the commentary tab.
                if (position == 0) {
                    if (pastmatchViewpagerAdapter != null) {
                        tab_score.setSelected(true);
                        tab_commentatry.setSelected(false);
                    }
                } else {
                    if (pastmatchViewpagerAdapter != null) {
                        tab_score.setSelected(false);
                        tab_commentatry.setSelected(true);
                    }

                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

    }

    @Override
    public void onClick(View v) {
        // Until displaydata has created the adapter, tab clicks do nothing, because the ViewPager
        // has no pages yet.
        switch (v.getId()) {
            case R.id.tab_score:
                if (pastmatchViewpagerAdapter != null) {
                    tab_score.setSelected(true);
                    tab_commentatry.setSelected(false);
                    // Page 0 holds the score and page 1 the commentary, the same mapping
                    // onPageSelected uses in reverse.
                    viewPager.setCurrentItem((0));
                }
                break;
            case R.id.tab_commentatry:
                if (pastmatchViewpagerAdapter != null) {
                    tab_score.setSelected(false);
                    tab_commentatry.setSelected(true);
                    viewPager.setCurrentItem((1));
                }
                break;
        }


    }


    @Override
    public void onPause() {
        super.onPause();
        // Stops a download still in progress when the screen leaves the foreground. A cancelled
        // task skips onPostExecute, so it cannot touch views after the pause.
        if (getMatchData != null)
            if (getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
                getMatchData.cancel(true);
            }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restarts only a task that onPause cancelled. On the first resume after onCreate the task
        // is running, not cancelled, so no second request is made. This retry does not check
        // connectivity again.
        if (getMatchData != null && getMatchData.isCancelled())
            getData();
    }

    @Override
    public void onBackPressed() {
        // Finishes directly instead of calling the default back handling.
        finish();
    }
}
