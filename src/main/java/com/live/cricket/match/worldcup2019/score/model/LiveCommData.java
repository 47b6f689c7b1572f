/*
 * Holds one commentary entry as plain fields: an int type, the event and text, ball and over data,
 * the running score, and figures for two batters and one bowler. Each setter stores its argument
 * as given, with no checks or conversion, and each getter returns the stored value, so instances
 * are filled field by field after construction.
 */
package com.live.cricket.match.worldcup2019.score.model;

public class LiveCommData {

    /**
     * The only numeric field; it reads 0 until setType is called.
     */
    private int type;
    private String event;
    private String commtxt;
    /**
     * Ball, over, score and player figures are kept as text even where they are counts, and they
     * read null until set, so callers that do arithmetic must parse them and handle null.
     */
    private String ballno;
    private String o_summary;
    private String o_no;
    private String score;
    private String wkts;
    private String runs;
    /**
     * The two groups of batter fields share the name, runs and balls layout and differ only by the
     * bat_s_ and bat_ns_ prefixes, so calling one group's setters for the other mixes the two
     * players.
     */
    private String bat_s_name;
    private String bat_s_runs;
    private String bat_s_balls;
    private String bat_ns_name;
    private String bat_ns_runs;
    private String bat_ns_balls;
    /**
     * A single set of bowler fields (name, overs, maidens, runs and wickets), all held as strings
     * like the batter figures.
     */
    private String bowl_name;
    private String bowl_overs;
    private String bowl_maidens;
    private String bowl_runs;
    private String bowl_wickets;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public String getCommtxt() {
        return commtxt;
    }

    public void setCommtxt(String commtxt) {
        this.commtxt = commtxt;
    }

    public String getBallno() {
        return ballno;
    }

    public void setBallno(String ballno) {
        this.ballno = ballno;
    }

    /**
     * Accessor names keep the fields' underscores and casing, as in getO_summary and
     * setBat_s_name.
     */
    public String getO_summary() {
        return o_summary;
    }

    public void setO_summary(String o_summary) {
        this.o_summary = o_summary;
    }

    public String getO_no() {
        return o_no;
    }

    public void setO_no(String o_no) {
        this.o_no = o_no;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getWkts() {
        return wkts;
    }

    public void setWkts(String wkts) {
        this.wkts = wkts;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public String getBat_s_name() {
        return bat_s_name;
    }

    public void setBat_s_name(String bat_s_name) {
        this.bat_s_name = bat_s_name;
    }

    public String getBat_s_runs() {
        return bat_s_runs;
    }

    public void setBat_s_runs(String bat_s_runs) {
        this.bat_s_runs = bat_s_runs;
    }

    public String getBat_s_balls() {
        return bat_s_balls;
    }

    public void setBat_s_balls(String bat_s_balls) {
        this.bat_s_balls = bat_s_balls;
    }

    public String getBat_ns_name() {
        return bat_ns_name;
    }

    public void setBat_ns_name(String bat_ns_name) {
        this.bat_ns_name = bat_ns_name;
    }

    public String getBat_ns_runs() {
        return bat_ns_runs;
    }

    public void setBat_ns_runs(String bat_ns_runs) {
        this.bat_ns_runs = bat_ns_runs;
    }

    public String getBat_ns_balls() {
        return bat_ns_balls;
    }

    public void setBat_ns_balls(String bat_ns_balls) {
        this.bat_ns_balls = bat_ns_balls;
    }

    public String getBowl_name() {
        return bowl_name;
    }

    public void setBowl_name(String bowl_name) {
        this.bowl_name = bowl_name;
    }

    public String getBowl_overs() {
        return bowl_overs;
    }

    public void setBowl_overs(String bowl_overs) {
        this.bowl_overs = bowl_overs;
    }

    public String getBowl_maidens() {
        return bowl_maidens;
    }

    public void setBowl_maidens(String bowl_maidens) {
        this.bowl_maidens = bowl_maidens;
    }

    public String getBowl_runs() {
        return bowl_runs;
    }

    public void setBowl_runs(String bowl_runs) {
        this.bowl_runs = bowl_runs;
    }

    public String getBowl_wickets() {
        return bowl_wickets;
    }

    public void setBowl_wickets(String bowl_wickets) {
        this.bowl_wickets = bowl_wickets;
    }
}
