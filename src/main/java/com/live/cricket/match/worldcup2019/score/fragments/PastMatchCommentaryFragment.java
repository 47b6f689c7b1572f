/*
 * Shows ball-by-ball commentary for one cricket match in a support-library fragment. It fetches
 * JSON pages over the network and renders them in a RecyclerView. The match fields come from the
 * arguments bundle written by the three-argument constructor. onCreateView reads them and builds
 * the handler that receives responses, then init uses the match state to choose between a no-match
 * message, a pre-match countdown and commentary. getData issues a request whose reply arrives on
 * the handler and flows into displydata, which either parses a first page into score header,
 * batsman and bowler rows and commentary items, or appends a later page. Two timers drive the same
 * request path: one counts down to the start each second, the other reloads the first page every
 * six seconds for an in-progress match, and onPause cancels both.
 */
package com.live.cricket.match.worldcup2019.score.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.LiveCommListAdapter;
import com.live.cricket.match.worldcup2019.score.model.LiveCommData;
import com.live.cricket.match.worldcup2019.score.model.PartnershipData;
import com.live.cricket.match.worldcup2019.score.model.Player;
import com.live.cricket.match.worldcup2019.score.model.RecentMatchData;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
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

public class PastMatchCommentaryFragment extends Fragment {

    /**
     * Root view inflated in onCreateView; init and displydata find and update child views through
     * it, so it must be set before init runs.
     */
    private View view;
    /**
     * Blocking loading dialog shown in onCreateView and dismissed when a first-page request
     * starts, when no request is made, or in onPause.
     */
    ProgressDialog pd;
    ImageView toolbar_refresh;
    ProgressBar toolbar_progress_bar;
    ProgressBar progressBar;
    LinearLayoutManager mLayoutManager;

    TextView tvNoData, tvTitle, tvruns, tvTime, tvTvRemaingTime,tvCrrlable;
    LinearLayout loutNoData, lout_main,lout_withining,lout_withoutining,lout_team2;
    ConnectionDetector cd;

    /**
     * Cached result of the connectivity check; it is read again before each request in init, the
     * scroll listener and both timer tasks.
     */
    Boolean isInternetPresent = false;
    /**
     * Backing list of the commentary adapter. Index 0 holds a type-0 item when batsmen arrive, and
     * a trailing null marks a page request in flight.
     */
    ArrayList<LiveCommData> liveCommDatas;
    /**
     * Rows of the score table in order: batsmen, one column-label row, then bowlers; rebuilt on
     * each first-page parse.
     */
    ArrayList<PartnershipData> partnershipDataArrayList;

    RecyclerView listLiveComm;
    LiveCommListAdapter liveCommListAdapter;

    /**
     * page_no_search is the next commentary page to request and advances after each parsed page;
     * page is copied from it before each request and picks the endpoint in getData. The three item
     * counts are scratch values for the scroll listener.
     */
    int visibleItemCount, totalItemCount, pastVisiblesItems,position, page, page_no_search = 0;
    /**
     * Gate for the scroll listener so only one extra page is requested at a time; cleared when a
     * request starts and set again after a page is parsed.
     */
    private boolean loading = true;
    /**
     * Display mode: 11 makes displydata show the start time and a countdown after the first page,
     * 10 shows plain commentary.
     */
    int display;

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Fields are read back from the arguments because the framework recreates fragments
        // through the no-argument constructor and keeps only the bundle.
        view = inflater.inflate(R.layout.fragment_todaymatchcommentry, null);
        id = getArguments().getString("id");
        state = getArguments().getString("state");
        status = getArguments().getString("status");
        seriesid = getArguments().getString("seriesid");
        time = getArguments().getString("time");
        datapath = getArguments().getString("datapath");
        team1 = getArguments().getString("team1");
        team2 = getArguments().getString("team2");
        team1Id = getArguments().getString("team1Id");
        team2Id = getArguments().getString("team2Id");

        // activity is assigned in onAttach, which runs before onCreateView, so it is set when the
        // dialog is shown.
        pd = ProgressDialog.show(activity, "", "Loading...", true, false);

        // The handler must exist before init, because init may call getData, whose request reports
        // back through it.
        initHandler();
        init();

