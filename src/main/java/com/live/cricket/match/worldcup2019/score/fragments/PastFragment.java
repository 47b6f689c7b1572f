/*
 * Fetches a JSON list of matches from the address in Constant.RECENT_MATCH and shows the matches
 * chosen by up to three stored category switches in a RecyclerView. When the view is built,
 * ConnectionDetector decides between starting the GetMatchData background task and showing a
 * no-data panel straight away. The task reads the response text off the main thread. Its
 * onPostExecute parses that text, builds one RecentMatchData per accepted match into the shared
 * featuredMatchDatas1 list, puts a type 2 entry at the head and hands the list to
 * PastMatchListAdapter. An empty response, an empty or fully filtered array, or a parse failure
 * hides lout_main and shows loutNoData with a message. onPause cancels a running task, and
 * onResume starts a new one when it finds that cancelled task.
 */
package com.live.cricket.match.worldcup2019.score.fragments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.live.cricket.match.worldcup2019.score.adapter.PastMatchListAdapter;
import com.live.cricket.match.worldcup2019.score.listner.Pastadapterclick;
import com.live.cricket.match.worldcup2019.score.model.RecentMatchData;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;
import com.live.cricket.match.worldcup2019.score.utilities.Preference;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment that owns the fetch, the parse and the visibility switching for the list screen. It
 * also implements Pastadapterclick so it can be passed where that listener type is expected.
 */
public class PastFragment extends Fragment implements Pastadapterclick {
    private View view;
    /**
     * Host activity used for resources, preference reads, the layout manager and the adapter. It
     * is set by the one-argument constructor or by onAttach, so it is only usable once one of them
     * has run.
     */
    private Activity activity;
    /**
     * lout_main and loutNoData are toggled as a pair: every empty or error path sets the first to
     * GONE and the second to VISIBLE, and tvNoData inside the second carries the reason.
     */
    LinearLayout lout_main, loutNoData;
    TextView tvNoData;
    ProgressBar progressBar;
    private RecyclerView past_recyclerview;

    /**
     * Handle to the current background fetch. It stays null until getData runs, which is why
     * onPause and onResume check for null first. Each getData call replaces it, because an
     * AsyncTask instance can execute only once.
     */
    GetMatchData getMatchData = null;
    /**
     * Built in onCreateView from the activity. It is only consulted once, at view creation, to
     * choose between fetching and showing the offline message.
     */
    ConnectionDetector connectionDetector;

    /**
     * List shared between the background task and the adapter. doInBackground replaces it with a
     * fresh empty list, and onPostExecute fills it on the main thread and then gives it to a new
     * adapter. A reload therefore never mixes old rows with new ones.
     */
    ArrayList<RecentMatchData> featuredMatchDatas1 = new ArrayList<>();
    /**
     * Recreated on every successful load instead of being updated in place. Nothing is assigned
     * here when a load ends in the no-data panel.
     */
    private PastMatchListAdapter pastadapter;

    /**
     * No-argument constructor that Android uses when it recreates the fragment. In that case
     * activity stays unset until onAttach fills it.
     */
    public PastFragment() {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast assumes the fragment is always attached to an Activity context. This keeps
        // activity valid even when the fragment was built through the no-argument constructor.
        this.activity = (Activity) context;
    }

    /**
     * Convenience constructor that stores the activity directly. The lint suppression is needed
     * because fragments with non-default constructors are reported as invalid: a fragment the
     * system recreates comes back through the no-argument constructor instead, and onAttach then
     * supplies the activity.
     */
    @SuppressLint("ValidFragment")
    public PastFragment(Activity activity) {
        this.activity = activity;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with a null root, so the parent's layout parameters are not
        // applied to its root view. The InflateParams suppression silences the lint warning about
        // that null root.
        view = inflater.inflate(R.layout.fragment_past, null);
        // Must be created before initfragment runs, because initfragment queries it immediately.
        connectionDetector = new ConnectionDetector(activity);
        // The view field must be assigned before this call, since initfragment looks up every
        // child through it.
        initfragment();
        return view;
    }

    /**
     * Binds the child views and then decides the first screen state. The fetch is started before
     * past_recyclerview is looked up. This order is only sound because the task's onPostExecute is
     * posted to the main thread and cannot run until this method has returned and
     * past_recyclerview has been assigned.
     */
    private void initfragment() {
        progressBar = view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);

