/*
 * Shows the batting, bowling, fall-of-wicket and power-play tables for one match in a RecyclerView
 * and keeps them current by polling. onCreateView reads the match path, series id and state from
 * the fragment arguments and creates the handler. It then either requests the scorecard or shows
 * the preview or offline panel, and starts a Timer whose ticks run PerformBackgroundTask, which
 * calls getData again on the main thread. getData passes a URL and the handler to SendPostRequest,
 * and the handler's callback hands the response text to displydata, which parses up to four
 * innings into ScoreCardData objects and installs a fresh ScoreCardListAdapter. onPause cancels
 * both timers and onResume restarts them, so the widget fields looked up in inittodaymatchscore
 * must be set before any tick or countdown runs.
 */
package com.live.cricket.match.worldcup2019.score.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.ScoreCardListAdapter;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.model.Player;
import com.live.cricket.match.worldcup2019.score.model.ScoreCardData;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.SendPostRequest;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * Lint's ValidFragment check is suppressed because the class has a constructor with arguments;
 * when the framework re-creates the fragment it uses the no-arg constructor, so only the values
 * stored in the arguments Bundle survive that path.
 */
@SuppressLint("ValidFragment")
public class TodayMatchScoreFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; inittodaymatchscore finds every widget through it, so it
     * has to be assigned before that method runs.
     */
    private View view;

    ProgressBar progressBar;
    /**
     * textViewTime and textViewTvRemaingTime are rewritten once a second by MyTimerTask from
     * static fields in Constant, but only while the preview panel is visible.
     */
    TextView textViewNoData, textViewTime, textViewTvRemaingTime;

    /**
     * Three alternative panels: lout_main holds the scorecard list, loutNoData shows a message,
     * and lout_withoutining is the preview panel; the code switches between them by setting GONE
     * and VISIBLE.
     */
    LinearLayout lout_main, loutNoData, lout_withoutining;
    RecyclerView listLiveMatch;
    /**
     * Replaced by a new list on every displydata call and filled with one entry per innings found
     * in the response, in innings order.
     */
    ArrayList<ScoreCardData> scoreCardDatas;
    ScoreCardListAdapter listAdapter;
    LinearLayoutManager mLayoutManager;

    /**
     * Taken from header.type of the most recent response and passed to the adapter; it keeps its
     * previous value, or the empty string at first, when the header has no type.
     */
    String matchFormate = "";

    /**
     * Snapshot taken once in inittodaymatchscore to choose the first panel; the periodic ticks ask
     * connectionDetector again instead of reading this field.
     */
    Boolean isInternetPresent = false;
    ConnectionDetector connectionDetector;
    private Activity activity;
    /**
     * The handler whose callback receives the scorecard response; it is a different object from
     * the local Handler created in callAsynchronousTask for the timer ticks.
     */
    private Handler handler;
    /**
     * datapath, seriesid and state are restored from the arguments in onCreateView, while id is
     * set only by the argument constructor and is not put in the Bundle.
     */
    String id, datapath, seriesid, state;
    /**
     * matchList and pos are used only in the constructor to read the match state; they are not in
     * the Bundle and stay null and 0 after a framework re-creation.
     */
    ArrayList<LiveMatchData> matchList;
    int pos;

    /**
     * Used by the framework when it re-creates the fragment; fields stay unset and onCreateView
     * rebuilds datapath, seriesid and state from the saved arguments, while onAttach supplies the
     * activity.
     */
    public TodayMatchScoreFragment() {
    }

    @SuppressLint("ValidFragment")
    public TodayMatchScoreFragment(Activity activity, String mid, String datapath, String seriesId, ArrayList<LiveMatchData> matchList, int position, ImageView imageView) {
        this.activity = activity;
        this.id = mid;
        this.datapath = datapath;
        this.seriesid = seriesId;
        this.matchList = matchList;
        this.pos = position;
        // The state string decides later whether the scorecard is fetched or the preview panel is
        // shown; inittodaymatchscore compares it to "preview".
        this.state = matchList.get(position).getHeader().state;
        // Only these three values go into the arguments, so they are what onCreateView reads back;
        // the activity, match list and position live only in fields.
        Bundle args = new Bundle();
        args.putString("datapath", datapath);
        args.putString("seriesid", seriesId);
        args.putString("state", state);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces the activity passed to the constructor with the host context; this is what
        // supplies a non-null activity after the no-arg constructor, and the cast requires the
        // host to be an Activity.
        this.activity = (Activity) context;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_pastmatchscore, null);
        // getArguments() returns null for a fragment that was never given arguments, so reading
        // the keys here requires the fragment to have been built through the argument constructor
        // or re-created from it.
        datapath = getArguments().getString("datapath");
        seriesid = getArguments().getString("seriesid");
        state = getArguments().getString("state");
        // initHandler must run before inittodaymatchscore, because inittodaymatchscore may call
        // getData, which passes the handler field to SendPostRequest; in the opposite order the
        // first request would get a null handler.
        initHandler();
        inittodaymatchscore();

        // The refresh timer is started on every branch, including the preview and offline panels.
        callAsynchronousTask();
        return view;
    }

    /**
     * t drives the once-a-second countdown text and refreshTimer drives the scorecard polling;
     * both are cancelled and set to null in onPause so onResume can tell whether to start them
     * again.
     */
    Timer t, refreshTimer;

    /**
     * Starts polling: a java.util.Timer fires on its own thread, each tick is posted to a Handler
     * bound to the calling thread, and there a new PerformBackgroundTask is executed.
     */
    public void callAsynchronousTask() {
        // The Handler binds to the looper of the thread calling this method, which is the main
        // thread from onCreateView and onResume, so the posted Runnable and AsyncTask.execute run
        // there as AsyncTask requires.
        final Handler handler = new Handler();
        refreshTimer = new Timer();

        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's background thread, so the work is posted
                // back to the main-thread Handler instead of starting the AsyncTask directly.
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            // A new task object is needed each time because an AsyncTask instance
                            // can be executed only once; any exception thrown while starting it is
                            // caught and ignored, so one failed tick does not stop later ones.
                            new PerformBackgroundTask().execute();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // Timer.schedule with a period uses fixed-delay execution: the first tick comes after 6000
        // ms and later ones about 3000 ms apart, so ticks fall at roughly 6 s, 9 s, 12 s and so
        // on.
        refreshTimer.schedule(doAsynchronousTask, 6000, 3 * 1000); //execute in every 3 sec
    }

    /**
     * Looks up the widgets, sets up the RecyclerView layout manager, then picks the first panel
     * from connectivity and match state.
     */
    private void inittodaymatchscore() {
        progressBar = view.findViewById(R.id.progressBar);
        textViewNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        lout_withoutining = view.findViewById(R.id.lout_withoutining);
        textViewTime = view.findViewById(R.id.tvTime);
        textViewTvRemaingTime = view.findViewById(R.id.tvTvRemaingTime);
        connectionDetector = new ConnectionDetector(activity);
        // If there is no connection at this point the offline message is shown; a later refresh
        // tick can still fetch and display data once connectivity returns.
        isInternetPresent = connectionDetector.isConnectingToInternet();
        listLiveMatch = view.findViewById(R.id.listLiveMatch);
        mLayoutManager = new LinearLayoutManager(activity);
        listLiveMatch.setLayoutManager(mLayoutManager);
        // Online and not "preview" loads the scorecard; online and "preview" shows the preview
        // panel; offline hides the list and shows the no-data text.
        if (isInternetPresent) {
            // state must be non-null here, and the comparison is exact and case-sensitive, so only
            // the string "preview" selects the preview panel.
            if (!state.equals("preview")) {
                getData();
            } else {
                // Hiding lout_main and showing lout_withoutining is what later makes onResume and
                // MyTimerTask write the countdown text.
                lout_main.setVisibility(View.GONE);
                lout_withoutining.setVisibility(View.VISIBLE);
            }
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            textViewNoData.setText(activity.getResources().getString(R.string.no_data));
        }

    }

    /**
     * Shows the progress bar and starts one asynchronous scorecard request; its reply comes back
     * through the handler to displydata, which hides the bar again.
     */
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        // datapath is placed directly between the fixed base path and the file name with no
        // separator added, so it must carry its own trailing slash for the file name to form a
        // separate path segment.
        String url = "http://mapps.cricbuzz.com/cbzandroid/3.0/match/" + datapath + "scorecard.json";
        // The 1001 passed here is the same code the callback in initHandler checks, so the two
        // values have to be changed together.
        new SendPostRequest(handler, null, url, 1001).execute();
    }

    /**
     * Creates the handler in onCreateView, on the main thread, so its callback and therefore
     * displydata run where views may be touched.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // Messages with any other what code are ignored.
                if (msg.what == 1001) {
                    // msg.obj must be non-null, since toString is called on it; its text is parsed
                    // as a JSON object by displydata.
                    displydata(msg.obj.toString());
                }
                // Returning false lets Handler.handleMessage also run after the callback; the
                // plain Handler created here does nothing more in it.
                return false;
            }
        });
    }

    /**
     * Parses one scorecard response and rebuilds the list: it reads the match type, builds a
     * player table, then turns innings "1" and, when present, "2", "3" and "4" into ScoreCardData
     * entries and installs a new adapter. Any JSONException ends the parse early, and the list
     * keeps its previous adapter.
     */
    private void displydata(String json) {
        // A fresh list per call, so earlier responses never accumulate into it.
        scoreCardDatas = new ArrayList<ScoreCardData>();
        // Hidden before parsing so the progress bar also disappears when parsing fails.
        progressBar.setVisibility(View.GONE);
        try {
            // Text that is not a JSON object, such as an array, throws JSONException here and goes
            // straight to the catch block.
            JSONObject jsonObject = new JSONObject(json);

            // A top-level object with no keys goes to the no-match branch at the bottom.
            if (jsonObject.length() > 0 && (!json.equalsIgnoreCase("[ ]") || !json.equalsIgnoreCase("{ }"))) {
                if (json.length() > 0) {

                    // The header is optional; without it matchFormate is left unchanged.
                    if (jsonObject.has("header")) {
                        JSONObject jsonObjectHeader = jsonObject.getJSONObject("header");

                        if (jsonObjectHeader.length() > 0 && jsonObjectHeader.has("type")) {
                            matchFormate = jsonObjectHeader.getString("type");
                        }
                    }


                    // The player table is built before any innings because batsmen, bowlers and
                    // fall-of-wicket entries get their display names from it by id; with no
                    // players key it stays empty and no names are set.
                    ArrayList<Player> playerDatas = new ArrayList<Player>();
                    if (jsonObject.has("players")) {
                        JSONArray playerArray = jsonObject.getJSONArray("players");
                        for (int i = 0; i < playerArray.length(); i++) {
                            JSONObject jsonObject1 = playerArray.getJSONObject(i);
                            Player playerData = new Player();
                            // getString throws JSONException when a key is missing, so any player
                            // lacking name, fName, id or role stops the whole parse.
                            playerData.setName(jsonObject1.getString("name"));
                            playerData.setfName(jsonObject1.getString("fName"));
                            playerData.setId(jsonObject1.getString("id"));
                            playerData.setRole(jsonObject1.getString("role"));
                            playerDatas.add(playerData);
                        }
                    }

                    // Innings is an object keyed by the innings number as a string, not an array,
                    // so each innings is fetched by its key.
                    if (jsonObject.has("Innings")) {
                        JSONObject jsonObject2 = jsonObject.getJSONObject("Innings");
                        // An empty Innings object shows the no-match message instead of a list.
                        if (jsonObject2 != null && jsonObject2.length() > 0) {
                            //Start Innings 1
                            JSONObject jsonObject1 = jsonObject2.getJSONObject("1");
                            // Innings "1" is required once Innings has any key: getJSONObject
                            // throws if it is absent, and nothing is displayed for that response.
                            ScoreCardData scoreCardData = new ScoreCardData();

                            scoreCardData.setTeamName(jsonObject1.getString("battingteam"));
                            scoreCardData.setInningsId(jsonObject1.getString("battingteamid"));
                            scoreCardData.setInnDesc(jsonObject1.getString("innDesc"));
                            scoreCardData.settotalruns(jsonObject1.getString("runs"));
                            scoreCardData.settotalwicket(jsonObject1.getString("wickets"));
                            scoreCardData.settotalover(jsonObject1.getString("overs"));

                            // The summary joins runs, wickets and overs; for example runs "245",
                            // wickets "6" and overs "50" give "245-6 ( 50 )".
                            scoreCardData.setScore(jsonObject1.getString("runs") + "-" + jsonObject1.getString("wickets")
                                    + " ( " + jsonObject1.getString("overs") + " )");


                            // Without an extras object every extras field is set to "0", so the
                            // adapter always receives an ExtraData.
                            if (jsonObject1.has("extras")) {
                                JSONObject jsonObject1Extra = jsonObject1.getJSONObject("extras");
                                String total_extra = jsonObject1Extra.getString("total");
                                String byes = jsonObject1Extra.getString("byes");
                                String legByes = jsonObject1Extra.getString("legByes");
                                String wideBalls = jsonObject1Extra.getString("wideBalls");
                                String noBalls = jsonObject1Extra.getString("noBalls");
                                String penalty = jsonObject1Extra.getString("penalty");

                                scoreCardData.setExtraData(new ScoreCardData.ExtraData(total_extra, byes, legByes, wideBalls, noBalls, penalty));
                            } else {
                                scoreCardData.setExtraData(new ScoreCardData.ExtraData("0", "0", "0", "0", "0", "0"));
                            }


                            // battingList1 collects the batsmen for this innings, and child
                            // becomes the one-element list handed to setChildArrayList at the end.
                            ArrayList<ScoreCardData.bastmanData> battingList1 = new ArrayList<ScoreCardData.bastmanData>();
                            ArrayList<ScoreCardData.Child> child = new ArrayList<ScoreCardData.Child>();
                            // createChildObject has to run before any access to
                            // scoreCardData.child below.
                            scoreCardData.createChildObject();
                            // batsmen is required; a missing key throws and ends the parse.
                            JSONArray batsmenArray = jsonObject1.getJSONArray("batsmen");
                            for (int b = 0; b < batsmenArray.length(); b++) {
                                JSONObject jsonObject2Baes = batsmenArray.getJSONObject(b);
                                // createBatsObject is called at the start of each pass, before any
                                // setter, and the list receives whatever child.bastmanData refers
                                // to once the setters have run.
                                scoreCardData.child.createBatsObject();
                                scoreCardData.child.bastmanData.setBatId(jsonObject2Baes.getString("batsmanId"));
                                // Linear scan of the player table with a case-insensitive id
                                // comparison that stops at the first match; when no player
                                // matches, setBatName is not called for this batsman. The cost is
                                // players times batsmen per innings.
                                for (int p = 0; p < playerDatas.size(); p++) {
                                    if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Baes.getString("batsmanId"))) {
                                        scoreCardData.child.bastmanData.setBatName(playerDatas.get(p).getfName());
                                        break;
                                    }
                                }
                                scoreCardData.child.bastmanData.setRuns(jsonObject2Baes.getString("run"));
                                scoreCardData.child.bastmanData.setBalls(jsonObject2Baes.getString("ball"));
                                scoreCardData.child.bastmanData.setFours(jsonObject2Baes.getString("four"));
                                scoreCardData.child.bastmanData.setSixes(jsonObject2Baes.getString("six"));
                                scoreCardData.child.bastmanData.setStrikeRate(jsonObject2Baes.getString("sr"));
                                scoreCardData.child.bastmanData.setOutDesc(jsonObject2Baes.getString("outdescription"));
                                // Only batsmen whose outdescription is not the empty string are
                                // added to the list; the others are parsed but left out.
                                if (!jsonObject2Baes.getString("outdescription").equals("")) {
                                    battingList1.add(scoreCardData.child.bastmanData);
                                }
                            }
                            // The filtered batting list is attached to this innings' child.
                            scoreCardData.child.setBastmanDataArrayList(battingList1);
                            //Baes list End


                            ArrayList<ScoreCardData.bowlerData> bowlingList1 = new ArrayList<ScoreCardData.bowlerData>();
                            // bowlers is required in the same way as batsmen.
                            JSONArray bowlerArray = jsonObject1.getJSONArray("bowlers");
                            for (int b = 0; b < bowlerArray.length(); b++) {
                                // The bowler object is created before the JSON entry is read; the
                                // order does not matter because nothing between them touches
                                // child.bowlerData.
                                scoreCardData.child.createBowlsObject();
                                JSONObject jsonObject2Bowlers = bowlerArray.getJSONObject(b);
                                // The bowler name is resolved from the player table with the same
                                // first-match, case-insensitive search as the batsmen.
                                scoreCardData.child.bowlerData.setBowlerId(jsonObject2Bowlers.getString("bowlerId"));
                                for (int p = 0; p < playerDatas.size(); p++) {
                                    if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Bowlers.getString("bowlerId"))) {
                                        scoreCardData.child.bowlerData.setBowlName(playerDatas.get(p).getfName());
                                        break;
                                    }
                                }
                                scoreCardData.child.bowlerData.setOvers(jsonObject2Bowlers.getString("over"));
                                scoreCardData.child.bowlerData.setMaidens(jsonObject2Bowlers.getString("maiden"));
                                scoreCardData.child.bowlerData.setRuns(jsonObject2Bowlers.getString("run"));
                                scoreCardData.child.bowlerData.setWickets(jsonObject2Bowlers.getString("wicket"));
                                scoreCardData.child.bowlerData.setEconomy(jsonObject2Bowlers.getString("sr"));
                                // Every bowler is added; there is no filter here, unlike the
                                // batting list.
                                bowlingList1.add(scoreCardData.child.bowlerData);
                            }

                            scoreCardData.child.setBowlerDataArrayList(bowlingList1);


                            // Fall-of-wicket data is optional; setWicketDataArrayList is called
                            // only inside the branch, so without fow the child's wicket list is
                            // never set here.
                            ArrayList<ScoreCardData.wicketData> wicketList1 = new ArrayList<ScoreCardData.wicketData>();
                            if (jsonObject1.has("fow")) {
                                JSONArray wicketArray = jsonObject1.getJSONArray("fow");

                                for (int w = 0; w < wicketArray.length(); w++) {
                                    scoreCardData.child.createWicketObject();
                                    JSONObject jsonObject2Wkt = wicketArray.getJSONObject(w);
                                    // The out batsman's name comes from the player table by
                                    // outBatsmanId, with the same lookup as above.
                                    scoreCardData.child.wicketData.setBatId(jsonObject2Wkt.getString("outBatsmanId"));
                                    for (int p = 0; p < playerDatas.size(); p++) {
                                        if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Wkt.getString("outBatsmanId"))) {
                                            scoreCardData.child.wicketData.setBatName(playerDatas.get(p).getfName());
                                            break;
                                        }
                                    }
                                    // wicketnbr, overnbr and run are copied as strings; each one
                                    // must be present or the parse stops.
                                    scoreCardData.child.wicketData.setWktNbr(jsonObject2Wkt.getString("wicketnbr"));
                                    scoreCardData.child.wicketData.setWktOver(jsonObject2Wkt.getString("overnbr"));
                                    scoreCardData.child.wicketData.setWktRuns(jsonObject2Wkt.getString("run"));
                                    wicketList1.add(scoreCardData.child.wicketData);
                                }
                                scoreCardData.child.setWicketDataArrayList(wicketList1);
                            }

                            ArrayList<ScoreCardData.powerPlayData> powerPlayDatas = new ArrayList<ScoreCardData.powerPlayData>();
                            // powerPlays is required; a missing key throws and the whole response
                            // is dropped.
                            JSONArray powerArray = jsonObject1.getJSONArray("powerPlays");
                            for (int r = 0; r < powerArray.length(); r++) {
                                // A power-play object is created per entry before its fields are
                                // filled, following the same pattern as the other tables.
                                scoreCardData.child.createPwerplayObject();
                                JSONObject jsonObjectPower = powerArray.getJSONObject(r);
                                scoreCardData.child.powerPlayData.setPpId(jsonObjectPower.getString("Runs"));
                                scoreCardData.child.powerPlayData.setPpOversFrom(jsonObjectPower.getString("OverFrom"));
                                // OverFrom, OverTo and type are copied from the entry as strings.
                                scoreCardData.child.powerPlayData.setPpOversTo(jsonObjectPower.getString("OverTo"));
                                scoreCardData.child.powerPlayData.setPpType(jsonObjectPower.getString("type"));
                                scoreCardData.child.powerPlayData.setRunsScored(jsonObjectPower.getString("Runs"));
                                powerPlayDatas.add(scoreCardData.child.powerPlayData);
                            }
                            scoreCardData.child.setPowerPlayDataArrayList(powerPlayDatas);

                            // Each ScoreCardData gets a one-element child list holding its own
                            // child object.
                            child.add(scoreCardData.child);

                            scoreCardData.setChildArrayList(child);

                            // Innings 1 is always index 0 of the list; later innings are appended
                            // only when their key exists.
                            scoreCardDatas.add(scoreCardData);
                            //End Innings 1

                            //Start Innings 2
                            if (jsonObject2.has("2")) {

                                // Innings 2 repeats the innings 1 steps with its own variables; a
                                // change to how one innings is parsed has to be repeated in all
                                // four blocks to keep the output consistent.
                                JSONObject jsonObject3 = jsonObject2.getJSONObject("2");
                                ScoreCardData scoreCardData2 = new ScoreCardData();

                                scoreCardData2.setTeamName(jsonObject3.getString("battingteam"));
                                scoreCardData2.setInningsId(jsonObject3.getString("battingteamid"));
                                scoreCardData2.setInnDesc(jsonObject3.getString("innDesc"));
                                scoreCardData2.settotalruns(jsonObject3.getString("runs"));
                                scoreCardData2.settotalwicket(jsonObject3.getString("wickets"));
                                scoreCardData2.settotalover(jsonObject3.getString("overs"));

                                scoreCardData2.setScore(jsonObject3.getString("runs") + "-" + jsonObject3.getString("wickets")
                                        + " ( " + jsonObject3.getString("overs") + " )");

                                ArrayList<ScoreCardData.bastmanData> battingList2 = new ArrayList<ScoreCardData.bastmanData>();
                                ArrayList<ScoreCardData.Child> child2 = new ArrayList<ScoreCardData.Child>();
                                // Here createChildObject runs before the extras are read rather
                                // than after; both orders work because the extras go on
                                // scoreCardData2 itself, not on its child.
                                scoreCardData2.createChildObject();

                                // Missing extras again default to six "0" values.
                                if (jsonObject3.has("extras")) {
                                    JSONObject jsonObject3Extra = jsonObject3.getJSONObject("extras");
                                    String total_extra = jsonObject3Extra.getString("total");
                                    String byes = jsonObject3Extra.getString("byes");
                                    String legByes = jsonObject3Extra.getString("legByes");
                                    String wideBalls = jsonObject3Extra.getString("wideBalls");
                                    String noBalls = jsonObject3Extra.getString("noBalls");
                                    String penalty = jsonObject3Extra.getString("penalty");

                                    scoreCardData2.setExtraData(new ScoreCardData.ExtraData(total_extra, byes, legByes, wideBalls, noBalls, penalty));
                                } else {
                                    scoreCardData2.setExtraData(new ScoreCardData.ExtraData("0", "0", "0", "0", "0", "0"));
                                }

                                JSONArray batsmenArrayInning2 = jsonObject3.getJSONArray("batsmen");
                                for (int b = 0; b < batsmenArrayInning2.length(); b++) {
                                    JSONObject jsonObject2Baes = batsmenArrayInning2.getJSONObject(b);
                                    scoreCardData2.child.createBatsObject();
                                    scoreCardData2.child.bastmanData.setBatId(jsonObject2Baes.getString("batsmanId"));
                                    // Same player-table lookup as innings 1; an unmatched id
                                    // leaves the name unset.
                                    for (int p = 0; p < playerDatas.size(); p++) {
                                        if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Baes.getString("batsmanId"))) {
                                            scoreCardData2.child.bastmanData.setBatName(playerDatas.get(p).getfName());
                                            break;
                                        }
                                    }
                                    scoreCardData2.child.bastmanData.setRuns(jsonObject2Baes.getString("run"));
                                    scoreCardData2.child.bastmanData.setBalls(jsonObject2Baes.getString("ball"));
                                    scoreCardData2.child.bastmanData.setFours(jsonObject2Baes.getString("four"));
                                    scoreCardData2.child.bastmanData.setSixes(jsonObject2Baes.getString("six"));
                                    scoreCardData2.child.bastmanData.setStrikeRate(jsonObject2Baes.getString("sr"));
                                    scoreCardData2.child.bastmanData.setOutDesc(jsonObject2Baes.getString("outdescription"));
                                    // The same non-empty outdescription filter as innings 1
                                    // decides which batsmen are listed.
                                    if (!jsonObject2Baes.getString("outdescription").equals("")) {
                                        battingList2.add(scoreCardData2.child.bastmanData);
                                    }
                                }
                                scoreCardData2.child.setBastmanDataArrayList(battingList2);
                                //Baes list End


                                ArrayList<ScoreCardData.bowlerData> bowlingList2 = new ArrayList<ScoreCardData.bowlerData>();
                                JSONArray bowlerArrayInning2 = jsonObject3.getJSONArray("bowlers");
                                for (int b = 0; b < bowlerArrayInning2.length(); b++) {
                                    scoreCardData2.child.createBowlsObject();
                                    JSONObject jsonObject2Bowlers = bowlerArrayInning2.getJSONObject(b);
                                    // Bowler ids are resolved against the one shared player table,
                                    // built once per response for all innings.
                                    scoreCardData2.child.bowlerData.setBowlerId(jsonObject2Bowlers.getString("bowlerId"));
                                    for (int p = 0; p < playerDatas.size(); p++) {
                                        if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Bowlers.getString("bowlerId"))) {
                                            scoreCardData2.child.bowlerData.setBowlName(playerDatas.get(p).getfName());
                                            break;
                                        }
                                    }
                                    scoreCardData2.child.bowlerData.setOvers(jsonObject2Bowlers.getString("over"));
                                    scoreCardData2.child.bowlerData.setMaidens(jsonObject2Bowlers.getString("maiden"));
                                    scoreCardData2.child.bowlerData.setRuns(jsonObject2Bowlers.getString("run"));
                                    scoreCardData2.child.bowlerData.setWickets(jsonObject2Bowlers.getString("wicket"));
                                    scoreCardData2.child.bowlerData.setEconomy(jsonObject2Bowlers.getString("sr"));
                                    // All bowlers of innings 2 are kept, with no filter.
                                    bowlingList2.add(scoreCardData2.child.bowlerData);
                                }
                                scoreCardData2.child.setBowlerDataArrayList(bowlingList2);

                                ArrayList<ScoreCardData.wicketData> wicketList2 = new ArrayList<ScoreCardData.wicketData>();

                                // As in innings 1, the wicket list is set only when fow exists.
                                if (jsonObject3.has("fow")) {
                                    JSONArray wicketArrayInning2 = jsonObject3.getJSONArray("fow");
                                    for (int w = 0; w < wicketArrayInning2.length(); w++) {
                                        scoreCardData2.child.createWicketObject();
                                        JSONObject jsonObject2Wkt = wicketArrayInning2.getJSONObject(w);
                                        scoreCardData2.child.wicketData.setBatId(jsonObject2Wkt.getString("outBatsmanId"));
                                        for (int p = 0; p < playerDatas.size(); p++) {
                                            if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Wkt.getString("outBatsmanId"))) {
                                                scoreCardData2.child.wicketData.setBatName(playerDatas.get(p).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData2.child.wicketData.setWktNbr(jsonObject2Wkt.getString("wicketnbr"));
                                        scoreCardData2.child.wicketData.setWktOver(jsonObject2Wkt.getString("overnbr"));
                                        scoreCardData2.child.wicketData.setWktRuns(jsonObject2Wkt.getString("run"));
                                        wicketList2.add(scoreCardData2.child.wicketData);
                                    }

                                    scoreCardData2.child.setWicketDataArrayList(wicketList2);

                                }

                                ArrayList<ScoreCardData.powerPlayData> powerPlayDatas2 = new ArrayList<ScoreCardData.powerPlayData>();
                                // powerPlays is required for innings 2 as well.
                                JSONArray powerArrayInning2 = jsonObject3.getJSONArray("powerPlays");
                                for (int r = 0; r < powerArrayInning2.length(); r++) {
                                    scoreCardData2.child.createPwerplayObject();
                                    JSONObject jsonObjectPower = powerArrayInning2.getJSONObject(r);
                                    scoreCardData2.child.powerPlayData.setPpId(jsonObjectPower.getString("Runs"));
                                    scoreCardData2.child.powerPlayData.setPpOversFrom(jsonObjectPower.getString("OverFrom"));
                                    scoreCardData2.child.powerPlayData.setPpOversTo(jsonObjectPower.getString("OverTo"));
                                    scoreCardData2.child.powerPlayData.setPpType(jsonObjectPower.getString("type"));
                                    scoreCardData2.child.powerPlayData.setRunsScored(jsonObjectPower.getString("Runs"));
                                    powerPlayDatas2.add(scoreCardData2.child.powerPlayData);
                                }
                                scoreCardData2.child.setPowerPlayDataArrayList(powerPlayDatas2);

                                // Innings 2 gets its own one-element child list.
                                child2.add(scoreCardData2.child);

                                scoreCardData2.setChildArrayList(child2);

                                // Appended directly after innings 1, so it is index 1.
                                scoreCardDatas.add(scoreCardData2);
                                //End Innings2
                            }

                            //Start Innings 3
                            if (jsonObject2.has("3")) {
                                // Innings 3 follows the same steps as innings 2.
                                JSONObject jsonObject3 = jsonObject2.getJSONObject("3");
                                ScoreCardData scoreCardData3 = new ScoreCardData();

                                scoreCardData3.setTeamName(jsonObject3.getString("battingteam"));
                                scoreCardData3.setInningsId(jsonObject3.getString("battingteamid"));
                                scoreCardData3.setInnDesc(jsonObject3.getString("innDesc"));
                                scoreCardData3.settotalruns(jsonObject3.getString("runs"));
                                scoreCardData3.settotalwicket(jsonObject3.getString("wickets"));
                                scoreCardData3.settotalover(jsonObject3.getString("overs"));

                                scoreCardData3.setScore(jsonObject3.getString("runs") + "-" + jsonObject3.getString("wickets")
                                        + " ( " + jsonObject3.getString("overs") + " )");

                                ArrayList<ScoreCardData.bastmanData> battingList = new ArrayList<ScoreCardData.bastmanData>();
                                ArrayList<ScoreCardData.Child> child3 = new ArrayList<ScoreCardData.Child>();
                                // createChildObject must precede the batsmen loop, which writes
                                // through scoreCardData3.child.
                                scoreCardData3.createChildObject();
                                // Missing extras default to "0" for each field.
                                if (jsonObject3.has("extras")) {
                                    JSONObject jsonObject4 = jsonObject3.getJSONObject("extras");
                                    String total_extra = jsonObject4.getString("total");
                                    String byes = jsonObject4.getString("byes");
                                    String legByes = jsonObject4.getString("legByes");
                                    String wideBalls = jsonObject4.getString("wideBalls");
                                    String noBalls = jsonObject4.getString("noBalls");
                                    String penalty = jsonObject4.getString("penalty");

                                    scoreCardData3.setExtraData(new ScoreCardData.ExtraData(total_extra, byes, legByes, wideBalls, noBalls, penalty));
                                } else {
                                    scoreCardData3.setExtraData(new ScoreCardData.ExtraData("0", "0", "0", "0", "0", "0"));
                                }
                                JSONArray batsmenArrayInning = jsonObject3.getJSONArray("batsmen");
                                for (int b = 0; b < batsmenArrayInning.length(); b++) {
                                    JSONObject jsonObject2Baes = batsmenArrayInning.getJSONObject(b);
                                    scoreCardData3.child.createBatsObject();
                                    scoreCardData3.child.bastmanData.setBatId(jsonObject2Baes.getString("batsmanId"));
                                    // Names come from the shared player table with the same
                                    // case-insensitive first-match search.
                                    for (int p = 0; p < playerDatas.size(); p++) {
                                        if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Baes.getString("batsmanId"))) {
                                            scoreCardData3.child.bastmanData.setBatName(playerDatas.get(p).getfName());
                                            break;
                                        }
                                    }
                                    scoreCardData3.child.bastmanData.setRuns(jsonObject2Baes.getString("run"));
                                    scoreCardData3.child.bastmanData.setBalls(jsonObject2Baes.getString("ball"));
                                    scoreCardData3.child.bastmanData.setFours(jsonObject2Baes.getString("four"));
                                    scoreCardData3.child.bastmanData.setSixes(jsonObject2Baes.getString("six"));
                                    scoreCardData3.child.bastmanData.setStrikeRate(jsonObject2Baes.getString("sr"));
                                    scoreCardData3.child.bastmanData.setOutDesc(jsonObject2Baes.getString("outdescription"));
                                    // Batsmen with an empty outdescription are left out, as in the
                                    // earlier innings.
                                    if (!jsonObject2Baes.getString("outdescription").equals("")) {
                                        battingList.add(scoreCardData3.child.bastmanData);
                                    }
                                }
                                scoreCardData3.child.setBastmanDataArrayList(battingList);
                                //Baes list End


                                ArrayList<ScoreCardData.bowlerData> bowlingList = new ArrayList<ScoreCardData.bowlerData>();
                                JSONArray bowlerArrayInning = jsonObject3.getJSONArray("bowlers");
                                for (int b = 0; b < bowlerArrayInning.length(); b++) {
                                    scoreCardData3.child.createBowlsObject();
                                    JSONObject jsonObject2Bowlers = bowlerArrayInning.getJSONObject(b);
                                    scoreCardData3.child.bowlerData.setBowlerId(jsonObject2Bowlers.getString("bowlerId"));
                                    for (int p = 0; p < playerDatas.size(); p++) {
                                        // Same bowler name lookup; an unmatched id leaves the name
                                        // unset.
                                        if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Bowlers.getString("bowlerId"))) {
                                            scoreCardData3.child.bowlerData.setBowlName(playerDatas.get(p).getfName());
                                            break;
                                        }
                                    }
                                    scoreCardData3.child.bowlerData.setOvers(jsonObject2Bowlers.getString("over"));
                                    scoreCardData3.child.bowlerData.setMaidens(jsonObject2Bowlers.getString("maiden"));
                                    scoreCardData3.child.bowlerData.setRuns(jsonObject2Bowlers.getString("run"));
                                    scoreCardData3.child.bowlerData.setWickets(jsonObject2Bowlers.getString("wicket"));
                                    scoreCardData3.child.bowlerData.setEconomy(jsonObject2Bowlers.getString("sr"));
                                    bowlingList.add(scoreCardData3.child.bowlerData);
                                }
                                scoreCardData3.child.setBowlerDataArrayList(bowlingList);


                                ArrayList<ScoreCardData.wicketData> wicketList = new ArrayList<ScoreCardData.wicketData>();
                                // Optional fall-of-wicket data, handled as in the other innings.
                                if (jsonObject3.has("fow")) {
                                    JSONArray wicketArrayInning = jsonObject3.getJSONArray("fow");
                                    for (int w = 0; w < wicketArrayInning.length(); w++) {
                                        scoreCardData3.child.createWicketObject();
                                        JSONObject jsonObject2Wkt = wicketArrayInning.getJSONObject(w);
                                        scoreCardData3.child.wicketData.setBatId(jsonObject2Wkt.getString("outBatsmanId"));
                                        for (int p = 0; p < playerDatas.size(); p++) {
                                            if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Wkt.getString("outBatsmanId"))) {
                                                scoreCardData3.child.wicketData.setBatName(playerDatas.get(p).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData3.child.wicketData.setWktNbr(jsonObject2Wkt.getString("wicketnbr"));
                                        scoreCardData3.child.wicketData.setWktOver(jsonObject2Wkt.getString("overnbr"));
                                        scoreCardData3.child.wicketData.setWktRuns(jsonObject2Wkt.getString("run"));
                                        wicketList.add(scoreCardData3.child.wicketData);
                                    }

                                    scoreCardData3.child.setWicketDataArrayList(wicketList);

                                }


                                ArrayList<ScoreCardData.powerPlayData> powerPlayData = new ArrayList<ScoreCardData.powerPlayData>();
                                // A missing powerPlays key for innings 3 ends the parse before
                                // anything is shown.
                                JSONArray powerArrayInning3 = jsonObject3.getJSONArray("powerPlays");
                                for (int r = 0; r < powerArrayInning3.length(); r++) {
                                    scoreCardData3.child.createPwerplayObject();
                                    JSONObject jsonObjectPower = powerArrayInning3.getJSONObject(r);
                                    scoreCardData3.child.powerPlayData.setPpId(jsonObjectPower.getString("Runs"));
                                    scoreCardData3.child.powerPlayData.setPpOversFrom(jsonObjectPower.getString("OverFrom"));
                                    scoreCardData3.child.powerPlayData.setPpOversTo(jsonObjectPower.getString("OverTo"));
                                    scoreCardData3.child.powerPlayData.setPpType(jsonObjectPower.getString("type"));
                                    scoreCardData3.child.powerPlayData.setRunsScored(jsonObjectPower.getString("Runs"));
                                    powerPlayData.add(scoreCardData3.child.powerPlayData);
                                }
                                scoreCardData3.child.setPowerPlayDataArrayList(powerPlayData);

                                child3.add(scoreCardData3.child);
                                // The child list is attached before the innings is appended to
                                // scoreCardDatas, so the adapter never sees it without a child.
                                scoreCardData3.setChildArrayList(child3);
                                //End Innings 3
                                scoreCardDatas.add(scoreCardData3);
                            }

                            //Start Innings 4
                            if (jsonObject2.has("4")) {
                                // Innings 4 is the last key read; keys beyond "4" in the Innings
                                // object are ignored.
                                JSONObject jsonObject3 = jsonObject2.getJSONObject("4");
                                ScoreCardData scoreCardData4 = new ScoreCardData();

                                scoreCardData4.setTeamName(jsonObject3.getString("battingteam"));
                                scoreCardData4.setInningsId(jsonObject3.getString("battingteamid"));
                                scoreCardData4.setInnDesc(jsonObject3.getString("innDesc"));
                                scoreCardData4.settotalruns(jsonObject3.getString("runs"));
                                scoreCardData4.settotalwicket(jsonObject3.getString("wickets"));
                                scoreCardData4.settotalover(jsonObject3.getString("overs"));

                                scoreCardData4.setScore(jsonObject3.getString("runs") + "-" + jsonObject3.getString("wickets")
                                        + " ( " + jsonObject3.getString("overs") + " )");

                                ArrayList<ScoreCardData.bastmanData> battingList = new ArrayList<ScoreCardData.bastmanData>();
                                ArrayList<ScoreCardData.Child> child4 = new ArrayList<ScoreCardData.Child>();
                                // createChildObject comes before any use of scoreCardData4.child
                                // below.
                                scoreCardData4.createChildObject();

                                // Missing extras default to "0" for each field.
                                if (jsonObject3.has("extras")) {
                                    JSONObject jsonObject4 = jsonObject3.getJSONObject("extras");
                                    String total_extra = jsonObject4.getString("total");
                                    String byes = jsonObject4.getString("byes");
                                    String legByes = jsonObject4.getString("legByes");
                                    String wideBalls = jsonObject4.getString("wideBalls");
                                    String noBalls = jsonObject4.getString("noBalls");
                                    String penalty = jsonObject4.getString("penalty");

                                    scoreCardData4.setExtraData(new ScoreCardData.ExtraData(total_extra, byes, legByes, wideBalls, noBalls, penalty));
                                } else {
                                    scoreCardData4.setExtraData(new ScoreCardData.ExtraData("0", "0", "0", "0", "0", "0"));
                                }
                                JSONArray batsmenArrayInning = jsonObject3.getJSONArray("batsmen");
                                for (int b = 0; b < batsmenArrayInning.length(); b++) {
                                    JSONObject jsonObject2Baes = batsmenArrayInning.getJSONObject(b);
                                    scoreCardData4.child.createBatsObject();
                                    scoreCardData4.child.bastmanData.setBatId(jsonObject2Baes.getString("batsmanId"));
                                    // Same player-table lookup for batsmen names.
                                    for (int p = 0; p < playerDatas.size(); p++) {
                                        if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Baes.getString("batsmanId"))) {
                                            scoreCardData4.child.bastmanData.setBatName(playerDatas.get(p).getfName());
                                            break;
                                        }
                                    }
                                    scoreCardData4.child.bastmanData.setRuns(jsonObject2Baes.getString("run"));
                                    scoreCardData4.child.bastmanData.setBalls(jsonObject2Baes.getString("ball"));
                                    scoreCardData4.child.bastmanData.setFours(jsonObject2Baes.getString("four"));
                                    scoreCardData4.child.bastmanData.setSixes(jsonObject2Baes.getString("six"));
                                    scoreCardData4.child.bastmanData.setStrikeRate(jsonObject2Baes.getString("sr"));
                                    scoreCardData4.child.bastmanData.setOutDesc(jsonObject2Baes.getString("outdescription"));
                                    // The non-empty outdescription filter applies here too.
                                    if (!jsonObject2Baes.getString("outdescription").equals("")) {
                                        battingList.add(scoreCardData4.child.bastmanData);
                                    }
                                }
                                scoreCardData4.child.setBastmanDataArrayList(battingList);
                                //Baes list End


                                ArrayList<ScoreCardData.bowlerData> bowlingList = new ArrayList<ScoreCardData.bowlerData>();
                                JSONArray bowlerArrayInning = jsonObject3.getJSONArray("bowlers");
                                for (int b = 0; b < bowlerArrayInning.length(); b++) {
                                    scoreCardData4.child.createBowlsObject();
                                    JSONObject jsonObject2Bowlers = bowlerArrayInning.getJSONObject(b);
                                    scoreCardData4.child.bowlerData.setBowlerId(jsonObject2Bowlers.getString("bowlerId"));
                                    for (int p = 0; p < playerDatas.size(); p++) {
                                        // Same bowler name lookup.
                                        if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Bowlers.getString("bowlerId"))) {
                                            scoreCardData4.child.bowlerData.setBowlName(playerDatas.get(p).getfName());
                                            break;
                                        }
                                    }
                                    scoreCardData4.child.bowlerData.setOvers(jsonObject2Bowlers.getString("over"));
                                    scoreCardData4.child.bowlerData.setMaidens(jsonObject2Bowlers.getString("maiden"));
                                    scoreCardData4.child.bowlerData.setRuns(jsonObject2Bowlers.getString("run"));
                                    scoreCardData4.child.bowlerData.setWickets(jsonObject2Bowlers.getString("wicket"));
                                    scoreCardData4.child.bowlerData.setEconomy(jsonObject2Bowlers.getString("sr"));
                                    bowlingList.add(scoreCardData4.child.bowlerData);
                                }
                                scoreCardData4.child.setBowlerDataArrayList(bowlingList);


                                ArrayList<ScoreCardData.wicketData> wicketList = new ArrayList<ScoreCardData.wicketData>();
                                // Fall-of-wicket list set only when fow exists.
                                if (jsonObject3.has("fow")) {
                                    JSONArray wicketArrayInning = jsonObject3.getJSONArray("fow");
                                    for (int w = 0; w < wicketArrayInning.length(); w++) {
                                        scoreCardData4.child.createWicketObject();
                                        JSONObject jsonObject2Wkt = wicketArrayInning.getJSONObject(w);
                                        scoreCardData4.child.wicketData.setBatId(jsonObject2Wkt.getString("outBatsmanId"));
                                        for (int p = 0; p < playerDatas.size(); p++) {
                                            if (playerDatas.get(p).getId().equalsIgnoreCase(jsonObject2Wkt.getString("outBatsmanId"))) {
                                                scoreCardData4.child.wicketData.setBatName(playerDatas.get(p).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData4.child.wicketData.setWktNbr(jsonObject2Wkt.getString("wicketnbr"));
                                        scoreCardData4.child.wicketData.setWktOver(jsonObject2Wkt.getString("overnbr"));
                                        scoreCardData4.child.wicketData.setWktRuns(jsonObject2Wkt.getString("run"));
                                        wicketList.add(scoreCardData4.child.wicketData);
                                    }

                                    scoreCardData4.child.setWicketDataArrayList(wicketList);

                                }


                                ArrayList<ScoreCardData.powerPlayData> powerPlayData = new ArrayList<ScoreCardData.powerPlayData>();
                                // powerPlays is required for innings 4 too.
                                JSONArray powerArrayInning4 = jsonObject3.getJSONArray("powerPlays");
                                for (int r = 0; r < powerArrayInning4.length(); r++) {
                                    scoreCardData4.child.createPwerplayObject();
                                    JSONObject jsonObjectPower = powerArrayInning4.getJSONObject(r);
                                    scoreCardData4.child.powerPlayData.setPpId(jsonObjectPower.getString("Runs"));
                                    scoreCardData4.child.powerPlayData.setPpOversFrom(jsonObjectPower.getString("OverFrom"));
                                    scoreCardData4.child.powerPlayData.setPpOversTo(jsonObjectPower.getString("OverTo"));
                                    scoreCardData4.child.powerPlayData.setPpType(jsonObjectPower.getString("type"));
                                    scoreCardData4.child.powerPlayData.setRunsScored(jsonObjectPower.getString("Runs"));
                                    powerPlayData.add(scoreCardData4.child.powerPlayData);
                                }
                                scoreCardData4.child.setPowerPlayDataArrayList(powerPlayData);

                                // The one-element child list for innings 4.
                                child4.add(scoreCardData4.child);
                                scoreCardData4.setChildArrayList(child4);
                                //End Innings 4
                                scoreCardDatas.add(scoreCardData4);
                            }
                            // Tells the RecyclerView that adapter changes do not alter its own
                            // size.
                            listLiveMatch.setHasFixedSize(true);

                            // A new adapter is built from this call's list on every successful
                            // parse; until this line the RecyclerView keeps the previous adapter,
                            // so a failure earlier in the parse leaves the old scorecard on
                            // screen.
                            listAdapter = new ScoreCardListAdapter(activity, scoreCardDatas, seriesid, matchFormate);
                            listLiveMatch.setAdapter(listAdapter);
                        } else {
                            // Reached when Innings exists but has no keys.
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            textViewNoData.setText(activity.getResources().getString(R.string.no_match));
                        }
                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    textViewNoData.setText(activity.getResources().getString(R.string.no_match));
                }
            } else {
                // Reached for a top-level object with no keys.
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                textViewNoData.setText(activity.getResources().getString(R.string.no_match));
            }
        } catch (JSONException e) {
            // The error is only logged; panels stay as they were and the progress bar has already
            // been hidden, so the next tick simply tries again.
            Log.e(TAG, "onPostExecute: " + e.getMessage());
        }
    }

    /**
     * Cancels both timers so no tick or countdown runs while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Setting t to null lets a later resume create a new countdown Timer in its place.
        if (t != null) {
            t.cancel();
            t = null;
        }
        // Setting refreshTimer to null is what makes onResume start polling again.
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
    }

    /**
     * Restarts polling if onPause stopped it and, while the preview panel shows, fills the
     * countdown text and starts the once-a-second update.
     */
    @Override
    public void onResume() {
        super.onResume();
        // On the first resume after onCreateView the refresh timer already exists, so no second
        // one is started; after a pause it is null and is created again.
        if (refreshTimer == null) {
            callAsynchronousTask();
        }
        try {
            // The countdown runs only when the preview panel was chosen; any exception in this
            // block, including a missing view, is caught and ignored.
            if (lout_withoutining.getVisibility() == View.VISIBLE) {
                if (textViewTime != null) {
                    textViewTime.setText(Constant.startadate);
                }
                if (textViewTvRemaingTime != null) {
                    textViewTvRemaingTime.setText(Constant.Remainingtime);
                }
                // A new countdown Timer per resume; onPause cancels the previous one first, so
                // only one is active at a time.
                MyTimerTask myTask = new MyTimerTask();
                t = new Timer();
                // First update after 1000 ms, then about every 1000 ms.
                t.schedule(myTask, 1000, 1000);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Countdown tick that copies Constant.startadate and Constant.Remainingtime into the two text
     * views, showing whatever those static fields hold at each tick.
     */
    class MyTimerTask extends TimerTask {

        @Override
        public void run() {
            // The Timer thread cannot touch views, so the update is posted to the activity's UI
            // thread; activity must therefore be set.
            activity.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // Visibility is checked again on each tick, so the text is written only while
                    // the preview panel is shown.
                    if (textViewTime != null && lout_withoutining.getVisibility() == View.VISIBLE) {
                        textViewTime.setText(Constant.startadate);
                    }
                    if (textViewTvRemaingTime != null && lout_withoutining.getVisibility() == View.VISIBLE) {
                        textViewTvRemaingTime.setText(Constant.Remainingtime);
                    }
                }
            });
        }
    }


    /**
     * Per-tick task: checks connectivity off the main thread, then triggers getData back on the
     * main thread through the progress callback.
     */
    private class PerformBackgroundTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... voids) {
            // When offline the tick does nothing, so the last scorecard stays on screen until a
            // later tick finds a connection.
            if (connectionDetector.isConnectingToInternet()) {
                try {
                    // publishProgress makes the framework call onProgressUpdate on the main
                    // thread, where getData may show the progress bar and start the request.
                    publishProgress();
                } catch (Exception e) {
                }
            }

            // No result is needed; everything after the request happens in the handler callback.
            return null;
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            // Runs on the main thread, so each successful tick shows the progress bar and sends
            // one scorecard request.
            getData();
        }

    }
}
