/*
 * Shows one match's commentary, score summary, batting and bowling figures, and a countdown before
 * the match starts. Match values go from the constructor into the argument Bundle, and
 * onCreateView reads them back from there. onCreateView then binds views, picks a mode from state
 * and fetches the first data file. getData starts a request whose reply comes back through handler
 * as message 1002 and reaches displydata. There, a page_no_search of 0 means a full match payload
 * and a fresh adapter, while higher values append older commentary pages loaded on scroll.
 * refreshTimer reloads from page 0 every few seconds, and timer t ticks the pre-match countdown.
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
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.LiveCommListAdapter;
import com.live.cricket.match.worldcup2019.score.listner.LiveScoredata;
import com.live.cricket.match.worldcup2019.score.model.LiveCommData;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.model.PartnershipData;
import com.live.cricket.match.worldcup2019.score.model.Player;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.SendPostRequest;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity must implement LiveScoredata and contain a view with id refresh, since
 * onCreateView casts to the one and looks up the other.
 */
public class TodayMatchCommentaryFragment extends Fragment {

    /**
     * Root inflated in onCreateView; every lookup in inittodaymatchcommentary searches it, so it
     * must be set before that call.
     */
    private View view;
    /**
     * Replaced in onAttach with the attached context, then used for resources, runOnUiThread and
     * the refresh view.
     */
    private Activity activity;
    TextView textViewTitle, textruns, textViewTime, textViewday;
    TextView textVieCRR, textViewruns1, textViewTitle1,textViewTvRemaingTime;
    TextView textViewCrrlable;
    /**
     * The no-data paths hide lout_main and show loutNoData, and a Preview or Toss reply hides
     * lout_withining in favour of lout_withoutining.
     */
    LinearLayout lout_main, loutNoData, lout_team2, lout_withining, lout_withoutining;
    TextView textViewtvNoData;
    /**
     * Selects the endpoint in getData: 0 fetches the full match file and any other value the
     * numbered page. displydata sets it to 11 for Preview or Toss, which starts the countdown.
     */
    int display;
    LiveScoredata liveScoredata;
    ConnectionDetector connectionDetector;
    /**
     * Rechecked before each fetch; when false the no-data panel replaces the main layout.
     */
    Boolean isInternetPresent = false;
    LiveCommListAdapter liveCommListAdapter;
    private RecyclerView pastcommentary_recyclerview;
    LinearLayoutManager mLayoutManager;
    /**
     * Number of the next file to fetch. 0 means the next reply is read as the full match payload;
     * displydata increments it after each parsed reply, so the first scroll load asks for file 1.
     */
    int page_no_search = 0;
    private Handler handler;
    ArrayList<LiveMatchData> matchList;
    /**
     * Rows handed to the adapter. A trailing null is the loading footer added by the scroll
     * listener and removed at the start of displydata.
     */
    ArrayList<LiveCommData> liveCommDatas = new ArrayList<>();
    ArrayList<PartnershipData> partnershipDataArrayList;
    /**
     * Static, so shared by every instance of this fragment; displydata only adds to it, skipping
     * entries already contained.
     */
    public static ArrayList<Player> playerArrayList = new ArrayList<>();

    int pos;
    /**
     * Lets one reach of the list's end trigger just one page load; set back to true only after a
     * reply is parsed.
     */
    private boolean loading = true;
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    String id, status, seriesid, datapath, state, time;
    String team1,team2,team1Id,team2Id;

    ImageView refreshimage;
    /**
     * t drives the once-per-second countdown and refreshTimer reloads the first page; onPause
     * cancels both.
     */
    Timer t,refreshTimer;

