/*
 * Shows the schedule screen. A background fetch loads a schedule calendar JSON and turns its
 * country array into a three-column grid that the user can pick from. The name of the last picked
 * country is stored through Preference under LAST_CLICKED_NAME. It is cleared when the screen is
 * created, left with back and destroyed, and rewritten on each pick before the adapters are told
 * to redraw. Two dropdown icons show and hide the month and country grids, and each icon's
 * selected state matches whether its grid is visible. onPause cancels an unfinished fetch and
 * onResume starts a new one in its place.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.ScheduleCategoryAdapter;
import com.live.cricket.match.worldcup2019.score.adapter.ScheduleCountryAdapter;
import com.live.cricket.match.worldcup2019.score.listner.ScheduleCountryAdapterClick;
import com.live.cricket.match.worldcup2019.score.listner.ScheduleMonthsAdapterClick;
import com.live.cricket.match.worldcup2019.score.model.Catdata;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;
import com.live.cricket.match.worldcup2019.score.utilities.Preference;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ScheduleActivity extends AppCompatActivity implements ScheduleMonthsAdapterClick, ScheduleCountryAdapterClick, View.OnClickListener {

    RecyclerView recyclerview_months, recyclerview_country , recyclerview_scheduledata;
    ScheduleCategoryAdapter scheduleCategoryAdapter;
    ScheduleCountryAdapter scheduleCountryAdapter;
    TabLayout tab_schedule_category;
    ViewPager viewpager_sechedule;
    ImageView scheduleback;
    /**
     * Set by a country pick: filter_name becomes "country" and countryId takes that country's id
     * string.
     */
    String filter_name , countryId;
    RelativeLayout nodata_layout;
    TextView text_nodata;
    LinearLayout datalayout;
    ConnectionDetector connectionDetector;
    ImageView countrydropdown,monthsdropdown;
    RelativeLayout countrytitle_root;
    GetMatchData getMatchData = null;
    /**
     * Filled once per successful parse; the grid shows this list, so a click position indexes it
     * directly.
     */
    ArrayList<Catdata> countrydata = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this,getResources().getString(R.string.appid));
        setContentView(R.layout.activity_schedule);
        connectionDetector=new ConnectionDetector(getApplicationContext());
        // Clearing the stored name at start means no earlier pick carries over into a fresh
        // screen.
        Preference.saveSettings(this,Constant.LAST_CLICKED_NAME ,"");
        init();
    }

    private void init() {
        recyclerview_scheduledata= findViewById(R.id.recyclerview_scheduledata);
        recyclerview_scheduledata.setLayoutManager(new LinearLayoutManager(this));
        countrydropdown= findViewById(R.id.countrydropdown);
        monthsdropdown= findViewById(R.id.monthsdropdown);
        countrytitle_root= findViewById(R.id.countrytitle_root);
        datalayout= findViewById(R.id.datalayout);
        tab_schedule_category= findViewById(R.id.tab_schedule_category);
        viewpager_sechedule= findViewById(R.id.viewpager_sechedule);
        scheduleback=findViewById(R.id.scheduleback);
        nodata_layout= findViewById(R.id.nodata_layout);
        text_nodata= findViewById(R.id.text_nodata);
        scheduleback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        recyclerview_months= findViewById(R.id.recyclerview_months);
        // The month grid uses three columns and its adapter gets only this activity, with no data
        // list passed here.
        recyclerview_months.setLayoutManager(new GridLayoutManager(this, 3));
        scheduleCategoryAdapter = new ScheduleCategoryAdapter(this);
        recyclerview_months.setAdapter(scheduleCategoryAdapter);

        recyclerview_country= findViewById(R.id.recyclerview_country);
        recyclerview_country.setLayoutManager(new GridLayoutManager(this, 3));

        // The connection is checked once. When offline, no task is created, so getMatchData stays
        // null and onResume never retries.
        if(connectionDetector.isConnectingToInternet())
        {
            getData();
        }
        else
        {
            datalayout.setVisibility(View.GONE);
            nodata_layout.setVisibility(View.VISIBLE);
            text_nodata.setText(getResources().getString(R.string.no_data));
        }
        // The month grid starts hidden and its icon unselected, matching the toggle rule in
        // onClick.
        monthsdropdown.setSelected(false);
        recyclerview_months.setVisibility(View.GONE);
        monthsdropdown.setOnClickListener(this);
        countrydropdown.setOnClickListener(this);
    }


    private void getData() {
        getMatchData = new GetMatchData();
        getMatchData.execute("http://mapps.cricbuzz.com/cbzandroid/2.0/sch_calendar.json");
    }

    @Override
    public void onMonthclick(int position) {

    }

    @Override
    public void oncountryclick(int position) {

        // The country adapter exists only after a successful parse, so a pick is stored only once
        // data has arrived.
        if(scheduleCountryAdapter!=null)
        {
            // position must be within countrydata, which the adapter is built from.
            Preference.saveSettings(this,Constant.LAST_CLICKED_NAME ,countrydata.get(position).getName());
            scheduleCountryAdapter.notifyDataSetChanged();
        }

        if(scheduleCategoryAdapter!=null)
        {
            scheduleCategoryAdapter.notifyDataSetChanged();
        }
        filter_name = "country";
        countryId = countrydata.get(position).getIdstring();

    }

    @Override
    public void onClick(View view) {
        switch (view.getId())
        {
            // Each press flips the icon's selected state and shows or hides its grid to match.
            case R.id.countrydropdown:

                if (countrydropdown.isSelected()) {
                    countrydropdown.setSelected(false);
                    recyclerview_country.setVisibility(View.GONE);
                } else {
                    countrydropdown.setSelected(true);
                    recyclerview_country.setVisibility(View.VISIBLE);
                }

                break;
            case R.id.monthsdropdown:

                if (monthsdropdown.isSelected()) {
                    monthsdropdown.setSelected(false);
                    recyclerview_months.setVisibility(View.GONE);
                } else {
                    monthsdropdown.setSelected(true);
                    recyclerview_months.setVisibility(View.VISIBLE);
                }

                break;
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // A cancelled task skips onPostExecute, so it adds no countries and countrydata gets no
        // duplicates from the retry in onResume.
        if (getMatchData != null && getMatchData.getStatus() != AsyncTask.Status.FINISHED) {
            getMatchData.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a cancelled task triggers a new fetch; a finished task leaves the loaded grid as it
        // is.
        if (getMatchData != null && getMatchData.isCancelled()) {
            getData();
        }
    }

    @Override
    public void onBackPressed() {
        // The stored pick is cleared on back as well as in onDestroy, so it is gone whichever path
        // closes the screen.
        Preference.saveSettings(this,Constant.LAST_CLICKED_NAME ,"");
        finish();
    }

    @Override
    protected void onDestroy() {
        Preference.saveSettings(this,Constant.LAST_CLICKED_NAME ,"");
        super.onDestroy();
    }

    @SuppressLint("StaticFieldLeak")
    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
        }

        @Override
        protected String doInBackground(String... urls) {

            // An IOException from the request or from the read is printed and skipped, so the
            // result can be empty; the JSONObject constructor then throws, and the no-data view is
            // shown.
            StringBuilder result = new StringBuilder();
            try {
                HttpUtility.sendGetRequest(urls[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                String[] response = HttpUtility.readMultipleLinesRespone();
                for (String line : response) {
                    result.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            HttpUtility.disconnect();
            return result.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            try {
                JSONObject jsonobj = new JSONObject(result);
                // The country grid is built only when the response has a "matches" key; without it
                // nothing changes on screen and no message appears.
                if(jsonobj.has("matches")){
                    // A missing "country" array throws JSONException and leads to the no-data
                    // view.
                    JSONArray jsonArray = jsonobj.getJSONArray("country");
                    for (int i = 0; i < jsonArray.length(); i++) {
                        Catdata data = new Catdata();
                        JSONObject jsonObject = jsonArray.getJSONObject(i);
                        data.setname(jsonObject.getString("name"));
                        data.setIdstring(jsonObject.getString("id"));
                        countrydata.add(data);
                    }
                    countrytitle_root.setVisibility(View.VISIBLE);
                    // Once data arrives, the country dropdown opens selected with its grid
                    // visible, matching the toggle rule.
                    countrydropdown.setSelected(true);
                    scheduleCountryAdapter = new ScheduleCountryAdapter(ScheduleActivity.this, countrydata, ScheduleActivity.this);
                    recyclerview_country.setAdapter(scheduleCountryAdapter);
                    recyclerview_country.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.getMessage();
                // Hides the data area and shows the no_data_available message in its place.
                datalayout.setVisibility(View.GONE);
                nodata_layout.setVisibility(View.VISIBLE);
                text_nodata.setText(getResources().getString(R.string.no_data_available));
            }
        }
    }

}
