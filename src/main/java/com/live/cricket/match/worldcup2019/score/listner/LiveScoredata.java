/*
 * Two callbacks: one takes a URL string, the other a parsed JSONObject.
 */
package com.live.cricket.match.worldcup2019.score.listner;

import org.json.JSONObject;

public interface LiveScoredata {
    void    onrefresh(String url);
    void onrefreshScore(JSONObject jsonObject);
}
