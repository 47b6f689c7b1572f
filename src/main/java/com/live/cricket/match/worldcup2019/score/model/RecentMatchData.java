/*
 * Models one recent match entry: an int type, match and series ids, series name and data path,
 * plus four parts in inner classes: a Header of match details, a Miniscore of the score state, and
 * two TeamObj descriptions. The inner classes are non-static, so each part needs an enclosing
 * RecentMatchData, and the create methods build them bound to this object. Its Header and TeamObj
 * are separate types from the same-named classes in LiveMatchData and cannot be mixed.
 */
package com.live.cricket.match.worldcup2019.score.model;

public class RecentMatchData {

    private int type;
    /**
     * matchId and seriesId are public and also behind accessors; both routes reach the same field.
     */
    public String matchId;
    public String seriesId;
    private String seriesName;
    private String data_path;
    /**
     * These four parts start null until a create method or setter sets them; callers must create
     * or set a part before writing into it.
     */
    public Header header;
    public Miniscore miniscoreObject;
    public TeamObj team1Object;
    public TeamObj team2Object;

    public int getType() {
        return type;
    }

    /**
     * Reads 0 until setType is called; it is separate from the Header's String type field.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getMatchId() {
        return matchId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public String getSeriesId() {
        return seriesId;
    }

    public void setSeriesId(String seriesId) {
        this.seriesId = seriesId;
    }

    public String getSeriesName() {
        return seriesName;
    }

    public void setSeriesName(String seriesName) {
        this.seriesName = seriesName;
    }

    public String getData_path() {
        return data_path;
    }

    public void setData_path(String data_path) {
        this.data_path = data_path;
    }

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    /**
     * The miniscore has a setter but is read through the public field miniscoreObject.
     */
    public void setMiniscoreObject(Miniscore miniscoreObject) {
        this.miniscoreObject = miniscoreObject;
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
     * Replaces any current header with a new, empty Header tied to this object; the old one stays
     * usable by anyone still holding it.
     */
    public void createHeader() {
        this.header = new Header();
    }

    /**
     * Unlike the other create methods, this name starts with a capital letter; like them, it
     * replaces any current miniscore with an empty one.
     */
    public void CreateMiniscore() {
        this.miniscoreObject = new Miniscore();
    }

    public void createTeam1() {
        this.team1Object = new TeamObj();
    }

    public void createTeam2() {
        this.team2Object = new TeamObj();
    }

    /**
     * Match details as strings: start and end fields, match number, type, description and state,
     * ground and location parts, status and more; status is public and also behind getStatus.
     */
    public class Header {

        private String start_time;
        private String end_time;
        /**
         * startdt, stTme and stTmeGMT sit beside start_time and end_time as separate fields;
         * setting one does not change the others.
         */
        private String startdt;
        private String stTme;
        private String stTmeGMT;
        private String mnum;
        private String type;
        private String mchDesc;
        private String mchState;
        private String TW;
        /**
         * TW, decisn, MOM and noOfIngs are stored as given, and the accessor names keep these
         * spellings, as in setTW and setMOM.
         */
        private String decisn;
        private String grnd;
        private String vzone;
        private String vcity;
        private String vcountry;
        public String status;
        private String addnStatus;
        private String MOM;
        private String noOfIngs;

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setStartdt(String startdt) {
            this.startdt = startdt;
        }

        public void setStTme(String stTme) {
            this.stTme = stTme;
        }

        public void setStTmeGMT(String stTmeGMT) {
            this.stTmeGMT = stTmeGMT;
        }

        public void setMnum(String mnum) {
            this.mnum = mnum;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getMchDesc() {
            return mchDesc;
        }

        public void setMchDesc(String mchDesc) {
            this.mchDesc = mchDesc;
        }

        public String getMchState() {
            return mchState;
        }

        public void setMchState(String mchState) {
            this.mchState = mchState;
        }

        public void setTW(String TW) {
            this.TW = TW;
        }

        public void setDecisn(String decisn) {
            this.decisn = decisn;
        }

        public void setGrnd(String grnd) {
            this.grnd = grnd;
        }

        public void setVzone(String vzone) {
            this.vzone = vzone;
        }

        public void setVcity(String vcity) {
            this.vcity = vcity;
        }

        public void setVcountry(String vcountry) {
            this.vcountry = vcountry;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setAddnStatus(String addnStatus) {
            this.addnStatus = addnStatus;
        }

        public void setMOM(String MOM) {
            this.MOM = MOM;
        }

        public void setNoOfIngs(String noOfIngs) {
            this.noOfIngs = noOfIngs;
        }
    }

    /**
     * Score state as strings: ids and scores for the batting and bowling teams, overs for each,
     * and rrr, crr, cprtshp, prevOvers, lWkt and oversleft.
     */
    public class Miniscore {

        private String batteamid;
        private String batteamscore;
        private String bowlteamid;
        private String bowlteamscore;
        /**
         * overs and bowlteamovers are two separate fields, and getOvers returns only the first.
         */
        private String overs;
        private String bowlteamovers;
        private String rrr;
        private String crr;
        private String cprtshp;
        private String prevOvers;
        private String lWkt;
        private String oversleft;

        public String getBatteamid() {
            return batteamid;
        }

        public void setBatteamid(String batteamid) {
            this.batteamid = batteamid;
        }

        public String getBatteamscore() {
            return batteamscore;
        }

        public void setBatteamscore(String batteamscore) {
            this.batteamscore = batteamscore;
        }

        public String getBowlteamid() {
            return bowlteamid;
        }

        public void setBowlteamid(String bowlteamid) {
            this.bowlteamid = bowlteamid;
        }

        public String getBowlteamscore() {
            return bowlteamscore;
        }

        public void setBowlteamscore(String bowlteamscore) {
            this.bowlteamscore = bowlteamscore;
        }

        public String getOvers() {
            return overs;
        }

        public void setOvers(String overs) {
            this.overs = overs;
        }

        public String getBowlteamovers() {
            return bowlteamovers;
        }

        public void setBowlteamovers(String bowlteamovers) {
            this.bowlteamovers = bowlteamovers;
        }

        public void setRrr(String rrr) {
            this.rrr = rrr;
        }

        public void setCrr(String crr) {
            this.crr = crr;
        }

        public void setCprtshp(String cprtshp) {
            this.cprtshp = cprtshp;
        }

        public void setPrevOvers(String prevOvers) {
            this.prevOvers = prevOvers;
        }

        public void setlWkt(String lWkt) {
            this.lWkt = lWkt;
        }

        public void setOversleft(String oversleft) {
            this.oversleft = oversleft;
        }
    }

    /**
     * Team description with id, name, fName, sName and flag; unlike LiveMatchData.TeamObj it also
     * holds fName.
     */
    public class TeamObj {

        private String id;
        private String name;
        private String fName;
        private String sName;
        private String flag;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setfName(String fName) {
            this.fName = fName;
        }

        /**
         * getsName keeps the lowercase s of the field name sName, so the matching accessor pair is
         * getsName and setsName.
         */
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
