package com.live.cricket.match.worldcup2019.score.utilities;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/**
 * GET helper used from the AsyncTasks of the app: sendGetRequest, then readMultipleLinesRespone, then disconnect.
 * The connection is static: the callers run on AsyncTask's serial executor, so one request runs at a time.
 */
public class HttpUtility {

    private static HttpURLConnection httpConn;

    public static void sendGetRequest(String requestURL) throws IOException {
        // Cleared first so that if connect fails, a later read throws instead of reading from the
        // previous connection.
        httpConn = null;
        HttpURLConnection connection = (HttpURLConnection) new URL(requestURL).openConnection();
        connection.setRequestMethod("GET");
        connection.setUseCaches(false);
        connection.setDoInput(true);
        connection.connect();
        // Stored only after connect has succeeded.
        httpConn = connection;
    }

    public static String[] readMultipleLinesRespone() throws IOException {
        if (httpConn == null) {
            throw new IOException("Connection is not established.");
        }
        ArrayList<String> lines = new ArrayList<>();
        // The body is decoded as UTF-8 and split into lines without their line endings. An empty
        // body gives an empty array, never null.
        BufferedReader reader = new BufferedReader(new InputStreamReader(httpConn.getInputStream(), "UTF-8"));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            reader.close();
        }
        return lines.toArray(new String[0]);
    }

    public static void disconnect() {
        if (httpConn != null) {
            httpConn.disconnect();
            // Set back to null so a second disconnect call does nothing, and a read before the
            // next send throws.
            httpConn = null;
        }
    }
}
