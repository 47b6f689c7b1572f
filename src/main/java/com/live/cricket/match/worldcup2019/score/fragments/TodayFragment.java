/*
 * Shows the matches of the current day from a live-match JSON feed and keeps that list refreshed
 * while the fragment is visible. onCreateView binds the views, checks connectivity and starts a
 * first fetch through getData. getData launches a GetMatchData task: it reads the feed on a worker
 * thread, then in onPostExecute on the UI thread it filters matches by the category preferences
 * and by date or state, and binds the result to a new TodayAdapter. A Timer posts to a main-thread
 * Handler, which starts a PerformBackgroundTask that calls getData again, first after 60 s and
 * then every 3 s. onPause cancels the unfinished fetch and the timer, and onResume recreates the
 * timer if needed and fetches once more.
 */
package com.live.cricket.match.worldcup2019.score.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.TodayAdapter;
import com.live.cricket.match.worldcup2019.score.listner.Todayadapterclick;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.ui.TodayMatchActivity;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;
import com.live.cricket.match.worldcup2019.score.utilities.Preference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * Hosts the list of the day's matches and receives row clicks through Todayadapterclick.onclick.
 * The shared fields below are written by the fetch task and by the lifecycle callbacks.
 */
public class TodayFragment extends Fragment implements Todayadapterclick {
    /**
     * Replaced by a new instance on every parse that yields at least one match; the previous
     * adapter is dropped when the RecyclerView gets the new one.
     */
    private TodayAdapter todayAdapter;
    ProgressBar progressBar;
    TextView textViewNoData;
    /**
     * lout_main holds the list and loutNoData the message. Every branch that changes them sets
     * opposite visibilities, so exactly one of the two is shown.
     */
    LinearLayout lout_main, loutNoData;
    /**
     * Built in onCreateView before inittodayfragment runs, because that method checks connectivity
     * through it; with the order reversed the check would hit a null field.
     */
    ConnectionDetector connectionDetector;
    /**
     * Set by the one-argument constructor or by onAttach. It is the Context for the adapter, the
     * layout managers, the preference reads and the string resources.
     */
    private Activity activity;
    private View view;
    private RecyclerView today_recyclerview;
    /**
     * Holds the most recent GetMatchData started by getData, so onPause can cancel a fetch that
     * has not finished. Each getData call overwrites it, so only the latest task can be cancelled.
     */
    GetMatchData getMatchData = null;
    /**
     * Rows handed to the adapter. It is replaced by a new list in doInBackground and again at the
     * start of onPostExecute. It then gets one entry per accepted match, plus a leading type-2 row
     * when any match was accepted.
     */
    ArrayList<LiveMatchData> featuredMatchDatas1 = new ArrayList<>();
    int currentPage = 0;
    /**
     * Non-null while refreshes are scheduled. onPause cancels it and sets it to null, and that
     * null is what tells onResume to call callAsynchronousTask again.
     */
    Timer timer;
    final long DELAY_MS = 50000;
    final long PERIOD_MS = 30000;
    public boolean isfirstcall = true;

    /**
     * The framework recreates fragments through this constructor; in that case activity is filled
     * in only by onAttach.
     */
    public TodayFragment() {
        // Required empty public constructor
    }

    /**
     * Runs before onCreateView, so activity is set when the views and the ConnectionDetector are
     * built. The cast throws ClassCastException if the host context is not an Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = (Activity) context;
    }

    /**
     * Stores the host before attachment; onAttach later overwrites the field with the context the
     * fragment is attached to. The lint suppression covers the non-default constructor, which the
     * framework does not use when it recreates the fragment.
     */
    @SuppressLint("ValidFragment")
    public TodayFragment(Activity activity) {
        this.activity = activity;
    }

    /**
     * The steps must run in this order: view is assigned before inittodayfragment looks up
     * children, and connectionDetector is created before its connectivity check. The timer also
     * starts here, so on first show onResume finds timer non-null and does not schedule a second
     * one.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with a null parent, so layout parameters from the container are not applied to
        // the root view.
        view = inflater.inflate(R.layout.fragment_today, null);
        connectionDetector = new ConnectionDetector(activity);
        inittodayfragment();
        callAsynchronousTask();
        return view;
    }


    /**
     * Binds the view fields and gives the RecyclerView a vertical LinearLayoutManager. It then
     * either starts a fetch or, when offline, shows the no-data layout. It must run after view has
     * been inflated.
     */
    private void inittodayfragment() {

        today_recyclerview = view.findViewById(R.id.today_recyclerview);
        progressBar = view.findViewById(R.id.progressBar);
        textViewNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);

