/*
 * Fetches the scorecard of one finished match as JSON, turns up to four innings into ScoreCardData
 * entries and shows them in a vertical RecyclerView through ScoreCardListAdapter, or swaps in a
 * no-data panel when anything is missing. Control runs from onCreateView to initHandler, then to
 * initpastmatchscorefragment, which checks connectivity and calls getData. getData starts a
 * SendPostRequest that reports back through the Handler with code 1003, and displydata parses the
 * text on that callback. The handler must exist before the request starts, and the view must be
 * inflated before any widget lookup. The methods share the inflated widgets, seriesid, datapath
 * and matchFormate through fields.
 */
package com.live.cricket.match.worldcup2019.score.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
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
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.ScoreCardListAdapter;
import com.live.cricket.match.worldcup2019.score.model.Player;
import com.live.cricket.match.worldcup2019.score.model.RecentMatchData;
import com.live.cricket.match.worldcup2019.score.model.ScoreCardData;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.SendPostRequest;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

/**
 * Fragment for one past match. It is created with the three-argument constructor, which copies the
 * series id and data path into the arguments Bundle so they are still there when the framework
 * re-creates the fragment through the empty constructor.
 */
public class PastMatchScoreFragment extends Fragment {
    /**
     * Host activity, used for connectivity checks, string resources, the layout manager and the
     * adapter. Both the constructor and onAttach set it, so it is filled even when the framework
     * builds the fragment through the empty constructor.
     */
    private Activity activity;
    /**
     * Root view inflated in onCreateView; every findViewById call in initpastmatchscorefragment
     * goes through it, so that method has to run after inflation.
     */
    private View view;

    /**
     * List and index handed in by the caller. They are read only in the constructor, to pick the
     * match whose ids are copied out.
     */
    ArrayList<RecentMatchData> recentMatchData;
    int position;
    /**
     * Empty constructor for the framework when it re-creates the fragment. In that case only the
     * arguments Bundle carries seriesid and datapath; recentMatchData, position and id stay unset.
     */
    public PastMatchScoreFragment() {
    }

    /**
     * Reads the chosen match at recentMatchData.get(position), so position has to be a valid index
     * into the list. With a list of three matches and position 1, the ids of the second match are
     * used.
     */
    @SuppressLint("ValidFragment")
    public PastMatchScoreFragment(Activity activity, ArrayList<RecentMatchData> recentMatchData, int position) {
        this.activity = activity;
        this.recentMatchData = recentMatchData;
        this.position = position;
        // The match id is stored on the field only; the request path is built from datapath alone.
        this.id =recentMatchData.get(position).getMatchId();
        this.seriesid=recentMatchData.get(position).seriesId;
        this.datapath=recentMatchData.get(position).getData_path();
        // The Bundle keys "seriesid" and "datapath" must match the keys onCreateView reads back.
        // Renaming one side alone would leave that value null after inflation.
        Bundle args = new Bundle();
        args.putString("seriesid", seriesid);
        args.putString("datapath", datapath);
        setArguments(args);
    }

    /**
     * Runs before onCreateView each time the fragment is attached, so activity is valid by the
     * time the views are built.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the host context is an Activity, which is the case for a fragment
        // hosted by an activity.
        activity = (Activity) context;

    }

    /**
     * Two panels shown in turn: lout_main holds the score content and loutNoData holds the
     * message. Every failure path hides the first and shows the second.
     */
    LinearLayout lout_main,loutNoData;

