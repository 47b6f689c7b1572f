/*
 * Models one live match entry: top-level ids, series name, data path, start date, country ids and
 * result as strings, plus five parts held in inner classes: a header, batting and bowling Team
 * objects, and two TeamObj descriptions. Header, Team, innings and TeamObj are non-static inner
 * classes, so each instance needs an enclosing LiveMatchData, and the create methods build each
 * part bound to this object. The parts can be reached through public fields and through getters
 * and setters, and both routes see the same object.
 */
package com.live.cricket.match.worldcup2019.score.model;

import java.util.ArrayList;

public class LiveMatchData {

    /**
     * Reads 0 until setType is called; the header's String type is a separate field.
     */
    private int type;
    private String match_id;
    private String series_id;
    private String series_name;
    private String data_path;
    private String startdate;
    private String countryoneid;
    private String countrytwoid;
    private String result;
    /**
     * These five are public and also exposed by accessors; they start null until a create method
     * or setter fills them, so readers must check for null before use.
     */
    public Header header;
    public Team batTeam;
    public Team bow_team;
    public TeamObj team1Object;
    public TeamObj team2Object;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getMatch_id() {
        return match_id;
    }

    public void setMatch_id(String match_id) {
        this.match_id = match_id;
    }

    public String getSeries_id() {
        return series_id;
    }

    public void setSeries_id(String series_id) {
        this.series_id = series_id;
    }

    public String getSeries_name() {
        return series_name;
    }

    public void setSeries_name(String series_name) {
        this.series_name = series_name;
    }

    public String getData_path() {
        return data_path;
    }

    public void setData_path(String data_path) {
        this.data_path = data_path;
    }

    /**
     * Accessor names are not uniform: setstartdate and getcountryoneid are lowercase after the
     * prefix while getCountrytwoid is not, so check the spelling when calling them.
     */
    public void setstartdate(String startdate) {
        this.startdate = startdate;
    }

    public String getcountryoneid() {
        return countryoneid;
    }

    public void setcountryoneid(String countryoneid) {
        this.countryoneid = countryoneid;
    }

    public String getCountrytwoid() {
        return countrytwoid;
    }

    public void setcountrytwoid(String countrytwoid) {
        this.countrytwoid = countrytwoid;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Team getBatTeam() {
        return batTeam;
    }

    public void setBatTeam(Team batTeam) {
        this.batTeam = batTeam;
    }

    public Team getBow_team() {
        return bow_team;
    }

    public void setBow_team(Team bow_team) {
        this.bow_team = bow_team;
    }

    public TeamObj getTeam1Object() {
        return team1Object;
    }

    public void setTeam1Object(TeamObj team1Object) {
        this.team1Object = team1Object;
    }

    public TeamObj getTeam2Object() {
        return team2Object;
    }

    public void setTeam2Object(TeamObj team2Object) {
        this.team2Object = team2Object;
    }

    /**
     * Each create method replaces the current part with a new empty one; the previous object is
     * dropped from this match, though other references to it stay valid.
     */
    public void createHeader() {
        this.header = new Header();
    }

    public void createbatTeam() {
        this.batTeam = new Team();
    }

    public void createbowTeam() {
        this.bow_team = new Team();
    }

    public void createTeam1() {
        this.team1Object = new TeamObj();
    }

    public void createTeam2() {
        this.team2Object = new TeamObj();
    }

    /**
     * Header strings for one match; state is the only public field here and is also readable
     * through getState.
     */
    public class Header {

        private String start_time;
        private String end_time;
        public String state;
        private String dn;
        private String match_desc;
        private String state_title;
        private String type;
        private String toss;
        private String status;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }

        public void setDn(String dn) {
            this.dn = dn;
        }

        public String getMatch_desc() {
            return match_desc;
        }

        public void setMatch_desc(String match_desc) {
            this.match_desc = match_desc;
        }

        public String getState_title() {
            return state_title;
        }

        public void setState_title(String state_title) {
            this.state_title = state_title;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getToss() {
            return toss;
        }

        public void setToss(String toss) {
            this.toss = toss;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

    /**
     * One side of the match: an id, a short name, a current innings and a list of innings.
     */
    public class Team {

        private String id;
        private String sname;
        /**
         * The field shares its name with the innings class; Java tells them apart by context, so
         * this is a field of type innings.
         */
        public innings innings;
        /**
         * Null until setInningsArrayList is called; the getter returns this same list, not a copy,
         * so changes made by a caller show here.
         */
        private ArrayList<innings> inningsArrayList;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSname(String sname) {
            this.sname = sname;
        }

        public ArrayList<innings> getInningsArrayList() {
            return inningsArrayList;
        }

        public void setInningsArrayList(ArrayList<innings> inningsArrayList) {
            this.inningsArrayList = inningsArrayList;
        }

        /**
         * Creates an innings bound to the enclosing LiveMatchData and stores it in the innings
         * field only; it is not added to inningsArrayList.
         */
        public void creatInning() {
            this.innings = new innings();
        }
    }

    public class innings {

        private String id;
        private String score;
        private String wkts;
        private String overs;

        public void setId(String id) {
            this.id = id;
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

        public String getOvers() {
            return overs;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }
    }

    /**
     * Team description kept apart from Team: id, full name, short name and flag. It is a different
     * type from RecentMatchData.TeamObj even though the names match, so a value of one cannot be
     * assigned to the other.
     */
    public class TeamObj {

        private String id;
        private String name;
        private String sName;
        private String flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getsName() {
            return sName;
        }

        public void setsName(String sName) {
            this.sName = sName;
        }

        public void setFlag(String flag) {
            this.flag = flag;
        }
    }
}