        today_recyclerview.setLayoutManager(new LinearLayoutManager(activity));
        // If the device is offline at creation, the list stays hidden until a later fetch from the
        // timer or from onResume succeeds and switches the layouts back.
        if (connectionDetector.isConnectingToInternet()) {
            getData();
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            // This offline message uses the no_data string; the parse paths below use no_internet
            // instead when they find no connection.
            textViewNoData.setText(activity.getResources().getString(R.string.no_data));
        }
    }

    /**
     * Schedules the periodic refresh. The no-argument Handler binds to the Looper of the calling
     * thread, which is the UI thread when called from onCreateView or onResume, so the posted
     * Runnable runs there. The TimerTask itself runs on the Timer's own thread and only forwards
     * work to the handler.
     */
    public void callAsynchronousTask() {
        final Handler handler = new Handler();
        timer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @SuppressWarnings("unchecked")
                    public void run() {
                        try {
                            // A new task is needed on each tick because an AsyncTask instance can
                            // be executed only once. Any exception thrown while starting it is
                            // caught and ignored.
                            PerformBackgroundTask performBackgroundTask = new PerformBackgroundTask();
                            performBackgroundTask.execute();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // first refresh after 60 s, then every 3 s
        timer.schedule(doAsynchronousTask, 60000, 3000);
    }


    /**
     * On a worker thread it calls getData only while a connection is reported, and it ignores any
     * exception from that call. When offline the tick does nothing and the last shown state stays
     * on screen.
     */
    private class PerformBackgroundTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            if (connectionDetector.isConnectingToInternet()) {
                try {
                    getData();
                } catch (Exception e) {

                }
            }

            return null;
        }
    }


    /**
     * Hides the progress bar, then starts a new GetMatchData on Constant.LIVE_MATCH and keeps it
     * in getMatchData for cancellation. It is called from inittodayfragment, from each
     * PerformBackgroundTask and from onResume.
     */
    private void getData() {
        progressBar.setVisibility(View.GONE);
        String url = Constant.LIVE_MATCH;

        getMatchData = new GetMatchData();
        getMatchData.execute(url);

    }


    /**
     * Works in two phases: doInBackground joins the HTTP response lines into one string, and
     * onPostExecute parses it, filters it and updates the views. The lint suppression covers the
     * inner class keeping a reference to the fragment while the task runs.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The progress bar is hidden here and in getData and onPostExecute; no path in this
            // class makes it visible.
            progressBar.setVisibility(View.GONE);
        }


        /**
         * Returns the whole body as one string, or an empty string when nothing was read.
         * IOExceptions from sending or reading are printed and swallowed, so a failed request
         * reaches onPostExecute as "" rather than as an exception. HttpUtility is used only
         * through static calls, so send, read and disconnect have to run in this order.
         */
        @Override
        protected String doInBackground(String... params) {
            // Replaces the shared list from the worker thread; onPostExecute replaces it again
            // before filling it, so rows are never built on this list.
            featuredMatchDatas1 = new ArrayList<>();
            String[] res;
            StringBuilder sb = new StringBuilder();

            try {
                HttpUtility.sendGetRequest(params[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                res = HttpUtility.readMultipleLinesRespone();
                if (!res.equals("")) {
                    // Lines are appended without separators, which JSON parsing does not need. For
                    // example, the lines {"matches": and []} become {"matches":[]}.
                    for (String re : res) {
                        sb.append(re);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Called even when sending or reading failed, so every path that reaches it releases
            // the connection before returning.
            HttpUtility.disconnect();
            return sb.toString();
        }


        /**
         * Needs a JSON object with a "matches" array. A match is checked only if it has an
         * srs_category array, against the INTERNATIONAL, DOMESTIC and T20 preferences; with all
         * three off, every such match is checked. It needs a header with start_time and is kept
         * only if it starts or ends today or is in progress. Any JSONException, including from
         * getString on an absent key, drops the whole list and shows the exception message.
         */
        @Override
        protected void onPostExecute(String res) {
            Log.d(TAG, "onPostExecute: " + res);
            // The list is rebuilt on each call, so rows from a previous fetch never mix with this
            // one.
            featuredMatchDatas1 = new ArrayList<>();
            progressBar.setVisibility(View.GONE);
            LiveMatchData featuredMatchData;

            try {
                // An empty body, which is what a failed request yields, takes the final else
                // branch instead of reaching new JSONObject, which would throw on an empty string.
                if (res.length() > 0) {
                    JSONObject object = new JSONObject(res);
                    // getJSONArray throws JSONException if "matches" is missing or is not an
                    // array; the catch at the end then shows that message.
                    JSONArray joMatchList = object.getJSONArray("matches");

                    // An empty "matches" array goes to the outer else and shows the no-matches or
                    // no-internet text.
                    if (joMatchList.length() > 0) {
                        for (int i = 0; i < joMatchList.length(); i++) {
                            JSONObject joTodayMatch = joMatchList.getJSONObject(i);

                            // Matches without srs_category are skipped under every preference
                            // setting, including the all-off fallback.
                            if (joTodayMatch.has("srs_category")) {
                                JSONArray data = joTodayMatch.getJSONArray("srs_category");

                                // The data.length() > 1 check guards getString(1). The code
                                // compared here ("0") differs from those in the next two checks
                                // ("1" and "2"), so a match passes at most one of the three. The
                                // fallback runs only when all three preferences are off, so each
                                // match is added at most once per fetch.
                                if (Preference.getboolean(activity, Constant.INTERNATIONAL) && data.length() > 1 && data.getString(1).equals("0")) {

                                    // Type 1 marks a match row; the row put at index 0 after the
                                    // loop uses type 2.
                                    featuredMatchData = new LiveMatchData();
                                    featuredMatchData.setType(1);
                                    // These four keys are read with getString, so a match lacking
                                    // any of them throws JSONException. That ends the whole parse
                                    // in the catch, not just this match.
                                    featuredMatchData.setMatch_id(joTodayMatch.getString("match_id"));
                                    featuredMatchData.setSeries_id(joTodayMatch.getString("series_id"));
                                    featuredMatchData.setSeries_name(joTodayMatch.getString("series_name"));
                                    featuredMatchData.setData_path(joTodayMatch.getString("data_path"));
                                    // A match without a header is never added, because the add to
                                    // featuredMatchDatas1 sits inside the header and date checks.
                                    if (joTodayMatch.has("header")) {
                                        JSONObject headerObject = joTodayMatch.getJSONObject("header");

                                        // createHeader must run before the setters below, which
                                        // all write through featuredMatchData.header.
                                        featuredMatchData.createHeader();

                                        // start_time and end_time are optional here. If start_time
                                        // is absent, the null check further down drops the match.
                                        if (headerObject.has("start_time"))
                                            featuredMatchData.header.setStart_time(headerObject.getString("start_time"));

                                        if (headerObject.has("end_time"))
                                            featuredMatchData.header.setEnd_time(headerObject.getString("end_time"));

                                        // state is required, and its value decides the in-progress
                                        // case of the date filter below.
                                        featuredMatchData.header.setState(headerObject.getString("state"));

                                        if (headerObject.has("dn"))
                                            featuredMatchData.header.setDn(headerObject.getString("dn"));


                                        // match_desc, state_title, type, toss and status are
                                        // required keys; only dn, start_time and end_time are read
                                        // conditionally.
                                        featuredMatchData.header.setMatch_desc(headerObject.getString("match_desc"));
                                        featuredMatchData.header.setState_title(headerObject.getString("state_title"));
                                        featuredMatchData.header.setState(headerObject.getString("state"));
                                        featuredMatchData.header.setType(headerObject.getString("type"));
                                        featuredMatchData.header.setToss(headerObject.getString("toss"));
                                        featuredMatchData.header.setStatus(headerObject.getString("status"));
                                        Log.d(TAG, "onPostExecute:res " + headerObject.getString("status"));

                                        // Calendar.getInstance gives the current time in the
                                        // device's default time zone, and Calendar.DATE reads the
                                        // day of the month (1 to 31).
                                        Calendar calendar = Calendar.getInstance();
                                        if (featuredMatchData.header.getStart_time() != null) {
                                            // Because && binds tighter than ||, this reads: start
                                            // day equals today, or (end_time present and end day
                                            // equals today), or state is "inprogress". Example on
                                            // the 14th: if Constant.getDate gives 13 for the start
                                            // and 14 for the end, the second term passes. If it
                                            // gives 13 with no end_time, the match passes only
                                            // when in progress. Long.parseLong requires both times
                                            // to be decimal strings.
                                            if (Constant.getDate(Long.parseLong(featuredMatchData.header.getStart_time())) == calendar.get(Calendar.DATE)||featuredMatchData.header.getEnd_time() != null && Constant.getDate(Long.parseLong(featuredMatchData.header.getEnd_time())) == calendar.get(Calendar.DATE)||featuredMatchData.header.getState().equals("inprogress")) {
                                                featuredMatchData.setHeader(featuredMatchData.header);

                                                // fill teamobject1 data
                                                if (joTodayMatch.has("bat_team")) {
                                                    // bat_team needs an id and an innings array, and
                                                    // each inning needs id, score, wkts and overs.
                                                    // Without bat_team the row's batting team is stored
                                                    // as null.
                                                    JSONObject objectTeam1 = joTodayMatch.getJSONObject("bat_team");
                                                    featuredMatchData.createbatTeam();

                                                    featuredMatchData.batTeam.setId(objectTeam1.getString("id"));
                                                    // An empty innings array leaves an empty list rather
                                                    // than null; the length check only skips the loop.
                                                    JSONArray inningsArray = objectTeam1.getJSONArray("innings");
                                                    ArrayList<LiveMatchData.innings> innings = new ArrayList<>();
                                                    if (inningsArray.length() > 0) {
                                                        for (int l = 0; l < inningsArray.length(); l++) {
                                                            JSONObject inningsObj = inningsArray.getJSONObject(l);
                                                            // creatInning runs before each inning is filled, and
                                                            // the object then held in batTeam.innings is
                                                            // appended. The list gets one add per array element,
                                                            // in array order.
                                                            featuredMatchData.batTeam.creatInning();
                                                            featuredMatchData.batTeam.innings.setId(inningsObj.getString("id"));
                                                            featuredMatchData.batTeam.innings.setScore(inningsObj.getString("score"));
                                                            featuredMatchData.batTeam.innings.setWkts(inningsObj.getString("wkts"));
                                                            featuredMatchData.batTeam.innings.setOvers(inningsObj.getString("overs"));
                                                            innings.add(featuredMatchData.batTeam.innings);
                                                        }
                                                    }
                                                    featuredMatchData.batTeam.setInningsArrayList(innings);
                                                    featuredMatchData.setBatTeam(featuredMatchData.batTeam);

                                                } else
                                                    featuredMatchData.setBatTeam(null);


                                                // fill teamobject2 data
                                                if (joTodayMatch.has("bow_team")) {
                                                    // Parsed the same way as bat_team; without bow_team
                                                    // the row's bowling team is stored as null.
                                                    JSONObject objectTeam2 = joTodayMatch.getJSONObject("bow_team");
                                                    featuredMatchData.createbowTeam();
                                                    featuredMatchData.bow_team.setId(objectTeam2.getString("id"));
                                                    JSONArray inningsArray = objectTeam2.getJSONArray("innings");
                                                    ArrayList<LiveMatchData.innings> innings = new ArrayList<>();
                                                    if (inningsArray.length() > 0) {
                                                        for (int l = 0; l < inningsArray.length(); l++) {
                                                            JSONObject inningsObj = inningsArray.getJSONObject(l);
                                                            featuredMatchData.bow_team.creatInning();
                                                            featuredMatchData.bow_team.innings.setId(inningsObj.getString("id"));
                                                            featuredMatchData.bow_team.innings.setScore(inningsObj.getString("score"));
                                                            featuredMatchData.bow_team.innings.setWkts(inningsObj.getString("wkts"));
                                                            featuredMatchData.bow_team.innings.setOvers(inningsObj.getString("overs"));
                                                            innings.add(featuredMatchData.bow_team.innings);
                                                        }
                                                    }
                                                    featuredMatchData.bow_team.setInningsArrayList(innings);
                                                    featuredMatchData.setBow_team(featuredMatchData.bow_team);
                                                } else
                                                    featuredMatchData.setBow_team(null);

                                                // fill team1 data
                                                if (joTodayMatch.has("team1")) {
                                                    JSONObject objectTeam1 = joTodayMatch.getJSONObject("team1");
                                                    featuredMatchData.createTeam1();
                                                    featuredMatchData.team1Object.setId(objectTeam1.getString("id"));
                                                    featuredMatchData.team1Object.setName(objectTeam1.getString("name"));
                                                    featuredMatchData.team1Object.setsName(objectTeam1.getString("s_name"));
                                                    featuredMatchData.team1Object.setFlag(objectTeam1.getString("flag"));
                                                    // Only this block copies team1's s_name onto
                                                    // bow_team and team2's onto batTeam; the null checks
                                                    // cover matches that lack bat_team or bow_team. The
                                                    // domestic, T20 and fallback blocks do not set these
                                                    // short names.
                                                    if (featuredMatchData.bow_team != null)
                                                        featuredMatchData.bow_team.setSname(objectTeam1.getString("s_name"));
                                                    // Stores bow_team again after the short name is set;
                                                    // it is null when the match had no bow_team.
                                                    featuredMatchData.setBow_team(featuredMatchData.bow_team);
                                                    featuredMatchData.setTeam1Object(featuredMatchData.team1Object);
                                                }


                                                // fill team2 data
                                                if (joTodayMatch.has("team2")) {
                                                    JSONObject objectTeam2 = joTodayMatch.getJSONObject("team2");
                                                    featuredMatchData.createTeam2();
                                                    featuredMatchData.team2Object.setId(objectTeam2.getString("id"));
                                                    featuredMatchData.team2Object.setName(objectTeam2.getString("name"));
                                                    featuredMatchData.team2Object.setsName(objectTeam2.getString("s_name"));
                                                    featuredMatchData.team2Object.setFlag(objectTeam2.getString("flag"));
                                                    featuredMatchData.setTeam2Object(featuredMatchData.team2Object);
                                                    if (featuredMatchData.batTeam != null)
                                                        featuredMatchData.batTeam.setSname(objectTeam2.getString("s_name"));
                                                    featuredMatchData.setBatTeam(featuredMatchData.batTeam);
                                                }
                                                // Reached only after the category, header and date
                                                // checks pass. A missing team1 or team2 does not
                                                // prevent the add.
                                                featuredMatchDatas1.add(featuredMatchData);

                                            }


                                        }


                                    }
                                }

                                // Same parsing and date rule as the international block, applied
                                // to category "1" when the DOMESTIC preference is on.
                                if (Preference.getboolean(activity, Constant.DOMESTIC) && data.length() > 1 && data.getString(1).equals("1")) {

                                    featuredMatchData = new LiveMatchData();
                                    featuredMatchData.setType(1);
                                    featuredMatchData.setMatch_id(joTodayMatch.getString("match_id"));
                                    featuredMatchData.setSeries_id(joTodayMatch.getString("series_id"));
                                    featuredMatchData.setSeries_name(joTodayMatch.getString("series_name"));
                                    // The same four required keys apply, so a domestic match
                                    // missing any of them aborts the parse for every match.
                                    featuredMatchData.setData_path(joTodayMatch.getString("data_path"));
                                    if (joTodayMatch.has("header")) {
                                        JSONObject headerObject = joTodayMatch.getJSONObject("header");

                                        // The header must exist before its setters run, as in the
                                        // other blocks.
                                        featuredMatchData.createHeader();
                                        if (headerObject.has("start_time"))
                                            featuredMatchData.header.setStart_time(headerObject.getString("start_time"));
                                        if (headerObject.has("end_time"))
                                            featuredMatchData.header.setEnd_time(headerObject.getString("end_time"));
                                        featuredMatchData.header.setState(headerObject.getString("state"));

                                        if (headerObject.has("dn"))
                                            featuredMatchData.header.setDn(headerObject.getString("dn"));


                                        featuredMatchData.header.setMatch_desc(headerObject.getString("match_desc"));
                                        featuredMatchData.header.setState_title(headerObject.getString("state_title"));
                                        featuredMatchData.header.setState(headerObject.getString("state"));
                                        featuredMatchData.header.setType(headerObject.getString("type"));
                                        featuredMatchData.header.setToss(headerObject.getString("toss"));
                                        featuredMatchData.header.setStatus(headerObject.getString("status"));
                                        Log.d(TAG, "onPostExecute:res " + headerObject.getString("status"));

                                        // Read separately for each match, so a fetch around
                                        // midnight can compare different matches against different
                                        // days.
                                        Calendar cal = Calendar.getInstance();
                                        if (featuredMatchData.header.getStart_time() != null) {
                                            // Same filter: start day is today, or end_time present
                                            // with end day today, or state is "inprogress".
                                            if (Constant.getDate(Long.parseLong(featuredMatchData.header.getStart_time())) == cal.get(Calendar.DATE) || featuredMatchData.header.getEnd_time() != null && Constant.getDate(Long.parseLong(featuredMatchData.header.getEnd_time())) == cal.get(Calendar.DATE)||featuredMatchData.header.getState().equals("inprogress")) {
                                                featuredMatchData.setHeader(featuredMatchData.header);

                                                // fill teamobject1 data
                                                if (joTodayMatch.has("bat_team")) {
                                                    // Same bat_team rules as above: id and innings are
                                                    // required, and each inning needs four string keys.
                                                    JSONObject objectTeam1 = joTodayMatch.getJSONObject("bat_team");
                                                    featuredMatchData.createbatTeam();

                                                    featuredMatchData.batTeam.setId(objectTeam1.getString("id"));
                                                    JSONArray inningsArray = objectTeam1.getJSONArray("innings");
                                                    ArrayList<LiveMatchData.innings> innings = new ArrayList<>();
                                                    if (inningsArray.length() > 0) {
                                                        for (int l = 0; l < inningsArray.length(); l++) {
                                                            JSONObject inningsObj = inningsArray.getJSONObject(l);
                                                            // One add per inning element, so the innings list
                                                            // has the same size as the JSON array.
                                                            featuredMatchData.batTeam.creatInning();
                                                            featuredMatchData.batTeam.innings.setId(inningsObj.getString("id"));
                                                            featuredMatchData.batTeam.innings.setScore(inningsObj.getString("score"));
                                                            featuredMatchData.batTeam.innings.setWkts(inningsObj.getString("wkts"));
                                                            featuredMatchData.batTeam.innings.setOvers(inningsObj.getString("overs"));
                                                            innings.add(featuredMatchData.batTeam.innings);
                                                        }
                                                    }
                                                    featuredMatchData.batTeam.setInningsArrayList(innings);
                                                    featuredMatchData.setBatTeam(featuredMatchData.batTeam);

                                                } else
                                                    featuredMatchData.setBatTeam(null);


                                                // fill teamobject2 data
                                                if (joTodayMatch.has("bow_team")) {
                                                    // A missing bow_team stores null for the bowling
                                                    // side here as well.
                                                    JSONObject objectTeam2 = joTodayMatch.getJSONObject("bow_team");
                                                    featuredMatchData.createbowTeam();
                                                    featuredMatchData.bow_team.setId(objectTeam2.getString("id"));
                                                    JSONArray inningsArray = objectTeam2.getJSONArray("innings");
                                                    ArrayList<LiveMatchData.innings> innings = new ArrayList<>();
                                                    if (inningsArray.length() > 0) {
                                                        for (int l = 0; l < inningsArray.length(); l++) {
                                                            JSONObject inningsObj = inningsArray.getJSONObject(l);
                                                            featuredMatchData.bow_team.creatInning();
                                                            featuredMatchData.bow_team.innings.setId(inningsObj.getString("id"));
                                                            featuredMatchData.bow_team.innings.setScore(inningsObj.getString("score"));
                                                            featuredMatchData.bow_team.innings.setWkts(inningsObj.getString("wkts"));
                                                            featuredMatchData.bow_team.innings.setOvers(inningsObj.getString("overs"));
                                                            innings.add(featuredMatchData.bow_team.innings);
                                                        }
                                                    }
                                                    featuredMatchData.bow_team.setInningsArrayList(innings);
                                                    featuredMatchData.setBow_team(featuredMatchData.bow_team);
                                                } else
                                                    featuredMatchData.setBow_team(null);

                                                if (joTodayMatch.has("team1")) {
                                                    JSONObject objectTeam1 = joTodayMatch.getJSONObject("team1");
                                                    featuredMatchData.createTeam1();
                                                    featuredMatchData.team1Object.setId(objectTeam1.getString("id"));
                                                    featuredMatchData.team1Object.setName(objectTeam1.getString("name"));
                                                    featuredMatchData.team1Object.setsName(objectTeam1.getString("s_name"));
                                                    featuredMatchData.team1Object.setFlag(objectTeam1.getString("flag"));
                                                    featuredMatchData.setTeam1Object(featuredMatchData.team1Object);
                                                    // Logs the team short names; unlike the
                                                    // international block, nothing is copied onto
                                                    // batTeam or bow_team.
                                                    Log.d(TAG, "onPostExecute: " + objectTeam1.getString("s_name"));
                                                }


                                                // fill team2 data
                                                if (joTodayMatch.has("team2")) {
                                                    JSONObject objectTeam2 = joTodayMatch.getJSONObject("team2");
                                                    featuredMatchData.createTeam2();
                                                    featuredMatchData.team2Object.setId(objectTeam2.getString("id"));
                                                    featuredMatchData.team2Object.setName(objectTeam2.getString("name"));
                                                    featuredMatchData.team2Object.setsName(objectTeam2.getString("s_name"));
                                                    featuredMatchData.team2Object.setFlag(objectTeam2.getString("flag"));
                                                    featuredMatchData.setTeam2Object(featuredMatchData.team2Object);
                                                    Log.d(TAG, "onPostExecute: " + objectTeam2.getString("s_name"));
                                                }
                                                // Each accepted domestic match adds one row, in the
                                                // order of the "matches" array.
                                                featuredMatchDatas1.add(featuredMatchData);

                                            }


                                        }


                                    }
                                }

                                // Category "2" under the T20 preference, with the same required
                                // keys, optional times and date rule.
                                if (Preference.getboolean(activity, Constant.T20) && data.length() > 1 && data.getString(1).equals("2")) {

                                    featuredMatchData = new LiveMatchData();
                                    featuredMatchData.setType(1);
                                    featuredMatchData.setMatch_id(joTodayMatch.getString("match_id"));
                                    featuredMatchData.setSeries_id(joTodayMatch.getString("series_id"));
                                    featuredMatchData.setSeries_name(joTodayMatch.getString("series_name"));
                                    featuredMatchData.setData_path(joTodayMatch.getString("data_path"));
                                    if (joTodayMatch.has("header")) {
                                        JSONObject headerObject = joTodayMatch.getJSONObject("header");

                                        // Created fresh for this row, so header values never carry
                                        // over between matches.
                                        featuredMatchData.createHeader();
                                        if (headerObject.has("start_time"))
                                            featuredMatchData.header.setStart_time(headerObject.getString("start_time"));
                                        if (headerObject.has("end_time"))
                                            featuredMatchData.header.setEnd_time(headerObject.getString("end_time"));

                                        featuredMatchData.header.setState(headerObject.getString("state"));

                                        if (headerObject.has("dn"))
                                            featuredMatchData.header.setDn(headerObject.getString("dn"));


                                        featuredMatchData.header.setMatch_desc(headerObject.getString("match_desc"));
                                        featuredMatchData.header.setState_title(headerObject.getString("state_title"));
                                        featuredMatchData.header.setState(headerObject.getString("state"));
                                        featuredMatchData.header.setType(headerObject.getString("type"));
                                        featuredMatchData.header.setToss(headerObject.getString("toss"));
                                        featuredMatchData.header.setStatus(headerObject.getString("status"));
                                        Log.d(TAG, "onPostExecute:res " + headerObject.getString("status"));

                                        Calendar cal = Calendar.getInstance();
                                        if (featuredMatchData.header.getStart_time() != null) {
                                            // Same three-way test as the other blocks; a match
                                            // passing none of the terms is not added.
                                            if (Constant.getDate(Long.parseLong(featuredMatchData.header.getStart_time())) == cal.get(Calendar.DATE)||featuredMatchData.header.getEnd_time() != null && Constant.getDate(Long.parseLong(featuredMatchData.header.getEnd_time())) == cal.get(Calendar.DATE)||featuredMatchData.header.getState().equals("inprogress")) {
                                                featuredMatchData.setHeader(featuredMatchData.header);

                                                // fill teamobject1 data
                                                if (joTodayMatch.has("bat_team")) {
                                                    JSONObject objectTeam1 = joTodayMatch.getJSONObject("bat_team");
                                                    featuredMatchData.createbatTeam();

                                                    featuredMatchData.batTeam.setId(objectTeam1.getString("id"));
                                                    // getJSONArray throws if innings is missing, which
                                                    // aborts the parse for all matches.
                                                    JSONArray inningsArray = objectTeam1.getJSONArray("innings");
                                                    ArrayList<LiveMatchData.innings> innings = new ArrayList<>();
                                                    if (inningsArray.length() > 0) {
                                                        for (int l = 0; l < inningsArray.length(); l++) {
                                                            JSONObject inningsObj = inningsArray.getJSONObject(l);
                                                            featuredMatchData.batTeam.creatInning();
                                                            featuredMatchData.batTeam.innings.setId(inningsObj.getString("id"));
                                                            featuredMatchData.batTeam.innings.setScore(inningsObj.getString("score"));
                                                            featuredMatchData.batTeam.innings.setWkts(inningsObj.getString("wkts"));
                                                            featuredMatchData.batTeam.innings.setOvers(inningsObj.getString("overs"));
                                                            innings.add(featuredMatchData.batTeam.innings);
                                                        }
                                                    }
                                                    featuredMatchData.batTeam.setInningsArrayList(innings);
                                                    featuredMatchData.setBatTeam(featuredMatchData.batTeam);

                                                } else
                                                    featuredMatchData.setBatTeam(null);


                                                // fill teamobject2 data
                                                if (joTodayMatch.has("bow_team")) {
                                                    // Same structure as bat_team; each inning requires
                                                    // id, score, wkts and overs.
                                                    JSONObject objectTeam2 = joTodayMatch.getJSONObject("bow_team");
                                                    featuredMatchData.createbowTeam();
                                                    featuredMatchData.bow_team.setId(objectTeam2.getString("id"));
                                                    JSONArray inningsArray = objectTeam2.getJSONArray("innings");
                                                    ArrayList<LiveMatchData.innings> innings = new ArrayList<>();
                                                    if (inningsArray.length() > 0) {
                                                        for (int l = 0; l < inningsArray.length(); l++) {
                                                            JSONObject inningsObj = inningsArray.getJSONObject(l);
                                                            featuredMatchData.bow_team.creatInning();
                                                            featuredMatchData.bow_team.innings.setId(inningsObj.getString("id"));
                                                            featuredMatchData.bow_team.innings.setScore(inningsObj.getString("score"));
                                                            featuredMatchData.bow_team.innings.setWkts(inningsObj.getString("wkts"));
                                                            featuredMatchData.bow_team.innings.setOvers(inningsObj.getString("overs"));
                                                            innings.add(featuredMatchData.bow_team.innings);
                                                        }
                                                    }
                                                    featuredMatchData.bow_team.setInningsArrayList(innings);
                                                    featuredMatchData.setBow_team(featuredMatchData.bow_team);
                                                } else
                                                    featuredMatchData.setBow_team(null);

                                                // team1 and team2 are optional; when present, each
                                                // needs id, name, s_name and flag.
                                                if (joTodayMatch.has("team1")) {
                                                    JSONObject objectTeam1 = joTodayMatch.getJSONObject("team1");
                                                    featuredMatchData.createTeam1();
                                                    featuredMatchData.team1Object.setId(objectTeam1.getString("id"));
                                                    featuredMatchData.team1Object.setName(objectTeam1.getString("name"));
                                                    featuredMatchData.team1Object.setsName(objectTeam1.getString("s_name"));
                                                    featuredMatchData.team1Object.setFlag(objectTeam1.getString("flag"));
                                                    featuredMatchData.setTeam1Object(featuredMatchData.team1Object);
                                                }


                                                // fill team2 data
                                                if (joTodayMatch.has("team2")) {
                                                    JSONObject objectTeam2 = joTodayMatch.getJSONObject("team2");
                                                    featuredMatchData.createTeam2();
                                                    featuredMatchData.team2Object.setId(objectTeam2.getString("id"));
                                                    featuredMatchData.team2Object.setName(objectTeam2.getString("name"));
                                                    featuredMatchData.team2Object.setsName(objectTeam2.getString("s_name"));
                                                    featuredMatchData.team2Object.setFlag(objectTeam2.getString("flag"));
                                                    featuredMatchData.setTeam2Object(featuredMatchData.team2Object);
                                                }
                                                // Appended after the team objects are filled, so the
                                                // adapter sees complete rows.
                                                featuredMatchDatas1.add(featuredMatchData);

                                            }


                                        }


                                    }
                                }

                                // Fallback for when no category preference is on: every match with
                                // srs_category goes through the same parsing and date filter,
                                // whatever its category value. This block does not check
                                // data.length().
                                if (Preference.getboolean(activity, Constant.T20) == false && Preference.getboolean(activity, Constant.DOMESTIC) == false && Preference.getboolean(activity, Constant.INTERNATIONAL)==false) {


                                    featuredMatchData = new LiveMatchData();
                                    featuredMatchData.setType(1);
                                    featuredMatchData.setMatch_id(joTodayMatch.getString("match_id"));
                                    featuredMatchData.setSeries_id(joTodayMatch.getString("series_id"));
                                    featuredMatchData.setSeries_name(joTodayMatch.getString("series_name"));
                                    // The same required keys apply here too, so one malformed
                                    // match hides the whole list.
                                    featuredMatchData.setData_path(joTodayMatch.getString("data_path"));
                                    if (joTodayMatch.has("header")) {
                                        JSONObject headerObject = joTodayMatch.getJSONObject("header");

                                        featuredMatchData.createHeader();
                                        if (headerObject.has("start_time"))
                                            featuredMatchData.header.setStart_time(headerObject.getString("start_time"));
                                        if (headerObject.has("end_time"))
                                            featuredMatchData.header.setEnd_time(headerObject.getString("end_time"));

                                        featuredMatchData.header.setState(headerObject.getString("state"));

                                        if (headerObject.has("dn"))
                                            featuredMatchData.header.setDn(headerObject.getString("dn"));


                                        featuredMatchData.header.setMatch_desc(headerObject.getString("match_desc"));
                                        featuredMatchData.header.setState_title(headerObject.getString("state_title"));
                                        featuredMatchData.header.setState(headerObject.getString("state"));
                                        featuredMatchData.header.setType(headerObject.getString("type"));
                                        featuredMatchData.header.setToss(headerObject.getString("toss"));
                                        featuredMatchData.header.setStatus(headerObject.getString("status"));
                                        Log.d(TAG, "onPostExecute:res " + headerObject.getString("status"));

                                        // The current day is read again for each match, as in the
                                        // other blocks.
                                        Calendar cal = Calendar.getInstance();
                                        if (featuredMatchData.header.getStart_time() != null) {
                                            // The fallback keeps only matches that start or end
                                            // today or are in progress.
                                            if (Constant.getDate(Long.parseLong(featuredMatchData.header.getStart_time())) == cal.get(Calendar.DATE)||featuredMatchData.header.getEnd_time() != null && Constant.getDate(Long.parseLong(featuredMatchData.header.getEnd_time())) == cal.get(Calendar.DATE)||featuredMatchData.header.getState().equals("inprogress")) {
                                                featuredMatchData.setHeader(featuredMatchData.header);

                                                // fill teamobject1 data
                                                if (joTodayMatch.has("bat_team")) {
                                                    JSONObject objectTeam1 = joTodayMatch.getJSONObject("bat_team");
                                                    featuredMatchData.createbatTeam();

                                                    featuredMatchData.batTeam.setId(objectTeam1.getString("id"));
                                                    // An absent innings array throws JSONException even
                                                    // though bat_team itself is optional.
                                                    JSONArray inningsArray = objectTeam1.getJSONArray("innings");
                                                    ArrayList<LiveMatchData.innings> innings = new ArrayList<>();
                                                    if (inningsArray.length() > 0) {
                                                        for (int l = 0; l < inningsArray.length(); l++) {
                                                            JSONObject inningsObj = inningsArray.getJSONObject(l);
                                                            featuredMatchData.batTeam.creatInning();
                                                            featuredMatchData.batTeam.innings.setId(inningsObj.getString("id"));
                                                            featuredMatchData.batTeam.innings.setScore(inningsObj.getString("score"));
                                                            featuredMatchData.batTeam.innings.setWkts(inningsObj.getString("wkts"));
                                                            featuredMatchData.batTeam.innings.setOvers(inningsObj.getString("overs"));
                                                            innings.add(featuredMatchData.batTeam.innings);
                                                        }
                                                    }
                                                    featuredMatchData.batTeam.setInningsArrayList(innings);
                                                    featuredMatchData.setBatTeam(featuredMatchData.batTeam);

                                                } else
                                                    featuredMatchData.setBatTeam(null);


                                                // fill teamobject2 data
                                                if (joTodayMatch.has("bow_team")) {
                                                    // Without bow_team the bowling side is stored as
                                                    // null, which the adapter receives as is.
                                                    JSONObject objectTeam2 = joTodayMatch.getJSONObject("bow_team");
                                                    featuredMatchData.createbowTeam();
                                                    featuredMatchData.bow_team.setId(objectTeam2.getString("id"));
                                                    JSONArray inningsArray = objectTeam2.getJSONArray("innings");
                                                    ArrayList<LiveMatchData.innings> innings = new ArrayList<>();
                                                    if (inningsArray.length() > 0) {
                                                        for (int l = 0; l < inningsArray.length(); l++) {
                                                            JSONObject inningsObj = inningsArray.getJSONObject(l);
                                                            featuredMatchData.bow_team.creatInning();
                                                            featuredMatchData.bow_team.innings.setId(inningsObj.getString("id"));
                                                            featuredMatchData.bow_team.innings.setScore(inningsObj.getString("score"));
                                                            featuredMatchData.bow_team.innings.setWkts(inningsObj.getString("wkts"));
                                                            featuredMatchData.bow_team.innings.setOvers(inningsObj.getString("overs"));
                                                            innings.add(featuredMatchData.bow_team.innings);
                                                        }
                                                    }
                                                    featuredMatchData.bow_team.setInningsArrayList(innings);
                                                    featuredMatchData.setBow_team(featuredMatchData.bow_team);
                                                } else
                                                    featuredMatchData.setBow_team(null);

                                                // The team objects are filled only when their keys
                                                // exist; otherwise the row is still added.
                                                if (joTodayMatch.has("team1")) {
                                                    JSONObject objectTeam1 = joTodayMatch.getJSONObject("team1");
                                                    featuredMatchData.createTeam1();
                                                    featuredMatchData.team1Object.setId(objectTeam1.getString("id"));
                                                    featuredMatchData.team1Object.setName(objectTeam1.getString("name"));
                                                    featuredMatchData.team1Object.setsName(objectTeam1.getString("s_name"));
                                                    featuredMatchData.team1Object.setFlag(objectTeam1.getString("flag"));
                                                    featuredMatchData.setTeam1Object(featuredMatchData.team1Object);
                                                }


                                                // fill team2 data
                                                if (joTodayMatch.has("team2")) {
                                                    JSONObject objectTeam2 = joTodayMatch.getJSONObject("team2");
                                                    featuredMatchData.createTeam2();
                                                    featuredMatchData.team2Object.setId(objectTeam2.getString("id"));
                                                    featuredMatchData.team2Object.setName(objectTeam2.getString("name"));
                                                    featuredMatchData.team2Object.setsName(objectTeam2.getString("s_name"));
                                                    featuredMatchData.team2Object.setFlag(objectTeam2.getString("flag"));
                                                    featuredMatchData.setTeam2Object(featuredMatchData.team2Object);
                                                }
                                                // At most one row per match is added by this block,
                                                // since it runs only when the three category blocks
                                                // cannot.
                                                featuredMatchDatas1.add(featuredMatchData);

                                            }


                                        }

                                    }

                                }
                            }
                        }
                        // Runs only when at least one match passed. A type-2 row is inserted at
                        // index 0 so the adapter sees it before the matches; for example, two
                        // matches give three rows, with the matches at positions 1 and 2.
                        if (featuredMatchDatas1.size() > 0) {
                            LiveMatchData ads = new LiveMatchData();
                            ads.setType(2);
                            featuredMatchDatas1.add(0, ads);

                            // A new adapter and a new layout manager are set on every refresh, so
                            // the list is laid out afresh instead of updating existing rows.
                            todayAdapter = new TodayAdapter(activity, featuredMatchDatas1);
                            today_recyclerview.setAdapter(todayAdapter);
                            today_recyclerview.setLayoutManager(new LinearLayoutManager(activity));
                            lout_main.setVisibility(View.VISIBLE);
                            loutNoData.setVisibility(View.GONE);
                        } else {
                            // With no accepted match, the message depends on connectivity when the
                            // result is shown, not when the request was sent.
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            if (connectionDetector.isConnectingToInternet())
                                textViewNoData.setText(activity.getResources().getString(R.string.no_matches_today));
                            else
                                textViewNoData.setText(activity.getResources().getString(R.string.no_internet));
                        }
                    } else {
                        // Reached when "matches" is an empty array.
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        if (connectionDetector.isConnectingToInternet())
                            textViewNoData.setText(activity.getResources().getString(R.string.no_matches_today));
                        else
                            textViewNoData.setText(activity.getResources().getString(R.string.no_internet));
                    }
                } else {
                    // Reached when the body is empty, which is what a failed request produces in
                    // doInBackground.
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    if (connectionDetector.isConnectingToInternet())
                        textViewNoData.setText(activity.getResources().getString(R.string.no_matches_today));
                    else
                        textViewNoData.setText(activity.getResources().getString(R.string.no_internet));
                }


            } catch (JSONException e) {
                // Shows the raw exception message instead of a string resource. Hiding lout_main
                // also hides rows left from an earlier successful fetch.
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                textViewNoData.setText(e.getMessage());
            }
        }
    }

    /**
     * Cancels an unfinished GetMatchData with interruption, so its onPostExecute does not run and
     * the views are not updated. It then stops the timer and sets it to null so onResume
     * reschedules. A PerformBackgroundTask already posted or running is not cancelled here.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * The id is ignored: every row click opens TodayMatchActivity with no extras.
     */
    @Override
    public void onclick(int id) {
        startActivity(new Intent(activity, TodayMatchActivity.class));
    }

    /**
     * Reschedules the refresh after onPause and fetches at once, whether or not a connection is
     * reported. On first show the timer already exists from onCreateView, so only the fetch runs,
     * in addition to the one inittodayfragment started when online. Exceptions from getData are
     * caught and ignored.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (timer == null)
            callAsynchronousTask();
        try {
            getData();
        } catch (Exception e) {

        }
    }


}
