/*
 * Lists upcoming matches from a remote schedule JSON. onCreateView records today's date and checks
 * connectivity, then starts a background AsyncTask that downloads the feed through HttpUtility's
 * static calls. On the main thread the task keeps matches whose category code matches an enabled
 * preference flag and whose day is strictly after today. It puts a type-2 item first and binds the
 * list to FutureAdapter. onPause cancels an unfinished task and onResume starts a fresh one in its
 * place.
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
import com.live.cricket.match.worldcup2019.score.adapter.FutureAdapter;
import com.live.cricket.match.worldcup2019.score.listner.Futureadapterclick;
import com.live.cricket.match.worldcup2019.score.model.LiveMatchData;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;
import com.live.cricket.match.worldcup2019.score.utilities.Preference;

import java.io.IOException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.ContentValues.TAG;

public class FutureFragment extends Fragment implements Futureadapterclick {
    private View view;
    private Activity activity;
    private RecyclerView future_recyclerview;
    ProgressBar progressBar;
    /**
     * Latest fetch task, kept so the lifecycle callbacks can cancel or restart it. It stays null
     * when the view was created offline.
     */
    GetMatchData getMatchData = null;
    ConnectionDetector cd;
    TextView tvNoData;
    LinearLayout lout_main,loutNoData;
    /**
     * Replaced with a new list at the start of each background run, then filled in onPostExecute
     * on the main thread.
     */
    ArrayList<LiveMatchData> featuredMatchDatas = new ArrayList<>();
    private FutureAdapter futureAdapter;

    public FutureFragment() {
    }
    @SuppressLint("ValidFragment")
    public FutureFragment(Activity activity){
        this.activity =activity;
    }



    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Overwrites any activity passed to the constructor. The cast throws ClassCastException if
        // the host context is not an Activity.
        activity=(Activity) context;
    }

    DateFormat dateFormat;

    /**
     * Set once per view creation, so the "today" cutoff used by CheckDates stays fixed while the
     * view lives.
     */
    String todayAsString;
    Date today;
    @SuppressLint({"SimpleDateFormat", "InflateParams"})
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view= inflater.inflate(R.layout.fragment_future,null);




        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_YEAR, 1);//Adding days

        dateFormat = new SimpleDateFormat("dd/MM/yyyy");
        today = Calendar.getInstance().getTime();
        // Formatting to dd/MM/yyyy drops the time of day, so comparisons in CheckDates are by
        // calendar day.
        todayAsString = dateFormat.format(today);

        cd = new ConnectionDetector(activity);
        // Must follow the creation of cd, because the connectivity check inside uses it.
        initfuturefragment();

        return view;

    }
    private void initfuturefragment() {
        progressBar =view.findViewById(R.id.progressBar);
        tvNoData = view.findViewById(R.id.tvNoData);
        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        // The fetch starts before the recycler view gets its layout manager. This is fine because
        // onPostExecute is posted to the main thread and runs only after this method returns.
        if (cd.isConnectingToInternet()){
            getData();
        }else {
            // Offline: the list is hidden and a message is shown. No task is created, so onResume
            // will not retry either.
            lout_main.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            tvNoData.setText(activity.getResources().getString(R.string.no_data));
        }

        future_recyclerview= view.findViewById(R.id.future_recyclerview);
        RecyclerView.LayoutManager layoutManager =new LinearLayoutManager(activity);
        future_recyclerview.setLayoutManager(layoutManager);



    }
    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        getMatchData = new GetMatchData();
        getMatchData.execute("http://mapps.cricbuzz.com/cbzandroid/2.0/sch_calendar.json");
    }



    @Override
    public void onPause() {
        super.onPause();
        // Only a pending or running task is cancelled. A cancelled AsyncTask never reaches
        // onPostExecute, so a paused fragment does not bind stale results.
        if (getMatchData!=null&&getMatchData.getStatus() != AsyncTask.Status.FINISHED){
            getMatchData.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // An AsyncTask instance cannot be executed twice, so getData builds a new task in place of
        // the cancelled one.
        if (getMatchData!=null&&getMatchData.isCancelled()){
            getData();
        }
    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        protected String doInBackground(String... args) {
            // Starting from an empty list means a restarted fetch does not append duplicates of an
            // earlier run.
            featuredMatchDatas = new ArrayList<>();
            StringBuilder builder = new StringBuilder();
            String[] responses;
            try {

                // A failed request is only logged. The read is still attempted, and if it fails
                // too, the empty result leads to the no_match message.
                HttpUtility.sendGetRequest(args[0]);

            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                responses = HttpUtility.readMultipleLinesRespone();
                for (String response : responses) {
                    builder.append(response);
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            // Always reached, because both IOException paths are caught above.
            HttpUtility.disconnect();


            return builder.toString();
        }

        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            try {
                // An empty body (no response at all) shows no_match without attempting to parse.
                if (result.length() > 0) {
                    JSONObject obj = new JSONObject(result);
                    JSONArray mainArray = obj.getJSONArray("matches");
                    if (mainArray.length() > 0) {
                        for (int i = 0; i < mainArray.length(); i++) {

                            JSONObject object = mainArray.getJSONObject(i);
                            // Entries without srs_category skip the three category checks. They
                            // can still be added by the all-flags-off branch below.
                            if(object.has("srs_category")){
                                JSONArray categoryjson = object.getJSONArray("srs_category");

                                // Each enabled flag adds matches whose second category entry
                                // equals its own code: "0" here, "1" for DOMESTIC, "2" for T20.
                                // Since the codes differ, a match is added at most once by these
                                // three blocks.
                                if (Preference.getboolean(activity, Constant.INTERNATIONAL)) {
                                    // At least two entries are needed because index 1 is read.
                                    if (categoryjson.length() > 1) {

                                        if (categoryjson.getString(1).equals("0")) {

                                            LiveMatchData matchdata = new LiveMatchData();
                                            matchdata.setType(1);
                                            matchdata.setMatch_id(object.getString("matchid"));
                                            matchdata.setSeries_id(object.getString("seriesid"));
                                            matchdata.setstartdate(object.getString("dt"));
                                            matchdata.setSeries_name(object.getString("desc"));
                                            matchdata.setcountryoneid(object.getString("team1"));
                                            matchdata.setcountrytwoid(object.getString("team2"));
                                            // daycode is read as YYMMDD, e.g. "190615" gives
                                            // "15/06/2019" for the check and "15 / 06 / 2019" as
                                            // the shown result. A code shorter than six characters
                                            // throws StringIndexOutOfBoundsException, which the
                                            // JSONException handler does not catch.
                                            String year = object.getString("daycode").substring(0, 2);
                                            String month = object.getString("daycode").substring(2, 4);
                                            String day = object.getString("daycode").substring(4, 6);
                                            // Keeps the match only if its day is strictly after
                                            // today.
                                            if(CheckDates(day+"/"+month+"/20"+year)) {
                                                matchdata.setResult(day + " / " + month + " / 20" + year);
                                                featuredMatchDatas.add(matchdata);
                                            }

                                        }
                                    }


                                }
                                if (Preference.getboolean(activity, Constant.DOMESTIC)) {
                                    if (categoryjson.length() > 1) {

                                        // Same construction as the block above, for category code
                                        // "1".
                                        if (categoryjson.getString(1).equals("1")) {

                                            LiveMatchData matchdata = new LiveMatchData();
                                            matchdata.setType(1);
                                            matchdata.setMatch_id(object.getString("matchid"));
                                            matchdata.setSeries_id(object.getString("seriesid"));
                                            matchdata.setstartdate(object.getString("dt"));
                                            matchdata.setSeries_name(object.getString("desc"));
                                            matchdata.setcountryoneid(object.getString("team1"));
                                            matchdata.setcountrytwoid(object.getString("team2"));
                                            String year = object.getString("daycode").substring(0, 2);
                                            String month = object.getString("daycode").substring(2, 4);
                                            String day = object.getString("daycode").substring(4, 6);
                                            if(CheckDates(day+"/"+month+"/20"+year)) {
                                                matchdata.setResult(day + " / " + month + " / 20" + year);
                                                featuredMatchDatas.add(matchdata);
                                            }

                                        }
                                    }

                                }
                                if (Preference.getboolean(activity, Constant.T20)) {
                                    if (categoryjson.length() > 1) {

                                        // Same construction again, for category code "2".
                                        if (categoryjson.getString(1).equals("2")) {

                                            LiveMatchData matchdata = new LiveMatchData();
                                            matchdata.setType(1);
                                            matchdata.setMatch_id(object.getString("matchid"));
                                            matchdata.setSeries_id(object.getString("seriesid"));
                                            matchdata.setstartdate(object.getString("dt"));
                                            matchdata.setSeries_name(object.getString("desc"));
                                            matchdata.setcountryoneid(object.getString("team1"));
                                            matchdata.setcountrytwoid(object.getString("team2"));
                                            String year = object.getString("daycode").substring(0, 2);
                                            String month = object.getString("daycode").substring(2, 4);
                                            String day = object.getString("daycode").substring(4, 6);
                                            if(CheckDates(day+"/"+month+"/20"+year)) {
                                                matchdata.setResult(day + " / " + month + " / 20" + year);
                                                featuredMatchDatas.add(matchdata);
                                            }

                                        }
                                    }

                                }
                            }

                            // With all three flags off, every match is taken regardless of
                            // category, still subject to the date check.
                            if (!Preference.getboolean(activity,Constant.T20)&&!Preference.getboolean(activity,Constant.DOMESTIC)&&!Preference.getboolean(activity,Constant.INTERNATIONAL)){
                                LiveMatchData matchdata = new LiveMatchData();
                                matchdata.setType(1);
                                matchdata.setMatch_id(object.getString("matchid"));
                                matchdata.setSeries_id(object.getString("seriesid"));
                                matchdata.setstartdate(object.getString("dt"));
                                matchdata.setSeries_name(object.getString("desc"));
                                matchdata.setcountryoneid(object.getString("team1"));
                                matchdata.setcountrytwoid(object.getString("team2"));
                                String year = object.getString("daycode").substring(0, 2);
                                String month = object.getString("daycode").substring(2, 4);
                                String day = object.getString("daycode").substring(4, 6);
                                if(CheckDates(day+"/"+month+"/20"+year)) {
                                    matchdata.setResult(day + " / " + month + " / 20" + year);
                                    featuredMatchDatas.add(matchdata);
                                }
                            }


                        }
                        // The type-2 item goes to index 0 even when no match passed the filters,
                        // so the adapter always gets at least one item.
                        LiveMatchData matchdataad = new LiveMatchData();
                        matchdataad.setType(2);
                        featuredMatchDatas.add(0,matchdataad);
                        futureAdapter = new FutureAdapter(activity,featuredMatchDatas,FutureFragment.this);
                        future_recyclerview.setAdapter(futureAdapter);
                        // Cleared only after a successful bind, not on the error paths.
                        Constant.refresh = false;

                    } else {
                        // A "matches" array that is present but empty shows no_match.
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        tvNoData.setText(activity.getResources().getString(R.string.no_match));
                    }
                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    tvNoData.setText(activity.getResources().getString(R.string.no_match));
                }

            } catch (JSONException e) {
                // A missing "matches" key or any missing field in any entry aborts the whole list
                // and shows no_data_available.
                Log.e(TAG, "onPostExecuteexecption: " + e.getMessage());
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                tvNoData.setText(activity.getResources().getString(R.string.no_data_available));
            }


        }
    }

    /**
     * Returns true only when d2 falls on a later day than today. Equal days and unparseable
     * strings return false. SimpleDateFormat is lenient by default, so "32/01/2019" rolls over to
     * 1 February rather than failing.
     */
    public boolean CheckDates(String d2) {

        boolean b = false;
        try {
            SimpleDateFormat dfDate = new SimpleDateFormat("dd/MM/yyyy");
            Date d1 = dfDate.parse(todayAsString);

            Date d2date = dfDate.parse(d2);
            // Only a strictly smaller today sets b, so a match dated today yields false.
            if (d1.compareTo(d2date) <= 0) {

                if (d1.compareTo(d2date) < 0) {
                    b = true;
                }else if(d1.compareTo(d2date) > 0){
                    b = false;
                }

            } else {
                b = false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return b;
    }

    /**
     * Clicks reported back by FutureAdapter are ignored here.
     */
    @Override
    public void onclick(int pos) {
    }
}
