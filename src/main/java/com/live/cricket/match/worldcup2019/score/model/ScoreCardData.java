/*
 * Mutable model for one innings scorecard: team name, score text, innings id and description,
 * total runs, wickets and overs, an ExtraData breakdown and a list of Child entries. Each Child
 * carries four lists, of bastmanData, bowlerData, wicketData and powerPlayData, plus one current
 * instance of each that its create methods replace. All values are Strings stored as given, with
 * no parsing or validation. Child and the four record classes are inner classes, so each needs an
 * enclosing ScoreCardData instance; ExtraData is static and can be built on its own.
 */
package com.live.cricket.match.worldcup2019.score.model;

import java.util.ArrayList;

public class ScoreCardData {


    /**
     * The field name is capitalized, so its setter assigns it without this, because the parameter
     * name differs in case.
     */
    private String TeamName;
    /**
     * score and the three totals are public, so they can be written directly as well as through
     * the setters.
     */
    public String score;
    private String inningsId;
    private String innDesc;
    public String totalruns;
    public String totalwicket;
    public String totalover;
    /**
     * Null until setExtraData is called; getExtraData returns null before then.
     */
    private ExtraData extraData;
    /**
     * Starts empty, not null. setChildArrayList swaps in the caller's list by reference, so later
     * changes to that list show here, and passing null makes getChildArrayList return null.
     */
    private ArrayList<Child> childArrayList = new ArrayList<>();

    public ExtraData getExtraData() {
        return extraData;
    }

    public void setExtraData(ExtraData extraData) {
        this.extraData = extraData;
    }

    public String getTeamName() {
        return TeamName;
    }

