// Stand-in for the app's data servers (mapps.cricbuzz.com, mapps2.cricbuzz.com), which cannot be reached here.
// Builds each endpoint's JSON from the Store when asked: no canned files. Every scalar is sent as a string
// (the app reads them with getString and parses numbers itself). Relative match days become real dates here,
// in the JVM's default time zone, so "today" is always today.
package cricketserver;

import cricketserver.Store.Batsman;
import cricketserver.Store.Bowler;
import cricketserver.Store.Fow;
import cricketserver.Store.Innings;
import cricketserver.Store.Match;
import cricketserver.Store.News;
import cricketserver.Store.Player;
import cricketserver.Store.PowerPlay;
import cricketserver.Store.Series;
import cricketserver.Store.Team;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

final class Responses {

    static final int NEWS_PAGE_SIZE = 10;
    static final int COMMENTARY_PAGE_SIZE = 10;

    /** The month names of the app's schedule filter ("Mon,YYYY"). */
    private static final String[] MONTHS = {"Jan", "Feb", "Mar", "Apr", "May", "Jun", "Jul", "Aug", "Sep", "Oct", "Nov", "Dec"};

    private final Store store;

    Responses(Store store) {
        this.store = store;
    }

    /** livematches: every match not finished; the app keeps those of today or in progress. */
    JSONObject liveMatches() {
        JSONArray list = new JSONArray();
        for (Match m : byStart(false)) {
            if (!isComplete(m)) list.put(listMatch(m, true));
        }
        return obj("matches", list);
    }

    /** archivematches.json: a top-level array of the finished matches, latest first. */
    JSONArray archiveMatches() {
        JSONArray list = new JSONArray();
        for (Match m : byStart(true)) {
            if (isComplete(m)) list.put(archiveMatch(m));
        }
        return list;
    }

    /** sch_calendar.json: all matches with day codes and month keys, the series and the countries. */
    JSONObject calendar() {
        JSONArray matches = new JSONArray();
        for (Match m : byStart(false)) {
            ZonedDateTime start = start(m);
            JSONArray countries = new JSONArray();
            if (m.team1.country != null) countries.put(m.team1.country.id);
            if (m.team2.country != null && m.team2.country != m.team1.country) countries.put(m.team2.country.id);
            matches.put(obj(
                    "srs_category", strings(m.series.srsCategory),
                    "matchid", m.id,
                    "seriesid", m.series.id,
                    "dt", format(start, "EEE, MMM d"),
                    "desc", m.team1.name + " vs " + m.team2.name + ", " + m.desc,
                    "team1", m.team1.id,
                    "team2", m.team2.id,
                    "daycode", format(start, "yyMMdd"),
                    "nxt_day", start.toLocalDate().equals(end(m).toLocalDate()) ? "0" : "1",
                    "tr", "",
                    "dom", "0",
                    "strttm", format(start, "HH:mm"),
                    "strtdt", format(start, "dd/MM/yyyy"),
                    "ddt", "",
                    "ddtcode", "",
                    "vnu", venue(m),
                    "mnth_yr", MONTHS[start.getMonthValue() - 1] + "," + start.getYear(),
                    "alert", "0",
                    "result", isComplete(m) ? status(m) : "",
                    "isTest", m.format.equals("TEST") ? "1" : "0",
                    "matchTypeId", matchTypeId(m.format),
                    "country", countries));
        }
        JSONArray series = new JSONArray();
        for (Series s : store.series.values()) {
            series.put(obj("id", s.id, "name", s.name, "srs_category", strings(s.srsCategory)));
        }
        JSONArray countries = new JSONArray();
        for (Store.Country c : store.countries.values()) {
            countries.put(obj("id", c.id, "name", c.name));
        }
        return obj("matches", matches, "series", series, "country", countries);
    }