    /**
     * Builds the view, restores the two ids from the arguments and starts loading. The order of
     * steps inside is needed: the handler is created before initpastmatchscorefragment, because
     * that method may start a request that reports back through the handler.
     */
    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflating with a null root means no parent layout parameters are applied to the root
        // view; the InflateParams lint warning for that is suppressed above.
        view = inflater.inflate(R.layout.fragment_todaymatchscore, null);
        // Needs arguments to have been set, as the three-argument constructor does. Reading them
        // here, and not relying on the fields alone, keeps the values after the fragment is
        // re-created.
        seriesid = getArguments().getString("seriesid");
        datapath = getArguments().getString("datapath");
        // Must come before the next call. getData hands this handler to SendPostRequest, and it
        // would still be null if the order were swapped.
        initHandler();
        // Looks up widgets and, when a connection is present, starts the network request. The list
        // is filled later, asynchronously, when displydata runs.
        initpastmatchscorefragment();
        return view;
    }

    /**
     * Receives the result of SendPostRequest. It is created on the thread that runs onCreateView,
     * so its callback runs on that thread's looper and can touch views.
     */
    private Handler handler;
    ConnectionDetector cd;
    /**
     * Connectivity is sampled once per view creation; the result decides whether a request is made
     * at all.
     */
    Boolean isInternetPresent = false;
    TextView textViewNoData,textViewStatus;
    RecyclerView listLiveMatch;
    ProgressBar progressBar;
    /**
     * Match type taken from the response header's "type" field and passed to the adapter. It stays
     * "" when the header or that field is absent.
     */
    String matchFormate = "";
    /**
     * Wires the widgets and either requests data or shows the no-data panel. Offline, no request
     * is made and the progress bar is left as the layout sets it.
     */
    private void initpastmatchscorefragment() {
        progressBar=view.findViewById(R.id.progressBar);
        textViewNoData=view.findViewById(R.id.tvNoData);

        lout_main=view.findViewById(R.id.lout_main);
        loutNoData=view.findViewById(R.id.loutNoData);

        textViewStatus=view.findViewById(R.id.tvStatus);
        // ConnectionDetector is built from the host activity, so activity must already be set by
        // the constructor or onAttach.
        cd = new ConnectionDetector(activity);
        isInternetPresent = cd.isConnectingToInternet();
        listLiveMatch=view.findViewById(R.id.listLiveMatch);
        // Vertical, not reversed: innings cards appear top to bottom in the order displydata adds
        // them, innings 1 first.
        mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        listLiveMatch.setLayoutManager(mLayoutManager);
        // Online, the progress bar is shown in getData and hidden later in displydata. Offline,
        // the R.string.no_data message is used, which differs from the parse-failure message
        // R.string.no_datafound.
        if(isInternetPresent) {
            getData();
        }
        else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            textViewNoData.setText(activity.getResources().getString(R.string.no_data));

        }
    }

    /**
     * Creates the callback that turns request results into screen updates. A message whose what
     * equals 1003, the code getData passes to SendPostRequest, carries the response in obj; any
     * other value is treated as a failed load.
     */
    private void initHandler() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // 1003 has to stay equal to the last argument in getData; if the two drifted
                // apart, every response would be shown as "no data found".
                if (msg.what == 1003) {
                    // obj is turned into text with toString, so the sender's object must render as
                    // the raw response body. A null obj with code 1003 would throw here.
                    String str_keyword = msg.obj.toString();
                    displydata(str_keyword);

                }else {
                    // Failure path for any message code other than 1003: hide the score panel and
                    // show the no-data-found message.
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    textViewNoData.setText(activity.getResources().getString(R.string.no_datafound));
                }

                // Returning false tells Handler that the message was not fully consumed, so
                // Handler would also call its own handleMessage, which a plain Handler leaves
                // empty.
                return false;
            }
        });
    }


    /**
     * Ids taken from the match in the constructor. seriesid is also passed to the adapter together
     * with the parsed innings.
     */
    String id,seriesid;
    /**
     * One entry per innings, rebuilt from empty on each displydata call, so a second response
     * replaces rather than adds to the first.
     */
    ArrayList<ScoreCardData> scoreCardDatas;
    LinearLayoutManager mLayoutManager;
    ScoreCardListAdapter listAdapter;
    /**
     * Path segment inserted into the request address in getData, restored from the arguments in
     * onCreateView.
     */
    private String datapath;
    /**
     * Parses the scorecard text and fills the list, or shows one of two messages. An empty text, a
     * parse error, an empty object or any required key missing leads to R.string.no_datafound; an
     * empty "Innings" object or an empty-brace reply leads to R.string.no_match. A non-empty
     * object without "Innings" sets no adapter and shows no message. Innings are read under keys
     * "1" to "4"; "1" is required, while "2", "3" and "4" are each checked on their own.
     */
    private void displydata(String responce) {
        scoreCardDatas = new ArrayList<>();
        // Hidden before any branch, so the spinner goes away on every response path that reaches
        // this method, success or failure.
        progressBar.setVisibility(View.GONE);
        // An empty body skips parsing and goes straight to the no-data-found branch at the end.
        if (!responce.equals("")) {

            try {
                // The body has to be a JSON object. Any text that is not an object, a top-level
                // array included, throws JSONException and ends in the catch block, which shows
                // R.string.no_datafound.
                JSONObject jsonObject = new JSONObject(responce);
                Log.e(TAG, "onPostExecute: " + jsonObject.length());
                // Compares the raw text, spacing included, with the two literal forms, so "{}"
                // without a space goes on to the length check instead.
                if (responce.equalsIgnoreCase("[ ]") || responce.equalsIgnoreCase("{ }")) {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    textViewNoData.setText(activity.getResources().getString(R.string.no_match));
                } else if (jsonObject.length() > 0) {

                        // The header is optional. When it is present, its "status" text is
                        // required; without it getString throws and the whole scorecard falls back
                        // to the no-data-found panel.
                        if (jsonObject.has("header")) {
                            JSONObject jsonMatchStatus = jsonObject.getJSONObject("header");
                            textViewStatus.setText(jsonMatchStatus.getString("status"));
                            // "type" is read only when the header has at least one field and
                            // contains "type"; otherwise matchFormate keeps the value it already
                            // had, "" on a first load.
                            if (jsonMatchStatus.length() > 0) {
                                if (jsonMatchStatus.has("type")) {
                                    matchFormate = jsonMatchStatus.getString("type");
                                }
                            }
                        }
                        // Roster used to turn the ids in batsmen, bowlers and fall-of-wicket
                        // entries into display names. It is built once and searched again by every
                        // innings.
                        ArrayList<Player> players = new ArrayList<>();
                        // "players" is required; if it is missing, the JSONException skips all
                        // innings and shows no data found.
                        JSONArray jsonPlayerArray = jsonObject.getJSONArray("players");
                        for (int i = 0; i < jsonPlayerArray.length(); i++) {
                            JSONObject jsonPlayer = jsonPlayerArray.getJSONObject(i);
                            Player playerData = new Player();
                            // Each player needs name, fName, id and role. The lookups below use id
                            // to match and fName as the shown name; name and role are only stored
                            // on the Player.
                            playerData.setName(jsonPlayer.getString("name"));
                            playerData.setfName(jsonPlayer.getString("fName"));
                            playerData.setId(jsonPlayer.getString("id"));
                            playerData.setRole(jsonPlayer.getString("role"));
                            players.add(playerData);
                        }
                        // With no "Innings" key the method shows neither a list nor a no-match
                        // message; lout_main stays visible and empty.
                        if (jsonObject.has("Innings")) {
                            JSONObject jsoninnings = jsonObject.getJSONObject("Innings");
                            // An empty Innings object goes to the else branch below, which shows
                            // R.string.no_match.
                            if (jsoninnings != null && jsoninnings.length() > 0) {
                                // Innings "1" is required once Innings is non-empty. If only "2"
                                // were present, getJSONObject throws and the no-data-found panel
                                // is shown.
                                JSONObject jsoninning1 = jsoninnings.getJSONObject("1");
                                // Steps for one innings: header totals, extras, batsmen, bowlers,
                                // fall of wickets, power plays, then the child is attached and the
                                // card is added. The blocks for innings 2, 3 and 4 repeat the same
                                // steps.
                                ScoreCardData scoreCardData = new ScoreCardData();
                                scoreCardData.setTeamName(jsoninning1.getString("battingteam"));
                                scoreCardData.setInningsId(jsoninning1.getString("battingteamid"));
                                scoreCardData.settotalruns(jsoninning1.getString("runs"));
                                scoreCardData.settotalwicket(jsoninning1.getString("wickets"));
                                scoreCardData.settotalover(jsoninning1.getString("overs"));
                                // Joins three values from the innings into one label. With runs
                                // "245", wickets "8" and overs "50", the score is "245-8 (50)".
                                // The fields are copied as text, so an overs value such as "49.3"
                                // comes out as "245-8 (49.3)".
                                scoreCardData.setScore(jsoninning1.getString("runs") + "-" + jsoninning1.getString("wickets") + " (" + jsoninning1.getString("overs") + ")");
                                scoreCardData.setInnDesc(jsoninning1.getString("innDesc"));
                                // Extras are optional. When present, all six fields are required;
                                // when absent, every field is set to "0" so the adapter always
                                // gets an ExtraData object.
                                if (jsoninning1.has("extras")) {
                                    JSONObject jsonExtras = jsoninning1.getJSONObject("extras");
                                    String total = jsonExtras.getString("total");
                                    String byes = jsonExtras.getString("byes");
                                    String lbyes = jsonExtras.getString("legByes");
                                    String wide = jsonExtras.getString("wideBalls");
                                    String noBals = jsonExtras.getString("noBalls");
                                    String penelty = jsonExtras.getString("penalty");
                                    ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData(total, byes, lbyes, wide, noBals, penelty);
                                    scoreCardData.setExtraData(extraData);
                                } else {
                                    ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData("0", "0", "0", "0", "0", "0");
                                    scoreCardData.setExtraData(extraData);
                                }
                                // Per-innings result lists; they are declared here and assigned
                                // fresh for each later innings so no entries carry over from one
                                // card to the next.
                                ArrayList<ScoreCardData.bastmanData> bastmanDataArrayList = new ArrayList<>();
                                ArrayList<ScoreCardData.Child> childData = new ArrayList<>();
                                // Must run before any scoreCardData.child access below, since
                                // every batsman, bowler, wicket and power-play step writes through
                                // child.
                                scoreCardData.createChildObject();
                                // "batsmen" is required for every innings present; a missing key
                                // aborts parsing of the whole response.
                                JSONArray jsonbatmanArray = jsoninning1.getJSONArray("batsmen");
                                for (int i = 0; i < jsonbatmanArray.length(); i++) {

                                    JSONObject jsonbatmen = jsonbatmanArray.getJSONObject(i);
                                    // Called at the start of each pass, before any setter. The
                                    // list then receives whatever object child.bastmanData refers
                                    // to after this pass.
                                    scoreCardData.child.createBatsObject();
                                    scoreCardData.child.bastmanData.setBatId(jsonbatmen.getString("batsmanId"));
                                    // Linear search of the roster with a case-insensitive id
                                    // comparison; the first match wins. When no player has the id,
                                    // setBatName is not called and the name stays whatever
                                    // bastmanData starts with.
                                    for (int j = 0; j < players.size(); j++) {
                                        if (players.get(j).getId().equalsIgnoreCase(jsonbatmen.getString("batsmanId"))) {
                                            scoreCardData.child.bastmanData.setBatName(players.get(j).getfName());
                                            break;
                                        }
                                    }
                                    // Run, ball, four, six, sr and outdescription are all
                                    // required; a missing one throws and drops the whole
                                    // scorecard.
                                    scoreCardData.child.bastmanData.setRuns(jsonbatmen.getString("run"));
                                    scoreCardData.child.bastmanData.setBalls(jsonbatmen.getString("ball"));
                                    scoreCardData.child.bastmanData.setFours(jsonbatmen.getString("four"));
                                    scoreCardData.child.bastmanData.setSixes(jsonbatmen.getString("six"));
                                    scoreCardData.child.bastmanData.setStrikeRate(jsonbatmen.getString("sr"));
                                    scoreCardData.child.bastmanData.setOutDesc(jsonbatmen.getString("outdescription"));
                                    // Only batsmen with a non-empty out description go into the
                                    // list. A player listed with outdescription "" is parsed and
                                    // stored on child.bastmanData but not shown; with 11 entries
                                    // of which 2 are "", the list holds 9.
                                    if (!jsonbatmen.getString("outdescription").equals(""))
                                        bastmanDataArrayList.add(scoreCardData.child.bastmanData);
                                }
                                // The list is attached after the loop, once it holds every batsman
                                // with a non-empty out description for this innings.
                                scoreCardData.child.setBastmanDataArrayList(bastmanDataArrayList);
                                ArrayList<ScoreCardData.bowlerData> bowlerDataArrayList = new ArrayList<>();
                                // "bowlers" is required as well. Each bowler's name is resolved
                                // from the roster by bowlerId in the same way as batsmen.
                                JSONArray jsonbowlerArray = jsoninning1.getJSONArray("bowlers");
                                for (int i = 0; i < jsonbowlerArray.length(); i++) {
                                    // Called before reading the JSON entry for each bowler, so the
                                    // setters below write into the object this pass adds.
                                    scoreCardData.child.createBowlsObject();
                                    JSONObject jsonbowlers = jsonbowlerArray.getJSONObject(i);
                                    scoreCardData.child.bowlerData.setBowlerId(jsonbowlers.getString("bowlerId"));
                                    // Same first-match, case-insensitive roster search as for
                                    // batsmen; no match leaves the bowler name unset.
                                    for (int j = 0; j < players.size(); j++) {
                                        if (players.get(j).getId().equalsIgnoreCase(jsonbowlers.getString("bowlerId"))) {
                                            scoreCardData.child.bowlerData.setBowlName(players.get(j).getfName());
                                            break;
                                        }
                                    }
                                    scoreCardData.child.bowlerData.setOvers(jsonbowlers.getString("over"));
                                    scoreCardData.child.bowlerData.setMaidens(jsonbowlers.getString("maiden"));
                                    scoreCardData.child.bowlerData.setRuns(jsonbowlers.getString("run"));
                                    scoreCardData.child.bowlerData.setWickets(jsonbowlers.getString("wicket"));
                                    scoreCardData.child.bowlerData.setEconomy(jsonbowlers.getString("sr"));
                                    // Every bowler in the array is added, with no filter, unlike
                                    // batsmen.
                                    bowlerDataArrayList.add(scoreCardData.child.bowlerData);
                                }
                                scoreCardData.child.setBowlerDataArrayList(bowlerDataArrayList);
                                ArrayList<ScoreCardData.wicketData> wicketDataArrayList = new ArrayList<>();
                                // Fall of wickets is optional. Without it the innings gets an
                                // empty wicket list instead of no list, so the adapter never
                                // receives null here.
                                if (jsoninning1.has("fow")) {
                                    JSONArray jsonfowherArray = jsoninning1.getJSONArray("fow");
                                    for (int i = 0; i < jsonfowherArray.length(); i++) {
                                        // Created per entry before the setters. Each entry needs
                                        // outBatsmanId, wicketnbr, overnbr and run.
                                        scoreCardData.child.createWicketObject();
                                        JSONObject jsonFow = jsonfowherArray.getJSONObject(i);
                                        scoreCardData.child.wicketData.setBatId(jsonFow.getString("outBatsmanId"));
                                        for (int j = 0; j < players.size(); j++) {
                                            if (players.get(j).getId().equalsIgnoreCase(jsonFow.getString("outBatsmanId"))) {
                                                scoreCardData.child.wicketData.setBatName(players.get(j).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData.child.wicketData.setWktNbr(jsonFow.getString("wicketnbr"));
                                        scoreCardData.child.wicketData.setWktOver(jsonFow.getString("overnbr"));
                                        scoreCardData.child.wicketData.setWktRuns(jsonFow.getString("run"));
                                        wicketDataArrayList.add(scoreCardData.child.wicketData);
                                    }
                                }
                                scoreCardData.child.setWicketDataArrayList(wicketDataArrayList);
                                ArrayList<ScoreCardData.powerPlayData> powerPlayArrayList = new ArrayList<>();
                                // "powerPlays" is required, though it may be an empty array, which
                                // gives an empty list.
                                JSONArray jsonPowerPlayArray = jsoninning1.getJSONArray("powerPlays");
                                for (int i = 0; i < jsonPowerPlayArray.length(); i++) {
                                    // Each power-play entry needs Runs, OverFrom, OverTo and type.
                                    scoreCardData.child.createPwerplayObject();
                                    JSONObject jsonPowerPlay = jsonPowerPlayArray.getJSONObject(i);
                                    scoreCardData.child.powerPlayData.setPpId(jsonPowerPlay.getString("Runs"));
                                    scoreCardData.child.powerPlayData.setPpOversFrom(jsonPowerPlay.getString("OverFrom"));
                                    scoreCardData.child.powerPlayData.setPpOversTo(jsonPowerPlay.getString("OverTo"));
                                    scoreCardData.child.powerPlayData.setPpType(jsonPowerPlay.getString("type"));
                                    scoreCardData.child.powerPlayData.setRunsScored(jsonPowerPlay.getString("Runs"));
                                    powerPlayArrayList.add(scoreCardData.child.powerPlayData);
                                }
                                scoreCardData.child.setPowerPlayDataArrayList(powerPlayArrayList);
                                // Each innings card holds a one-element child list containing its
                                // own child object, which carries the four detail lists.
                                childData.add(scoreCardData.child);
                                scoreCardData.setChildArrayList(childData);
                                // Innings are appended in key order 1, 2, 3, 4, which is the order
                                // the RecyclerView shows them. With keys "1" and "3" only, two
                                // cards are added: innings 1, then innings 3.
                                scoreCardDatas.add(scoreCardData);


                                // Innings 2 is optional and checked on its own; its absence does
                                // not stop the checks for 3 and 4.
                                if (jsoninnings.has("2")) {
                                    JSONObject jsoninning2 = jsoninnings.getJSONObject("2");
                                    // A new ScoreCardData is assigned here; the first card already
                                    // added to scoreCardDatas keeps its own object and child
                                    // lists.
                                    scoreCardData = new ScoreCardData();
                                    scoreCardData.setTeamName(jsoninning2.getString("battingteam"));
                                    scoreCardData.setInningsId(jsoninning2.getString("battingteamid"));
                                    scoreCardData.setInnDesc(jsoninning2.getString("innDesc"));
                                    scoreCardData.settotalruns(jsoninning2.getString("runs"));
                                    scoreCardData.settotalwicket(jsoninning2.getString("wickets"));
                                    scoreCardData.settotalover(jsoninning2.getString("overs"));
                                    scoreCardData.setScore(jsoninning2.getString("runs") + "-" + jsoninning2.getString("wickets") + " (" + jsoninning2.getString("overs") + ")");
                                    // Fresh lists for this innings, so the second card does not
                                    // share entries with the first.
                                    bastmanDataArrayList = new ArrayList<>();
                                    childData = new ArrayList<>();
                                    // Must come before the extras and batsmen steps, since they
                                    // write through the new child. Here extras are set after the
                                    // child is created, the reverse of innings 1, with no effect
                                    // on the result.
                                    scoreCardData.createChildObject();
                                    if (jsoninning2.has("extras")) {
                                        JSONObject jsonExtras = jsoninning2.getJSONObject("extras");
                                        String total = jsonExtras.getString("total");
                                        String byes = jsonExtras.getString("byes");
                                        String lbyets = jsonExtras.getString("legByes");
                                        String wide = jsonExtras.getString("wideBalls");
                                        String noBal = jsonExtras.getString("noBalls");
                                        String penelwty = jsonExtras.getString("penalty");
                                        ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData(total, byes, lbyets, wide, noBal, penelwty);
                                        scoreCardData.setExtraData(extraData);
                                    } else {
                                        ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData("0", "0", "0", "0", "0", "0");
                                        scoreCardData.setExtraData(extraData);

                                    }
                                    // Same batsman rules as innings 1: required fields, roster
                                    // lookup by batsmanId, and only entries with a non-empty out
                                    // description kept.
                                    jsonbatmanArray = jsoninning2.getJSONArray("batsmen");
                                    for (int i = 0; i < jsonbatmanArray.length(); i++) {
                                        JSONObject jsonbatmen = jsonbatmanArray.getJSONObject(i);
                                        scoreCardData.child.createBatsObject();
                                        scoreCardData.child.bastmanData.setBatId(jsonbatmen.getString("batsmanId"));
                                        for (int j = 0; j < players.size(); j++) {
                                            if (players.get(j).getId().equalsIgnoreCase(jsonbatmen.getString("batsmanId"))) {
                                                scoreCardData.child.bastmanData.setBatName(players.get(j).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData.child.bastmanData.setRuns(jsonbatmen.getString("run"));
                                        scoreCardData.child.bastmanData.setBalls(jsonbatmen.getString("ball"));
                                        scoreCardData.child.bastmanData.setFours(jsonbatmen.getString("four"));
                                        scoreCardData.child.bastmanData.setSixes(jsonbatmen.getString("six"));
                                        scoreCardData.child.bastmanData.setStrikeRate(jsonbatmen.getString("sr"));
                                        scoreCardData.child.bastmanData.setOutDesc(jsonbatmen.getString("outdescription"));
                                        if (!jsonbatmen.getString("outdescription").equals(""))
                                            bastmanDataArrayList.add(scoreCardData.child.bastmanData);
                                    }
                                    scoreCardData.child.setBastmanDataArrayList(bastmanDataArrayList);
                                    // Bowlers, fall of wickets and power plays follow the same
                                    // rules as innings 1.
                                    bowlerDataArrayList = new ArrayList<>();
                                    jsonbowlerArray = jsoninning2.getJSONArray("bowlers");
                                    for (int i = 0; i < jsonbowlerArray.length(); i++) {
                                        scoreCardData.child.createBowlsObject();
                                        JSONObject jsonbowlers = jsonbowlerArray.getJSONObject(i);
                                        scoreCardData.child.bowlerData.setBowlerId(jsonbowlers.getString("bowlerId"));
                                        for (int j = 0; j < players.size(); j++) {
                                            if (players.get(j).getId().equalsIgnoreCase(jsonbowlers.getString("bowlerId"))) {
                                                scoreCardData.child.bowlerData.setBowlName(players.get(j).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData.child.bowlerData.setOvers(jsonbowlers.getString("over"));
                                        scoreCardData.child.bowlerData.setMaidens(jsonbowlers.getString("maiden"));
                                        scoreCardData.child.bowlerData.setRuns(jsonbowlers.getString("run"));
                                        scoreCardData.child.bowlerData.setWickets(jsonbowlers.getString("wicket"));
                                        scoreCardData.child.bowlerData.setEconomy(jsonbowlers.getString("sr"));
                                        bowlerDataArrayList.add(scoreCardData.child.bowlerData);
                                    }
                                    scoreCardData.child.setBowlerDataArrayList(bowlerDataArrayList);
                                    wicketDataArrayList = new ArrayList<>();
                                    if (jsoninning2.has("fow")) {
                                        JSONArray jsonfowherArray = jsoninning2.getJSONArray("fow");
                                        for (int i = 0; i < jsonfowherArray.length(); i++) {
                                            scoreCardData.child.createWicketObject();
                                            JSONObject jsonFow = jsonfowherArray.getJSONObject(i);
                                            scoreCardData.child.wicketData.setBatId(jsonFow.getString("outBatsmanId"));
                                            for (int j = 0; j < players.size(); j++) {
                                                if (players.get(j).getId().equalsIgnoreCase(jsonFow.getString("outBatsmanId"))) {
                                                    scoreCardData.child.wicketData.setBatName(players.get(j).getfName());
                                                    break;
                                                }
                                            }
                                            scoreCardData.child.wicketData.setWktNbr(jsonFow.getString("wicketnbr"));
                                            scoreCardData.child.wicketData.setWktOver(jsonFow.getString("overnbr"));
                                            scoreCardData.child.wicketData.setWktRuns(jsonFow.getString("run"));
                                            wicketDataArrayList.add(scoreCardData.child.wicketData);
                                        }
                                    }
                                    scoreCardData.child.setWicketDataArrayList(wicketDataArrayList);
                                    powerPlayArrayList = new ArrayList<>();
                                    jsonPowerPlayArray = jsoninning2.getJSONArray("powerPlays");
                                    for (int i = 0; i < jsonPowerPlayArray.length(); i++) {
                                        scoreCardData.child.createPwerplayObject();
                                        JSONObject jsonPowerPlay = jsonPowerPlayArray.getJSONObject(i);
                                        scoreCardData.child.powerPlayData.setPpId(jsonPowerPlay.getString("Runs"));
                                        scoreCardData.child.powerPlayData.setPpOversFrom(jsonPowerPlay.getString("OverFrom"));
                                        scoreCardData.child.powerPlayData.setPpOversTo(jsonPowerPlay.getString("OverTo"));
                                        scoreCardData.child.powerPlayData.setPpType(jsonPowerPlay.getString("type"));
                                        scoreCardData.child.powerPlayData.setRunsScored(jsonPowerPlay.getString("Runs"));
                                        powerPlayArrayList.add(scoreCardData.child.powerPlayData);
                                    }
                                    scoreCardData.child.setPowerPlayDataArrayList(powerPlayArrayList);
                                    childData.add(scoreCardData.child);
                                    scoreCardData.setChildArrayList(childData);
                                    scoreCardDatas.add(scoreCardData);
                                }
                                // Innings 3 is checked independently of innings 2 and is parsed
                                // with the same steps.
                                if (jsoninnings.has("3")) {
                                    JSONObject jsoninning3 = jsoninnings.getJSONObject("3");
                                    // New card object, so innings 2's entry in scoreCardDatas is
                                    // left untouched.
                                    scoreCardData = new ScoreCardData();
                                    scoreCardData.setTeamName(jsoninning3.getString("battingteam"));
                                    scoreCardData.setInningsId(jsoninning3.getString("battingteamid"));
                                    scoreCardData.setInnDesc(jsoninning3.getString("innDesc"));
                                    scoreCardData.settotalruns(jsoninning3.getString("runs"));
                                    scoreCardData.settotalwicket(jsoninning3.getString("wickets"));
                                    scoreCardData.settotalover(jsoninning3.getString("overs"));
                                    scoreCardData.setScore(jsoninning3.getString("runs") + "-" + jsoninning3.getString("wickets") + " (" + jsoninning3.getString("overs") + ")");
                                    // Fresh detail lists for the third card.
                                    bastmanDataArrayList = new ArrayList<>();
                                    childData = new ArrayList<>();
                                    scoreCardData.createChildObject();
                                    if (jsoninning3.has("extras")) {
                                        JSONObject jsonExtras = jsoninning3.getJSONObject("extras");
                                        String total = jsonExtras.getString("total");
                                        String byes = jsonExtras.getString("byes");
                                        String lbyets = jsonExtras.getString("legByes");
                                        String wide = jsonExtras.getString("wideBalls");
                                        String noBal = jsonExtras.getString("noBalls");
                                        String penelwty = jsonExtras.getString("penalty");
                                        ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData(total, byes, lbyets, wide, noBal, penelwty);
                                        scoreCardData.setExtraData(extraData);
                                    } else {
                                        ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData("0", "0", "0", "0", "0", "0");
                                        scoreCardData.setExtraData(extraData);

                                    }
                                    jsonbatmanArray = jsoninning3.getJSONArray("batsmen");
                                    for (int i = 0; i < jsonbatmanArray.length(); i++) {
                                        JSONObject jsonbatmen = jsonbatmanArray.getJSONObject(i);
                                        scoreCardData.child.createBatsObject();
                                        scoreCardData.child.bastmanData.setBatId(jsonbatmen.getString("batsmanId"));
                                        for (int j = 0; j < players.size(); j++) {
                                            if (players.get(j).getId().equalsIgnoreCase(jsonbatmen.getString("batsmanId"))) {
                                                scoreCardData.child.bastmanData.setBatName(players.get(j).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData.child.bastmanData.setRuns(jsonbatmen.getString("run"));
                                        scoreCardData.child.bastmanData.setBalls(jsonbatmen.getString("ball"));
                                        scoreCardData.child.bastmanData.setFours(jsonbatmen.getString("four"));
                                        scoreCardData.child.bastmanData.setSixes(jsonbatmen.getString("six"));
                                        scoreCardData.child.bastmanData.setStrikeRate(jsonbatmen.getString("sr"));
                                        scoreCardData.child.bastmanData.setOutDesc(jsonbatmen.getString("outdescription"));
                                        if (!jsonbatmen.getString("outdescription").equals(""))
                                            bastmanDataArrayList.add(scoreCardData.child.bastmanData);
                                    }
                                    scoreCardData.child.setBastmanDataArrayList(bastmanDataArrayList);
                                    bowlerDataArrayList = new ArrayList<>();
                                    jsonbowlerArray = jsoninning3.getJSONArray("bowlers");
                                    for (int i = 0; i < jsonbowlerArray.length(); i++) {
                                        scoreCardData.child.createBowlsObject();
                                        JSONObject jsonbowlers = jsonbowlerArray.getJSONObject(i);
                                        scoreCardData.child.bowlerData.setBowlerId(jsonbowlers.getString("bowlerId"));
                                        for (int j = 0; j < players.size(); j++) {
                                            if (players.get(j).getId().equalsIgnoreCase(jsonbowlers.getString("bowlerId"))) {
                                                scoreCardData.child.bowlerData.setBowlName(players.get(j).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData.child.bowlerData.setOvers(jsonbowlers.getString("over"));
                                        scoreCardData.child.bowlerData.setMaidens(jsonbowlers.getString("maiden"));
                                        scoreCardData.child.bowlerData.setRuns(jsonbowlers.getString("run"));
                                        scoreCardData.child.bowlerData.setWickets(jsonbowlers.getString("wicket"));
                                        scoreCardData.child.bowlerData.setEconomy(jsonbowlers.getString("sr"));
                                        bowlerDataArrayList.add(scoreCardData.child.bowlerData);
                                    }
                                    scoreCardData.child.setBowlerDataArrayList(bowlerDataArrayList);
                                    wicketDataArrayList = new ArrayList<>();
                                    if (jsoninning3.has("fow")) {
                                        JSONArray jsonfowherArray = jsoninning3.getJSONArray("fow");
                                        for (int i = 0; i < jsonfowherArray.length(); i++) {
                                            scoreCardData.child.createWicketObject();
                                            JSONObject jsonFow = jsonfowherArray.getJSONObject(i);
                                            scoreCardData.child.wicketData.setBatId(jsonFow.getString("outBatsmanId"));
                                            for (int j = 0; j < players.size(); j++) {
                                                if (players.get(j).getId().equalsIgnoreCase(jsonFow.getString("outBatsmanId"))) {
                                                    scoreCardData.child.wicketData.setBatName(players.get(j).getfName());
                                                    break;
                                                }
                                            }
                                            scoreCardData.child.wicketData.setWktNbr(jsonFow.getString("wicketnbr"));
                                            scoreCardData.child.wicketData.setWktOver(jsonFow.getString("overnbr"));
                                            scoreCardData.child.wicketData.setWktRuns(jsonFow.getString("run"));
                                            wicketDataArrayList.add(scoreCardData.child.wicketData);
                                        }
                                    }
                                    scoreCardData.child.setWicketDataArrayList(wicketDataArrayList);
                                    powerPlayArrayList = new ArrayList<>();
                                    jsonPowerPlayArray = jsoninning3.getJSONArray("powerPlays");
                                    for (int i = 0; i < jsonPowerPlayArray.length(); i++) {
                                        scoreCardData.child.createPwerplayObject();
                                        JSONObject jsonPowerPlay = jsonPowerPlayArray.getJSONObject(i);
                                        scoreCardData.child.powerPlayData.setPpId(jsonPowerPlay.getString("Runs"));
                                        scoreCardData.child.powerPlayData.setPpOversFrom(jsonPowerPlay.getString("OverFrom"));
                                        scoreCardData.child.powerPlayData.setPpOversTo(jsonPowerPlay.getString("OverTo"));
                                        scoreCardData.child.powerPlayData.setPpType(jsonPowerPlay.getString("type"));
                                        scoreCardData.child.powerPlayData.setRunsScored(jsonPowerPlay.getString("Runs"));
                                        powerPlayArrayList.add(scoreCardData.child.powerPlayData);
                                    }
                                    scoreCardData.child.setPowerPlayDataArrayList(powerPlayArrayList);
                                    childData.add(scoreCardData.child);
                                    scoreCardData.setChildArrayList(childData);
                                    scoreCardDatas.add(scoreCardData);

                                }
                                // Innings 4 is the last key read; any fifth innings key in the
                                // response is not parsed.
                                if (jsoninnings.has("4")) {
                                    JSONObject jsoninning4 = jsoninnings.getJSONObject("4");
                                    // New card object for innings 4, built with the same required
                                    // and optional keys as the earlier innings.
                                    scoreCardData = new ScoreCardData();
                                    scoreCardData.setTeamName(jsoninning4.getString("battingteam"));
                                    scoreCardData.setInningsId(jsoninning4.getString("battingteamid"));
                                    scoreCardData.setInnDesc(jsoninning4.getString("innDesc"));
                                    scoreCardData.settotalruns(jsoninning4.getString("runs"));
                                    scoreCardData.settotalwicket(jsoninning4.getString("wickets"));
                                    scoreCardData.settotalover(jsoninning4.getString("overs"));
                                    scoreCardData.setScore(jsoninning4.getString("runs") + "-" + jsoninning4.getString("wickets") + " (" + jsoninning4.getString("overs") + ")");
                                    bastmanDataArrayList = new ArrayList<>();
                                    childData = new ArrayList<>();
                                    scoreCardData.createChildObject();
                                    if (jsoninning4.has("extras")) {
                                        JSONObject jsonExtras = jsoninning4.getJSONObject("extras");
                                        String total = jsonExtras.getString("total");
                                        String byes = jsonExtras.getString("byes");
                                        String lbyets = jsonExtras.getString("legByes");
                                        String wide = jsonExtras.getString("wideBalls");
                                        String noBal = jsonExtras.getString("noBalls");
                                        String penelwty = jsonExtras.getString("penalty");
                                        ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData(total, byes, lbyets, wide, noBal, penelwty);
                                        scoreCardData.setExtraData(extraData);
                                    } else {
                                        ScoreCardData.ExtraData extraData = new ScoreCardData.ExtraData("0", "0", "0", "0", "0", "0");
                                        scoreCardData.setExtraData(extraData);

                                    }
                                    jsonbatmanArray = jsoninning4.getJSONArray("batsmen");
                                    for (int i = 0; i < jsonbatmanArray.length(); i++) {
                                        JSONObject jsonbatmen = jsonbatmanArray.getJSONObject(i);
                                        scoreCardData.child.createBatsObject();
                                        scoreCardData.child.bastmanData.setBatId(jsonbatmen.getString("batsmanId"));
                                        for (int j = 0; j < players.size(); j++) {
                                            if (players.get(j).getId().equalsIgnoreCase(jsonbatmen.getString("batsmanId"))) {
                                                scoreCardData.child.bastmanData.setBatName(players.get(j).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData.child.bastmanData.setRuns(jsonbatmen.getString("run"));
                                        scoreCardData.child.bastmanData.setBalls(jsonbatmen.getString("ball"));
                                        scoreCardData.child.bastmanData.setFours(jsonbatmen.getString("four"));
                                        scoreCardData.child.bastmanData.setSixes(jsonbatmen.getString("six"));
                                        scoreCardData.child.bastmanData.setStrikeRate(jsonbatmen.getString("sr"));
                                        scoreCardData.child.bastmanData.setOutDesc(jsonbatmen.getString("outdescription"));
                                        if (!jsonbatmen.getString("outdescription").equals(""))
                                            bastmanDataArrayList.add(scoreCardData.child.bastmanData);
                                    }
                                    scoreCardData.child.setBastmanDataArrayList(bastmanDataArrayList);
                                    bowlerDataArrayList = new ArrayList<>();
                                    jsonbowlerArray = jsoninning4.getJSONArray("bowlers");
                                    for (int i = 0; i < jsonbowlerArray.length(); i++) {
                                        scoreCardData.child.createBowlsObject();
                                        JSONObject jsonbowlers = jsonbowlerArray.getJSONObject(i);
                                        scoreCardData.child.bowlerData.setBowlerId(jsonbowlers.getString("bowlerId"));
                                        for (int j = 0; j < players.size(); j++) {
                                            if (players.get(j).getId().equalsIgnoreCase(jsonbowlers.getString("bowlerId"))) {
                                                scoreCardData.child.bowlerData.setBowlName(players.get(j).getfName());
                                                break;
                                            }
                                        }
                                        scoreCardData.child.bowlerData.setOvers(jsonbowlers.getString("over"));
                                        scoreCardData.child.bowlerData.setMaidens(jsonbowlers.getString("maiden"));
                                        scoreCardData.child.bowlerData.setRuns(jsonbowlers.getString("run"));
                                        scoreCardData.child.bowlerData.setWickets(jsonbowlers.getString("wicket"));
                                        scoreCardData.child.bowlerData.setEconomy(jsonbowlers.getString("sr"));
                                        bowlerDataArrayList.add(scoreCardData.child.bowlerData);
                                    }
                                    scoreCardData.child.setBowlerDataArrayList(bowlerDataArrayList);
                                    wicketDataArrayList = new ArrayList<>();
                                    if (jsoninning4.has("fow")) {
                                        JSONArray jsonfowherArray = jsoninning4.getJSONArray("fow");
                                        for (int i = 0; i < jsonfowherArray.length(); i++) {
                                            scoreCardData.child.createWicketObject();
                                            JSONObject jsonFow = jsonfowherArray.getJSONObject(i);
                                            scoreCardData.child.wicketData.setBatId(jsonFow.getString("outBatsmanId"));
                                            for (int j = 0; j < players.size(); j++) {
                                                if (players.get(j).getId().equalsIgnoreCase(jsonFow.getString("outBatsmanId"))) {
                                                    scoreCardData.child.wicketData.setBatName(players.get(j).getfName());
                                                    break;
                                                }
                                            }
                                            scoreCardData.child.wicketData.setWktNbr(jsonFow.getString("wicketnbr"));
                                            scoreCardData.child.wicketData.setWktOver(jsonFow.getString("overnbr"));
                                            scoreCardData.child.wicketData.setWktRuns(jsonFow.getString("run"));
                                            wicketDataArrayList.add(scoreCardData.child.wicketData);
                                        }
                                    }
                                    scoreCardData.child.setWicketDataArrayList(wicketDataArrayList);
                                    powerPlayArrayList = new ArrayList<>();
                                    jsonPowerPlayArray = jsoninning4.getJSONArray("powerPlays");
                                    for (int i = 0; i < jsonPowerPlayArray.length(); i++) {
                                        scoreCardData.child.createPwerplayObject();
                                        JSONObject jsonPowerPlay = jsonPowerPlayArray.getJSONObject(i);
                                        scoreCardData.child.powerPlayData.setPpId(jsonPowerPlay.getString("Runs"));
                                        scoreCardData.child.powerPlayData.setPpOversFrom(jsonPowerPlay.getString("OverFrom"));
                                        scoreCardData.child.powerPlayData.setPpOversTo(jsonPowerPlay.getString("OverTo"));
                                        scoreCardData.child.powerPlayData.setPpType(jsonPowerPlay.getString("type"));
                                        scoreCardData.child.powerPlayData.setRunsScored(jsonPowerPlay.getString("Runs"));
                                        powerPlayArrayList.add(scoreCardData.child.powerPlayData);
                                    }
                                    scoreCardData.child.setPowerPlayDataArrayList(powerPlayArrayList);
                                    childData.add(scoreCardData.child);
                                    scoreCardData.setChildArrayList(childData);
                                    scoreCardDatas.add(scoreCardData);

                                }


                                // The adapter is created only after every present innings is
                                // parsed, so a JSONException in any innings leaves no partial list
                                // on screen. It also receives seriesid and the header's match
                                // type.
                                listAdapter = new ScoreCardListAdapter(activity, scoreCardDatas, seriesid, matchFormate);
                                // Replaces any previous adapter, so a second response shows only
                                // its own innings.
                                listLiveMatch.setAdapter(listAdapter);
                            } else {
                                // Reached when Innings is present but has no keys.
                                lout_main.setVisibility(View.GONE);
                                loutNoData.setVisibility(View.VISIBLE);
                                textViewNoData.setText(activity.getResources().getString(R.string.no_match));
                            }
                        }


                } else {
                    // Reached for an object with no keys that does not match the spaced literal
                    // forms, for example "{}".
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    textViewNoData.setText(activity.getResources().getString(R.string.no_datafound));
                }
            } catch (JSONException e) {
                // Catch-all for parse errors: text that is not an object, a missing required key,
                // or a value of the wrong JSON type anywhere in the scorecard.
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                textViewNoData.setText(activity.getResources().getString(R.string.no_datafound));
            }
        } else {
            // Empty response body: no parse is tried and the no-data-found panel is shown.
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            textViewNoData.setText(activity.getResources().getString(R.string.no_datafound));
        }
    }


    /**
     * Starts the scorecard download. The reply comes back through handler with code 1003, which
     * initHandler routes to displydata.
     */
    private void getData() {
        // The address is a fixed base followed directly by datapath and then "scorecard.json",
        // with no separator added between them. A datapath of "abc/" yields a path ending in
        // "abc/scorecard.json".
        String url="http://mapps.cricbuzz.com/cbzandroid/3.0/match/"+datapath+"scorecard.json";
        // Made visible before the request starts; displydata hides it when a response is handled.
        progressBar.setVisibility(View.VISIBLE);
        // The handler is passed so the response comes back on the thread that created it. The null
        // argument and 1003 are passed through to SendPostRequest, and 1003 must equal the code
        // checked in initHandler.
        new SendPostRequest(handler, null , url, 1003).execute();
    }

}