    public void setTeamName(String teamName) {
        TeamName = teamName;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getInningsId() {
        return inningsId;
    }

    public void setInningsId(String inningsId) {
        this.inningsId = inningsId;
    }

    public String getInnDesc() {
        return innDesc;
    }

    public void setInnDesc(String innDesc) {
        this.innDesc = innDesc;
    }

    public String getTotalruns() {
        return totalruns;
    }

    public void setTotalruns(String totalruns) {
        this.totalruns = totalruns;
    }

    public String getTotalwicket() {
        return totalwicket;
    }

    public void setTotalwicket(String totalwicket) {
        this.totalwicket = totalwicket;
    }

    public String getTotalover() {
        return totalover;
    }

    public void setTotalover(String totalover) {
        this.totalover = totalover;
    }

    /**
     * Returns the working Child made by createChildObject or setChild, or null if neither has run.
     */
    public Child getChild() {
        return child;
    }

    public void setChild(Child child) {
        this.child = child;
    }

    /**
     * Returns the live list, not a copy, so adding to it changes this scorecard.
     */
    public ArrayList<Child> getChildArrayList() {
        return childArrayList;
    }

    public void setChildArrayList(ArrayList<Child> childArrayList) {
        this.childArrayList = childArrayList;
    }


    /**
     * Working Child, public and separate from childArrayList; replacing it does not add the
     * previous one to the list.
     */
    public Child child;

    /**
     * Inner class, so constructing one needs an enclosing ScoreCardData, which createChildObject
     * supplies through this.
     */
    public class Child {
        /**
         * Current record of each kind, null until the matching create method runs; each is
         * separate from the lists below.
         */
        public bastmanData bastmanData;
        public bowlerData bowlerData;
        public wicketData wicketData;
        public powerPlayData powerPlayData;

        /**
         * Package-private lists start empty; their setters replace them by reference, the same way
         * as childArrayList.
         */
        ArrayList<bastmanData> bastmanDataArrayList = new ArrayList<>();
        ArrayList<bowlerData> bowlerDataArrayList = new ArrayList<>();
        ArrayList<wicketData> wicketDataArrayList = new ArrayList<>();
        ArrayList<powerPlayData> powerPlayDataArrayList = new ArrayList<>();

    /**
     * No setup is needed because the four lists are already created by their field initializers.
     */
    public Child(){

    }

    /**
     * Replaces the current bastmanData with a fresh one whose fields are all null, bound to this
     * Child's enclosing ScoreCardData; the old object is kept only if something else, such as
     * bastmanDataArrayList, still refers to it.
     */
    public void createBatsObject(){
        this.bastmanData = new bastmanData();
    }

        /**
         * Same pattern as createBatsObject, for the current bowlerData.
         */
        public void createBowlsObject(){
            this.bowlerData = new bowlerData();
        }

        /**
         * Same pattern for the current wicketData; the previous one is dropped unless it was
         * listed.
         */
        public void createWicketObject(){
            this.wicketData = new wicketData();
        }

        /**
         * Same pattern for the current powerPlayData.
         */
        public void createPwerplayObject(){
            this.powerPlayData = new powerPlayData();
        }

        public ArrayList<bastmanData> getBastmanDataArrayList() {
            return bastmanDataArrayList;
        }

        public void setBastmanDataArrayList(ArrayList<bastmanData> bastmanDataArrayList) {
            this.bastmanDataArrayList = bastmanDataArrayList;
        }

        public ArrayList<bowlerData> getBowlerDataArrayList() {
            return bowlerDataArrayList;
        }

        public void setBowlerDataArrayList(ArrayList<bowlerData> bowlerDataArrayList) {
            this.bowlerDataArrayList = bowlerDataArrayList;
        }

        public ArrayList<wicketData> getWicketDataArrayList() {
            return wicketDataArrayList;
        }

        public void setWicketDataArrayList(ArrayList<wicketData> wicketDataArrayList) {
            this.wicketDataArrayList = wicketDataArrayList;
        }

        public ArrayList<powerPlayData> getPowerPlayDataArrayList() {
            return powerPlayDataArrayList;
        }

        public void setPowerPlayDataArrayList(ArrayList<powerPlayData> powerPlayDataArrayList) {
            this.powerPlayDataArrayList = powerPlayDataArrayList;
        }

    }

    /**
     * Per-batsman row: name, outDesc, runs, balls, fours, sixes, strikeRate and batId, all Strings
     * with nothing derived; strikeRate is stored, not computed from runs and balls.
     */
    public class bastmanData {
        String batName;
        String outDesc;
        String runs;
        String balls;
        String fours;
        String sixes;
        String strikeRate;
        String batId;

        public String getBatName() {
            return batName;
        }

        public void setBatName(String batName) {
            this.batName = batName;
        }

        public String getOutDesc() {
            return outDesc;
        }

        public void setOutDesc(String outDesc) {
            this.outDesc = outDesc;
        }

        public String getRuns() {
            return runs;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public String getBalls() {
            return balls;
        }

        public void setBalls(String balls) {
            this.balls = balls;
        }

        public String getFours() {
            return fours;
        }

        public void setFours(String fours) {
            this.fours = fours;
        }

        public String getSixes() {
            return sixes;
        }

        public void setSixes(String sixes) {
            this.sixes = sixes;
        }

        public String getStrikeRate() {
            return strikeRate;
        }

        public void setStrikeRate(String strikeRate) {
            this.strikeRate = strikeRate;
        }

        public String getBatId() {
            return batId;
        }

        public void setBatId(String batId) {
            this.batId = batId;
        }
    }

    /**
     * Static nested class, so it can be built without a ScoreCardData. The empty-string
     * initializers never survive, because the only constructor assigns all six fields; a null
     * argument leaves that field null.
     */
    public static class ExtraData {
        String noBalls = "", total = "", byes = "", penalty = "", wides = "", legByes = "";

        /**
         * The argument order is total, byes, legByes, wides, noBalls, penalty, which differs from
         * the field declaration order, so positional calls must follow this list.
         */
        public ExtraData(String total, String byes, String legByes, String wides, String noBalls, String penalty) {
            this.total = total;
            this.byes = byes;
            this.legByes = legByes;
            this.wides = wides;
            this.noBalls = noBalls;
            this.penalty = penalty;
        }

        public String getNoBalls() {
            return noBalls;
        }

        public void setNoBalls(String noBalls) {
            this.noBalls = noBalls;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getByes() {
            return byes;
        }

        public void setByes(String byes) {
            this.byes = byes;
        }

        public String getPenalty() {
            return penalty;
        }

        public void setPenalty(String penalty) {
            this.penalty = penalty;
        }

        public String getWides() {
            return wides;
        }

        public void setWides(String wides) {
            this.wides = wides;
        }

        public String getLegByes() {
            return legByes;
        }

        public void setLegByes(String legByes) {
            this.legByes = legByes;
        }
    }


    /**
     * Per-bowler row; only wickets is private, the rest are package-private, and all are read
     * through getters.
     */
    public class bowlerData {

        String bowlerId;
        String bowlName;
        String overs;
        String maidens;
        String runs;
        private String wickets;
        String economy;
        /**
         * Separate from bowlName: setName and setBowlName write different fields, so each must be
         * set on its own.
         */
        String name;

        public String getBowlName() {
            return bowlName;
        }

        public void setBowlName(String bowlName) {
            this.bowlName = bowlName;
        }

        public String getOvers() {
            return overs;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public String getMaidens() {
            return maidens;
        }

        public void setMaidens(String maidens) {
            this.maidens = maidens;
        }
        public String getRuns() {
            return runs;
        }

        public void setRuns(String runs) {
            this.runs = runs;
        }

        public String getWickets() {
            return wickets;
        }

        public void setWickets(String wickets) {
            this.wickets = wickets;
        }

        public String getEconomy() {
            return economy;
        }

        public void setEconomy(String economy) {
            this.economy = economy;
        }


        public String getBowlerId() {
            return bowlerId;
        }

        public void setBowlerId(String bowlerId) {
            this.bowlerId = bowlerId;
        }

        public void setName(String name) {

            this.name = name;
        }

        public String getName() {

            return name;
        }
    }

    /**
     * Row keyed by batId and batName with wktNbr, wktRuns and wktOver, all Strings; nothing orders
     * or checks one row against another.
     */
    public class wicketData {

        String batId;
        String batName;
        String wktNbr;
        String wktRuns;
        String wktOver;

        public String getBatId() {
            return batId;
        }

        public void setBatId(String batId) {
            this.batId = batId;
        }

        public String getBatName() {
            return batName;
        }

        public void setBatName(String batName) {
            this.batName = batName;
        }

        public String getWktNbr() {
            return wktNbr;
        }

        public void setWktNbr(String wktNbr) {
            this.wktNbr = wktNbr;
        }

        public String getWktOver() {
            return wktOver;
        }

        public void setWktOver(String wktOver) {
            this.wktOver = wktOver;
        }

        public String getWktRuns() {
            return wktRuns;
        }

        public void setWktRuns(String wktRuns) {
            this.wktRuns = wktRuns;
        }
    }

    /**
     * Row with ppId, ppType, runsScored and an over range from ppOversFrom to ppOversTo; nothing
     * checks that the start is not after the end.
     */
    public class powerPlayData {

        String ppId;
        String runsScored;
        String ppOversFrom;
        String ppOversTo;
        String ppType;

        public String getPpId() {
            return ppId;
        }

        public void setPpId(String ppId) {
            this.ppId = ppId;
        }

        public String getPpOversFrom() {
            return ppOversFrom;
        }

        public void setPpOversFrom(String ppOversFrom) {
            this.ppOversFrom = ppOversFrom;
        }

        public String getPpOversTo() {
            return ppOversTo;
        }

        public void setPpOversTo(String ppOversTo) {
            this.ppOversTo = ppOversTo;
        }

        public String getPpType() {
            return ppType;
        }

        public void setPpType(String ppType) {
            this.ppType = ppType;
        }

        public String getRunsScored() {
            return runsScored;
        }

        public void setRunsScored(String runsScored) {
            this.runsScored = runsScored;
        }
    }


    /**
     * Replaces the working child with an empty Child bound to this scorecard. childArrayList is
     * untouched, so add the old Child there first if it must be kept.
     */
    public void createChildObject() {
        this.child = new Child();
    }

    /**
     * Writes the same field as setTotalruns; either setter may be used.
     */
    public void settotalruns(String totalruns) {
        this.totalruns = totalruns;
    }

    /**
     * Writes the same field as setTotalwicket.
     */
    public void settotalwicket(String totalwicket) {
        this.totalwicket = totalwicket;
    }

    /**
     * Writes the same field as setTotalover.
     */
    public void settotalover(String totalover) {
        this.totalover = totalover;
    }


}