    /** series/: every series, its dates spanning its matches; no "series" key when there is none. */
    JSONObject seriesList() {
        JSONArray list = new JSONArray();
        for (Series s : store.series.values()) {
            long first = Long.MAX_VALUE, last = Long.MIN_VALUE;
            for (Match m : store.matches) {
                if (m.series != s) continue;
                first = Math.min(first, start(m).toEpochSecond());
                last = Math.max(last, end(m).toEpochSecond());
            }
            if (first == Long.MAX_VALUE) {
                first = last = LocalDate.now(ZoneId.systemDefault()).atStartOfDay(ZoneId.systemDefault()).toEpochSecond();
            }
            list.put(obj("id", s.id, "name", s.name, "start_date", first, "end_date", last,
                    "series_category", s.category));
        }
        return list.length() == 0 ? new JSONObject() : obj("series", list);
    }

    /** series/{id}: that series' matches in the livematches shape ({"matches":[]} for an unknown id). */
    JSONObject seriesMatches(String seriesId) {
        JSONArray list = new JSONArray();
        for (Match m : byStart(false)) {
            if (m.series.id.equals(seriesId)) list.put(listMatch(m, false));
        }
        return obj("matches", list);
    }

    /** news/index/page/{n}: page n (from 1) of the stories, newest first; past the end an empty news_list. */
    JSONObject newsPage(int page) {
        List<News> sorted = new ArrayList<>(store.news);
        sorted.sort(Comparator.comparingDouble(n -> n.hoursAgo));
        JSONArray list = new JSONArray();
        long now = System.currentTimeMillis() / 1000;
        long from = (long) (page - 1) * NEWS_PAGE_SIZE;
        for (long i = Math.max(0, from); page >= 1 && i < from + NEWS_PAGE_SIZE && i < sorted.size(); i++) {
            News n = sorted.get((int) i);
            list.put(obj("id", n.id, "headline", n.headline, "summary", n.summary,
                    "timestamp", now - Math.round(n.hoursAgo * 3600), "story_type", n.storyType,
                    "source", n.source, "image", n.image));
        }
        return obj("news_list", list);
    }

    /** news/details-html/{id}: headline and paragraphs ({} for an unknown id). */
    JSONObject newsDetails(String id) {
        for (News n : store.news) {
            if (n.id.equals(id)) return obj("hline", n.headline, "story", strings(n.story));
        }
        return new JSONObject();
    }

    /** match/{datapath}scorecard.json ({} for an unknown data path). */
    JSONObject scorecard(String dataPath) {
        Match m = store.matchByPath(dataPath);
        if (m == null) return new JSONObject();
        JSONObject innings = new JSONObject();
        for (int i = 0; i < m.innings.size(); i++) {
            Innings inn = m.innings.get(i);
            JSONArray batsmen = new JSONArray();
            for (Batsman b : inn.batsmen) {
                batsmen.put(obj("batsmanId", b.player.id, "run", b.runs, "ball", b.balls, "four", b.fours,
                        "six", b.sixes, "sr", rate(b.runs * 100, b.balls), "outdescription", b.out));
            }
            JSONArray bowlers = new JSONArray();
            for (Bowler b : inn.bowlers) {
                bowlers.put(obj("bowlerId", b.player.id, "over", Store.formatOvers(b.balls), "maiden", b.maidens,
                        "run", b.runs, "wicket", b.wickets, "sr", rate(b.runs * 6, b.balls)));
            }
            JSONArray fow = new JSONArray();
            for (Fow f : inn.fow) {
                fow.put(obj("outBatsmanId", f.player.id, "wicketnbr", f.wicket, "overnbr", f.over, "run", f.score));
            }
            JSONArray powerPlays = new JSONArray();
            for (PowerPlay p : inn.powerPlays) {
                powerPlays.put(obj("type", p.type, "OverFrom", p.from, "OverTo", p.to, "Runs", p.runs));
            }
            put(innings, String.valueOf(i + 1), obj(
                    "battingteam", inn.team.name,
                    "battingteamid", inn.team.id,
                    "innDesc", ordinal(teamInningsNumber(m, i)) + " Inns",
                    "runs", inn.runs(),
                    "wickets", inn.wickets(),
                    "overs", Store.formatOvers(inn.balls()),
                    "extras", obj("total", inn.extras(), "byes", inn.byes, "legByes", inn.legByes,
                            "wideBalls", inn.wides, "noBalls", inn.noBalls, "penalty", inn.penalty),
                    "batsmen", batsmen,
                    "bowlers", bowlers,
                    "fow", fow,
                    "powerPlays", powerPlays));
        }
        return obj("header", obj("status", status(m), "type", m.format, "mchState", m.state),
                "players", players(m), "Innings", innings);
    }