        // Online: start the fetch and leave the list panel in place. Offline: skip the fetch
        // entirely, so getMatchData stays null and onResume will not retry on its own.
        if (connectionDetector.isConnectingToInternet()) {
            getData();
        } else {
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            // The offline case uses the no_data string. The empty-result cases later use no_match
            // and the parse failure uses no_data_available, so the message tells which path was
            // taken.
            tvNoData.setText(activity.getResources().getString(R.string.no_data));
        }
        past_recyclerview = view.findViewById(R.id.past_recyclerview);
        // A vertical linear layout manager is attached here, before any adapter exists. The
        // adapter is only set later, in onPostExecute.
        past_recyclerview.setLayoutManager(new LinearLayoutManager(activity));
    }

    /**
     * Callback from the Pastadapterclick interface. Its body is empty, so a call to it here
     * changes nothing on this screen.
     */
    @Override
    public void onclick(String matchDatapath, String oppTeamShrtName, String typeMatch) {

    }

    /**
     * Starts one background fetch and records it in getMatchData so the lifecycle methods can
     * cancel it or detect that it was cancelled. It is called from initfragment and from onResume.
     * A new GetMatchData is made each time because an AsyncTask cannot be executed twice.
     */
    private void getData() {

        // The spinner is shown here and again in onPreExecute. Only onPostExecute hides it.
        progressBar.setVisibility(View.VISIBLE);
        String recent_matchUrl = Constant.RECENT_MATCH;
        getMatchData = new GetMatchData();
        // The URL is passed as the first execute argument, and doInBackground reads it as uri[0].
        getMatchData.execute(recent_matchUrl);

    }

    /**
     * Background task that downloads the raw response text and, back on the main thread, turns it
     * into list rows. As an inner class it holds a reference to the fragment, which is what the
     * StaticFieldLeak suppression covers. The reference lets it touch progressBar, the layout
     * panels and featuredMatchDatas1 directly.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // Runs on the main thread just before doInBackground, so the spinner is visible for
            // the whole download.
            progressBar.setVisibility(View.VISIBLE);
        }

        /**
         * Runs off the main thread and returns the whole response body as one string. A failed
         * request or read only prints the stack trace, and the method still returns whatever text
         * was gathered, possibly an empty string. onPostExecute treats an empty string as "no
         * matches".
         */
        @Override
        protected String doInBackground(String... uri) {
            // Replacing the list before the download ensures that the rows from an earlier load
            // are dropped. The adapter built from the old list keeps its own reference until a new
            // adapter replaces it.
            featuredMatchDatas1 = new ArrayList<>();
            StringBuilder response = new StringBuilder();
            try {
                // The request is sent through static HttpUtility calls. Sending, reading and
                // disconnecting therefore go through the same HttpUtility class, in that order.
                HttpUtility.sendGetRequest(uri[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // The lines are concatenated with no separator. JSON parsing still works because
                // line breaks between JSON tokens are only whitespace.
                for (String line : HttpUtility.readMultipleLinesRespone()) {
                    response.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Disconnect runs after both try blocks, so it is reached even when sending or reading
            // threw an IOException.
            HttpUtility.disconnect();
            return response.toString();
        }

        /**
         * Runs on the main thread with doInBackground's string. It accepts each array element
         * through exactly one of four blocks, or none. The three filter blocks compare element 1
         * of srs_category with the distinct values "0", "1" and "2", so at most one of them can
         * match. The unfiltered block runs only when all three switches are off, which means no
         * filter block ran. Any JSONException, such as a required key missing from one element,
         * abandons the whole load. In that case no adapter is set and the no_data_available
         * message is shown.
         */
        @Override
        protected void onPostExecute(String result) {
            // The spinner is hidden first, so it goes away on every outcome below, including the
            // JSON error path.
            progressBar.setVisibility(View.GONE);

            try {
                // An empty string, which doInBackground can return after an IOException, goes
                // straight to the no_match panel without trying to parse.
                if (result.length() > 0) {
                    // Throws JSONException if the text is not a JSON array, for example when it
                    // starts with an object or an HTML error page. That falls through to the catch
                    // block.
                    JSONArray jArr = new JSONArray(result);
                    if (jArr.length() > 0) {
                        for (int i = 0; i < jArr.length(); i++) {
                            JSONObject jsonObject = jArr.getJSONObject(i);
                            // Elements without srs_category skip all three category filters. They
                            // can still be listed through the unfiltered block below, because that
                            // block sits outside this check.
                            if (jsonObject.has("srs_category")) {
                                JSONArray srs_category = jsonObject.getJSONArray("srs_category");
                                // The INTERNATIONAL switch admits matches whose srs_category[1] is
                                // "0". The value comes from Preference.getboolean on every
                                // element, so the switches are re-read once per match rather than
                                // once per load.
                                if (Preference.getboolean(activity, Constant.INTERNATIONAL)) {
                                    // srs_category needs at least two entries before index 1 is
                                    // read. A one-entry array is skipped here instead of making
                                    // getString(1) throw and aborting the whole load.
                                    if (srs_category.length() > 1) {
                                        // The comparison is on the string form of index 1. For
                                        // example, srs_category ["x","0"] with INTERNATIONAL on is
                                        // accepted, while ["x","1"] is left for the DOMESTIC
                                        // check.
                                        if (srs_category.getString(1).equals("0")) {
                                            // Every accepted row is built with the same steps in
                                            // all four blocks, so a change to the parsed fields
                                            // has to be repeated in each of them. The steps are:
                                            // top-level ids and path, then the optional header,
                                            // then the miniscore or its placeholder, then the
                                            // optional team1 and team2.
                                            RecentMatchData matchData = new RecentMatchData();
                                            // Type 1 marks a match row. Type 2 is used only for
                                            // the single leading entry added after the loop.
                                            matchData.setType(1);
                                            // matchId, srsid, srs and datapath are all required
                                            // here. If any of them is missing, getString throws
                                            // and the entire list is discarded through the catch
                                            // block.
                                            matchData.setMatchId(jsonObject.getString("matchId"));
                                            matchData.setSeriesId(jsonObject.getString("srsid"));
                                            matchData.setSeriesName(jsonObject.getString("srs"));
                                            matchData.setData_path(jsonObject.getString("datapath"));

                                            // A header is optional, but once present it must
                                            // contain every key read without a has check. Only
                                            // start_time, end_time and vzone are optional inside
                                            // it.
                                            if (jsonObject.has("header")) {
                                                JSONObject header = jsonObject.getJSONObject("header");
                                                // createHeader must run before any matchData.header
                                                // setter, because the setters work on the object it
                                                // creates.
                                                matchData.createHeader();
                                                if (header.has("start_time")) {
                                                    matchData.header.setStart_time(header.getString("start_time"));
                                                }
                                                if (header.has("end_time")) {
                                                    matchData.header.setEnd_time(header.getString("end_time"));
                                                }
                                                matchData.header.setStartdt(header.getString("startdt"));
                                                matchData.header.setStTme(header.getString("stTme"));
                                                matchData.header.setStTmeGMT(header.getString("stTmeGMT"));
                                                matchData.header.setMnum(header.getString("mnum"));
                                                matchData.header.setType(header.getString("type"));
                                                matchData.header.setMchDesc(header.getString("mchDesc"));
                                                matchData.header.setMchState(header.getString("mchState"));
                                                matchData.header.setTW(header.getString("TW"));
                                                matchData.header.setDecisn(header.getString("decisn"));
                                                matchData.header.setGrnd(header.getString("grnd"));
                                                if (header.has("vzone")) {
                                                    matchData.header.setVzone(header.getString("vzone"));
                                                }
                                                matchData.header.setVcity(header.getString("vcity"));
                                                matchData.header.setVcountry(header.getString("vcountry"));
                                                matchData.header.setStatus(header.getString("status"));
                                                matchData.header.setAddnStatus(header.getString("addnStatus"));
                                                matchData.header.setMOM(header.getString("MOM"));
                                                matchData.header.setNoOfIngs(header.getString("NoOfIngs"));
                                                // The header that was filled through the field is
                                                // passed back to the setter, so the row ends up
                                                // holding that same object.
                                                matchData.setHeader(matchData.header);
                                            }

                                            // When the element has a miniscore, all twelve keys
                                            // read below are required, and a missing one aborts
                                            // the load.
                                            if (jsonObject.has("miniscore")) {
                                                JSONObject miniscore = jsonObject.getJSONObject("miniscore");
                                                matchData.CreateMiniscore();
                                                matchData.miniscoreObject.setBatteamid(miniscore.getString("batteamid"));
                                                matchData.miniscoreObject.setBatteamscore(miniscore.getString("batteamscore"));
                                                matchData.miniscoreObject.setBowlteamid(miniscore.getString("bowlteamid"));
                                                matchData.miniscoreObject.setBowlteamscore(miniscore.getString("bowlteamscore"));
                                                matchData.miniscoreObject.setOvers(miniscore.getString("overs"));
                                                matchData.miniscoreObject.setBowlteamovers(miniscore.getString("bowlteamovers"));
                                                matchData.miniscoreObject.setRrr(miniscore.getString("rrr"));
                                                matchData.miniscoreObject.setCrr(miniscore.getString("crr"));
                                                matchData.miniscoreObject.setCprtshp(miniscore.getString("cprtshp"));
                                                matchData.miniscoreObject.setPrevOvers(miniscore.getString("prevOvers"));
                                                matchData.miniscoreObject.setlWkt(miniscore.getString("lWkt"));
                                                matchData.miniscoreObject.setOversleft(miniscore.getString("oversleft"));
                                                matchData.setMiniscoreObject(matchData.miniscoreObject);
                                            } else {
                                                // With no miniscore in the JSON, a miniscore object
                                                // is still created so the row is never left without
                                                // one. Only batteamid is set, to "n", and the other
                                                // miniscore fields are left as the new object has
                                                // them.
                                                matchData.CreateMiniscore();
                                                matchData.miniscoreObject.setBatteamid("n");
                                                matchData.setMiniscoreObject(matchData.miniscoreObject);
                                            }
                                            // team1 and team2 are independent and optional. A row
                                            // may carry neither, one or both. Inside each, id,
                                            // name, fName, sName and flag are all required.
                                            if (jsonObject.has("team1")) {
                                                JSONObject team1 = jsonObject.getJSONObject("team1");
                                                matchData.createTeam1();
                                                matchData.team1Object.setId(team1.getString("id"));
                                                matchData.team1Object.setName(team1.getString("name"));
                                                matchData.team1Object.setfName(team1.getString("fName"));
                                                matchData.team1Object.setsName(team1.getString("sName"));
                                                matchData.team1Object.setFlag(team1.getString("flag"));
                                                matchData.setTeam1Object(matchData.team1Object);
                                            }
                                            if (jsonObject.has("team2")) {
                                                JSONObject team2 = jsonObject.getJSONObject("team2");
                                                matchData.createTeam2();
                                                matchData.team2Object.setId(team2.getString("id"));
                                                matchData.team2Object.setName(team2.getString("name"));
                                                matchData.team2Object.setfName(team2.getString("fName"));
                                                matchData.team2Object.setsName(team2.getString("sName"));
                                                matchData.team2Object.setFlag(team2.getString("flag"));
                                                matchData.setTeam2Object(matchData.team2Object);
                                            }

                                            // Rows are appended in array order, so the list keeps
                                            // the server's ordering, shifted down by one once the
                                            // type 2 entry is inserted.
                                            featuredMatchDatas1.add(matchData);

                                        }
                                    }
                                }
                                // DOMESTIC admits srs_category[1] equal to "1". Because the value
                                // cannot also be "0", a match already added by the INTERNATIONAL
                                // block cannot be added again here.
                                if (Preference.getboolean(activity, Constant.DOMESTIC)) {

                                    if (srs_category.length() > 1) {
                                        // For example, with both INTERNATIONAL and DOMESTIC on,
                                        // ["x","0"] is added by the first block and ["x","1"] by
                                        // this one, and each element appears once.
                                        if (srs_category.getString(1).equals("1")) {
                                            // The same row building as the INTERNATIONAL block.
                                            // Only the category value that let the element in
                                            // differs.
                                            RecentMatchData matchData = new RecentMatchData();
                                            matchData.setType(1);
                                            matchData.setMatchId(jsonObject.getString("matchId"));
                                            matchData.setSeriesId(jsonObject.getString("srsid"));
                                            matchData.setSeriesName(jsonObject.getString("srs"));
                                            matchData.setData_path(jsonObject.getString("datapath"));

                                            if (jsonObject.has("header")) {
                                                JSONObject header = jsonObject.getJSONObject("header");
                                                matchData.createHeader();
                                                if (header.has("start_time")) {
                                                    matchData.header.setStart_time(header.getString("start_time"));
                                                }
                                                if (header.has("end_time")) {
                                                    matchData.header.setEnd_time(header.getString("end_time"));
                                                }
                                                matchData.header.setStartdt(header.getString("startdt"));
                                                matchData.header.setStTme(header.getString("stTme"));
                                                matchData.header.setStTmeGMT(header.getString("stTmeGMT"));
                                                matchData.header.setMnum(header.getString("mnum"));
                                                matchData.header.setType(header.getString("type"));
                                                matchData.header.setMchDesc(header.getString("mchDesc"));
                                                matchData.header.setMchState(header.getString("mchState"));
                                                matchData.header.setTW(header.getString("TW"));
                                                matchData.header.setDecisn(header.getString("decisn"));
                                                matchData.header.setGrnd(header.getString("grnd"));
                                                if (header.has("vzone")) {
                                                    matchData.header.setVzone(header.getString("vzone"));
                                                }
                                                matchData.header.setVcity(header.getString("vcity"));
                                                matchData.header.setVcountry(header.getString("vcountry"));
                                                matchData.header.setStatus(header.getString("status"));
                                                matchData.header.setAddnStatus(header.getString("addnStatus"));
                                                matchData.header.setMOM(header.getString("MOM"));
                                                matchData.header.setNoOfIngs(header.getString("NoOfIngs"));
                                                matchData.setHeader(matchData.header);
                                            }

                                            if (jsonObject.has("miniscore")) {
                                                JSONObject miniscore = jsonObject.getJSONObject("miniscore");
                                                matchData.CreateMiniscore();
                                                matchData.miniscoreObject.setBatteamid(miniscore.getString("batteamid"));
                                                matchData.miniscoreObject.setBatteamscore(miniscore.getString("batteamscore"));
                                                matchData.miniscoreObject.setBowlteamid(miniscore.getString("bowlteamid"));
                                                matchData.miniscoreObject.setBowlteamscore(miniscore.getString("bowlteamscore"));
                                                matchData.miniscoreObject.setOvers(miniscore.getString("overs"));
                                                matchData.miniscoreObject.setBowlteamovers(miniscore.getString("bowlteamovers"));
                                                matchData.miniscoreObject.setRrr(miniscore.getString("rrr"));
                                                matchData.miniscoreObject.setCrr(miniscore.getString("crr"));
                                                matchData.miniscoreObject.setCprtshp(miniscore.getString("cprtshp"));
                                                matchData.miniscoreObject.setPrevOvers(miniscore.getString("prevOvers"));
                                                matchData.miniscoreObject.setlWkt(miniscore.getString("lWkt"));
                                                matchData.miniscoreObject.setOversleft(miniscore.getString("oversleft"));
                                                matchData.setMiniscoreObject(matchData.miniscoreObject);
                                            } else {
                                                matchData.CreateMiniscore();
                                                matchData.miniscoreObject.setBatteamid("n");
                                                matchData.setMiniscoreObject(matchData.miniscoreObject);
                                            }
                                            if (jsonObject.has("team1")) {
                                                JSONObject team1 = jsonObject.getJSONObject("team1");
                                                matchData.createTeam1();
                                                matchData.team1Object.setId(team1.getString("id"));
                                                matchData.team1Object.setName(team1.getString("name"));
                                                matchData.team1Object.setfName(team1.getString("fName"));
                                                matchData.team1Object.setsName(team1.getString("sName"));
                                                matchData.team1Object.setFlag(team1.getString("flag"));
                                                matchData.setTeam1Object(matchData.team1Object);
                                            }
                                            if (jsonObject.has("team2")) {
                                                JSONObject team2 = jsonObject.getJSONObject("team2");
                                                matchData.createTeam2();
                                                matchData.team2Object.setId(team2.getString("id"));
                                                matchData.team2Object.setName(team2.getString("name"));
                                                matchData.team2Object.setfName(team2.getString("fName"));
                                                matchData.team2Object.setsName(team2.getString("sName"));
                                                matchData.team2Object.setFlag(team2.getString("flag"));
                                                matchData.setTeam2Object(matchData.team2Object);
                                            }

                                            featuredMatchDatas1.add(matchData);

                                        }
                                    }

                                }
                                // T20 admits srs_category[1] equal to "2". This is the last of the
                                // three mutually exclusive category checks.
                                if (Preference.getboolean(activity, Constant.T20)) {

                                    if (srs_category.length() > 1) {
                                        // An element whose index 1 holds any other value, such as
                                        // "3", is accepted by none of the three filters. When at
                                        // least one switch is on, such an element is dropped
                                        // silently.
                                        if (srs_category.getString(1).equals("2")) {
                                            // Same row building as the two blocks above.
                                            RecentMatchData matchData = new RecentMatchData();
                                            matchData.setType(1);
                                            matchData.setMatchId(jsonObject.getString("matchId"));
                                            matchData.setSeriesId(jsonObject.getString("srsid"));
                                            matchData.setSeriesName(jsonObject.getString("srs"));
                                            matchData.setData_path(jsonObject.getString("datapath"));

                                            if (jsonObject.has("header")) {
                                                JSONObject header = jsonObject.getJSONObject("header");
                                                matchData.createHeader();
                                                if (header.has("start_time")) {
                                                    matchData.header.setStart_time(header.getString("start_time"));
                                                }
                                                if (header.has("end_time")) {
                                                    matchData.header.setEnd_time(header.getString("end_time"));
                                                }
                                                matchData.header.setStartdt(header.getString("startdt"));
                                                matchData.header.setStTme(header.getString("stTme"));
                                                matchData.header.setStTmeGMT(header.getString("stTmeGMT"));
                                                matchData.header.setMnum(header.getString("mnum"));
                                                matchData.header.setType(header.getString("type"));
                                                matchData.header.setMchDesc(header.getString("mchDesc"));
                                                matchData.header.setMchState(header.getString("mchState"));
                                                matchData.header.setTW(header.getString("TW"));
                                                matchData.header.setDecisn(header.getString("decisn"));
                                                matchData.header.setGrnd(header.getString("grnd"));
                                                if (header.has("vzone")) {
                                                    matchData.header.setVzone(header.getString("vzone"));
                                                }
                                                matchData.header.setVcity(header.getString("vcity"));
                                                matchData.header.setVcountry(header.getString("vcountry"));
                                                matchData.header.setStatus(header.getString("status"));
                                                matchData.header.setAddnStatus(header.getString("addnStatus"));
                                                matchData.header.setMOM(header.getString("MOM"));
                                                matchData.header.setNoOfIngs(header.getString("NoOfIngs"));
                                                matchData.setHeader(matchData.header);
                                            }

                                            if (jsonObject.has("miniscore")) {
                                                JSONObject miniscore = jsonObject.getJSONObject("miniscore");
                                                matchData.CreateMiniscore();
                                                matchData.miniscoreObject.setBatteamid(miniscore.getString("batteamid"));
                                                matchData.miniscoreObject.setBatteamscore(miniscore.getString("batteamscore"));
                                                matchData.miniscoreObject.setBowlteamid(miniscore.getString("bowlteamid"));
                                                matchData.miniscoreObject.setBowlteamscore(miniscore.getString("bowlteamscore"));
                                                matchData.miniscoreObject.setOvers(miniscore.getString("overs"));
                                                matchData.miniscoreObject.setBowlteamovers(miniscore.getString("bowlteamovers"));
                                                matchData.miniscoreObject.setRrr(miniscore.getString("rrr"));
                                                matchData.miniscoreObject.setCrr(miniscore.getString("crr"));
                                                matchData.miniscoreObject.setCprtshp(miniscore.getString("cprtshp"));
                                                matchData.miniscoreObject.setPrevOvers(miniscore.getString("prevOvers"));
                                                matchData.miniscoreObject.setlWkt(miniscore.getString("lWkt"));
                                                matchData.miniscoreObject.setOversleft(miniscore.getString("oversleft"));
                                                matchData.setMiniscoreObject(matchData.miniscoreObject);
                                            } else {
                                                matchData.CreateMiniscore();
                                                matchData.miniscoreObject.setBatteamid("n");
                                                matchData.setMiniscoreObject(matchData.miniscoreObject);
                                            }
                                            if (jsonObject.has("team1")) {
                                                JSONObject team1 = jsonObject.getJSONObject("team1");
                                                matchData.createTeam1();
                                                matchData.team1Object.setId(team1.getString("id"));
                                                matchData.team1Object.setName(team1.getString("name"));
                                                matchData.team1Object.setfName(team1.getString("fName"));
                                                matchData.team1Object.setsName(team1.getString("sName"));
                                                matchData.team1Object.setFlag(team1.getString("flag"));
                                                matchData.setTeam1Object(matchData.team1Object);
                                            }
                                            if (jsonObject.has("team2")) {
                                                JSONObject team2 = jsonObject.getJSONObject("team2");
                                                matchData.createTeam2();
                                                matchData.team2Object.setId(team2.getString("id"));
                                                matchData.team2Object.setName(team2.getString("name"));
                                                matchData.team2Object.setfName(team2.getString("fName"));
                                                matchData.team2Object.setsName(team2.getString("sName"));
                                                matchData.team2Object.setFlag(team2.getString("flag"));
                                                matchData.setTeam2Object(matchData.team2Object);
                                            }

                                            featuredMatchDatas1.add(matchData);

                                        }
                                    }

                                }
                            }
                            // With no category filter chosen, every match is listed
                            if (!Preference.getboolean(activity, Constant.T20) && !Preference.getboolean(activity, Constant.DOMESTIC) && !Preference.getboolean(activity, Constant.INTERNATIONAL)) {

                                // This block runs when all three switches read false, including
                                // for elements with no srs_category at all. In that state none of
                                // the filter blocks above can have added the element, so it is
                                // listed exactly once.
                                RecentMatchData matchData = new RecentMatchData();
                                matchData.setType(1);
                                matchData.setMatchId(jsonObject.getString("matchId"));
                                matchData.setSeriesId(jsonObject.getString("srsid"));
                                matchData.setSeriesName(jsonObject.getString("srs"));
                                matchData.setData_path(jsonObject.getString("datapath"));

                                // The same optional-header rules apply as in the filtered blocks:
                                // everything inside except start_time, end_time and vzone is
                                // required.
                                if (jsonObject.has("header")) {
                                    JSONObject header = jsonObject.getJSONObject("header");
                                    matchData.createHeader();
                                    if (header.has("start_time")) {
                                        matchData.header.setStart_time(header.getString("start_time"));
                                    }
                                    if (header.has("end_time")) {
                                        matchData.header.setEnd_time(header.getString("end_time"));
                                    }
                                    matchData.header.setStartdt(header.getString("startdt"));
                                    matchData.header.setStTme(header.getString("stTme"));
                                    matchData.header.setStTmeGMT(header.getString("stTmeGMT"));
                                    matchData.header.setMnum(header.getString("mnum"));
                                    matchData.header.setType(header.getString("type"));
                                    matchData.header.setMchDesc(header.getString("mchDesc"));
                                    matchData.header.setMchState(header.getString("mchState"));
                                    matchData.header.setTW(header.getString("TW"));
                                    matchData.header.setDecisn(header.getString("decisn"));
                                    matchData.header.setGrnd(header.getString("grnd"));
                                    if (header.has("vzone")) {
                                        matchData.header.setVzone(header.getString("vzone"));
                                    }
                                    matchData.header.setVcity(header.getString("vcity"));
                                    matchData.header.setVcountry(header.getString("vcountry"));
                                    matchData.header.setStatus(header.getString("status"));
                                    matchData.header.setAddnStatus(header.getString("addnStatus"));
                                    matchData.header.setMOM(header.getString("MOM"));
                                    matchData.header.setNoOfIngs(header.getString("NoOfIngs"));
                                    matchData.setHeader(matchData.header);
                                }

                                // The same miniscore rules apply: all twelve keys are required
                                // when the object exists, and otherwise a placeholder is created
                                // with batteamid "n".
                                if (jsonObject.has("miniscore")) {
                                    JSONObject miniscore = jsonObject.getJSONObject("miniscore");
                                    matchData.CreateMiniscore();
                                    matchData.miniscoreObject.setBatteamid(miniscore.getString("batteamid"));
                                    matchData.miniscoreObject.setBatteamscore(miniscore.getString("batteamscore"));
                                    matchData.miniscoreObject.setBowlteamid(miniscore.getString("bowlteamid"));
                                    matchData.miniscoreObject.setBowlteamscore(miniscore.getString("bowlteamscore"));
                                    matchData.miniscoreObject.setOvers(miniscore.getString("overs"));
                                    matchData.miniscoreObject.setBowlteamovers(miniscore.getString("bowlteamovers"));
                                    matchData.miniscoreObject.setRrr(miniscore.getString("rrr"));
                                    matchData.miniscoreObject.setCrr(miniscore.getString("crr"));
                                    matchData.miniscoreObject.setCprtshp(miniscore.getString("cprtshp"));
                                    matchData.miniscoreObject.setPrevOvers(miniscore.getString("prevOvers"));
                                    matchData.miniscoreObject.setlWkt(miniscore.getString("lWkt"));
                                    matchData.miniscoreObject.setOversleft(miniscore.getString("oversleft"));
                                    matchData.setMiniscoreObject(matchData.miniscoreObject);
                                } else {
                                    // Placeholder for an element with no miniscore, matching the
                                    // filtered blocks.
                                    matchData.CreateMiniscore();
                                    matchData.miniscoreObject.setBatteamid("n");
                                    matchData.setMiniscoreObject(matchData.miniscoreObject);
                                }
                                if (jsonObject.has("team1")) {
                                    JSONObject team1 = jsonObject.getJSONObject("team1");
                                    matchData.createTeam1();
                                    matchData.team1Object.setId(team1.getString("id"));
                                    matchData.team1Object.setName(team1.getString("name"));
                                    matchData.team1Object.setfName(team1.getString("fName"));
                                    matchData.team1Object.setsName(team1.getString("sName"));
                                    matchData.team1Object.setFlag(team1.getString("flag"));
                                    matchData.setTeam1Object(matchData.team1Object);
                                }
                                if (jsonObject.has("team2")) {
                                    JSONObject team2 = jsonObject.getJSONObject("team2");
                                    matchData.createTeam2();
                                    matchData.team2Object.setId(team2.getString("id"));
                                    matchData.team2Object.setName(team2.getString("name"));
                                    matchData.team2Object.setfName(team2.getString("fName"));
                                    matchData.team2Object.setsName(team2.getString("sName"));
                                    matchData.team2Object.setFlag(team2.getString("flag"));
                                    matchData.setTeam2Object(matchData.team2Object);
                                }

                                // For example, with all switches off and a five-element array that
                                // parses cleanly, five type 1 rows are in the list at this point.
                                featuredMatchDatas1.add(matchData);


                            }

                        }
                        // The type 2 head entry and the adapter are only added when at least one
                        // match row survived. A non-empty array whose elements were all filtered
                        // out therefore shows no_match instead of a list holding only the head
                        // entry.
                        if (featuredMatchDatas1.size() > 0) {

                            // Type 2 entry is the list's leading native ad slot
                            RecentMatchData matchData = new RecentMatchData();
                            matchData.setType(2);
                            // Inserted at index 0 after the loop, so the head entry never passes
                            // through the filters. For example, three accepted matches give a list
                            // of four: index 0 is type 2 and indices 1 to 3 are the matches in
                            // server order.
                            featuredMatchDatas1.add(0,matchData);
                            // A new adapter is built on every successful load around the freshly
                            // filled list. The list is not changed after this point, so no change
                            // notification is needed.
                            pastadapter = new PastMatchListAdapter(activity, featuredMatchDatas1);
                            past_recyclerview.setAdapter(pastadapter);
                            // Tells RecyclerView that its own size does not depend on the
                            // adapter's contents. The adapter is replaced rather than edited on
                            // later loads.
                            past_recyclerview.setHasFixedSize(true);

                        } else {
                            // Reached when the array had elements but none of them passed the
                            // category switches.
                            lout_main.setVisibility(View.GONE);
                            loutNoData.setVisibility(View.VISIBLE);
                            tvNoData.setText(activity.getResources().getString(R.string.no_match));
                        }
                    } else {
                        // Reached when the server returned a valid but empty JSON array.
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(activity.getResources().getString(R.string.no_match));
                    }
                } else {
                    // Reached when doInBackground returned an empty string, for example after the
                    // request or read failed.
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(activity.getResources().getString(R.string.no_match));
                }

            } catch (JSONException e) {
                // Rows built before the failing element are discarded together with the rest,
                // since the adapter is only set on the success path.
                Log.e("====================", "onPostExecute: " + e.getMessage());
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(activity.getResources().getString(R.string.no_data_available));
            }
        }
    }

    /**
     * Cancels a fetch that is still pending or running so that its result is not delivered while
     * the fragment is paused. A cancelled AsyncTask does not call onPostExecute, so the list and
     * panels stay as they were.
     */
    @Override
    public void onPause() {
        super.onPause();
        // The FINISHED check leaves a completed task alone. As a result, a normal load is never
        // marked cancelled, and onResume will not reload it.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }

    /**
     * Restarts loading only after onPause interrupted a fetch. A task that finished normally, or
     * that never ran because the device was offline, is not repeated here.
     */
    @Override
    public void onResume() {
        super.onResume();
        // isCancelled is true only for a task that onPause cancelled. getData then replaces
        // getMatchData with a new task, which makes the spinner visible again.
        if (getMatchData != null && getMatchData.isCancelled()) {
            getData();
        }
    }
}