    /**
     * Indexed with Calendar.MONTH + 1 - 1, so positions 0 to 11 cover January to December.
     */
    String[] month = {"Jan", "Feb", "March", "April", "May", "June",
            "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    /**
     * No-argument constructor used when the system recreates the fragment; the fields are then
     * restored from the arguments in onCreateView.
     */
    public TodayMatchCommentaryFragment() {
    }

    /**
     * Copies the match at index pos into fields and into the argument Bundle, because only the
     * Bundle survives recreation through the empty constructor. matchList needs an entry at pos
     * with non-null header and team objects, or this throws. The status key holds the series name.
     */
    @SuppressLint("ValidFragment")
    public TodayMatchCommentaryFragment(Activity activity, ArrayList<LiveMatchData> strings, int pos, ImageView refreshimage, LiveScoredata liveScoredata) {

        this.activity = activity;
        this.liveScoredata = liveScoredata;
        this.matchList = strings;
        this.pos = pos;
        this.refreshimage = refreshimage;
        id = matchList.get(pos).getMatch_id();
        status = matchList.get(pos).getSeries_name();
        seriesid = matchList.get(pos).getSeries_id();
        datapath = matchList.get(pos).getData_path();
        state = matchList.get(pos).getHeader().state;
        time = matchList.get(pos).getHeader().getStart_time();
        team1 = matchList.get(pos).getTeam1Object().getName();
        team2 = matchList.get(pos).getTeam2Object().getName();
        team1Id = matchList.get(pos).getTeam1Object().getId();
        team2Id = matchList.get(pos).getTeam2Object().getId();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("status", status);
        args.putString("seriesid", seriesid);
        args.putString("datapath", datapath);
        args.putString("state", state);
        args.putString("time", time);
        args.putString("team1", team1);
        args.putString("team2", team2);
        args.putString("team1Id", team1Id);
        args.putString("team2Id", team2Id);
        setArguments(args);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A context that is not an Activity would throw ClassCastException here.
        activity = (Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        view = inflater.inflate(R.layout.fragment_pastcommentary, null);
        // Values are reread from the arguments so that a recreated fragment shows the same match.
        id = getArguments().getString("id");
        status = getArguments().getString("status");
        seriesid = getArguments().getString("seriesid");
        datapath = getArguments().getString("datapath");
        state = getArguments().getString("state");
        time = getArguments().getString("time");
        team1 = getArguments().getString("team1");
        team2 = getArguments().getString("team2");
        team1Id = getArguments().getString("team1Id");
        team2Id = getArguments().getString("team2Id");
        // The host activity receives the status and score callbacks.
        liveScoredata = (LiveScoredata) activity;
        // The refresh icon lives in the activity layout, not in this fragment's view.
        refreshimage = activity.findViewById(R.id.refresh);
        // The handler must exist before inittodaymatchcommentary, whose getData call passes it to
        // SendPostRequest.
        initHandler();
        inittodaymatchcommentary();
        callAsynchronousTask();

        return view;
    }

    /**
     * Starts refreshTimer, whose task posts to a Handler created here on the calling thread, so
     * the reset and fetch run on that thread. Each run empties liveCommDatas and sets
     * page_no_search and display to 0. The reply is therefore parsed as a full match payload, and
     * a new adapter replaces the paged list.
     */
    public void callAsynchronousTask() {
        final Handler handler = new Handler();
        refreshTimer = new Timer();
        TimerTask doAsynchronousTask = new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    public void run() {
                        try {
                            liveCommDatas = new ArrayList<>();
                            page_no_search = 0;
                            display = page_no_search;
                            PerformBackgroundTask performBackgroundTask = new PerformBackgroundTask();
                            performBackgroundTask.execute();
                        } catch (Exception e) {
                        }
                    }
                });
            }
        };
        // First reload after 60000 ms, then every 3000 ms until onPause cancels the timer.
        refreshTimer.schedule(doAsynchronousTask, 60000, 3000);
    }

    /**
     * Binds views and chooses the first mode from state. Upcoming shows the no-match message
     * without fetching; Preview or Toss fetch the first file only; any other state fetches and
     * also adds paging on scroll. Offline, the no-data panel shows instead, and a null state
     * leaves the inflated layout untouched with no fetch.
     */
    private void inittodaymatchcommentary() {
        connectionDetector = new ConnectionDetector(activity);
        isInternetPresent = connectionDetector.isConnectingToInternet();
        textViewtvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        lout_withining = view.findViewById(R.id.lout_withining);
        lout_withoutining = view.findViewById(R.id.lout_withoutining);
        pastcommentary_recyclerview = view.findViewById(R.id.pastcommentary_recyclerview);
        textViewTitle = view.findViewById(R.id.tvTitle);
        textruns = view.findViewById(R.id.tvruns);
        textViewTitle1 = view.findViewById(R.id.tvTitle1);
        textViewruns1 = view.findViewById(R.id.tvruns1);
        textViewday = view.findViewById(R.id.tvday);
        textVieCRR = view.findViewById(R.id.tvCRR);
        textViewTime = view.findViewById(R.id.tvTime);
        textViewTvRemaingTime = view.findViewById(R.id.tvTvRemaingTime);
        textViewCrrlable = view.findViewById(R.id.tvCrrlable);
        mLayoutManager = new LinearLayoutManager(activity);
        pastcommentary_recyclerview.setLayoutManager(mLayoutManager);
        lout_team2 = view.findViewById(R.id.lout_team2);

        if (state!= null) {
            if (state.equalsIgnoreCase("Upcoming")) {
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                textViewtvNoData.setText(activity.getResources().getString(R.string.no_match));
            } else if (state.equalsIgnoreCase("Preview") || state.equalsIgnoreCase("Toss")) {

                if (isInternetPresent) {
                    liveCommDatas = new ArrayList<>();
                    display = page_no_search;
                    getData();
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    textViewtvNoData.setText(activity.getResources().getString(R.string.no_data));
                }

            } else {
                if (isInternetPresent) {
                    liveCommDatas = new ArrayList<>();
                    display = page_no_search;
                    getData();
                    // Only the exact lowercase inprogress state reveals the activity's refresh
                    // icon.
                    if (state.equals("inprogress")) {
                        refreshimage.setVisibility(View.VISIBLE);
                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    textViewtvNoData.setText(activity.getResources().getString(R.string.no_data));
                }

                pastcommentary_recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // Only downward scrolls can trigger a load.
                        if (dy > 0) {
                            visibleItemCount = mLayoutManager.getChildCount();
                            totalItemCount = mLayoutManager.getItemCount();
                            pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                            if (loading) {
                                // True once the last adapter item is on screen; for example, 8
                                // visible children starting at position 12 reach a total of 20.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    // Cleared before fetching so that later scroll events wait
                                    // until displydata sets it back.
                                    loading = false;
                                    // With -1 no further page is requested and loading stays
                                    // false.
                                    if (page_no_search == -1) {

                                    } else {
                                        // null entry acts as the loading footer until the next page arrives
                                        liveCommDatas.add(null);
                                        isInternetPresent = connectionDetector.isConnectingToInternet();
                                        if (isInternetPresent) {
                                            // A non-zero page_no_search selects the paged URL; it
                                            // is still 0 if no first reply has been parsed, and
                                            // then the full file is fetched again.
                                            display = page_no_search;
                                            getData();
                                        } else {
                                            lout_main.setVisibility(View.GONE);
                                            loutNoData.setVisibility(View.VISIBLE);
                                            textViewtvNoData.setText(activity.getResources().getString(R.string.no_data));
                                        }

                                    }
                                }
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Cancels and nulls both timers so that no tick or reload runs while paused; onResume tests
     * refreshTimer for null to restart it.
     */
    @Override
    public void onPause() {

        if (t != null) {
            t.cancel();
            t = null;
        }
        if (refreshTimer != null) {
            refreshTimer.cancel();
            refreshTimer = null;
        }
        super.onPause();
    }

    /**
     * Restarts only refreshTimer. On the first resume after onCreateView it is already running, so
     * no second timer is made. The countdown t restarts only when a later first-page reply sets
     * display to 11 again.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (refreshTimer == null) {
            callAsynchronousTask();
        }
    }

    /**
     * Formats an epoch time in seconds as day, month name and 12-hour clock in the device time
     * zone. Formatting and parsing back with the same pattern drops the milliseconds before
     * Calendar splits the fields. A local 15:07:09 on 5 June gives "5 June - 03:07:09 PM", and a
     * parse failure returns an empty string.
     */
    private String getDate1(long milliSeconds) {

        String dateFormat = "dd/MM/yyyy hh:mm:ss a";

        TimeZone tz = Calendar.getInstance().getTimeZone();
        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
        formatter.setTimeZone(tz);

        // The time values are in seconds, hence the factor of 1000.
        String formatted = formatter.format(new Date(milliSeconds * 1000));

        String date = "";

        try {

            Date date1 = formatter.parse(formatted);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date1);
            int month = cal.get(Calendar.MONTH) + 1;
            int Date = cal.get(Calendar.DATE);
            // Calendar.HOUR is 0 for both midnight and noon, and is shown as 12.
            int hour_day = cal.get(Calendar.HOUR) == 0 ? 12 : cal.get(Calendar.HOUR);

            int minute = cal.get(Calendar.MINUTE);
            int second = cal.get(Calendar.SECOND);

            int amPmState = cal.get(Calendar.AM_PM);
            String am_pm;
            if (amPmState == Calendar.AM) {
                am_pm = "AM";
            } else {
                am_pm = "PM";
            }

            String h, m, sec;
            if (hour_day < 10) {
                h = "0" + hour_day;
            } else {
                h = String.valueOf(hour_day);
            }
            if (minute < 10) {
                m = "0" + minute;
            } else {
                m = String.valueOf(minute);
            }
            if (second < 10) {
                sec = "0" + second;
            } else {
                sec = String.valueOf(second);
            }
            date = Date + " " + this.month[month - 1] + " - " + h + ":" + m + ":" + sec + " " + am_pm;

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Turns a millisecond span into a countdown label, led by the widest non-zero unit. 3725000 ms
     * is 3725 s, giving "1h: 02min: 05s"; 65000 ms gives "1min: 05s", with minutes unpadded in
     * that form; 9000 ms gives ":09s". Integer division drops partial seconds.
     */
    public static String msToString(long ms) {

        String s1,s2;
        long totalSecs = ms / 1000;
        // Hours do not wrap at 24, so a span of 30 hours shows as 30h.
        long hours = (totalSecs / 3600);
        long minutes = (totalSecs / 60) % 60;
        long seconds = totalSecs % 60;
        if (minutes == 0){
            s1 = "00";
        }
        else if (minutes < 10) {
            s1 = "0" + minutes;
        } else {
            s1 = "" + minutes;
        }
        if (seconds == 0){
            s2 = "00";
        }
        else if (seconds < 10) {
            s2 = "0" + seconds;
        } else {
            s2 = "" + seconds;
        }
        if (hours > 0) {
            return hours + "h: " + s1 + "min: " + s2 + "s";
        } else if (minutes > 0) {
            return  minutes + "min: " + s2 + "s";
        } else {
            return ":" + s2 + "s";
        }
    }

    /**
     * Chooses the endpoint from display: 0 loads the full match file under datapath, and any other
     * value loads the commentary file numbered page_no_search for match id. The reply comes back
     * to handler as message 1002.
     */
    private void getData() {
        String url;
        if (display == 0) {
            url = "http://mapps2.cricbuzz.com/cbzandroid/3.0/match/" + datapath + "commentary.json";
        } else {
            url = "http://mapps.cricbuzz.com/cbzandroid/1.0/fullComm.php?fileno=" + page_no_search + "&matchPath=" + id;
        }

        new SendPostRequest(handler, null, url, 1002).execute();
    }

    /**
     * The handler is made on the calling thread, which is the main thread in onCreateView. It
     * passes only message 1002, the code getData uses, to displydata as the string form of its
     * object. Returning false lets the plain Handler's own empty handleMessage run as well.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                int id = message.what;
                if (id == 1002) {
                    String data = message.obj.toString();
                    displydata(data);
                }
                return false;
            }
        });
    }

    /**
     * Parses one reply. With page_no_search at 0 it is the full payload: header status, players,
     * score summary, batsmen, bowlers and recent lines, after which a new adapter is set.
     * Otherwise the reply is an older page whose lines are appended. A JSONException is logged,
     * leaves the rest of the reply unapplied, and keeps loading false.
     */
    private void displydata(String data) {
        // Drops the loading footer before new rows arrive; the index passed to notifyItemRemoved
        // is the size after removal, which equals the old last index.
        if (page_no_search != 0 && liveCommDatas.size() > 0 && liveCommDatas.get(liveCommDatas.size() - 1) == null) {
            liveCommDatas.remove(liveCommDatas.size() - 1);
            liveCommListAdapter.notifyItemRemoved(liveCommDatas.size());
        }
        try {
            // An empty reply changes nothing, so loading stays false and the page counter does not
            // advance.
            if (data.length() > 0) {
                if (page_no_search == 0) {

                    // Rebuilt on each first-page reply, so the batting and bowling rows show only
                    // the latest payload.
                    partnershipDataArrayList = new ArrayList<>();
                    JSONObject jsonObject = new JSONObject(data);
                    if (jsonObject.length()>0){
                        String matchState="";
                        if (jsonObject.has("header")){
                            JSONObject headerobj = jsonObject.getJSONObject("header");
                            if (headerobj.length()>0){
                                // The header status goes to this view, to the host callback and to
                                // the shared Constant.livestatus.
                                textViewday.setText(headerobj.getString("status"));
                                liveScoredata.onrefresh(headerobj.getString("status"));
                                Constant.livestatus = headerobj.getString("status");
                                // Without a header, matchState stays empty and falls through to
                                // the in-play branch below.
                                matchState = headerobj.getString("mchState");
                            }
                        }

                        if (jsonObject.has("players")){
                            JSONArray playerarray= jsonObject.getJSONArray("players");
                            if (playerarray.length()>0){
                                for (int j=0;j<playerarray.length();j++){
                                    JSONObject playerobj = playerarray.getJSONObject(j);
                                    Player player = new Player();
                                    player.setId(playerobj.getString("id"));
                                    player.setfName(playerobj.getString("fName"));
                                    player.setName(playerobj.getString("name"));
                                    player.setRole(playerobj.getString("role"));

                                    if (!playerArrayList.contains(player)){
                                        playerArrayList.add(player);
                                    }
                                }
                            }
                        }
                        // Here the payload's matchState decides the layout, separately from the
                        // state argument used in inittodaymatchcommentary.
                        if (matchState.equalsIgnoreCase("Upcoming")) {
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            textViewtvNoData.setText(activity.getResources().getString(R.string.no_match));
                        } else if (matchState.equalsIgnoreCase("Preview") || matchState.equalsIgnoreCase("Toss")) {
                            lout_withining.setVisibility(View.GONE);
                            lout_withoutining.setVisibility(View.VISIBLE);
                            // 11 flags pre-match mode for the countdown block below.
                            display = 11;
                        }
                        else {
                            if(jsonObject.has("miniscore")){
                                JSONObject miniscoreobj = jsonObject.getJSONObject("miniscore");
                                if (miniscoreobj.length()>0){
                                    // Each label shows the team whose id matches the reply,
                                    // falling back to the other team: the bowling side defaults to
                                    // team2 and the batting side to team1.
                                    textViewTitle.setText(miniscoreobj.getString("bowlteamid").equals(team1Id) ? team1 : team2);
                                    textruns.setText(miniscoreobj.getString("bowlteamscore"));
                                    textViewTitle1.setText(miniscoreobj.getString("batteamid").equals(team2Id) ? team2 : team1);
                                    textViewruns1.setText(miniscoreobj.getString("batteamscore"));
                                    textViewCrrlable.setVisibility(View.VISIBLE);
                                    textVieCRR.setText(miniscoreobj.getString("crr"));
                                    // Score callbacks reach the host only for the exact lowercase
                                    // inprogress state.
                                    if (matchState.equals("inprogress")){
                                        liveScoredata.onrefreshScore(miniscoreobj);
                                    }
                                }
                            }else{
                                // Without a miniscore object, the in-play summary panel is hidden.
                                lout_withining.setVisibility(View.GONE);
                            }

                            if (jsonObject.has("batsmen")){
                                JSONArray batsmenarray = jsonObject.getJSONArray("batsmen");
                                if (batsmenarray.length()>0){
                                    // A type 0 entry inserted at position 0 marks where the
                                    // adapter places the batting and bowling block; it is added
                                    // only when at least one batsman exists.
                                    LiveCommData liveCommData = new LiveCommData();
                                    liveCommData.setType(0);
                                    liveCommDatas.add(0, liveCommData);
                                    for (int i=0;i<batsmenarray.length();i++){
                                        JSONObject obj = batsmenarray.getJSONObject(i);
                                        PartnershipData object = new PartnershipData();
                                        object.setBatsmanId(obj.getString("batsmanId"));
                                        object.setsName(obj.getString("sName"));
                                        object.setRuns(obj.getString("runs"));
                                        object.setBallsFaced(obj.getString("ballsFaced"));
                                        object.setFours(obj.getString("fours"));
                                        object.setSixes(obj.getString("sixes"));

                                        // Strike rate is runs per 100 balls, or 0 when no balls
                                        // were faced. For 7 runs off 3 balls, 7 / 3 * 100 =
                                        // 233.333, formatted with "#.##" as 233.33 and stored as
                                        // "233.33". US symbols keep a dot separator so that
                                        // Float.valueOf can read the value back.
                                        float strikeRate = Float.parseFloat(obj.getString("ballsFaced")) == 0 ? 0 : (Float.parseFloat(obj.getString("runs")) / Float.parseFloat(obj.getString("ballsFaced"))) * 100;
                                        strikeRate = Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(strikeRate));
                                        String sr = "" + strikeRate;

                                        object.setSr(sr);
                                        partnershipDataArrayList.add(object);
                                    }
                                }
                            }
                            // A caption row between batsmen and bowlers holds O, M, R, W and ER in
                            // the fields the bowler rows use. It is added even when there are no
                            // batsmen or bowlers.
                            PartnershipData object1 = new PartnershipData();
                            object1.setsName("Bowler");
                            object1.setBallsFaced("O");
                            object1.setFours("M");
                            object1.setRuns("R");
                            object1.setSixes("W");
                            object1.setSr("ER");
                            object1.setBatsmanId("B");
                            partnershipDataArrayList.add(object1);
                            if (jsonObject.has("bowlers")){
                                JSONArray bowlersarray =jsonObject.getJSONArray("bowlers");
                                if (bowlersarray.length()>0){
                                    for (int i=0;i<bowlersarray.length();i++){
                                        JSONObject obj = bowlersarray.getJSONObject(i);
                                        PartnershipData object = new PartnershipData();
                                        object.setBatsmanId(obj.getString("bowlerId"));
                                        object.setsName(obj.getString("sName"));
                                        object.setRuns(obj.getString("runs"));
                                        object.setBallsFaced(obj.getString("overs"));
                                        object.setFours(obj.getString("maiden"));
                                        object.setSixes(obj.getString("wkts"));

                                        // overs like "3.4" mean 3 overs and 4 balls; convert to total balls
                                        float over = Float.valueOf(obj.getString("overs"));
                                        // Truncating to int gives the whole overs, and the
                                        // fraction times 10 gives the extra balls. For "3.4", 3 *
                                        // 6 + 0.4 * 10 = 22 balls, as a float close to 22.
                                        float wholeOvers = Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format((int) over));
                                        over = wholeOvers * 6 + (over - wholeOvers) * 10;

                                        // Economy is runs per six balls, so 20 runs off 22 balls
                                        // gives 20 / 22 * 6 = 5.4545, stored as "5.45"; zero balls
                                        // gives 0.
                                        float economy = over == 0 ? 0 : (Float.parseFloat(obj.getString("runs")) / over) * 6;
                                        economy = Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format(economy));
                                        String sr = "" + economy;

                                        object.setSr(sr);
                                        partnershipDataArrayList.add(object);
                                    }
                                }
                            }
                            if (jsonObject.has("commlines")){
                                JSONArray commlines_array = jsonObject.getJSONArray("commlines");
                                if (commlines_array.length()>0){
                                    for (int i=0;i<commlines_array.length();i++){
                                        LiveCommData commData = new LiveCommData();
                                        JSONObject commLine = commlines_array.getJSONObject(i);
                                        commData.setEvent(commLine.getString("event"));

                                        // Rows come in three types: 3 for a line with a non-empty
                                        // ballno, 1 for text without one, and 2 for an over-break
                                        // summary with score, over, batsman and bowler figures.
                                        if (!commLine.getString("event").equals("over-break")) {
                                            if (commLine.has("ballno")) {
                                                commData.setBallno(commLine.getString("ballno"));
                                            }
                                            if (commLine.optString("ballno").length()>0){
                                                // replace collapses each non-overlapping pair of
                                                // spaces, so a run of three becomes two; trim then
                                                // removes outer whitespace.
                                                commData.setCommtxt(commLine.getString("commtxt").replace("  ", " ").trim());
                                                commData.setType(3);
                                            }else{
                                                commData.setCommtxt(commLine.getString("commtxt").replace("  "," ").trim());
                                                commData.setType(1);
                                            }

                                        } else {
                                            commData.setType(2);
                                            commData.setCommtxt(commLine.getString("commtxt"));
                                            commData.setScore(commLine.getString("score"));
                                            commData.setWkts(commLine.getString("wkts"));
                                            String val = commLine.getString("o_no");
                                            Integer.parseInt(val.split("\\.", 2)[0]);
                                            // On the first page o_no is stored unchanged, such as
                                            // "12.6", whereas later pages store the number of the
                                            // next over.
                                            commData.setO_no("" + commLine.getString("o_no"));
                                            commData.setO_summary(commLine.getString("o_summary"));
                                            commData.setRuns(commLine.getString("runs"));

                                            commData.setBat_s_name(commLine.getString("bat_s_name"));
                                            commData.setBat_s_runs(commLine.getString("bat_s_runs"));
                                            commData.setBat_s_balls(commLine.getString("bat_s_balls"));

                                            commData.setBat_ns_name(commLine.getString("bat_ns_name"));
                                            commData.setBat_ns_runs(commLine.getString("bat_ns_runs"));
                                            commData.setBat_ns_balls(commLine.getString("bat_ns_balls"));

                                            commData.setBowl_name(commLine.getString("bowl_name"));
                                            commData.setBowl_overs(commLine.getString("bowl_overs"));
                                            commData.setBowl_maidens(commLine.getString("bowl_maidens"));

                                            commData.setBowl_runs(commLine.getString("bowl_runs"));
                                            commData.setBowl_wickets(commLine.getString("bowl_wickets"));

                                        }
                                        // First-page lines are appended in reply order, without
                                        // the duplicate check used on later pages.
                                        liveCommDatas.add(commData);
                                    }

                                }
                            }

                            // A fresh adapter on every first-page reply binds the current
                            // liveCommDatas, which the refresh timer swaps for a new list before
                            // each reload.
                            liveCommListAdapter = new LiveCommListAdapter(activity, liveCommDatas,partnershipDataArrayList, seriesid);
                            pastcommentary_recyclerview.setAdapter(liveCommListAdapter);
                            // Stops any animation on the refresh icon once data is shown.
                            refreshimage.clearAnimation();
                        }
                    }
                    if (display == 11) {

                        // For status "sched", getDateCurrentTimeZone formats the start; any other
                        // value uses getDate1. time must parse as a long.
                        if (status.equals("sched")) {
                            textViewTime.setText("Starts on " + getDateCurrentTimeZone(Long.parseLong(time)));
                        } else {
                            textViewTime.setText("Starts on " + getDate1(Long.parseLong(time)));
                        }

                        // The formatted start text is shared through Constant.startadate.
                        Constant.startadate = textViewTime.getText().toString();

                        MyTimerTask myTask = new MyTimerTask();
                        // Any earlier countdown is cancelled so that only one ticks, and a new
                        // Timer is made because a cancelled one cannot be scheduled again.
                        if (t != null) {
                            t.cancel();
                        }
                        t = new Timer();
                        // First tick after one second, then every second.
                        t.schedule(myTask, 1000, 1000);
                    }
                    // Re-enables paging and points the next scroll load at file 1.
                    loading = true;
                    page_no_search++;
                } else {
                    // Later pages read only commlines, leaving the header, score and figures as
                    // they are.
                    JSONObject jsonObject = new JSONObject(data);

                    if (jsonObject.has("commlines")){
                        JSONArray commlines_array = jsonObject.getJSONArray("commlines");
                        if (commlines_array.length()>0){
                            for (int i=0;i<commlines_array.length();i++){
                                LiveCommData commData = new LiveCommData();
                                JSONObject commLine = commlines_array.getJSONObject(i);
                                commData.setEvent(commLine.getString("event"));

                                if (!commLine.getString("event").equals("over-break")) {
                                    if (commLine.has("ballno")) {
                                        commData.setBallno(commLine.getString("ballno"));
                                    } else {
                                        // A missing ballno is stored as a space, but the type test
                                        // below reads the reply, where optString gives an empty
                                        // string, so that line becomes type 1.
                                        commData.setBallno(" ");
                                    }
                                    if (commLine.optString("ballno").length()>0){
                                        commData.setCommtxt(commLine.getString("commtxt").replace("  ", " ").trim());
                                        commData.setType(3);
                                    }else{
                                        commData.setCommtxt(commLine.getString("commtxt").replace("  "," ").trim());
                                        commData.setType(1);
                                    }

                                    // contains, which relies on LiveCommData's equals, skips a
                                    // line already in the list.
                                    if (!liveCommDatas.contains(commData)){
                                        liveCommDatas.add(commData);
                                    }

                                } else {
                                    commData.setType(2);
                                    commData.setCommtxt(commLine.getString("commtxt"));
                                    commData.setScore(commLine.getString("score"));
                                    commData.setWkts(commLine.getString("wkts"));
                                    String val = commLine.getString("o_no");
                                    // The summary carries the number of the over that follows, so
                                    // o_no "12.6" gives 12 + 1 = 13.
                                    int firstPart = Integer.parseInt(val.split("\\.", 2)[0]);
                                    int overNumber = firstPart+1;
                                    commData.setO_no(""+overNumber);
                                    // o_summary and runs are optional on these pages, defaulting
                                    // to a space and an empty string.
                                    if (commLine.has("o_summary")){
                                        commData.setO_summary(commLine.getString("o_summary"));
                                    }else {
                                        commData.setO_summary(" ");
                                    }
                                    if (commLine.has("runs")) {
                                        commData.setRuns(commLine.getString("runs"));
                                    } else {
                                        commData.setRuns("");
                                    }

                                    commData.setBat_s_name(commLine.getString("bat_s_name"));
                                    commData.setBat_s_runs(commLine.getString("bat_s_runs"));
                                    commData.setBat_s_balls(commLine.getString("bat_s_balls"));

                                    commData.setBat_ns_name(commLine.getString("bat_ns_name"));
                                    commData.setBat_ns_runs(commLine.getString("bat_ns_runs"));
                                    commData.setBat_ns_balls(commLine.getString("bat_ns_balls"));

                                    commData.setBowl_name(commLine.getString("bowl_name"));
                                    commData.setBowl_overs(commLine.getString("bowl_overs"));
                                    commData.setBowl_maidens(commLine.getString("bowl_maidens"));

                                    commData.setBowl_runs(commLine.getString("bowl_runs"));
                                    commData.setBowl_wickets(commLine.getString("bowl_wickets"));

                                    Log.e("=========", "displydata: "+ commData.getO_no());
                                    // Over-break rows are appended without the duplicate check.
                                    liveCommDatas.add(commData);


                                }
                            }
                            // The adapter built from the first page is told about the appended
                            // rows.
                            if (liveCommListAdapter != null) {
                                liveCommListAdapter.notifyDataSetChanged();
                            }
                            // Paging advances only when the page had lines; an empty or absent
                            // commlines keeps loading false, so scrolling requests nothing more.
                            loading = true;
                            page_no_search++;
                        }

                    }

                }
            }
        } catch (JSONException e) {
            Log.e("===================", "displydata: "+e.getMessage());
        }
    }

    /**
     * Formats an epoch time in seconds in the device's default zone as day, month name,
     * zero-padded hour and minute, and unpadded seconds, for example "5 June . 03 :07 :9 PM". Any
     * exception yields an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        String date = "";
        try {
            Calendar calendar = Calendar.getInstance();
            TimeZone tz = TimeZone.getDefault();
            calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
            Date currenTimeZone = new Date(timestamp * 1000);
            Calendar calendarDate = Calendar.getInstance();
            calendarDate.setTime(currenTimeZone);
            // A Calendar.HOUR of 0 is shown as 12.
            int hour = calendarDate.get(Calendar.HOUR) == 0 ? 12 : calendarDate.get(Calendar.HOUR);
            int min = calendarDate.get(Calendar.MINUTE);
            int am = calendarDate.get(Calendar.AM_PM);
            int month = calendarDate.get(Calendar.MONTH) + 1;
            int Date = calendarDate.get(Calendar.DATE);
            int sec = calendarDate.get(Calendar.SECOND);

            String hString = String.valueOf(hour);
            String mString = String.valueOf(min);
            if (hour < 10) {
                hString = "0" + hour;
            }
            if (min < 10) {
                mString = "0" + min;
            }


            String am_pm;
            if (am == Calendar.PM) {
                am_pm = "PM";
                return Date + " " + this.month[month - 1] + " . " + hString + " :" + mString + " :" + sec + " " + am_pm;
            } else {
                am_pm = "AM";
                return Date + " " + this.month[month - 1] + " . " + hString + " :" + mString + " :" + sec + " " + am_pm;
            }
        } catch (Exception e) {
        }
        return date;

    }

    /**
     * Countdown tick run by t on its own thread, with the work posted to the UI thread because it
     * changes views. Once the start has passed, it fetches the first file with display 0 and
     * cancels t. Until then it shows the time left through msToString and shares it as
     * Constant.Remainingtime.
     */
    class MyTimerTask extends TimerTask {
        @Override
        public void run() {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    if (status.equals("sched")) {
                        Calendar calendar = Calendar.getInstance();
                        TimeZone tz = TimeZone.getDefault();
                        calendar.add(Calendar.MILLISECOND, tz.getOffset(calendar.getTimeInMillis()));
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss a", Locale.getDefault());
                        Date currenTimeZone = new Date(Long.parseLong(time) * 1000);
                        Calendar calendarDate = Calendar.getInstance();
                        calendarDate.setTime(currenTimeZone);
                        // Both values are epoch milliseconds, so diff is the time left; a start
                        // 3725 s ahead shows "1h: 02min: 05s".
                        long diff = calendarDate.getTimeInMillis() - System.currentTimeMillis();
                        long currentDate = System.currentTimeMillis();
                        long startTime = calendarDate.getTimeInMillis();

                        if (currentDate > startTime) {
                            // Offline, no fetch is made, and t is cancelled in either case.
                            isInternetPresent = connectionDetector.isConnectingToInternet();
                            if (isInternetPresent) {
                                page_no_search = 0;
                                display = page_no_search;
                                getData();
                            }
                            if (t != null) {
                                t.cancel();
                            }
                        } else {
                            textViewTvRemaingTime.setText(msToString(diff));
                            Constant.Remainingtime = textViewTvRemaingTime.getText().toString();
                        }
                    } else {

                        // For other status values, formatting and parsing without seconds rounds
                        // the start down to the minute, so a start at 15:07:45 counts down to
                        // 15:07:00.
                        String dateFormat = "dd/MM/yyyy hh:mm a";

                        TimeZone tz = Calendar.getInstance().getTimeZone();
                        SimpleDateFormat formatter = new SimpleDateFormat(dateFormat);
                        formatter.setTimeZone(tz);

                        String formatted = formatter.format(new Date(Long.parseLong(time) * 1000));

                        try {

                            Date date1 = formatter.parse(formatted);
                            Calendar calendarDate = Calendar.getInstance();
                            calendarDate.setTime(date1);
                            long diff = calendarDate.getTimeInMillis() - System.currentTimeMillis();
                            long currentdate = calendarDate.getTimeInMillis();
                            if (currentdate > System.currentTimeMillis()) {
                                textViewTvRemaingTime.setText(msToString(diff));
                                Constant.Remainingtime = textViewTvRemaingTime.getText().toString();
                            } else {

                                isInternetPresent = connectionDetector.isConnectingToInternet();
                                if (isInternetPresent) {
                                    page_no_search = 0;
                                    display = page_no_search;
                                    getData();
                                }
                                if (t != null) {
                                    t.cancel();
                                }
                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }
            });

        }
    }
    /**
     * doInBackground checks connectivity and then calls getData, which starts SendPostRequest; any
     * exception is caught and nothing is returned.
     */
    private class PerformBackgroundTask extends AsyncTask<Void,Void,Void> {


        @Override
        protected Void doInBackground(Void... params) {
            if (connectionDetector.isConnectingToInternet()){
                try {
                    getData();
                }catch (Exception e){}
            }
            return null;
        }
    }
}