    /** match/{datapath}commentary.json: header, players, miniscore, the batsmen at the crease ("batting" or
     *  "not out"), the bowlers marked current and the newest commentary lines ({} for an unknown data path). */
    JSONObject commentary(String dataPath) {
        Match m = store.matchByPath(dataPath);
        if (m == null) return new JSONObject();
        JSONObject o = obj("header", obj("status", status(m), "mchState", m.state), "players", players(m));
        if (!m.innings.isEmpty()) {
            Innings last = m.innings.get(m.innings.size() - 1);
            put(o, "miniscore", miniscore(m));
            JSONArray batsmen = new JSONArray();
            for (Batsman b : last.batsmen) {
                if (b.atCrease() && b.balls > 0) {
                    batsmen.put(obj("batsmanId", b.player.id, "sName", b.player.name, "runs", b.runs,
                            "ballsFaced", b.balls, "fours", b.fours, "sixes", b.sixes));
                }
            }
            put(o, "batsmen", batsmen);
            JSONArray bowlers = new JSONArray();
            for (Bowler b : last.bowlers) {
                if (!b.current || b.balls == 0) continue;
                bowlers.put(obj("bowlerId", b.player.id, "sName", b.player.name, "runs", b.runs,
                        "overs", Store.formatOvers(b.balls), "maiden", b.maidens, "wkts", b.wickets));
            }
            put(o, "bowlers", bowlers);
        }
        put(o, "commlines", commentaryPage(m, 0));
        return o;
    }

    /** fullComm.php?fileno=n&matchPath={match id}: the n-th older page of lines; {"commlines":[]} past the end. */
    JSONObject fullCommentary(String matchId, int fileno) {
        Match m = matchId == null ? null : store.matchById(matchId);
        return obj("commlines", m == null || fileno < 0 ? new JSONArray() : commentaryPage(m, fileno));
    }

    private JSONArray commentaryPage(Match m, int page) {
        JSONArray lines = new JSONArray();
        long from = (long) page * COMMENTARY_PAGE_SIZE;
        for (long i = from; i < from + COMMENTARY_PAGE_SIZE && i < m.commentary.size(); i++) {
            JSONObject line = m.commentary.get((int) i);
            boolean overBreak = "over-break".equals(line.optString("event"));
            JSONObject out = obj("event", line.optString("event", "none"),
                    "commtxt", overBreak ? "" : line.optString("commtxt"));
            if (line.has("ballno")) put(out, "ballno", line.optString("ballno"));
            if (overBreak) {
                for (String key : Store.OVER_BREAK_KEYS) put(out, key, line.optString(key));
            }
            lines.put(out);
        }
        return lines;
    }

