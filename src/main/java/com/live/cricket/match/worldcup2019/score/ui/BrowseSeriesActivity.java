/*
 * Fetches a JSON list of cricket series from a remote endpoint once, when the screen opens, and
 * shows it in a vertical list. onCreate sets up ads and the connectivity checker, then init binds
 * the views and starts GetSeriesData only when a connection is reported. That task downloads the
 * body off the main thread. onPostExecute parses each element of the "series" array into a
 * SeriesData, collects them in seriesDataArrayList and hands the list to BrowseSeriesAdapter.
 * Parse failures, an empty body or a missing "series" key replace the list with the no-data
 * layout.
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
import android.widget.Toast;

import com.google.android.gms.ads.MobileAds;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.BrowseSeriesAdapter;
import com.live.cricket.match.worldcup2019.score.model.SeriesData;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BrowseSeriesActivity extends AppCompatActivity implements View.OnClickListener {


    ConnectionDetector connectionDetector;
    /**
     * Filled only by onPostExecute. getData runs only from init, which runs only from onCreate, so
     * items are appended to a list that starts empty.
     */
    ArrayList<SeriesData> seriesDataArrayList = new ArrayList<>();
    RecyclerView recyclerview_browseseries;
    GetSeriesData getSeriesData;
    RelativeLayout loutNoData;
    ProgressBar progressBar;
    TextView text_nodata; ImageView browse_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The ad SDK is initialised with the app id string resource before the layout is inflated
        // and before AdManager is asked to show an interstitial.
        MobileAds.initialize(this, getResources().getString(R.string.appid));
        setContentView(R.layout.activity_browse_series);
        connectionDetector = new ConnectionDetector(BrowseSeriesActivity.this);
        AdManager.interstitialShow(1);

        init();
    }

    private void init() {

        browse_back=findViewById(R.id.browse_back);
        loutNoData = findViewById(R.id.loutNoData);
        progressBar = findViewById(R.id.progressBar);
        text_nodata = findViewById(R.id.text_nodata);


        recyclerview_browseseries = findViewById(R.id.recyclerview_browseseries);
        recyclerview_browseseries.setLayoutManager(new LinearLayoutManager(this));
        browse_back.setOnClickListener(this);

        // When offline, only a toast appears. No request is made, both the list and the no-data
        // layout keep their inflated state, and this screen never retries.
        if (connectionDetector.isConnectingToInternet()) {
            getData();
        } else {
            Toast.makeText(BrowseSeriesActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }

    private void getData() {
        // The spinner is shown here and again in onPreExecute. onPostExecute hides it first,
        // whatever the outcome of the parse.
        progressBar.setVisibility(View.VISIBLE);
        getSeriesData = new GetSeriesData();
        getSeriesData.execute("http://mapps.cricbuzz.com/cricbuzz-android/series/");
    }




    @SuppressLint("StaticFieldLeak")
    private class GetSeriesData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The two try blocks are independent. A failed request is only logged and the read is
            // still attempted, and a read failure keeps whatever was appended, so the caller gets
            // an empty or partial string instead of an exception.
            StringBuilder response = new StringBuilder();

            try {
                HttpUtility.sendGetRequest(strings[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                String[] result = HttpUtility.readMultipleLinesRespone();
                for (String line : result) {
                    // Lines are joined without separators. This leaves JSON text intact, because
                    // line breaks between JSON tokens carry no meaning.
                    response.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // Disconnect is reached on every path, since both IOExceptions are caught above.
            HttpUtility.disconnect();
            return response.toString();
        }

        @Override
        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);

            try {
                // An empty body, for example after a failed request, goes straight to the no-data
                // layout without any attempt to parse it.
                if (result.length() > 0) {
                    JSONObject jsonObject = new JSONObject(result);

                    if (jsonObject.has("series")) {
                        JSONArray jarr_matches = jsonObject.getJSONArray("series");

                        // An empty array sets no adapter and does not show the no-data layout, so
                        // the list simply stays blank.
                        if (jarr_matches.length() > 0) {
                            for (int i = 0; i < jarr_matches.length(); i++) {
                                JSONObject jsonObject1 = jarr_matches.getJSONObject(i);
                                SeriesData seriesData = new SeriesData();

                                // Each field is optional. A missing key leaves that SeriesData
                                // property as the constructor set it, and getString returns
                                // numeric values such as ids in their text form.
                                if (jsonObject1.has("name"))
                                    seriesData.setName(jsonObject1.getString("name"));

                                if (jsonObject1.has("id"))
                                    seriesData.setId(jsonObject1.getString("id"));

                                if (jsonObject1.has("start_date"))
                                    seriesData.setStart_date(jsonObject1.getString("start_date"));

                                if (jsonObject1.has("end_date"))
                                    seriesData.setEnd_date(jsonObject1.getString("end_date"));

                                if (jsonObject1.has("series_category"))
                                    seriesData.setSeries_category(jsonObject1.getString("series_category"));

                                seriesDataArrayList.add(seriesData);


                            }

                            // The adapter is built only after every element has been parsed. A
                            // JSONException part-way through therefore sets no adapter, even
                            // though the earlier items are already in the list.
                            BrowseSeriesAdapter browseSeriesAdapter = new BrowseSeriesAdapter(BrowseSeriesActivity.this, seriesDataArrayList);
                            recyclerview_browseseries.setAdapter(browseSeriesAdapter);

                        }

                    } else {
                        recyclerview_browseseries.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        text_nodata.setText(getResources().getString(R.string.no_data_available));

                    }
                } else {

                    recyclerview_browseseries.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    text_nodata.setText(getResources().getString(R.string.no_data_available));
                }

            } catch (JSONException e) {
                // Malformed JSON, or an array element that is not an object, ends here and shows
                // the same message as an empty response.
                e.printStackTrace();
                recyclerview_browseseries.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                text_nodata.setText(getResources().getString(R.string.no_data_available));
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon has this listener, so a single case with no break is enough.
        switch (v.getId()){

            case R.id.browse_back:
              onBackPressed();

        }
    }

    @Override
    public void onBackPressed() {
        // Finishes the activity directly instead of calling the superclass. The back icon and the
        // system back key therefore close the screen the same way.
        this.finish();
    }
}
