/*
 * Mutable record for one scheduled match, holding twenty String fields such as matchid, seriesid,
 * team1, team2, dt, vnu, result, isTest and matchTypeId. Each setter stores its argument as given,
 * with no parsing or check, so flags like isTest and alert stay text and null passes through.
 * toString renders every field in declaration order.
 */
package com.live.cricket.match.worldcup2019.score.model;

public class SettingScheduleData {

    private String matchid;
    private String seriesid;
    /**
     * Stored as text like the rest; no day arithmetic happens here.
     */
    private String nxt_day;
    /**
     * team1 and team2 are independent; nothing here requires them to differ or to be non-null.
     */
    private String team1;
    private String team2;
    private String desc;
    /**
     * tr and result are public, so code can write them directly and skip setTr and setResult;
     * those setters do nothing extra.
     */
    public String tr;
    private String dom;
    private String strttm;
    private String strtdt;
    private String dt;
    private String ddt;
    private String ddtcode;
    private String daycode;
    private String vnu;
    private String mnth_yr;
    private String alert;
    public String result;
    /**
     * Held as a String, not a boolean; nothing here converts it, so any text or null can be
     * stored.
     */
    private String isTest;
    private String matchTypeId;

    /**
     * Builds SettingScheduleData{...} from all twenty fields in declaration order, each wrapped in
     * single quotes. With only matchid set to 101, the output begins
     * SettingScheduleData{matchid='101', seriesid='null', because string concatenation prints a
     * null reference as the text null.
     */
    @Override
    public String toString() {
        return "SettingScheduleData{" +
                "matchid='" + matchid + '\'' +
                ", seriesid='" + seriesid + '\'' +
                ", nxt_day='" + nxt_day + '\'' +
                ", team1='" + team1 + '\'' +
                ", team2='" + team2 + '\'' +
                ", desc='" + desc + '\'' +
                ", tr='" + tr + '\'' +
                ", dom='" + dom + '\'' +
                ", strttm='" + strttm + '\'' +
                ", strtdt='" + strtdt + '\'' +
                ", dt='" + dt + '\'' +
                ", ddt='" + ddt + '\'' +
                ", ddtcode='" + ddtcode + '\'' +
                ", daycode='" + daycode + '\'' +
                ", vnu='" + vnu + '\'' +
                ", mnth_yr='" + mnth_yr + '\'' +
                ", alert='" + alert + '\'' +
                ", result='" + result + '\'' +
                ", isTest='" + isTest + '\'' +
                ", matchTypeId='" + matchTypeId + '\'' +
                '}';
    }

    /**
     * Getters return the stored reference, which is null until the matching setter runs or, for tr
     * and result, until the field is assigned directly.
     */
    public String getMatchid() {
        return matchid;
    }

    public void setMatchid(String matchid) {
        this.matchid = matchid;
    }

    public String getSeriesid() {
        return seriesid;
    }

    public void setSeriesid(String seriesid) {
        this.seriesid = seriesid;
    }

    public String getNxt_day() {
        return nxt_day;
    }

    public void setNxt_day(String nxt_day) {
        this.nxt_day = nxt_day;
    }

    public String getTeam1() {
        return team1;
    }

    public void setTeam1(String team1) {
        this.team1 = team1;
    }

    public String getTeam2() {
        return team2;
    }

    public void setTeam2(String team2) {
        this.team2 = team2;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getTr() {
        return tr;
    }

    public void setTr(String tr) {
        this.tr = tr;
    }

    public String getDom() {
        return dom;
    }

    public void setDom(String dom) {
        this.dom = dom;
    }

    public String getStrttm() {
        return strttm;
    }

    public void setStrttm(String strttm) {
        this.strttm = strttm;
    }

    public String getStrtdt() {
        return strtdt;
    }

    public void setStrtdt(String strtdt) {
        this.strtdt = strtdt;
    }

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }

    public String getDdt() {
        return ddt;
    }

    public void setDdt(String ddt) {
        this.ddt = ddt;
    }

    public String getDdtcode() {
        return ddtcode;
    }

    public void setDdtcode(String ddtcode) {
        this.ddtcode = ddtcode;
    }

    public String getDaycode() {
        return daycode;
    }

    public void setDaycode(String daycode) {
        this.daycode = daycode;
    }

    public String getVnu() {
        return vnu;
    }

    public void setVnu(String vnu) {
        this.vnu = vnu;
    }

    public String getMnth_yr() {
        return mnth_yr;
    }

    public void setMnth_yr(String mnth_yr) {
        this.mnth_yr = mnth_yr;
    }

    public String getAlert() {
        return alert;
    }

    public void setAlert(String alert) {
        this.alert = alert;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getIsTest() {
        return isTest;
    }

    public void setIsTest(String isTest) {
        this.isTest = isTest;
    }

    public String getMatchTypeId() {
        return matchTypeId;
    }

    public void setMatchTypeId(String matchTypeId) {
        this.matchTypeId = matchTypeId;
    }
}