        return view;
    }

    /**
     * Binds views, attaches the list layout manager and branches on the match state to decide
     * whether and how to load data. Nothing is fetched when state is null or Upcoming, or when
     * there is no connection; in the latter cases the no-data panel replaces the main layout.
     */
    private void init() {

        cd = new ConnectionDetector(getActivity());
        isInternetPresent = cd.isConnectingToInternet();

        progressBar = view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        lout_withining =view.findViewById(R.id.lout_withining);
        lout_withoutining =view.findViewById(R.id.lout_withoutining);
        listLiveComm = view.findViewById(R.id.listLiveComm);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvruns = view.findViewById(R.id.tvruns);

        tvTitle1 = view.findViewById(R.id.tvTitle1);
        tvruns1 = view.findViewById(R.id.tvruns1);

        tvday = view.findViewById(R.id.tvday);
        tvCRR = view.findViewById(R.id.tvCRR);
        tvTime = view.findViewById(R.id.tvTime);
        tvTvRemaingTime = view.findViewById(R.id.tvTvRemaingTime);

        tvteam1ining = view.findViewById(R.id.tvteam1ining);
        tvteam2ining = view.findViewById(R.id.tvteam2ining);
        tvCrrlable = view.findViewById(R.id.tvCrrlable);

        // Kept in a field because the scroll listener queries it for the child count, item count
        // and first visible position.
        mLayoutManager = new LinearLayoutManager(getActivity());
        listLiveComm.setLayoutManager(mLayoutManager);
        lout_team2=view.findViewById(R.id.lout_team2);

        if (state!=null) {

            if (state.equalsIgnoreCase("Upcoming")) {
                if (pd != null && pd.isShowing()) {
                    pd.dismiss();
                }
                progressBar.setVisibility(View.GONE);
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(activity.getResources().getString(R.string.no_match));

            } else if (state.equalsIgnoreCase("Preview") || state.equalsIgnoreCase("Toss")) {
                if(isInternetPresent) {
                    liveCommDatas = new ArrayList<>();
                    page = page_no_search;
                    // Preview and Toss load the first page in countdown mode, so displydata will
                    // show the start time and start the per-second timer.
                    display =11;
                    getData();
                }else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    progressBar.setVisibility(View.GONE);
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(activity.getResources().getString(R.string.no_data));
                }
            } else {
                if(isInternetPresent) {
                    liveCommDatas = new ArrayList<>();
                    page = page_no_search;
                    display =10;
                    getData();
                    // This check is case-sensitive, unlike the other state checks. Only an exact
                    // inprogress state starts the reload timer, which first fires six seconds
                    // after load and then every six seconds.
                    if(state.equals("inprogress")) {
                        RefreshTimerTask refreshTimerTask = new RefreshTimerTask();
                        refreshTimer = new Timer();
                        refreshTimer.schedule(refreshTimerTask, 6000, 6000);
                    }
                }else {
                    if (pd != null && pd.isShowing()) {
                        pd.dismiss();
                    }
                    progressBar.setVisibility(View.GONE);
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(activity.getResources().getString(R.string.no_data));
                }
                // Infinite scroll is attached only for states other than Upcoming, Preview and
                // Toss.
                listLiveComm.addOnScrollListener(new RecyclerView.OnScrollListener() {

                    @Override
                    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                        // Only downward scrolls can reach the end of the list, so upward ones are
                        // ignored.
                        if (dy > 0) //check for scroll down
                        {
                            visibleItemCount = mLayoutManager.getChildCount();
                            totalItemCount = mLayoutManager.getItemCount();
                            pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                            if (loading) {
                                // True when the last item is at least partly in view. For example,
                                // 8 visible children starting at position 32 in a 40-item list
                                // gives 8 + 32 >= 40.
                                if ((visibleItemCount + pastVisiblesItems) >= totalItemCount) {
                                    loading = false;

                                    // Paging continues while page_no_search is not -1.
                                    if (page_no_search != -1) {

                                        // Appends a null placeholder item that displydata removes
                                        // when the next page arrives.
                                        liveCommDatas.add(null);
                                        isInternetPresent = cd.isConnectingToInternet();
                                        if (isInternetPresent) {
                                            // Any page above zero makes getData use the
                                            // full-commentary endpoint, with the file number taken
                                            // from page_no_search.
                                            page = page_no_search;
                                            display =10;
                                            getData();

                                        } else {
                                            lout_main.setVisibility(View.GONE);
                                            loutNoData.setVisibility(View.VISIBLE);
                                            tvNoData.setText(activity.getResources().getString(R.string.no_data));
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
     * Used by the framework when recreating the fragment; fields are then filled from the
     * arguments in onCreateView.
     */
    public PastMatchCommentaryFragment() {
    }

    /**
     * Reads the match at position from the list and copies its fields into the instance fields and
     * the arguments bundle, so the same values survive recreation. Both state and status are taken
     * from the header status.
     */
    @SuppressLint("ValidFragment")
    public PastMatchCommentaryFragment(Activity activity,
                                       ArrayList<RecentMatchData> recentMatchData,
                                       int position) {
        this.activity = activity;
        this.recentMatchData = recentMatchData;
        this.position = position;
        id = recentMatchData.get(position).matchId;
        state = recentMatchData.get(position).getHeader().getStatus();
        status = recentMatchData.get(position).getHeader().getStatus();
        seriesid=recentMatchData.get(position).getSeriesId();
        time = recentMatchData.get(position).getHeader().getStart_time();
        datapath = recentMatchData.get(position).getData_path();
        team1=recentMatchData.get(position).getTeam1Object().getsName();
        team2=recentMatchData.get(position).getTeam2Object().getsName();
        team1Id=recentMatchData.get(position).getTeam1Object().getId();
        team2Id=recentMatchData.get(position).getTeam2Object().getId();
        Bundle args = new Bundle();
        args.putString("id", id);
        args.putString("state", state);
        args.putString("status", status);
        args.putString("seriesid", seriesid);
        args.putString("time", time);
        args.putString("datapath", datapath);
        args.putString("team1", team1);
        args.putString("team2", team2);
        args.putString("team1Id", team1Id);
        args.putString("team2Id", team2Id);
        setArguments(args);
    }

    /**
     * Dismisses the dialog and cancels both timers so no task keeps posting work to the activity
     * after the fragment pauses. Nulling the timers makes these checks skip them on a later pause.
     */
    @Override
    public void onPause() {
        if (pd != null && pd.isShowing()) {
            pd.dismiss();
        }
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
     * Converts epoch seconds to a display string in the device time zone, for example 15 June -
     * 02:05:09 PM. The value is formatted and parsed back through the same pattern, then split
     * into fields with a Calendar; a parse failure returns an empty string.
     */
    private String getDate1(long value) {
        TimeZone tz = Calendar.getInstance().getTimeZone();
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm:ss a");
        sdf.setTimeZone(tz);
        // The timestamp is in seconds, hence the multiplication to milliseconds for Date.
        String localTime = sdf.format(new Date(value * 1000));


        Date currentDate = new Date();

        try {
            Date date = sdf.parse(localTime);
            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(date);
            int month1 = calendar1.get(Calendar.MONTH) + 1;
            int date1 = calendar1.get(Calendar.DATE);
            // Calendar.HOUR is 0 at noon and midnight, so 0 is shown as 12 on the 12-hour clock.
            int hour1 = calendar1.get(Calendar.HOUR) == 0 ? 12 : calendar1.get(Calendar.HOUR);
            int min1 = calendar1.get(Calendar.MINUTE);
            int sec1 = calendar1.get(Calendar.SECOND);
            int AM_PM = calendar1.get(Calendar.AM_PM);
            String am_pm = "";

            if (AM_PM == Calendar.AM) {
                am_pm = "AM";
            } else {
                am_pm = "PM";
            }

            String hrStr = String.valueOf(hour1);
            String minStr = String.valueOf(min1);
            String secStr = String.valueOf(sec1);

            if (hour1 < 10) {
                hrStr = "0" + hour1;
            }
            if (min1 < 10) {
                minStr = "0" + min1;
            }
            if (sec1 < 10) {
                secStr = "0" + sec1;
            }

            // Month names come from the month array, so June prints as June and September as Sept.
            return date1 + " " + month[month1 - 1] + " - " + hrStr + ":" + minStr + ":" + secStr + " " + am_pm;
        } catch (ParseException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Formats a duration in milliseconds as a countdown and drops leading zero units. For example,
     * 3,725,000 ms gives 1h: 02min: 05s, 65,000 ms gives 1min: 05s, and 5,000 ms gives :05s.
     * Minutes and seconds are padded to two digits; hours are not.
     */
    public static String msToString(long ms) {
        long totalSecs = ms / 1000;
        long hours = (totalSecs / 3600);
        // Minutes wrap at 60 because whole hours are shown separately.
        long minutes = (totalSecs / 60) % 60;
        long seconds = totalSecs % 60;
        String minutesString = (minutes == 0)
                ? "00"
                : (minutes < 10)
                ? "0" + minutes
                : "" + minutes;
        String secondsString = (seconds == 0)
                ? "00"
                : (seconds < 10)
                ? "0" + seconds
                : "" + seconds;
        return (hours > 0 ? hours + "h: " + minutesString + "min: " + secondsString + "s" : (minutes > 0) ? minutes + "min: " + secondsString + "s" : ":" + secondsString + "s");
    }

    /**
     * Host activity, set by the constructor and again in onAttach; used for the dialog, resources,
     * local broadcasts and running timer work on the UI thread.
     */
    private Activity activity;

    String id;
    String state, status,seriesid;
    String time,datapath,team1,team2,team1Id,team2Id;
    ArrayList<RecentMatchData> recentMatchData;
    TextView tvday;
    TextView tvCRR;
    /**
     * t drives the per-second pre-match countdown; refreshTimer drives the six-second reload for
     * in-progress matches.
     */
    Timer t;
    Timer refreshTimer;

    /**
     * Builds the request URL from page and starts an asynchronous request whose reply comes back
     * to handler with code 1000. Page 0 fetches the match's first commentary file under datapath
     * and swaps the blocking dialog for the inline progress bar. Later pages fetch a
     * full-commentary file numbered by page_no_search for the match id.
     */
    private void getData() {
        String url;

        if (page == 0) {
            if (pd != null && pd.isShowing()) {
                pd.dismiss();
            }
            progressBar.setVisibility(View.VISIBLE);
            url = "http://mapps2.cricbuzz.com/cbzandroid/3.0/match/" + datapath +"commentary.json";
        } else {
            url = "http://mapps.cricbuzz.com/cbzandroid/1.0/fullComm.php?fileno=" + page_no_search + "&matchPath=" + id;
        }
        // The 1000 passed here is the message code handleMessage switches on, so the two values
        // must match.
        new SendPostRequest(handler, null, url, 1000).execute();
    }

    /**
     * Created on the main thread in onCreateView, so its callback runs there and displydata can
     * safely update views.
     */
    private Handler handler;
    TextView tvTitle1,tvruns1,tvteam1ining,tvteam2ining;

    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                switch (msg.what) {
                    // Only code 1000 is handled: the response object is converted to a string and
                    // parsed. Returning false means the message is not marked as consumed.
                    case 1000:
                        System.out.println(">>>> response::::" + msg.obj.toString());
                        displydata(msg.obj.toString());
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Static, so players collected by any instance accumulate across fragments for the life of the
     * process. A player is added only when contains finds no equal entry.
     */
    public static ArrayList<Player> playerArrayList = new ArrayList<>();

    /**
     * Parses one response. When page_no_search is 0, the body is a first commentary file: the
     * method refreshes the header, player list, score panel, batsman and bowler table and
     * commentary list, then builds a new adapter. Otherwise it appends commentary lines from a
     * later page and notifies the existing adapter. An empty body, or a JSONException from any
     * missing key, shows the no-data-found panel.
     */
    public void displydata(String response) {

        progressBar.setVisibility(View.GONE);

        if (!response.equals("")) {
            if (page_no_search == 0) {
                if (page == 12) {
                    toolbar_refresh.setVisibility(View.VISIBLE);
                    toolbar_progress_bar.setVisibility(View.GONE);
                } else {
                    progressBar.setVisibility(View.GONE);
                }

            }

            // Removes the null placeholder the scroll listener added before requesting this page;
            // after removal, the list size equals its old index.
            if ((page_no_search != 0) && (liveCommDatas.get(liveCommDatas.size() - 1) == null)) {

                liveCommDatas.remove(liveCommDatas.size() - 1);
                liveCommListAdapter.notifyItemRemoved(liveCommDatas.size());
            }

            try {
                if(response.length() > 0) {
                if(page_no_search == 0) {
                    // A fresh table list on each first-page parse, so rows do not pile up across
                    // refreshes.
                    partnershipDataArrayList = new ArrayList<>();
                    JSONObject json_main = new JSONObject(response);

                    if (json_main.length() > 0) {
                        String mchState = "";
                        if (json_main.has("header")) {
                            JSONObject json_header = json_main.getJSONObject("header");
                            if (json_header.length() > 0) {
                                tvday.setText(json_header.getString("status"));
                                // mchState stays empty when the header is absent, which sends
                                // parsing into the scoreboard branch below.
                                mchState = json_header.getString("mchState");
                            }
                        }
                        if (json_main.has("players")) {
                            JSONArray jsonArray_players = json_main.getJSONArray("players");
                            if (jsonArray_players.length() > 0) {
                                for (int j = 0; j < jsonArray_players.length(); j++) {
                                    JSONObject jsonObject_players = jsonArray_players.getJSONObject(j);
                                    Player player = new Player();
                                    player.setId(jsonObject_players.getString("id"));
                                    player.setfName(jsonObject_players.getString("fName"));
                                    player.setName(jsonObject_players.getString("name"));
                                    player.setRole(jsonObject_players.getString("role"));

                                    if(!playerArrayList.contains(player)) {
                                        playerArrayList.add(player);
                                    }
                                }
                            }
                        }

                        // Sent locally on each first-page parse, after the player list is filled,
                        // to receivers of the OverData action.
                        Intent intent = new Intent("OverData");
                            intent.putExtra("key","My Data");
                            LocalBroadcastManager.getInstance(activity).sendBroadcast(intent);

                        // The state reported in the response, not the one from the arguments,
                        // picks the layout. Upcoming shows no-match, Preview or Toss switches to
                        // the pre-innings layout and countdown mode, and any other state fills the
                        // scoreboard.
                        if(mchState.equalsIgnoreCase("Upcoming")) {

                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(activity.getResources().getString(R.string.no_match));

                        } else if(mchState.equalsIgnoreCase("Preview") || mchState.equalsIgnoreCase("Toss")) {

                                lout_withining.setVisibility(View.GONE);
                                lout_withoutining.setVisibility(View.VISIBLE);
                                display =11;

                        }else {

                            if (json_main.has("miniscore")) {
                                JSONObject json_miniscore = json_main.getJSONObject("miniscore");
                                if (json_miniscore.length() > 0) {

                                    // The batting team's name is chosen by matching its id against
                                    // team1Id, and the bowling team's against team2Id; a mismatch
                                    // falls back to the other team.
                                    if (json_miniscore.getString("batteamid").equals(team1Id)) {
                                        tvTitle1.setText(team1);
                                    } else {
                                        tvTitle1.setText(team2);
                                    }

                                    tvruns1.setText(json_miniscore.getString("batteamscore"));

                                    if(json_miniscore.getString("bowlteamid").equals(team2Id)) {
                                        tvTitle.setText(team2);
                                    }else {
                                        tvTitle.setText(team1);
                                    }

                                    tvruns.setText(json_miniscore.getString("bowlteamscore"));
                                    tvCrrlable.setVisibility(View.VISIBLE);

                                    tvCRR.setText(json_miniscore.getString("crr"));

                                }
                            }

                            if (json_main.has("batsmen")) {
                                JSONArray json_batsmen = json_main.getJSONArray("batsmen");
                                if(json_batsmen.length() > 0) {
                                    // When batsmen are present, a type-0 item is inserted at index
                                    // 0, ahead of the commentary lines.
                                    LiveCommData data = new LiveCommData();
                                    data.setType(0);
                                    liveCommDatas.add(0,data);

                                    for (int i = 0; i < json_batsmen.length(); i++) {
                                        JSONObject jsonObject = json_batsmen.getJSONObject(i);
                                        PartnershipData partnershipData = new PartnershipData();
                                        partnershipData.setBatsmanId(jsonObject.getString("batsmanId"));
                                        partnershipData.setsName(jsonObject.getString("sName"));
                                        partnershipData.setRuns(jsonObject.getString("runs"));
                                        partnershipData.setBallsFaced(jsonObject.getString("ballsFaced"));
                                        partnershipData.setFours(jsonObject.getString("fours"));
                                        partnershipData.setSixes(jsonObject.getString("sixes"));

                                        // Strike rate is runs per 100 balls, and 0 balls gives 0
                                        // to avoid a division by zero. For example, 33 runs off 21
                                        // balls gives 157.142857, which formats to 157.14. US
                                        // symbols keep a dot separator so Float.valueOf can parse
                                        // the text back; a whole value is stored with a trailing
                                        // .0, for example 150.0.
                                        float sr = Float.parseFloat(jsonObject.getString("ballsFaced")) == 0 ? 0 : Float.parseFloat(jsonObject.getString("runs")) / Float.parseFloat(jsonObject.getString("ballsFaced"));
                                        float strikeRate = sr * 100;
                                        DecimalFormat form =new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String strikeRateText = form.format(strikeRate);
                                        partnershipData.setSr("" + Float.valueOf(strikeRateText));

                                        partnershipDataArrayList.add(partnershipData);
                                    }
                                }
                            }

                            // Column-label row between batsmen and bowlers in the shared table;
                            // its fields hold the bowler headings O, M, R, W and ER, and batsmanId
                            // B.
                            PartnershipData partnershipData = new PartnershipData();
                            partnershipData.setsName("Bowler");
                            partnershipData.setBallsFaced("O");
                            partnershipData.setFours("M");
                            partnershipData.setRuns("R");
                            partnershipData.setSixes("W");
                            partnershipData.setSr("ER");
                            partnershipData.setBatsmanId("B");
                            partnershipDataArrayList.add(partnershipData);

                            if (json_main.has("bowlers")) {
                                JSONArray json_bowlers = json_main.getJSONArray("bowlers");
                                if(json_bowlers.length() > 0) {
                                    for (int i = 0; i < json_bowlers.length(); i++) {
                                        JSONObject jsonObject = json_bowlers.getJSONObject(i);
                                        // Bowler rows reuse the batsman fields: ballsFaced holds
                                        // overs, fours holds maidens, sixes holds wickets and sr
                                        // holds the economy rate.
                                        PartnershipData partnershipData1 = new PartnershipData();
                                        partnershipData1.setBatsmanId(jsonObject.getString("bowlerId"));
                                        partnershipData1.setsName(jsonObject.getString("sName"));
                                        partnershipData1.setRuns(jsonObject.getString("runs"));
                                        partnershipData1.setBallsFaced(jsonObject.getString("overs"));
                                        partnershipData1.setFours(jsonObject.getString("maiden"));
                                        partnershipData1.setSixes(jsonObject.getString("wkts"));

                                        // overs like "3.4" mean 3 overs and 4 balls
                                        float overs = Float.valueOf(jsonObject.getString("overs"));
                                        // The whole overs come from truncating to an int, and the
                                        // decimal digit times 10 gives the extra balls. For
                                        // example, 3.4 overs is 3 * 6 + 4 = 22 balls, so 22 runs
                                        // gives 22 / 22 * 6 = 6.0 runs per over. Zero overs gives
                                        // 0.
                                        float wholeOvers = Float.valueOf(new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US)).format((int) overs));
                                        float er = overs == 0 ? 0 : Float.parseFloat(jsonObject.getString("runs"))/(((wholeOvers * 6) + ((overs-wholeOvers) * 10)));
                                        float economy = er * 6;
                                        DecimalFormat dformat =new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                                        String strRate = dformat.format(economy);
                                        partnershipData1.setSr("" + Float.valueOf(strRate));
                                        partnershipDataArrayList.add(partnershipData1);
                                    }
                                }
                            }
                            if (json_main.has("commlines")) {
                                JSONArray jsonArray_record = json_main.getJSONArray("commlines");
                                if (jsonArray_record.length() > 0) {
                                    for (int i = 0; i < jsonArray_record.length(); i++) {
                                        LiveCommData data = new LiveCommData();
                                        JSONObject jsonObject = jsonArray_record.getJSONObject(i);
                                        // Each line becomes one of three item types: 3 for text
                                        // with a ball number, 1 for text without one, and 2 for an
                                        // over summary, which this first-page file marks with
                                        // empty text.
                                        data.setEvent(jsonObject.getString("event"));

                                        if (jsonObject.has("ballno")) {
                                            data.setBallno(jsonObject.getString("ballno"));
                                        }
                                        if (jsonObject.getString("commtxt").length() > 0) {
                                            if (jsonObject.optString("ballno").length() > 0) {
                                                // Double spaces are collapsed and the ends trimmed
                                                // before display.
                                                data.setCommtxt(jsonObject.getString("commtxt").replace("  "," ").trim());
                                                data.setType(3);
                                            } else {
                                                data.setCommtxt(jsonObject.getString("commtxt").replace("  "," ").trim());
                                                data.setType(1);
                                            }
                                        } else {
                                            data.setType(2);

                                            data.setCommtxt(jsonObject.getString("commtxt"));
                                            data.setScore(jsonObject.getString("score"));
                                            data.setWkts(jsonObject.getString("wkts"));
                                            // An o_no such as 12.6 is split at the first dot and
                                            // its whole-over part incremented, so the summary is
                                            // labelled over 13.
                                            data.setO_no("" + (Integer.parseInt(jsonObject.getString("o_no").split("\\.", 2)[0]) + 1));

                                            data.setO_summary(jsonObject.getString("o_summary"));
                                            data.setRuns(jsonObject.getString("runs"));
                                            data.setBat_s_name(jsonObject.getString("bat_s_name"));
                                            data.setBat_s_runs(jsonObject.getString("bat_s_runs"));
                                            data.setBat_s_balls(jsonObject.getString("bat_s_balls"));
                                            data.setBat_ns_name(jsonObject.getString("bat_ns_name"));
                                            data.setBat_ns_runs(jsonObject.getString("bat_ns_runs"));
                                            data.setBat_ns_balls(jsonObject.getString("bat_ns_balls"));
                                            data.setBowl_name(jsonObject.getString("bowl_name"));
                                            data.setBowl_overs(jsonObject.getString("bowl_overs"));
                                            data.setBowl_maidens(jsonObject.getString("bowl_maidens"));
                                            data.setBowl_runs(jsonObject.getString("bowl_runs"));
                                            data.setBowl_wickets(jsonObject.getString("bowl_wickets"));
                                        }
                                        liveCommDatas.add(data);
                                    }
                                }
                            }

                            // A new adapter is set on every first-page parse, which includes each
                            // six-second refresh.
                            liveCommListAdapter = new LiveCommListAdapter(activity, liveCommDatas,partnershipDataArrayList,seriesid);
                            listLiveComm.setAdapter(liveCommListAdapter);
                        }
                    }

                    // In countdown mode, the start time is shown and a one-second timer begins.
                    // Scheduled matches format it with getDateCurrentTimeZone and others with
                    // getDate1, both reading time as epoch seconds.
                    if (display == 11) {
                        if (status.equals("sched")) {
                            tvTime.setText("Starts on " + getDateCurrentTimeZone(Long.parseLong(time)));
                        } else {
                            tvTime.setText("Starts on " + getDate1(Long.parseLong(time)));
                        }

                        MyTimerTask myTask = new MyTimerTask();
                        t = new Timer();
                        t.schedule(myTask, 1000, 1000);
                    }
                    // Re-enables scroll paging and moves to page 1, so the next request uses the
                    // full-commentary endpoint.
                    loading = true;
                    page_no_search++;
                }else{
                    // Later pages mark summaries by the over-break event rather than by empty
                    // text, and fill blank values when ballno, o_summary or runs is absent.
                    JSONObject json_main = new JSONObject(response);

                    if (json_main.has("commlines")) {
                        JSONArray jsonArray_record = json_main.getJSONArray("commlines");
                        if (jsonArray_record.length() > 0) {
                            for (int i = 0; i < jsonArray_record.length(); i++) {
                                LiveCommData data = new LiveCommData();
                                JSONObject jsonObject = jsonArray_record.getJSONObject(i);
                                data.setEvent(jsonObject.getString("event"));

                                if (jsonObject.has("ballno")) {
                                    data.setBallno(jsonObject.getString("ballno"));
                                } else {
                                    data.setBallno(" ");
                                }

                                if (!jsonObject.getString("event").equals("over-break")) {
                                    if (jsonObject.optString("ballno").length() > 0) {
                                        data.setCommtxt(jsonObject.getString("commtxt").replace("  ", " ").trim());
                                        data.setType(3);

                                    } else {
                                        data.setCommtxt(jsonObject.getString("commtxt").replace("  ", " ").trim());
                                        data.setType(1);
                                    }
                                    // A text line already in the list is skipped by contains,
                                    // which depends on LiveCommData equality; summary items are
                                    // always appended.
                                    if (!liveCommDatas.contains(data)) {
                                        liveCommDatas.add(data);
                                    }
                                } else {
                                    data.setType(2);
                                    data.setCommtxt(jsonObject.getString("commtxt"));
                                    data.setScore(jsonObject.getString("score"));
                                    data.setWkts(jsonObject.getString("wkts"));
                                    data.setO_no("" + (Integer.parseInt(jsonObject.getString("o_no").split("\\.", 2)[0]) + 1));
                                    if (jsonObject.has("o_summary")) {
                                        data.setO_summary(jsonObject.getString("o_summary"));
                                    } else {
                                        data.setO_summary(" ");
                                    }
                                    if (jsonObject.has("runs")) {
                                        data.setRuns(jsonObject.getString("runs"));
                                    } else {
                                        data.setRuns("");
                                    }
                                    data.setBat_s_name(jsonObject.getString("bat_s_name"));
                                    data.setBat_s_runs(jsonObject.getString("bat_s_runs"));
                                    data.setBat_s_balls(jsonObject.getString("bat_s_balls"));
                                    data.setBat_ns_name(jsonObject.getString("bat_ns_name"));
                                    data.setBat_ns_runs(jsonObject.getString("bat_ns_runs"));
                                    data.setBat_ns_balls(jsonObject.getString("bat_ns_balls"));
                                    data.setBowl_name(jsonObject.getString("bowl_name"));
                                    data.setBowl_overs(jsonObject.getString("bowl_overs"));
                                    data.setBowl_maidens(jsonObject.getString("bowl_maidens"));
                                    data.setBowl_runs(jsonObject.getString("bowl_runs"));
                                    data.setBowl_wickets(jsonObject.getString("bowl_wickets"));
                                    liveCommDatas.add(data);
                                }
                            }
                            // The whole list is redrawn after appending. The page counter advances
                            // and loading is re-enabled only when commlines is present and
                            // non-empty; an empty page leaves loading false, so scrolling requests
                            // nothing more.
                            liveCommListAdapter.notifyDataSetChanged();
                            loading = true;
                            page_no_search++;
                        }
                    }
                }
                }
            } catch (JSONException e) {
                // Any key missing for getString lands here and replaces the list with the
                // no-data-found message.
                progressBar.setVisibility(View.GONE);
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(activity.getResources().getString(R.string.no_datafound));
            }
        } else {
            progressBar.setVisibility(View.GONE);
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(activity.getResources().getString(R.string.no_datafound));
        }
    }


    /**
     * Runs once per second on the timer thread and posts the work to the UI thread. Before the
     * start time it updates the countdown; afterwards it reloads the first page in commentary mode
     * and cancels its own timer.
     */
    class MyTimerTask extends TimerTask {
        public void run() {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    // Scheduled matches compare the epoch-second start time directly with the
                    // clock; other states go through a format-and-parse round trip at minute
                    // precision.
                    if (status.equals("sched")) {

                        Calendar calendar = Calendar.getInstance();

                        calendar.add(Calendar.MILLISECOND, TimeZone.getDefault().getOffset(calendar.getTimeInMillis()));

                        Date currentDate_new = new Date(Long.parseLong(time)*1000);

                        Calendar calendar1 = Calendar.getInstance();

                        calendar1.setTime(currentDate_new);

                        // Milliseconds left until the start, shown through msToString while the
                        // start lies ahead.
                        long millis1 = calendar1.getTimeInMillis() - System.currentTimeMillis();

                        if (System.currentTimeMillis() > calendar1.getTimeInMillis()) {
                            isInternetPresent = cd.isConnectingToInternet();
                            if(isInternetPresent) {
                                page_no_search = 0;
                                page = page_no_search;
                                display = 10;
                                getData();
                            }
                            // Cancelling from inside its own task stops further runs; t keeps the
                            // reference until onPause clears it.
                            if (t != null) {
                                t.cancel();
                            }
                        } else {
                            tvTvRemaingTime.setText(msToString(millis1));
                        }

                    } else {

                        TimeZone tz = Calendar.getInstance().getTimeZone();
                        // This pattern has no seconds, so parsing back truncates the start time to
                        // the minute before it is compared with the clock.
                        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
                        sdf.setTimeZone(tz);
                        String localTime = sdf.format(new Date(Long.parseLong(time) * 1000));

                        Date currentDate_new = new Date();

                        try {
                            Date date = sdf.parse(localTime);

                            Calendar calendar = Calendar.getInstance();
                            calendar.setTime(date);

                            long millis1 = calendar.getTimeInMillis() - System.currentTimeMillis();

                            if (calendar.getTimeInMillis() > System.currentTimeMillis()) {
                                tvTvRemaingTime.setText(msToString(millis1));
                            } else {

                                isInternetPresent = cd.isConnectingToInternet();

                                if(isInternetPresent) {
                                    page_no_search = 0;
                                    page = page_no_search;
                                    display =10;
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
     * Formats epoch seconds in the default Calendar time zone as day, month name, a dot, then
     * hour, minute and second with AM or PM, for example 15 June . 02 :05 :9 PM. Hour and minute
     * are padded to two digits but seconds are not. Any exception returns an empty string.
     */
    public String getDateCurrentTimeZone(long timestamp) {
        try {
            Calendar calendar = Calendar.getInstance();

            calendar.add(Calendar.MILLISECOND, TimeZone.getDefault().getOffset(calendar.getTimeInMillis()));

            Date currentTimeZone = new Date(timestamp*1000);

            Calendar calendar1 = Calendar.getInstance();
            calendar1.setTime(currentTimeZone);

            // Hour 0 from Calendar.HOUR is shown as 12.
            int hour = calendar1.get(Calendar.HOUR) == 0 ? 12 : calendar1.get(Calendar.HOUR);
            int minute = calendar1.get(Calendar.MINUTE);
            int amPm = calendar1.get(Calendar.AM_PM);
            int mnth = calendar1.get(Calendar.MONTH) + 1;
            int day = calendar1.get(Calendar.DAY_OF_MONTH);
            int second = calendar1.get(Calendar.SECOND);

            String Hours = String.valueOf(hour);
            String Minutes = String.valueOf(minute);
            String am_pm;
            if (hour < 10) {
                Hours = "0" + hour;
            }
            if (minute < 10) {
                Minutes = "0" + minute;
            }

            if (amPm == Calendar.PM) {
                am_pm = "PM";
                return day + " " + month[mnth - 1] + " . " + Hours + " :" + Minutes + " :" + second + " " + am_pm;
            } else {
                am_pm = "AM";
                return day + " " + month[mnth - 1] + " . " + Hours + " :" + Minutes + " :" + second + " " + am_pm;
            }
        } catch (Exception e) {
            return "";
        }
    }


    /**
     * Captures the host as an Activity; the cast requires the fragment to be attached to an
     * Activity.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        activity = (Activity) context;
    }

    /**
     * Month names indexed by the zero-based Calendar.MONTH, so callers add 1 and then subtract it
     * again when indexing.
     */
    String month[] = {"Jan", "Feb", "March", "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    /**
     * Every six seconds for an in-progress match, it discards the commentary list and reloads page
     * 0 on the UI thread; the adapter is replaced when that response is parsed.
     */
    class RefreshTimerTask extends TimerTask {
        public void run() {
            activity.runOnUiThread(new Runnable() {
                public void run() {
                    isInternetPresent = cd.isConnectingToInternet();

                        liveCommDatas = new ArrayList<>();
                        // Resetting the counter to 0 makes getData fetch the first file and
                        // displydata take the full-parse path.
                        page_no_search = 0;

                        isInternetPresent = cd.isConnectingToInternet();

                        if (isInternetPresent) {
                            page = page_no_search;
                            display = 10;
                            getData();
                        }
                    }
            });
        }
    }
}
