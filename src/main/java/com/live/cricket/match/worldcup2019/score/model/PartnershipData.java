/*
 * Mutable holder for one batsman's figures: runs, balls faced, fours, sixes, sName, batsmanId and
 * sr, each kept as a String. Every setter stores its argument as given, with no parsing or range
 * check, so null or non-numeric text goes straight to whatever reads the getters.
 */
package com.live.cricket.match.worldcup2019.score.model;

public class PartnershipData {

    private String runs;
    private String ballsFaced;
    private String fours;
    private String sixes;
    private String sName;
    private String batsmanId;
    /**
     * Stored as text like the other fields; nothing here computes it from runs and balls.
     */
    private String sr;

    public String getSixes() {
        return sixes;
    }

    public void setSixes(String sixes) {
        this.sixes = sixes;
    }

    public String getFours() {
        return fours;
    }

    public void setFours(String fours) {
        this.fours = fours;
    }

    public String getBallsFaced() {
        return ballsFaced;
    }

    public void setBallsFaced(String ballsFaced) {
        this.ballsFaced = ballsFaced;
    }

    public String getRuns() {
        return runs;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    /**
     * The accessor pair keeps the lowercase s, so the property reads as getsName and setsName.
     */
    public String getsName() {
        return sName;
    }

    public void setsName(String sName) {
        this.sName = sName;
    }

    public String getBatsmanId() {
        return batsmanId;
    }

    public void setBatsmanId(String batsmanId) {
        this.batsmanId = batsmanId;
    }

    public String getSr() {
        return sr;
    }

    public void setSr(String sr) {
        this.sr = sr;
    }
}
