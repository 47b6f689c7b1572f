/*
 * Shows the matches of one series as a list. The series id comes from the static setid call and is
 * read when the request URL is built, so it must be set before onCreate runs. onCreate shows an
 * interstitial and initialises mobile ads, then init binds the views and starts a background
 * download of the series JSON. doInBackground fetches the response text off the main thread, and
 * onPostExecute turns each entry of its "matches" array into a LiveMatchData row of type 1, puts
 * one type 2 row at the front and hands the list to SeriesMatchListAdapter. An empty response, a
 * missing or empty array, or a JSON error instead hides the list and shows the no-data layout with
 * a message.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.SeriesMatchListAdapter;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SeriesMatchesActivity extends AppCompatActivity {
    /**
     * Shared by every instance; getDataSerires appends it to the endpoint path, so if setid was
     * never called the URL ends in the text "null".
     */
    static String id;
    ImageView seriesmatch_back;
    RecyclerView recyclerview_seriesmatch;
    ProgressBar progressBar;
    /**
     * Kept so onDestroy can cancel a download that is still running.
     */
    GetSeriesMatchData getSeriesMatchData;
    /**
     * Rows for the adapter; a fresh list is made on each doInBackground run and filled in
     * onPostExecute.
     */
    ArrayList<LiveMatchData> featuredMatchDatas1;
    public static void setid(String id1){
        id=id1;
    }
    RelativeLayout loutNoData;
    TextView text_nodata,text_title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_series_matches);
        AdManager.interstitialShow(1);
        MobileAds.initialize(SeriesMatchesActivity.this, getResources().getString(R.string.appid));
        // Views are bound and the download started only after setContentView, since findViewById
        // needs the inflated layout.
        init();
    }
    private void init()
    {
        seriesmatch_back=findViewById(R.id.seriesmatch_back);
        loutNoData=findViewById(R.id.loutNoData);
        text_nodata=findViewById(R.id.text_nodata);
        text_title=findViewById(R.id.text_title);
        progressBar=findViewById(R.id.progressBar);
        recyclerview_seriesmatch=findViewById(R.id.recyclerview_seriesmatch);
        // A layout manager must be set before the adapter is attached in onPostExecute, or the
        // RecyclerView lays out no items.
        recyclerview_seriesmatch.setLayoutManager(new LinearLayoutManager(SeriesMatchesActivity.this));
        // The task runs asynchronously, so its result arrives after init has returned and the back
        // listener is set.
        getDataSerires();
        seriesmatch_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }
    @Override
    public void onBackPressed() {
        // Ends the activity directly rather than through the default back handling.
        finish();
    }
    @Override
    protected void onDestroy() {
        // cancel(true) interrupts doInBackground if it is running and makes AsyncTask skip
        // onPostExecute, so the views of a destroyed activity are not touched.
        if (getSeriesMatchData != null)
            getSeriesMatchData.cancel(true);
        super.onDestroy();
    }
    private void getDataSerires(){
        // The progress bar is shown here and again in onPreExecute; it is hidden only in
        // onPostExecute.
        progressBar.setVisibility(View.VISIBLE);
        // For an id of "1234" the request goes to the series path ending in /series/1234.
        String url="http://mapps.cricbuzz.com/cricbuzz-android/series/"+id;
        getSeriesMatchData = new GetSeriesMatchData();
        getSeriesMatchData.execute(url);
    }
    /**
     * A non-static inner class, so its callbacks can reach the activity's views and list; the
     * annotation suppresses the lint warning about it holding the activity.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetSeriesMatchData extends AsyncTask<String, Integer, String> {
        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }
        @Override
        protected String doInBackground(String... params) {
            // Created on the worker thread but read only in onPostExecute, which AsyncTask runs
            // after doInBackground has returned.
            featuredMatchDatas1=new ArrayList<>();
            StringBuilder result=new StringBuilder();
            // A failed request is only logged and reading still goes on, so a failure shows up
            // later as an empty or unparsable result.
            try {
                HttpUtility.sendGetRequest(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try{
                // Lines are joined with no separator; the JSON parser does not need the line
                // breaks between tokens.
                String[] response = HttpUtility.readMultipleLinesRespone();
                for (String line : response) {
                    result.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Disconnect runs whether or not the steps above threw; if nothing was read, the empty
            // string is returned.
            HttpUtility.disconnect();
            return result.toString();
        }
        @Override
        protected void onPostExecute(String s) {
            // Hidden before any branching, so it disappears on success and on every failure path.
            progressBar.setVisibility(View.GONE);
            try {
                // An empty string means the request or read failed; it goes to the last else
                // branch instead of the JSON parser.
                if(s.length()>0) {
                    JSONObject jsonObject = new JSONObject(s);
                    if(jsonObject.has("matches")) {
                        JSONArray matchesJsonArray = jsonObject.getJSONArray("matches");
                        if(matchesJsonArray.length()>0) {
                            for (int i = 0; i < matchesJsonArray.length(); i++) {
                                JSONObject matchesClassObject = matchesJsonArray.getJSONObject(i);
                                LiveMatchData liveMatchData1 = new LiveMatchData();
                                // Type 1 marks a match row, as opposed to the single type 2 row
                                // inserted at the front after the loop.
                                liveMatchData1.setType(1);
                                // getString throws JSONException if match_id, series_id,
                                // series_name or data_path is missing, which drops the whole list
                                // and shows the no-data message from the catch block.
                                liveMatchData1.setMatch_id(matchesClassObject.getString("match_id"));
                                liveMatchData1.setSeries_id(matchesClassObject.getString("series_id"));
                                liveMatchData1.setSeries_name(matchesClassObject.getString("series_name"));
                                liveMatchData1.setData_path(matchesClassObject.getString("data_path"));
                                // header, bat_team, bow_team, team1 and team2 are each optional;
                                // an absent one leaves that part unset. Inside header only
                                // start_time, end_time and dn are optional, while match_desc,
                                // state_title, state, type and status are required.
                                if (matchesClassObject.has("header")) {
                                    JSONObject headerObjectjs = matchesClassObject.getJSONObject("header");
                                    // createHeader is called before the public header field is
                                    // filled below, and that same field is then passed to
                                    // setHeader.
                                    liveMatchData1.createHeader();
                                    if (headerObjectjs.has("start_time")) {
                                        liveMatchData1.header.setStart_time(headerObjectjs.getString("start_time"));
                                    }
                                    if (headerObjectjs.has("end_time")) {
                                        liveMatchData1.header.setEnd_time(headerObjectjs.getString("end_time"));
                                    }
                                    if (headerObjectjs.has("dn")) {
                                        liveMatchData1.header.setDn(headerObjectjs.getString("dn"));
                                    }
                                    liveMatchData1.header.setMatch_desc(headerObjectjs.getString("match_desc"));
                                    liveMatchData1.header.setState_title(headerObjectjs.getString("state_title"));
                                    liveMatchData1.header.setState(headerObjectjs.getString("state"));
                                    liveMatchData1.header.setType(headerObjectjs.getString("type"));
                                    liveMatchData1.header.setStatus(headerObjectjs.getString("status"));

                                    liveMatchData1.setHeader(liveMatchData1.header);
                                }
                                if (matchesClassObject.has("bat_team")) {
                                    JSONObject batJsonObject = matchesClassObject.getJSONObject("bat_team");
                                    liveMatchData1.createbatTeam();
                                    liveMatchData1.batTeam.setId(batJsonObject.getString("id"));
                                    // Once bat_team is present its innings array is required;
                                    // creatInning is called once per element before
                                    // batTeam.innings is filled and added to the list.
                                    JSONArray inningsJsonArray = batJsonObject.getJSONArray("innings");
                                    ArrayList<LiveMatchData.innings> inningsArrayList = new ArrayList<>();
                                    // An empty innings array skips the loop, and the empty list is
                                    // still set on batTeam below.
                                    if (inningsJsonArray.length() > 0) {
                                        for (int t = 0; t < inningsJsonArray.length(); t++) {
                                            JSONObject inningObject = inningsJsonArray.getJSONObject(t);
                                            liveMatchData1.batTeam.creatInning();
                                            liveMatchData1.batTeam.innings.setScore(inningObject.getString("score"));
                                            liveMatchData1.batTeam.innings.setWkts(inningObject.getString("wkts"));
                                            liveMatchData1.batTeam.innings.setOvers(inningObject.getString("overs"));
                                            inningsArrayList.add(liveMatchData1.batTeam.innings);
                                        }
                                    }
                                    liveMatchData1.batTeam.setInningsArrayList(inningsArrayList);
                                    liveMatchData1.setBatTeam(liveMatchData1.batTeam);
                                }
                                // Parsed the same way as bat_team, with the same required id and
                                // innings keys, into bow_team.
                                if (matchesClassObject.has("bow_team")) {
                                    JSONObject bowJsonObject = matchesClassObject.getJSONObject("bow_team");
                                    liveMatchData1.createbowTeam();
                                    liveMatchData1.bow_team.setId(bowJsonObject.getString("id"));
                                    JSONArray inningsJsonArray = bowJsonObject.getJSONArray("innings");
                                    ArrayList<LiveMatchData.innings> inningsArrayList = new ArrayList<>();
                                    if (inningsJsonArray.length() > 0) {
                                        for (int s1 = 0; s1 < inningsJsonArray.length(); s1++) {
                                            JSONObject inningObject = inningsJsonArray.getJSONObject(s1);
                                            liveMatchData1.bow_team.creatInning();
                                            liveMatchData1.bow_team.innings.setScore(inningObject.getString("score"));
                                            liveMatchData1.bow_team.innings.setWkts(inningObject.getString("wkts"));
                                            liveMatchData1.bow_team.innings.setOvers(inningObject.getString("overs"));
                                            inningsArrayList.add(liveMatchData1.bow_team.innings);
                                        }
                                    }
                                    liveMatchData1.bow_team.setInningsArrayList(inningsArrayList);
                                    liveMatchData1.setBow_team(liveMatchData1.bow_team);
                                }
                                // When present, team1 and team2 each require all four keys: id,
                                // name, s_name and flag.
                                if (matchesClassObject.has("team1")) {
                                    JSONObject team1jsonobject = matchesClassObject.getJSONObject("team1");
                                    liveMatchData1.createTeam1();
                                    liveMatchData1.team1Object.setId(team1jsonobject.getString("id"));
                                    liveMatchData1.team1Object.setName(team1jsonobject.getString("name"));
                                    liveMatchData1.team1Object.setsName(team1jsonobject.getString("s_name"));
                                    liveMatchData1.team1Object.setFlag(team1jsonobject.getString("flag"));
                                    liveMatchData1.setTeam1Object(liveMatchData1.team1Object);
                                }
                                if (matchesClassObject.has("team2")) {
                                    JSONObject team2jsonobject = matchesClassObject.getJSONObject("team2");
                                    liveMatchData1.createTeam2();
                                    liveMatchData1.team2Object.setId(team2jsonobject.getString("id"));
                                    liveMatchData1.team2Object.setName(team2jsonobject.getString("name"));
                                    liveMatchData1.team2Object.setsName(team2jsonobject.getString("s_name"));
                                    liveMatchData1.team2Object.setFlag(team2jsonobject.getString("flag"));
                                    liveMatchData1.setTeam2Object(liveMatchData1.team2Object);
                                }
                                // A response with three matches gives three type 1 rows here, and
                                // four rows once the type 2 row is inserted at index 0.
                                featuredMatchDatas1.add(liveMatchData1);
                            }
                                // Runs once, after the loop; index 0 places this type 2 row before
                                // every match row, so it is the adapter's first item.
                                LiveMatchData liveMatchData=new LiveMatchData();
                                liveMatchData.setType(2);
                                featuredMatchDatas1.add(0, liveMatchData);
                                // A new adapter is built from the finished list each time a result
                                // arrives.
                                SeriesMatchListAdapter seriesMatchListAdapter=new SeriesMatchListAdapter(SeriesMatchesActivity.this,featuredMatchDatas1);
                                recyclerview_seriesmatch.setAdapter(seriesMatchListAdapter);
                        }
                        else {
                            // A "matches" key holding an empty array gets the no_match text,
                            // unlike the no_data_available text used for a missing key, an empty
                            // response or a parse error.
                            recyclerview_seriesmatch.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            text_nodata.setText(getResources().getString(R.string.no_match));
                            }
                    }
                    else {
                        recyclerview_seriesmatch.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        text_nodata.setText(getResources().getString(R.string.no_data_available));
                        }
                }
                else {
                    recyclerview_seriesmatch.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    text_nodata.setText(getResources().getString(R.string.no_data_available));
                    }
            } catch (JSONException e) {
                // A parse failure part way through discards the rows already built, because the
                // adapter is only set after the loop finishes.
                e.printStackTrace();
                recyclerview_seriesmatch.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                text_nodata.setText(getResources().getString(R.string.no_data_available));
            }
        }
    }
}
