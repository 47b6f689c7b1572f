/*
 * Shows a paged news feed. Page 1 is fetched when the screen opens, and each later page is fetched
 * when the user scrolls to the end of the list. page_no_search holds the next page to ask for, and
 * the loading flag allows only one scroll-triggered request until a response is handled.
 * GetNewsData downloads a page off the main thread, and onPostExecute appends its items to
 * newsDataArrayList. It creates NewsListAdapter on page 1 and refreshes the adapter afterwards.
 * onPause cancels a running download, and onResume asks for the same page again.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import com.live.cricket.match.worldcup2019.score.adapter.NewsListAdapter;
import com.live.cricket.match.worldcup2019.score.model.NewsObjData;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewsActivity extends AppCompatActivity {

    String lastid;
    ConnectionDetector connectionDetector;
    LinearLayoutManager mLayoutManager;
    RecyclerView recyclerview_news;
    ImageView news_back;
    RelativeLayout loutNoData;
    TextView text_nodata;
    ProgressBar progressBar;
    private NewsListAdapter newsListAdapter;

    GetNewsData getNewsData = null;

    /**
     * Scratch values, refreshed by the scroll listener on each downward scroll.
     */
    int pastVisiblesItems, visibleItemCount, totalItemCount;
    /**
     * True when a new page may be requested. It is cleared as a scroll request starts and set
     * again after a page is added or a parse fails. If a page comes back with no items, it stays
     * false, so scrolling asks for nothing more.
     */
    private boolean loading = true;
    /**
     * Page numbers start at 1 and go up by one only after a page with items has been added. A page
     * that fails is therefore asked for again under the same number.
     */
    int page_no_search = 1;

    ArrayList<NewsObjData> newsDataArrayList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MobileAds.initialize(this, getResources().getString(R.string.appid));
        setContentView(R.layout.activity_news);
        connectionDetector = new ConnectionDetector(NewsActivity.this);
        init();
    }

    private void init() {

        recyclerview_news = findViewById(R.id.recyclerview_news);
        news_back = findViewById(R.id.news_back);
        loutNoData = findViewById(R.id.loutNoData);
        text_nodata = findViewById(R.id.text_nodata);
        progressBar = findViewById(R.id.progressBar);

        mLayoutManager = new LinearLayoutManager(NewsActivity.this);
        recyclerview_news.setLayoutManager(mLayoutManager);

        // When offline at start, the no-data layout replaces the list and no request is made on
        // this path.
        if (connectionDetector.isConnectingToInternet())
            getData(page_no_search);

        else {
            recyclerview_news.setVisibility(View.GONE);
            loutNoData.setVisibility(View.VISIBLE);
            text_nodata.setText(getResources().getString(R.string.no_data));
        }


        recyclerview_news.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                if (dy > 0) //check for scroll down
                {
                    visibleItemCount = mLayoutManager.getChildCount();
                    totalItemCount = mLayoutManager.getItemCount();
                    pastVisiblesItems = mLayoutManager.findFirstVisibleItemPosition();

                    // Fires when the last item is on screen. For example, with 10 items, the first
                    // visible item at position 6 and 4 children visible, 6 + 4 >= 10. Clearing
                    // loading first stops the scroll events that follow from starting more
                    // requests.
                    if (loading && ((visibleItemCount + pastVisiblesItems) >= totalItemCount)) {
                        loading = false;
                        if (page_no_search != -1) {
                            // When offline, the toast shows but loading is not restored here.
                            if (connectionDetector.isConnectingToInternet())
                                getData(page_no_search);

                            else
                                Toast.makeText(NewsActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();

                        }
                    }
                }
            }
        });

        news_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

            }
        });


    }

    /**
     * Starts a fresh task each time, since an AsyncTask instance can be executed only once.
     * getNewsData keeps the latest task so that onPause and onResume act on it.
     */
    private void getData(int page_no) {
        if (page_no == 0)
            progressBar.setVisibility(View.VISIBLE);

        getNewsData = new GetNewsData();
        getNewsData.execute("http://mapps.cricbuzz.com/cbzios/news/index/page/" + page_no);
    }



    @SuppressLint("StaticFieldLeak")
    private class GetNewsData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            // The full-screen spinner is used only for the first page. Later pages load without
            // it.
            if (page_no_search == 1)
                progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected String doInBackground(String... strings) {
            StringBuilder response = new StringBuilder();

            // Errors are logged, not thrown. A failed request ends as an empty or partial string,
            // which the JSON parse below then rejects.
            try {
                HttpUtility.sendGetRequest(strings[0]);
            } catch (IOException e) {
                e.printStackTrace();
            }

            try {
                String[] result = HttpUtility.readMultipleLinesRespone();
                for (String line : result) {
                    response.append(line);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            HttpUtility.disconnect();
            return response.toString();
        }

        @Override
        protected void onPostExecute(String result) {

            if (page_no_search == 1)
                progressBar.setVisibility(View.GONE);

            try {
                // An empty or truncated body throws JSONException here and ends in the catch
                // below.
                JSONObject jsonObject = new JSONObject(result);

                if (jsonObject.has("news_list")) {

                    JSONArray jArray = jsonObject.getJSONArray("news_list");

                    // On later pages, a null entry at the tail of the list is dropped and the
                    // adapter is told of its removal before new items are appended.
                    if (page_no_search != 1) {
                        if (newsDataArrayList.get(newsDataArrayList.size() - 1) == null) {
                            newsDataArrayList.remove(newsDataArrayList.size() - 1);
                            // After the remove, size() equals the removed entry's old index. For
                            // example, with 21 entries, index 20 is removed and position 20 is
                            // notified.
                            newsListAdapter.notifyItemRemoved(newsDataArrayList.size());
                        }
                    }
                    if (jArray.length() > 0) {
                        for (int i = 0; i < jArray.length(); i++) {
                            JSONObject jsonObject1 = jArray.getJSONObject(i);

                            NewsObjData newsObjData = new NewsObjData();
                            // Every field uses getString, so a news item missing any of these keys
                            // throws and stops parsing the rest of the page. Items added before
                            // that point stay in the list.
                            newsObjData.setId(jsonObject1.getString("id"));

                            newsObjData.setType(1);

                            lastid = jsonObject1.getString("id");


                            newsObjData.setHeadline(jsonObject1.getString("headline"));

                            newsObjData.setIntro(jsonObject1.getString("summary"));

                            newsObjData.setPublishTime(jsonObject1.getString("timestamp"));
                            newsObjData.setStoryType(jsonObject1.getString("story_type"));
                            newsObjData.setSource(jsonObject1.getString("source"));
                            newsObjData.setImageUrl(jsonObject1.getString("image"));

                            newsDataArrayList.add(newsObjData);
                        }

                        // On page 1, a type-2 entry with no other data is put at index 0, ahead of
                        // the type-1 news items, and the adapter is created. Later pages reuse
                        // that adapter.
                        if (page_no_search == 1) {

                            NewsObjData bannerAd = new NewsObjData();
                            bannerAd.setType(2);
                            newsDataArrayList.add(0, bannerAd);


                            newsListAdapter = new NewsListAdapter(NewsActivity.this, newsDataArrayList);


                            recyclerview_news.setAdapter(newsListAdapter);
                        } else {
                            // Passes the activity's list again, then a full refresh redraws every
                            // row rather than only the appended range.
                            newsListAdapter.setdata(newsDataArrayList);
                            newsListAdapter.notifyDataSetChanged();
                        }
                        loading = true;

                        page_no_search++;
                    }


                }
            } catch (JSONException e) {
                e.getMessage();
                // loading is reset so the next scroll to the end asks again for the same page
                // number, which was not incremented.
                loading = true;
                Toast.makeText(NewsActivity.this, getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
            }

        }

    }

    /**
     * cancel(true) interrupts the download and keeps onPostExecute from running. Loading and
     * page_no_search therefore stay as they were.
     */
    @Override
    public void onPause() {
        super.onPause();
        //activity paused
        if (getNewsData != null && (getNewsData.getStatus() != AsyncTask.Status.FINISHED))
            getNewsData.cancel(true);

    }

    /**
     * Only a task that onPause cancelled is redone, with the unchanged page number. At first
     * launch the task from init is not cancelled, so no duplicate request is made. The new task
     * replaces getNewsData, so the retry happens only once.
     */
    @Override
    public void onResume() {
        super.onResume();
        //the page the pause cancelled is asked for again
        if (getNewsData != null && getNewsData.isCancelled())
            getData(page_no_search);
    }

    @Override
    public void onBackPressed() {
        // Finishes directly. The back icon's listener also routes here.
        this.finish();
    }

}
