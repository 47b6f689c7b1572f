/*
 * Shows the series found in the schedule JSON as a list. init checks connectivity and starts an
 * AsyncTask that downloads the feed through HttpUtility. On the main thread the task builds one
 * Catdata per series, holding its name and its category ids joined by commas, and binds the list
 * to CategoryAdapter. onPause cancels an unfinished task and onResume starts a fresh one.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.live.cricket.match.worldcup2019.score.R;
import com.live.cricket.match.worldcup2019.score.adapter.CategoryAdapter;
import com.live.cricket.match.worldcup2019.score.model.Catdata;
import com.live.cricket.match.worldcup2019.score.model.ScheduleData;
import com.live.cricket.match.worldcup2019.score.utilities.ConnectionDetector;
import com.live.cricket.match.worldcup2019.score.utilities.HttpUtility;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SechudelFragment extends Fragment {
    View view;
    RecyclerView FeaturedMatchList;
    ArrayList<Catdata> categories = new ArrayList<>();
    ConnectionDetector connectionDetector;
    LinearLayoutManager mLayoutManager;
    ProgressBar progressBar;
    LinearLayout lout_main,loutNoData;
    TextView textViewNoData;
    GetMatchData getMatchData = null;
    Activity activity;
    ArrayList<ScheduleData> dataArrayList;
    String id;
    int position;
    /**
     * The list must have an entry at position, otherwise reading its id throws
     * IndexOutOfBoundsException.
     */
    @SuppressLint("ValidFragment")
    public SechudelFragment(Activity activity,ArrayList<ScheduleData>dataArrayList,int position){
        this.activity = activity;
        this.position=position;
        this.dataArrayList = dataArrayList;
        id = this.dataArrayList.get(position).getId();
    }

    /**
     * Leaves dataArrayList and id unset.
     */
    public SechudelFragment(){}

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Replaces any activity given to the constructor. It throws ClassCastException if the
        // context is not an Activity.
        activity=(Activity) context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_schedule,null);

        connectionDetector =new ConnectionDetector(activity);
        init();

        return view;
    }
    private void init() {
        progressBar =view.findViewById(R.id.progressBar);
        FeaturedMatchList = view.findViewById(R.id.FeaturedMatchList);
        mLayoutManager = new LinearLayoutManager(activity);
        FeaturedMatchList.setLayoutManager(mLayoutManager);
        textViewNoData = view.findViewById(R.id.tvNoData);

        lout_main = view.findViewById(R.id.lout_main);
        loutNoData = view.findViewById(R.id.loutNoData);
        // Offline only shows a toast. The no-data layout stays hidden and getMatchData stays null,
        // so onResume does not retry.
        if (connectionDetector.isConnectingToInternet()){
            getData();
        }else {
            Toast.makeText(activity, activity.getResources().getString(R.string.no_data), Toast.LENGTH_SHORT).show();
        }
    }


    private void getData() {
        progressBar.setVisibility(View.VISIBLE);
        getMatchData = new GetMatchData();
        getMatchData.execute("http://mapps.cricbuzz.com/cbzandroid/2.0/sch_calendar.json");
    }

    private class GetMatchData extends AsyncTask<String, Integer, String> {

        @Override
        protected void onPreExecute() {
            progressBar.setVisibility(View.VISIBLE);
        }


        protected String doInBackground(String... args) {


            String[] responses;
            StringBuilder builder = new StringBuilder();

            try {

                // A failed request is only logged. If the read also fails, the empty body leads to
                // the no-data message.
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
            // Reached on every path, since both IOException cases are caught.
            HttpUtility.disconnect();


            return builder.toString();
        }

        protected void onPostExecute(String result) {
            progressBar.setVisibility(View.GONE);
            try {
                if (result.length() > 0) {
                    JSONObject obj = new JSONObject(result);

                    // A body without a "series" key is treated as having no data.
                    if (obj.has("series")) {

                        JSONArray seriesArray =  obj.getJSONArray("series");
                        // A new list per result, so a restarted fetch does not append duplicates.
                        categories = new ArrayList<>();
                        for(int i =0;i<seriesArray.length();i++){
                            Catdata category =new Catdata();
                            JSONObject object =seriesArray.getJSONObject(i);
                            category.setname(object.getString("name"));
                            // A series lacking srs_category throws JSONException, which discards
                            // the whole list through the catch below.
                            JSONArray cat1 = object.getJSONArray("srs_category");
                            // Comma-separated list of the series' category ids
                            String idi ="";
                            if(cat1.length()>0){
                                for(int j =0;j<cat1.length();j++){
                                    // The first id gets no leading comma, e.g. [0, 2] gives "0"
                                    // and then "0,2". An empty array leaves the string empty.
                                    if(idi.equals("")){
                                        idi=cat1.get(j).toString();
                                    }else {
                                        idi+=","+cat1.get(j).toString();
                                    }
                                }
                            }

                            category.setIdstring(idi);
                            categories.add(category);
                        }
                        // Set even when seriesArray is empty, which gives an empty list with no
                        // message.
                        FeaturedMatchList.setAdapter(new CategoryAdapter(activity,categories));

                    } else {
                        lout_main.setVisibility(View.GONE);
                        loutNoData.setVisibility(View.VISIBLE);
                        textViewNoData.setText(activity.getResources().getString(R.string.no_data_available));
                    }

                } else {
                    lout_main.setVisibility(View.GONE);
                    loutNoData.setVisibility(View.VISIBLE);
                    textViewNoData.setText(activity.getResources().getString(R.string.no_data_available));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Any parse failure hides the list and shows no_data_available.
                lout_main.setVisibility(View.GONE);
                loutNoData.setVisibility(View.VISIBLE);
                textViewNoData.setText(activity.getResources().getString(R.string.no_data_available));
            }


        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a pending or running task is cancelled, so its onPostExecute never touches a paused
        // fragment.
        if (getMatchData!=null&&getMatchData.getStatus() != AsyncTask.Status.FINISHED){
            getMatchData.cancel(true);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A task cancelled in onPause is replaced through getData, because an AsyncTask instance
        // cannot run twice.
        if (getMatchData!=null&&getMatchData.isCancelled()){
            getData();
        }
    }

}