    /** One match as livematches and series/{id} list it. livematches always sends bat_team and bow_team
     *  (the app dereferences both); series/{id} only once someone has batted. */
    private JSONObject listMatch(Match m, boolean bothTeamsAlways) {
        JSONObject o = obj(
                "srs_category", strings(m.series.srsCategory),
                "match_id", m.id,
                "series_id", m.series.id,
                "series_name", m.series.name,
                "data_path", m.dataPath,
                "header", obj(
                        "start_time", start(m).toEpochSecond(),
                        "end_time", end(m).toEpochSecond(),
                        "state", m.state,
                        "dn", "",
                        "match_desc", m.desc,
                        "state_title", stateTitle(m.state),
                        "type", m.format,
                        "toss", m.tossWinner == null ? ""
                                : m.tossWinner.name + " won the toss and opted to " + (m.tossDecision.equals("Batting") ? "bat" : "bowl"),
                        "status", status(m)));
        if (bothTeamsAlways || !m.innings.isEmpty()) {
            Team batting = battingTeam(m);
            put(o, "bat_team", obj("id", batting.id, "innings", inningsSummary(m, batting)));
            put(o, "bow_team", obj("id", m.other(batting).id, "innings", inningsSummary(m, m.other(batting))));
        }
        put(o, "team1", obj("id", m.team1.id, "name", m.team1.name, "s_name", m.team1.sName, "flag", m.team1.flag));
        put(o, "team2", obj("id", m.team2.id, "name", m.team2.name, "s_name", m.team2.sName, "flag", m.team2.flag));
        return o;
    }

    private JSONObject archiveMatch(Match m) {
        ZonedDateTime start = start(m);
        JSONObject o = obj(
                "srs_category", strings(m.series.srsCategory),
                "matchId", m.id,
                "srsid", m.series.id,
                "srs", m.series.name,
                "datapath", m.dataPath,
                "header", obj(
                        "start_time", start.toEpochSecond(),
                        "end_time", end(m).toEpochSecond(),
                        "startdt", format(start, "MMM dd yyyy"),
                        "stTme", format(start, "HH:mm"),
                        "stTmeGMT", format(start.withZoneSameInstant(ZoneOffset.UTC), "HH:mm"),
                        "mnum", m.desc,
                        "type", m.format,
                        "mchDesc", m.team1.sName + " vs " + m.team2.sName,
                        "mchState", m.state,
                        "TW", m.tossWinner == null ? "" : m.tossWinner.sName,
                        "decisn", m.tossDecision == null ? "" : m.tossDecision,
                        "grnd", m.ground,
                        "vzone", m.zone,
                        "vcity", m.city,
                        "vcountry", m.venueCountry,
                        "status", status(m),
                        "addnStatus", "",
                        "MOM", m.mom == null ? "" : m.mom.fName,
                        "NoOfIngs", m.innings.size()));
        if (!m.innings.isEmpty()) put(o, "miniscore", miniscore(m));
        put(o, "team1", archiveTeam(m.team1));
        put(o, "team2", archiveTeam(m.team2));
        return o;
    }

    private static JSONObject archiveTeam(Team t) {
        return obj("id", t.id, "name", t.name, "fName", t.name, "sName", t.sName, "flag", t.flag);
    }

    /** The side batting in the latest innings against the other side's latest innings. */
    private JSONObject miniscore(Match m) {
        Innings last = m.innings.get(m.innings.size() - 1);
        Team bowling = m.other(last.team);
        Innings previous = null;
        for (Innings inn : m.innings) if (inn.team == bowling) previous = inn;
        return obj(
                "batteamid", last.team.id,
                "batteamscore", last.runs() + "/" + last.wickets(),
                "bowlteamid", bowling.id,
                "bowlteamscore", previous == null ? "" : previous.runs() + "/" + previous.wickets(),
                "overs", Store.formatOvers(last.balls()),
                "bowlteamovers", previous == null ? "" : Store.formatOvers(previous.balls()),
                "rrr", "0",
                "crr", rate(last.runs() * 6, last.balls()),
                "cprtshp", "",
                "prevOvers", "",
                "lWkt", "",
                "oversleft", "0");
    }

    private static JSONArray inningsSummary(Match m, Team team) {
        JSONArray list = new JSONArray();
        for (int i = 0; i < m.innings.size(); i++) {
            Innings inn = m.innings.get(i);
            if (inn.team != team) continue;
            list.put(obj("id", i + 1, "score", inn.runs(), "wkts", inn.wickets(), "overs", Store.formatOvers(inn.balls())));
        }
        return list;
    }

