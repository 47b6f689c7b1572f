/*
 * Shows one news story. The banner image is loaded from the image name passed in the intent. The
 * story text is fetched in the background and parsed from JSON into a headline and one table row
 * per paragraph. init runs once from onCreate: it wires the toolbar and starts the fetch only when
 * a connection is present, and otherwise shows a toast and leaves only the banner. onPause cancels
 * an unfinished fetch and closes its progress dialog, and onResume starts a fresh fetch when the
 * last one was cancelled, so leaving mid-load retries on return.
 */
package com.live.cricket.match.worldcup2019.score.ui;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.utilities.AdManager;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;

import java.io.IOException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.sufficientlysecure.htmltextview.HtmlTextView;

public class NewsDetailActivity extends AppCompatActivity {
    ConnectionDetector cd;
    /**
     * Set once in init and never refreshed, so a retry from onResume goes ahead without checking
     * the connection again.
     */
    Boolean isInternetPresent = false;
    ProgressDialog pd;
    TextView textViewTitle;
    HtmlTextView tvDesc;
    ImageView imageViewBannerImage;
    TableLayout tabInfo;
    String newsId;
    Toolbar toolbar;
    FrameLayout adBar;
    /**
     * Stays null until the first fetch; onPause and onResume test it to decide whether to cancel
     * or retry. getData replaces it each time because an AsyncTask instance can execute only once.
     */
    GetNewsDetail getNewsDetail = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // From API 19 up the window may lay out beyond the screen edges, so the content can extend
        // under the system bars.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
                    WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        setContentView(R.layout.activity_news_detail);
        init();
    }

    public void init() {
        cd = new ConnectionDetector(this);
        isInternetPresent = cd.isConnectingToInternet();
        tvDesc = findViewById(R.id.tvDesc);

        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if(getSupportActionBar()!=null){
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The caller receives RESULT_OK when the toolbar's up arrow closes the screen.
                setResult(RESULT_OK);
                finish();
            }
        });
        // The "Imageid" extra is the news id appended to the details request; if it is absent,
        // string concatenation appends the text "null".
        newsId = getIntent().getStringExtra("Imageid");
        imageViewBannerImage = findViewById(R.id.ivBannerImage);
        textViewTitle = findViewById(R.id.tvTitle);
        tabInfo = findViewById(R.id.tabInfo);
        String imageUrl = getIntent().getStringExtra("ImageUrl");
        // The "ImageUrl" extra is only the file name, joined to a fixed base path;
        // DiskCacheStrategy.ALL caches both the original and the resized image.
        Glide.with(NewsDetailActivity.this)
                .load("http://img.cricketcb.com/i/news/fth/" + imageUrl)
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.ALL))
                .into(imageViewBannerImage);

        if (isInternetPresent) {
            getData();
        } else {
           Toast.makeText(NewsDetailActivity.this, getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }

        adBar = findViewById(R.id.addbar);
        adBar.setVisibility(View.GONE);
    }


    private void getData() {
        // The dialog is indeterminate and not cancelable by the user, so it closes only in
        // onPostExecute or in onPause.
        pd = ProgressDialog.show(NewsDetailActivity.this, "", "Loading...", true, false);
        getNewsDetail = new GetNewsDetail();
        getNewsDetail.execute("http://mapps.cricbuzz.com/cricbuzz-android/news/details-html/" + newsId);
    }
    @Override
    public void onPause() {
        super.onPause();

        // A cancelled task never reaches onPostExecute, so the dialog must be dismissed here or it
        // would stay on screen.
        if (getNewsDetail != null && getNewsDetail.getStatus() != AsyncTask.Status.FINISHED) {
            getNewsDetail.cancel(true);
            pd.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // isCancelled is true only after onPause cancelled an unfinished task; a finished task is
        // left alone and nothing is fetched again.
        if (getNewsDetail != null && getNewsDetail.isCancelled()) {
            getData();
        }
    }


    @SuppressLint("StaticFieldLeak")
    private class GetNewsDetail extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            pd.show();
        }

        @Override
        protected String doInBackground(String... urls) {

            // An IOException from the request or from the read is printed and skipped, so the
            // result may be an empty string, which the JSONObject constructor rejects and
            // onPostExecute turns into the no-data toast.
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
            pd.dismiss();
            try {
                JSONObject jsonobj = new JSONObject(result);
                // An empty object fills nothing, but the ad call below still runs.
                if(jsonobj.length() > 0) {
                    // getString throws JSONException when "hline" is missing, which leads to the
                    // no-data toast.
                    textViewTitle.setText(jsonobj.getString("hline"));
                    toolbar.setTitle(jsonobj.getString("hline"));

                    JSONArray story = jsonobj.getJSONArray("story");
                    if(story != null && story.length() > 0) {
                        for (int i = 0; i < story.length(); i++) {
                            // Each paragraph gets its own row inflated without a parent and is
                            // appended to the table in array order.
                            TableRow tbrow = (TableRow) LayoutInflater.from(getApplicationContext()).inflate(R.layout.list_item_news_desc, null);
                            TextView topic1 = tbrow.findViewById(R.id.tvDesc);
                            // fromHtml decodes markup and entities, and the non-greedy pattern
                            // then strips each leftover tag on its own: "<p>Rain
                            // &lt;b&gt;stops&lt;/b&gt; play</p>" becomes "Rain <b>stops</b> play"
                            // and then "Rain stops play".
                            topic1.setText((Html.fromHtml(story.get(i).toString())).toString().replaceAll("\\<.*?\\>", ""));
                            // Rows get ids 0 to n-1, the index of their paragraph.
                            tbrow.setId(i);
                            tabInfo.addView(tbrow);
                        }
                    }
                }
                //Show Ads
                AdManager.interstitialShow(1);
            } catch (JSONException e) {
                e.getMessage();
                // Any missing key or malformed response ends here; rows already added stay in the
                // table.
                Toast.makeText(NewsDetailActivity.this, getResources().getString(R.string.no_data_available), Toast.LENGTH_SHORT).show();
            }
        }
    }

}
