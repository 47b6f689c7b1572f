/*
 * Runs one form-encoded POST per task. doInBackground opens the connection, writes the encoded
 * params, reads the whole body as UTF-8 and disconnects in a finally block. onPostExecute, on the
 * main thread, chooses which message to send based on whether a body came back. All inputs are
 * fixed by the constructor.
 */
package com.live.cricket.match.worldcup2019.score.utilities;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Posts params to url off the main thread and hands the response body to handler as a Message
 * (what = the given code, obj = the body). On failure the Message's what is REQUEST_FAILED.
 */
public class SendPostRequest extends AsyncTask<Void, Void, String> {

    /**
     * If a caller passes -1 as its own code, success and failure send the same what, so pick
     * another value.
     */
    private static final int REQUEST_FAILED = -1;

    private Handler handler;
    private Map<String, String> params;
    private String url;
    private int what;

    public SendPostRequest(Handler handler, Map<String, String> params, String url, int what) {
        this.handler = handler;
        this.params = params;
        this.url = url;
        this.what = what;
    }

    @Override
    protected String doInBackground(Void... voids) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setRequestMethod("POST");
            connection.setUseCaches(false);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

            // The body is written and its stream closed before the reply is read.
            OutputStream outputStream = connection.getOutputStream();
            try {
                outputStream.write(getPostData().getBytes("UTF-8"));
            } finally {
                outputStream.close();
            }

            StringBuilder body = new StringBuilder();
            // An HTTP error status such as 404 makes getInputStream throw, so the request ends in
            // the catch below and the task yields null.
            Reader reader = new InputStreamReader(connection.getInputStream(), "UTF-8");
            try {
                char[] buffer = new char[4096];
                int count;
                while ((count = reader.read(buffer)) != -1) {
                    body.append(buffer, 0, count);
                }
            } finally {
                reader.close();
            }
            return body.toString();
        } catch (IOException e) {
            e.printStackTrace();
            // Null is the failure signal that onPostExecute turns into a REQUEST_FAILED message.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(String result) {
        if (result != null) {
            handler.sendMessage(Message.obtain(handler, what, result));
        } else {
            handler.sendMessage(Message.obtain(handler, REQUEST_FAILED));
        }
    }

    /**
     * Joins the URL-encoded pairs with '&' in the map's iteration order; {"q": "a b", "n": "1"} in
     * that order gives q=a+b&n=1. Null params give an empty body, and keys and values must not be
     * null.
     */
    private String getPostData() throws IOException {
        StringBuilder postData = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (postData.length() > 0) {
                    postData.append('&');
                }
                postData.append(URLEncoder.encode(param.getKey(), "UTF-8"));
                postData.append('=');
                postData.append(URLEncoder.encode(param.getValue(), "UTF-8"));
            }
        }
        return postData.toString();
    }
}