    private static JSONArray players(Match m) {
        JSONArray list = new JSONArray();
        for (Team t : new Team[]{m.team1, m.team2}) {
            for (Player p : t.players) list.put(obj("id", p.id, "name", p.name, "fName", p.fName, "role", p.role));
        }
        return list;
    }

    /** Who bats: the side of the latest innings; before any, the toss decides; else team1. */
    private static Team battingTeam(Match m) {
        if (!m.innings.isEmpty()) return m.innings.get(m.innings.size() - 1).team;
        if (m.tossWinner != null) return m.tossDecision.equals("Batting") ? m.tossWinner : m.other(m.tossWinner);
        return m.team1;
    }

    /** 1 for a side's first innings of the match, 2 for its second. */
    private static int teamInningsNumber(Match m, int index) {
        int n = 0;
        for (int i = 0; i <= index; i++) if (m.innings.get(i).team == m.innings.get(index).team) n++;
        return n;
    }

    private String status(Match m) {
        if (m.status != null) return m.status;
        if (m.state.equals("preview")) {
            return "Match starts at " + format(start(m).withZoneSameInstant(ZoneOffset.UTC), "MMM d, HH:mm") + " GMT";
        }
        return "";
    }

    private static boolean isComplete(Match m) {
        return m.state.equals("complete");
    }

    private static String stateTitle(String state) {
        switch (state) {
            case "inprogress":
                return "In Progress";
            case "preview":
                return "Preview";
            case "complete":
                return "Complete";
            default:
                return state;
        }
    }

    private static String matchTypeId(String format) {
        switch (format) {
            case "TEST":
                return "1";
            case "T20":
                return "3";
            default:
                return "2";
        }
    }

    private static String venue(Match m) {
        return m.city.isEmpty() ? m.ground : m.ground + ", " + m.city;
    }

    /** Matches by start time, latest first if asked. */
    private List<Match> byStart(boolean latestFirst) {
        List<Match> sorted = new ArrayList<>(store.matches);
        Comparator<Match> order = Comparator.comparingLong(m -> start(m).toEpochSecond());
        sorted.sort(latestFirst ? order.reversed() : order);
        return sorted;
    }

    /** The match's start: its day offset from today at its local time, in the JVM's default time zone. */
    private static ZonedDateTime start(Match m) {
        ZoneId zone = ZoneId.systemDefault();
        return LocalDate.now(zone).plusDays(m.day).atTime(m.time).atZone(zone);
    }

    private static ZonedDateTime end(Match m) {
        return start(m).plusMinutes(Math.round(m.hours * 60));
    }

    private static String format(ZonedDateTime time, String pattern) {
        return time.format(DateTimeFormatter.ofPattern(pattern, Locale.US));
    }

    /** numerator / balls with two decimals, e.g. strike rate (runs * 100) or economy (runs * 6). */
    private static String rate(int numerator, int balls) {
        return balls == 0 ? "0.00" : String.format(Locale.US, "%.2f", (double) numerator / balls);
    }

    private static String ordinal(int n) {
        switch (n) {
            case 1:
                return "1st";
            case 2:
                return "2nd";
            case 3:
                return "3rd";
            default:
                return n + "th";
        }
    }

    private static JSONArray strings(List<String> values) {
        JSONArray a = new JSONArray();
        for (String v : values) a.put(v);
        return a;
    }

    /** A JSON object from key, value pairs; numbers are sent as strings. */
    private static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject();
        for (int i = 0; i < keysAndValues.length; i += 2) put(o, (String) keysAndValues[i], keysAndValues[i + 1]);
        return o;
    }

    private static void put(JSONObject o, String key, Object value) {
        try {
            o.put(key, value instanceof Number ? value.toString() : value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
