/*
 * Shows one month's or one country's cricket fixtures from a downloaded schedule calendar,
 * narrowed further by three category preference flags. A caller first picks the mode through one
 * of the static setdata methods, then starts the activity. onCreate builds the views and, when
 * online, starts a GetsubfilterData task. The task fetches the JSON off the main thread, and
 * onPostExecute turns each kept match into a SettingScheduleData row for the RecyclerView, or
 * shows a no-data message. onPause cancels a running task and onResume starts a new one, so the
 * list is rebuilt from a fresh download.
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
import com.live.cricket.match.worldcup2019.score.adapter.SettingScheduleListAdapter;
import com.live.cricket.match.worldcup2019.score.model.SettingScheduleData;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;
import com.live.cricket.match.worldcup2019.score.utilities.Preference;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleFilterActivity extends AppCompatActivity {
    RecyclerView recyclerview_shcedulefilter;
    ConnectionDetector connectionDetector;
    /**
     * Static, so the mode set by setdata before the activity starts is still there when onCreate
     * runs. filter_name is "Month" or "country" and decides which of countryId or selectedpos the
     * parser reads.
     */
    private static String filter_name,countryId;
    /**
     * Month index from 0 to 11, used both in titles and in categories1. setdata(int) indexes
     * titles with it at once, so a value outside that range throws ArrayIndexOutOfBoundsException
     * there.
     */
    private static int selectedpos;
    private static String title;
    TextView text_title,text_nodata;
    ImageView back;
    SettingScheduleListAdapter settingScheduleListAdapter;
    /**
     * Three-letter month prefixes used to build the keys compared with each match's "mnth_yr"
     * field, so their spelling and order must match that feed.
     */
    String[] month = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};
    /**
     * Full month names for the header only; the entry at selectedpos becomes the title.
     */
    static String[] titles={"January","February","March ","April " ,"May","June","July","August","September","October","November","December"};
    /**
     * Null until the first fetch; onPause and onResume read its status to decide whether to cancel
     * or restart.
     */
    GetsubfilterData getsubfilterData = null;
    ProgressBar progressBar;
    /**
     * Rows that passed the filters, passed directly to SettingScheduleListAdapter once parsing
     * ends.
     */
    ArrayList<SettingScheduleData> settingScheduleDataArrayList=new ArrayList<>();
    /**
     * Filled only in month mode, with one entry per month: categories holds the display form "Mmm
     * YYYY" and categories1 the key form "Mmm,YYYY" compared against "mnth_yr".
     */
    ArrayList<String> categories,categories1;
    RelativeLayout layout_nodata;
    /**
     * Selects month mode. For example, setdata(2) stores selectedpos 2 and the title titles[2],
     * and later only matches whose mnth_yr equals categories1.get(2), "Mar," plus the current
     * year, are kept.
     */
    public static void setdata( int selectedpos){
        filter_name="Month";
        ScheduleFilterActivity.selectedpos =selectedpos;
        title=titles[selectedpos];
    }

    /**
     * Selects country mode; countryId is compared as a string with each element of a match's
     * "country" array, and the given title is shown as the header.
     */
    public static void setdata( String countryId,String title ){
        filter_name="country";
        ScheduleFilterActivity.countryId =countryId;
        ScheduleFilterActivity.title=title;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (filter_name == null) { // re-created after the process was killed: the month or country chosen is gone
            finish();
            return;
        }
        // The layout must be set before init(), because init looks up every view by id.
        setContentView(R.layout.activity_schedule_filter);
        connectionDetector = new ConnectionDetector(this);
        init();
    }
    @SuppressLint("SetTextI18n")
    private void init()
    {
        // Starts the ads SDK with the app id from resources before the interstitial shown after
        // parsing.
        MobileAds.initialize(this,getResources().getString(R.string.appid));
        progressBar=findViewById(R.id.progressBar);

        text_title = findViewById(R.id.text_title);
        back=findViewById(R.id.back);
        layout_nodata=findViewById(R.id.layout_nodata);
        text_nodata=findViewById(R.id.text_nodata);
        // The static title from setdata becomes the header, e.g. "March  Matches" for month index
        // 2, since that titles entry ends with a space.
        text_title.setText(title+" Matches");

        recyclerview_shcedulefilter = findViewById(R.id.recyclerview_shcedulefilter);
        recyclerview_shcedulefilter.setLayoutManager(new LinearLayoutManager(ScheduleFilterActivity.this));

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The download starts only when the detector reports a connection; otherwise the list is
        // hidden and the offline message takes its place, and no task is created, so onResume has
        // nothing to restart.
        if (connectionDetector.isConnectingToInternet()){
            getsubfilterdata();
        } else {
            recyclerview_shcedulefilter.setVisibility(View.GONE);
            layout_nodata.setVisibility(View.VISIBLE);
            text_nodata.setText(getResources().getString(R.string.no_internet_available));
        }
    }
    /**
     * Starts one download-and-parse pass. The task is created anew each time because an AsyncTask
     * can be executed only once.
     */
    private void getsubfilterdata(){
        // Both lists are reset here so the "categories1.size() == 0" check in onPostExecute
        // rebuilds the month keys on every pass.
        categories = new ArrayList<>();
        categories1 = new ArrayList<>();
        progressBar.setVisibility(View.VISIBLE);
        getsubfilterData = new GetsubfilterData();
        // The whole schedule calendar comes from this single fixed endpoint; filtering happens on
        // the device after download.
        getsubfilterData.execute("http://mapps.cricbuzz.com/cbzandroid/2.0/sch_calendar.json");

    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancels only a task that is still pending or running. With cancel(true) onPostExecute is
        // not called for it, so no views are touched while the screen is paused.
        if ((getsubfilterData != null) && (getsubfilterData.getStatus() != AsyncTask.Status.FINISHED)) {
            getsubfilterData.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a task that onPause cancelled is restarted here. A finished task, or no task at all
        // when the device was offline, leaves the screen as it is.
        if ((getsubfilterData != null) && getsubfilterData.isCancelled()) {
            getsubfilterdata();
        }
    }

    @Override
    public void onBackPressed() {
        // Finishes directly, and the header's back icon also routes here.
        finish();
    }

    /**
     * Inner non-static class, so it holds the activity and updates its views from onPreExecute and
     * onPostExecute on the main thread.
     */
    @SuppressLint("StaticFieldLeak")
    private class GetsubfilterData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The progress bar is already shown by getsubfilterdata; showing it here again keeps
            // it visible whenever execute runs.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... Url) {
            StringBuilder stringBuilder = new StringBuilder();
            // A failed request is logged rather than returned, and the read below is still
            // attempted.
            try {
                HttpUtility.sendGetRequest(Url[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                // Lines are joined with no separator; this is fine for JSON, where line breaks
                // between tokens carry no meaning.
                String[] response = HttpUtility.readMultipleLinesRespone();
                for (String line : response) {
                    stringBuilder.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Called after both steps whether or not they threw, so the connection held by
            // HttpUtility is released on every path.
            HttpUtility.disconnect();
            return stringBuilder.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            // Hidden first so the spinner is gone on every outcome below, including the
            // empty-result and exception paths.
            progressBar.setVisibility(View.GONE);

            try {
                // An empty body from a failed download skips all parsing; only the progress bar is
                // hidden and the interstitial call still runs.
                if (result.length() > 0) {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.has("matches")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("matches");
                        // A "series" array is required whenever "matches" is present; if it is
                        // missing, getJSONArray throws and the catch shows the no-data message.
                        JSONArray jsonseriesArray = jsonObject.getJSONArray("series");

                        // Month keys are built only in month mode and only once per pass; in
                        // country mode categories1 stays empty and is never read.
                        if (categories1.size() == 0) {
                            if (filter_name.equals("Month")) {
                                Calendar calendar = Calendar.getInstance();
                                // Every key uses the current calendar year, so a match listed with
                                // another year never matches in month mode.
                                for (int i = 0; i < 12; i++) {
                                    categories.add(month[i] + "  " + calendar.get(Calendar.YEAR));
                                    categories1.add(month[i] + "," + calendar.get(Calendar.YEAR));
                                }
                            }
                        }
                        if (jsonArray.length() > 0) {
                            for (int k = 0; k < jsonArray.length(); k++) {
                                JSONObject jsonObject1 = jsonArray.getJSONObject(k);
                                // Matches without "srs_category" skip the three category blocks
                                // but can still be taken by the all-filters-off block below.
                                if (jsonObject1.has("srs_category")) {
                                    JSONArray jsonArray_categories = jsonObject1.getJSONArray("srs_category");
                                    // Each of the three blocks pairs a preference flag with one
                                    // code at index 1 of srs_category: "0" for INTERNATIONAL, "1"
                                    // for DOMESTIC, "2" for T20. Since a match has one value
                                    // there, at most one block adds it.
                                    if (Preference.getboolean(ScheduleFilterActivity.this, Constant.INTERNATIONAL)) {
                                        if (jsonArray_categories.length() > 1) {
                                            // Index 1 is read only after the length check, so a
                                            // one-element array is skipped instead of throwing.
                                            if (jsonArray_categories.getString(1).equals("0")) {
                                                SettingScheduleData settingScheduleData = new SettingScheduleData();
                                                settingScheduleData.setMatchid(jsonObject1.getString("matchid"));
                                                // Linear scan of the series list for the id equal to
                                                // this match's seriesid. The series name, not the
                                                // id, is stored through setSeriesid, and if no id
                                                // matches, setSeriesid is not called.
                                                for (int j = 0; j < jsonseriesArray.length(); j++) {
                                                    JSONObject jsonObject5 = jsonseriesArray.getJSONObject(j);
                                                    // Every series entry must have "id" and "name", and
                                                    // every candidate match needs each field read below,
                                                    // or the whole parse ends in the catch block.
                                                    if (jsonObject1.getString("seriesid").equals(jsonObject5.getString("id"))) {
                                                        settingScheduleData.setSeriesid(jsonObject5.getString("name"));
                                                    }
                                                }
                                                settingScheduleData.setNxt_day(jsonObject1.getString("nxt_day"));
                                                settingScheduleData.setTeam1(jsonObject1.getString("team1"));
                                                settingScheduleData.setTeam2(jsonObject1.getString("team2"));
                                                settingScheduleData.setDesc(jsonObject1.getString("desc"));
                                                settingScheduleData.setTr(jsonObject1.getString("tr"));
                                                settingScheduleData.setDom(jsonObject1.getString("dom"));
                                                settingScheduleData.setStrttm(jsonObject1.getString("strttm"));
                                                settingScheduleData.setStrtdt(jsonObject1.getString("strtdt"));
                                                settingScheduleData.setDt(jsonObject1.getString("dt"));
                                                settingScheduleData.setDdt(jsonObject1.getString("ddt"));
                                                settingScheduleData.setDdtcode(jsonObject1.getString("ddtcode"));
                                                settingScheduleData.setDaycode(jsonObject1.getString("daycode"));
                                                settingScheduleData.setVnu(jsonObject1.getString("vnu"));
                                                settingScheduleData.setMnth_yr(jsonObject1.getString("mnth_yr"));
                                                settingScheduleData.setAlert(jsonObject1.getString("alert"));
                                                // An empty result is stored as a single space, so
                                                // the model never holds an empty result string.
                                                if (jsonObject1.getString("result").length() > 0) {
                                                    settingScheduleData.setResult(jsonObject1.getString("result"));
                                                } else {
                                                    settingScheduleData.setResult(" ");
                                                }
                                                settingScheduleData.setIsTest(jsonObject1.getString("isTest"));
                                                settingScheduleData.setMatchTypeId(jsonObject1.getString("matchTypeId"));

                                                // The month or country filter is applied only after
                                                // the row is fully built, so a match outside the
                                                // filter still has its fields read and can still
                                                // throw.
                                                if (filter_name.equals("Month")) {
                                                    // Case-insensitive comparison with the key for
                                                    // selectedpos, e.g. a match with mnth_yr "MAR,YYYY"
                                                    // equals "Mar,YYYY" and is kept.
                                                    if (jsonObject1.getString("mnth_yr").equalsIgnoreCase(categories1.get(selectedpos))) {
                                                        settingScheduleDataArrayList.add(settingScheduleData);
                                                    }
                                                } else if (filter_name.equals("country")) {
                                                    // getJSONArray throws if the match has no "country"
                                                    // key, which ends the whole parse in the catch
                                                    // block.
                                                    JSONArray jsonArrayCountry = jsonObject1.getJSONArray("country");
                                                    if (jsonArrayCountry.length() > 0) {
                                                        for (int j = 0; j < jsonArrayCountry.length(); j++) {
                                                            // Elements are compared through toString, so a
                                                            // numeric country id in the array still equals the
                                                            // string countryId. The same row is added once for
                                                            // each element that equals countryId.
                                                            if (jsonArrayCountry.get(j).toString().equals(countryId)) {
                                                                settingScheduleDataArrayList.add(settingScheduleData);
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    // Same steps as the international block, for code "1" when the
                                    // DOMESTIC flag is on.
                                    if (Preference.getboolean(ScheduleFilterActivity.this, Constant.DOMESTIC)) {
                                        if (jsonArray_categories.length() > 1) {
                                            // With the INTERNATIONAL flag also on, a match has
                                            // already been checked against "0" above; the codes
                                            // differ, so it cannot be added twice.
                                            if (jsonArray_categories.getString(1).equals("1")) {
                                                SettingScheduleData settingScheduleData = new SettingScheduleData();
                                                settingScheduleData.setMatchid(jsonObject1.getString("matchid"));
                                                for (int j = 0; j < jsonseriesArray.length(); j++) {
                                                    JSONObject jsonObject5 = jsonseriesArray.getJSONObject(j);
                                                    if (jsonObject1.getString("seriesid").equals(jsonObject5.getString("id"))) {
                                                        settingScheduleData.setSeriesid(jsonObject5.getString("name"));
                                                    }
                                                }
                                                settingScheduleData.setNxt_day(jsonObject1.getString("nxt_day"));
                                                settingScheduleData.setTeam1(jsonObject1.getString("team1"));
                                                settingScheduleData.setTeam2(jsonObject1.getString("team2"));
                                                settingScheduleData.setDesc(jsonObject1.getString("desc"));
                                                settingScheduleData.setTr(jsonObject1.getString("tr"));
                                                settingScheduleData.setDom(jsonObject1.getString("dom"));
                                                settingScheduleData.setStrttm(jsonObject1.getString("strttm"));
                                                settingScheduleData.setStrtdt(jsonObject1.getString("strtdt"));
                                                settingScheduleData.setDt(jsonObject1.getString("dt"));
                                                settingScheduleData.setDdt(jsonObject1.getString("ddt"));
                                                settingScheduleData.setDdtcode(jsonObject1.getString("ddtcode"));
                                                settingScheduleData.setDaycode(jsonObject1.getString("daycode"));
                                                settingScheduleData.setVnu(jsonObject1.getString("vnu"));
                                                settingScheduleData.setMnth_yr(jsonObject1.getString("mnth_yr"));
                                                settingScheduleData.setAlert(jsonObject1.getString("alert"));
                                                if (jsonObject1.getString("result").length() > 0) {
                                                    settingScheduleData.setResult(jsonObject1.getString("result"));
                                                } else {
                                                    settingScheduleData.setResult(" ");
                                                }
                                                settingScheduleData.setIsTest(jsonObject1.getString("isTest"));
                                                settingScheduleData.setMatchTypeId(jsonObject1.getString("matchTypeId"));

                                                if (filter_name.equals("Month")) {
                                                    if (jsonObject1.getString("mnth_yr").equalsIgnoreCase(categories1.get(selectedpos))) {
                                                        settingScheduleDataArrayList.add(settingScheduleData);
                                                    }
                                                } else if (filter_name.equals("country")) {
                                                    JSONArray jsonArrayCountry = jsonObject1.getJSONArray("country");
                                                    if (jsonArrayCountry.length() > 0) {
                                                        for (int j = 0; j < jsonArrayCountry.length(); j++) {
                                                            if (jsonArrayCountry.get(j).toString().equals(countryId)) {
                                                                settingScheduleDataArrayList.add(settingScheduleData);
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                    // Same steps again, for code "2" when the T20 flag is on.
                                    if (Preference.getboolean(ScheduleFilterActivity.this, Constant.T20)) {
                                        if (jsonArray_categories.length() > 1) {
                                            if (jsonArray_categories.getString(1).equals("2")) {
                                                SettingScheduleData settingScheduleData = new SettingScheduleData();
                                                settingScheduleData.setMatchid(jsonObject1.getString("matchid"));
                                                for (int j = 0; j < jsonseriesArray.length(); j++) {
                                                    JSONObject jsonObject5 = jsonseriesArray.getJSONObject(j);
                                                    if (jsonObject1.getString("seriesid").equals(jsonObject5.getString("id"))) {
                                                        settingScheduleData.setSeriesid(jsonObject5.getString("name"));
                                                    }
                                                }
                                                settingScheduleData.setNxt_day(jsonObject1.getString("nxt_day"));
                                                settingScheduleData.setTeam1(jsonObject1.getString("team1"));
                                                settingScheduleData.setTeam2(jsonObject1.getString("team2"));
                                                settingScheduleData.setDesc(jsonObject1.getString("desc"));
                                                settingScheduleData.setTr(jsonObject1.getString("tr"));
                                                settingScheduleData.setDom(jsonObject1.getString("dom"));
                                                settingScheduleData.setStrttm(jsonObject1.getString("strttm"));
                                                settingScheduleData.setStrtdt(jsonObject1.getString("strtdt"));
                                                settingScheduleData.setDt(jsonObject1.getString("dt"));
                                                settingScheduleData.setDdt(jsonObject1.getString("ddt"));
                                                settingScheduleData.setDdtcode(jsonObject1.getString("ddtcode"));
                                                settingScheduleData.setDaycode(jsonObject1.getString("daycode"));
                                                settingScheduleData.setVnu(jsonObject1.getString("vnu"));
                                                settingScheduleData.setMnth_yr(jsonObject1.getString("mnth_yr"));
                                                settingScheduleData.setAlert(jsonObject1.getString("alert"));
                                                if (jsonObject1.getString("result").length() > 0) {
                                                    settingScheduleData.setResult(jsonObject1.getString("result"));
                                                } else {
                                                    settingScheduleData.setResult(" ");
                                                }
                                                settingScheduleData.setIsTest(jsonObject1.getString("isTest"));
                                                settingScheduleData.setMatchTypeId(jsonObject1.getString("matchTypeId"));

                                                if (filter_name.equals("Month")) {
                                                    if (jsonObject1.getString("mnth_yr").equalsIgnoreCase(categories1.get(selectedpos))) {
                                                        settingScheduleDataArrayList.add(settingScheduleData);
                                                    }
                                                } else if (filter_name.equals("country")) {
                                                    JSONArray jsonArrayCountry = jsonObject1.getJSONArray("country");
                                                    if (jsonArrayCountry.length() > 0) {
                                                        for (int j = 0; j < jsonArrayCountry.length(); j++) {
                                                            if (jsonArrayCountry.get(j).toString().equals(countryId)) {
                                                                settingScheduleDataArrayList.add(settingScheduleData);
                                                            }
                                                        }
                                                    }
                                                }

                                            }
                                        }
                                    }
                                }

                                //when all filters are uncheacked
                                if (!Preference.getboolean(ScheduleFilterActivity.this, Constant.T20) && !Preference.getboolean(ScheduleFilterActivity.this, Constant.DOMESTIC) && !Preference.getboolean(ScheduleFilterActivity.this, Constant.INTERNATIONAL)) {

                                    // Reached only when all three flags are off, and then for
                                    // every match whether or not it has srs_category, so no
                                    // category narrowing is applied and only the month or country
                                    // filter decides.
                                    SettingScheduleData settingScheduleData = new SettingScheduleData();
                                    settingScheduleData.setMatchid(jsonObject1.getString("matchid"));
                                    for (int j = 0; j < jsonseriesArray.length(); j++) {
                                        JSONObject jsonObject5 = jsonseriesArray.getJSONObject(j);
                                        if (jsonObject1.getString("seriesid").equals(jsonObject5.getString("id"))) {
                                            settingScheduleData.setSeriesid(jsonObject5.getString("name"));
                                        }
                                    }
                                    settingScheduleData.setNxt_day(jsonObject1.getString("nxt_day"));
                                    settingScheduleData.setTeam1(jsonObject1.getString("team1"));
                                    settingScheduleData.setTeam2(jsonObject1.getString("team2"));
                                    settingScheduleData.setDesc(jsonObject1.getString("desc"));
                                    settingScheduleData.setTr(jsonObject1.getString("tr"));
                                    settingScheduleData.setDom(jsonObject1.getString("dom"));
                                    settingScheduleData.setStrttm(jsonObject1.getString("strttm"));
                                    settingScheduleData.setStrtdt(jsonObject1.getString("strtdt"));
                                    settingScheduleData.setDt(jsonObject1.getString("dt"));
                                    settingScheduleData.setDdt(jsonObject1.getString("ddt"));
                                    settingScheduleData.setDdtcode(jsonObject1.getString("ddtcode"));
                                    settingScheduleData.setDaycode(jsonObject1.getString("daycode"));
                                    settingScheduleData.setVnu(jsonObject1.getString("vnu"));
                                    settingScheduleData.setMnth_yr(jsonObject1.getString("mnth_yr"));
                                    settingScheduleData.setAlert(jsonObject1.getString("alert"));
                                    if (jsonObject1.getString("result").length() > 0) {
                                        settingScheduleData.setResult(jsonObject1.getString("result"));
                                    } else {
                                        settingScheduleData.setResult(" ");
                                    }
                                    settingScheduleData.setIsTest(jsonObject1.getString("isTest"));
                                    settingScheduleData.setMatchTypeId(jsonObject1.getString("matchTypeId"));

                                    // Same month or country test as in the category blocks,
                                    // applied to the unfiltered match.
                                    if (filter_name.equals("Month")) {
                                        if (jsonObject1.getString("mnth_yr").equalsIgnoreCase(categories1.get(selectedpos))) {
                                            settingScheduleDataArrayList.add(settingScheduleData);
                                        }
                                    } else if (filter_name.equals("country")) {
                                        JSONArray jsonArrayCountry = jsonObject1.getJSONArray("country");
                                        if (jsonArrayCountry.length() > 0) {
                                            for (int j = 0; j < jsonArrayCountry.length(); j++) {
                                                if (jsonArrayCountry.get(j).toString().equals(countryId)) {
                                                    settingScheduleDataArrayList.add(settingScheduleData);
                                                }
                                            }
                                        }
                                    }


                                }


                            }
                            // The adapter is attached only when at least one row passed. An empty
                            // "matches" array skips this whole block, so then neither the list nor
                            // a message is updated.
                            if(settingScheduleDataArrayList.size()>0){
                                settingScheduleListAdapter = new SettingScheduleListAdapter(ScheduleFilterActivity.this, settingScheduleDataArrayList);
                                recyclerview_shcedulefilter.setAdapter(settingScheduleListAdapter);
                            }else{
                                // Matches were parsed but none passed the filters, which shows the
                                // "no match found" text rather than the no-data text.
                                recyclerview_shcedulefilter.setVisibility(View.GONE);
                                layout_nodata.setVisibility(View.VISIBLE);
                                text_nodata.setText(getResources().getString(R.string.no_matchfound));
                            }


                        }
                    }else{
                        // A response without a "matches" key is treated as having no data at all.
                        recyclerview_shcedulefilter.setVisibility(View.GONE);
                        layout_nodata.setVisibility(View.VISIBLE);
                        text_nodata.setText(getResources().getString(R.string.no_data_available));
                    }

                }
                // Runs after the list or the message has been set. It sits inside the try, so it
                // is skipped when parsing throws.
                AdManager.interstitialShow(1);
            } catch (JSONException e) {
                // The stack trace is only logged, and the same hidden-list, no-data state as a
                // missing "matches" key is shown, so a parse error looks like an empty response to
                // the user.
                e.printStackTrace();
                recyclerview_shcedulefilter.setVisibility(View.GONE);
                layout_nodata.setVisibility(View.VISIBLE);
                text_nodata.setText(getResources().getString(R.string.no_data_available));
            }
        }
    }

}
