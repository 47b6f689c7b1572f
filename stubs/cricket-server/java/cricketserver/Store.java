// Stand-in for the app's data servers (mapps.cricbuzz.com, mapps2.cricbuzz.com; images from i.cricketcb.com,
// img.cricketcb.com), which cannot be reached here. This is its store, read from a JSON data file:
//   countries: [{id, name}]                      (names with a flag in the app: England, India, ...)
//   teams:     [{id, name, sName, flag?, country?, players: [{id, name (short), fName, role}]}]
//   series:    [{id, name, category ("International"...), srsCategory: [x, "0" intl | "1" domestic | "2" t20]}]
//   matches:   [{id, seriesId, dataPath? ("a/b/"), desc, format? (ODI|T20|TEST), state (inprogress|preview|complete),
//               status?, day (offset from today), time? ("10:30" local), hours?, venue?: {ground, city, country, zone},
//               team1, team2 (team ids), toss?: {winner, decision: Batting|Fielding}, mom? (player id),
//               innings: [{team, extras?: {byes, legByes, wides, noBalls, penalty},
//                          batsmen: [{player, runs, balls, fours, sixes, out ("" yet to bat, "batting", "not out")}],
//                          bowlers: [{player, overs ("9.3"), maidens, runs, wickets, current? (bowling now)}],
//                          fow: [{player, wicket, over, score}], powerPlays: [{type, from, to, runs}]}],
//               commentary: [newest first: {event, ballno?, commtxt} or {event: "over-break", score, wkts, o_no, ...}]}]
//   news:      [{id, hoursAgo, headline, summary, storyType, source, image, story: ["<p>...</p>"]}]
// Innings totals (runs, wickets, overs) are summed from the batsmen, extras and bowlers. Times are relative,
// so the same file holds on any day; Responses turns them into dates when it answers.
package cricketserver;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Store {

    /** Keys an over-break commentary line must carry (the app reads all of them). */
    static final List<String> OVER_BREAK_KEYS = Collections.unmodifiableList(Arrays.asList(
            "score", "wkts", "o_no", "o_summary", "runs",
            "bat_s_name", "bat_s_runs", "bat_s_balls", "bat_ns_name", "bat_ns_runs", "bat_ns_balls",
            "bowl_name", "bowl_overs", "bowl_maidens", "bowl_runs", "bowl_wickets"));

    final Map<String, Country> countries = new LinkedHashMap<>();
    final Map<String, Team> teams = new LinkedHashMap<>();
    final Map<String, Player> players = new LinkedHashMap<>();
    final Map<String, Series> series = new LinkedHashMap<>();
    final List<Match> matches = new ArrayList<>();
    final List<News> news = new ArrayList<>();

    static final class Country {
        String id, name;
    }

    static final class Team {
        String id, name, sName, flag;
        Country country;
        final List<Player> players = new ArrayList<>();
    }

    static final class Player {
        String id, name, fName, role;
        Team team;
    }

    static final class Series {
        String id, name, category;
        final List<String> srsCategory = new ArrayList<>();
    }

    static final class Match {
        String id, dataPath, desc, format, state, status;
        Series series;
        Team team1, team2;
        int day;
        LocalTime time;
        double hours;
        String ground, city, venueCountry, zone;
        Team tossWinner;
        String tossDecision;
        Player mom;
        final List<Innings> innings = new ArrayList<>();
        final List<JSONObject> commentary = new ArrayList<>();

        Team other(Team team) {
            return team == team1 ? team2 : team1;
        }
    }

    static final class Innings {
        Team team;
        int byes, legByes, wides, noBalls, penalty;
        final List<Batsman> batsmen = new ArrayList<>();
        final List<Bowler> bowlers = new ArrayList<>();
        final List<Fow> fow = new ArrayList<>();
        final List<PowerPlay> powerPlays = new ArrayList<>();

        int extras() {
            return byes + legByes + wides + noBalls + penalty;
        }

        int runs() {
            int runs = extras();
            for (Batsman b : batsmen) runs += b.runs;
            return runs;
        }

        int wickets() {
            int wickets = 0;
            for (Batsman b : batsmen) if (b.isOut()) wickets++;
            return wickets;
        }

        int balls() {
            int balls = 0;
            for (Bowler b : bowlers) balls += b.balls;
            return balls;
        }
    }

    static final class Batsman {
        Player player;
        int runs, balls, fours, sixes;
        String out;

        boolean atCrease() {
            String o = out.toLowerCase();
            return o.contains("not out") || o.contains("batting");
        }

        boolean isOut() {
            return !out.isEmpty() && !atCrease();
        }
    }

    static final class Bowler {
        Player player;
        int balls, maidens, runs, wickets;
        boolean current;
    }

    static final class Fow {
        Player player;
        int wicket, score;
        String over;
    }

    static final class PowerPlay {
        String type, from, to;
        int runs;
    }

    static final class News {
        String id, headline, summary, storyType, source, image;
        double hoursAgo;
        final List<String> story = new ArrayList<>();
    }

    static Store load(File file) throws IOException {
        String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        try {
            return new Store(new JSONObject(text));
        } catch (JSONException | IllegalArgumentException e) {
            throw new IOException(file + ": " + e.getMessage(), e);
        }
    }

    private Store(JSONObject root) throws JSONException {
        JSONArray a = array(root, "countries");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Country c = new Country();
            c.id = o.getString("id");
            c.name = o.getString("name");
            unique(countries, c.id, c, "country");
        }

        a = array(root, "teams");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Team t = new Team();
            t.id = numericId(o.getString("id"), "team");
            t.name = o.getString("name");
            t.sName = o.getString("sName");
            t.flag = o.optString("flag", t.sName.toLowerCase() + ".png");
            if (o.has("country")) t.country = lookup(countries, o.getString("country"), "country");
            unique(teams, t.id, t, "team");
            JSONArray ps = array(o, "players");
            for (int j = 0; j < ps.length(); j++) {
                JSONObject po = ps.getJSONObject(j);
                Player p = new Player();
                p.id = numericId(po.getString("id"), "player");
                p.name = po.getString("name");
                p.fName = po.optString("fName", p.name);
                p.role = po.optString("role", "");
                p.team = t;
                unique(players, p.id, p, "player");
                t.players.add(p);
            }
        }

        a = array(root, "series");
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            Series s = new Series();
            s.id = numericId(o.getString("id"), "series");
            s.name = o.getString("name");
            s.category = o.optString("category", "");
            JSONArray cat = o.getJSONArray("srsCategory");
            for (int j = 0; j < cat.length(); j++) s.srsCategory.add(cat.getString(j));
            if (s.srsCategory.size() < 2) fail("series " + s.id + ": srsCategory needs two entries (index 1 is the app's filter)");
            unique(series, s.id, s, "series");
        }

        Map<String, Match> byId = new LinkedHashMap<>();
        Map<String, Match> byPath = new LinkedHashMap<>();
        a = array(root, "matches");
        for (int i = 0; i < a.length(); i++) {
            Match m = match(a.getJSONObject(i));
            unique(byId, m.id, m, "match");
            unique(byPath, m.dataPath, m, "match dataPath");
            matches.add(m);
        }

        a = array(root, "news");
        Map<String, News> newsById = new LinkedHashMap<>();
        for (int i = 0; i < a.length(); i++) {
            JSONObject o = a.getJSONObject(i);
            News n = new News();
            n.id = numericId(o.getString("id"), "news");
            n.headline = o.getString("headline");
            n.summary = o.optString("summary", "");
            n.storyType = o.optString("storyType", "News");
            n.source = o.optString("source", "Cricbuzz");
            n.image = o.optString("image", n.id + ".jpg");
            n.hoursAgo = o.getDouble("hoursAgo");
            JSONArray story = array(o, "story");
            for (int j = 0; j < story.length(); j++) n.story.add(story.getString(j));
            unique(newsById, n.id, n, "news");
            news.add(n);
        }
    }

    private Match match(JSONObject o) throws JSONException {
        Match m = new Match();
        m.id = numericId(o.getString("id"), "match");
        String where = "match " + m.id + ": ";
        m.series = lookup(series, o.getString("seriesId"), "series");
        m.dataPath = o.optString("dataPath", m.series.id + "/" + m.id + "/");
        if (m.dataPath.startsWith("/") || !m.dataPath.endsWith("/")) {
            fail(where + "dataPath must be relative and end with '/' (the app appends scorecard.json to it)");
        }
        m.desc = o.getString("desc");
        m.format = o.optString("format", "ODI");
        m.state = o.getString("state");
        m.status = o.optString("status", null);
        m.team1 = lookup(teams, o.getString("team1"), "team");
        m.team2 = lookup(teams, o.getString("team2"), "team");
        if (m.team1 == m.team2) fail(where + "team1 and team2 are the same team");
        m.day = o.getInt("day");
        m.time = LocalTime.parse(o.optString("time", "10:00"));
        m.hours = o.optDouble("hours", 8);

        JSONObject venue = o.optJSONObject("venue");
        if (venue == null) venue = new JSONObject();
        m.ground = venue.optString("ground", "");
        m.city = venue.optString("city", "");
        m.venueCountry = venue.optString("country", "");
        m.zone = venue.optString("zone", "+00:00");

        JSONObject toss = o.optJSONObject("toss");
        if (toss != null) {
            m.tossWinner = lookup(teams, toss.getString("winner"), "team");
            if (m.tossWinner != m.team1 && m.tossWinner != m.team2) fail(where + "toss winner does not play");
            m.tossDecision = toss.getString("decision");
            if (!m.tossDecision.equals("Batting") && !m.tossDecision.equals("Fielding")) {
                fail(where + "toss decision is Batting or Fielding");
            }
        }
        if (o.has("mom")) m.mom = lookup(players, o.getString("mom"), "player");

        JSONArray inns = array(o, "innings");
        if (inns.length() > 4) fail(where + "the app shows at most 4 innings");
        for (int i = 0; i < inns.length(); i++) m.innings.add(innings(m, inns.getJSONObject(i), where + "innings " + (i + 1) + ": "));

        JSONArray lines = array(o, "commentary");
        for (int i = 0; i < lines.length(); i++) {
            JSONObject line = lines.getJSONObject(i);
            if ("over-break".equals(line.optString("event"))) {
                for (String key : OVER_BREAK_KEYS) {
                    if (!line.has(key)) fail(where + "commentary line " + i + ": over-break without " + key);
                }
                Integer.parseInt(line.getString("o_no").split("\\.", 2)[0]);
            } else if (line.optString("commtxt").isEmpty()) {
                fail(where + "commentary line " + i + ": commtxt is empty (only over-break lines have no text)");
            }
            m.commentary.add(line);
        }
        return m;
    }

    private Innings innings(Match m, JSONObject o, String where) throws JSONException {
        Innings inn = new Innings();
        inn.team = lookup(teams, o.getString("team"), "team");
        if (inn.team != m.team1 && inn.team != m.team2) fail(where + "batting team does not play");
        Team bowling = m.other(inn.team);

        JSONObject extras = o.optJSONObject("extras");
        if (extras != null) {
            inn.byes = extras.optInt("byes");
            inn.legByes = extras.optInt("legByes");
            inn.wides = extras.optInt("wides");
            inn.noBalls = extras.optInt("noBalls");
            inn.penalty = extras.optInt("penalty");
        }

        JSONArray a = array(o, "batsmen");
        for (int i = 0; i < a.length(); i++) {
            JSONObject bo = a.getJSONObject(i);
            Batsman b = new Batsman();
            b.player = member(bo.getString("player"), inn.team, where);
            b.runs = bo.getInt("runs");
            b.balls = bo.getInt("balls");
            b.fours = bo.optInt("fours");
            b.sixes = bo.optInt("sixes");
            b.out = bo.optString("out", "");
            inn.batsmen.add(b);
        }

        a = array(o, "bowlers");
        for (int i = 0; i < a.length(); i++) {
            JSONObject bo = a.getJSONObject(i);
            Bowler b = new Bowler();
            b.player = member(bo.getString("player"), bowling, where);
            b.balls = parseOvers(bo.getString("overs"), where);
            b.maidens = bo.optInt("maidens");
            b.runs = bo.getInt("runs");
            b.wickets = bo.optInt("wickets");
            b.current = bo.optBoolean("current");
            inn.bowlers.add(b);
        }

        a = array(o, "fow");
        for (int i = 0; i < a.length(); i++) {
            JSONObject fo = a.getJSONObject(i);
            Fow f = new Fow();
            f.player = member(fo.getString("player"), inn.team, where);
            f.wicket = fo.getInt("wicket");
            f.over = fo.getString("over");
            f.score = fo.getInt("score");
            inn.fow.add(f);
        }

        a = array(o, "powerPlays");
        for (int i = 0; i < a.length(); i++) {
            JSONObject po = a.getJSONObject(i);
            PowerPlay p = new PowerPlay();
            p.type = po.getString("type");
            p.from = po.getString("from");
            p.to = po.getString("to");
            p.runs = po.getInt("runs");
            inn.powerPlays.add(p);
        }
        return inn;
    }

    /** "33.2" (33 overs and 2 balls) to 200 balls. */
    static int parseOvers(String overs, String where) {
        String[] parts = overs.split("\\.", 2);
        int balls = parts.length > 1 ? Integer.parseInt(parts[1]) : 0;
        if (balls > 5) fail(where + "overs " + overs + " has more than 5 balls after the point");
        return Integer.parseInt(parts[0]) * 6 + balls;
    }

    /** 200 balls to "33.2"; whole overs without a point ("50"). */
    static String formatOvers(int balls) {
        return balls % 6 == 0 ? String.valueOf(balls / 6) : balls / 6 + "." + balls % 6;
    }

    Match matchById(String id) {
        for (Match m : matches) if (m.id.equals(id)) return m;
        return null;
    }

    Match matchByPath(String dataPath) {
        for (Match m : matches) if (m.dataPath.equals(dataPath)) return m;
        return null;
    }

    private Player member(String playerId, Team team, String where) {
        Player p = lookup(players, playerId, "player");
        if (p.team != team) fail(where + "player " + playerId + " is not in " + team.name);
        return p;
    }

    private static JSONArray array(JSONObject o, String key) throws JSONException {
        return o.has(key) ? o.getJSONArray(key) : new JSONArray();
    }

    /** The app parses player ids with Integer.parseInt; keep every id a plain int. */
    private static String numericId(String id, String what) {
        try {
            Integer.parseInt(id);
        } catch (NumberFormatException e) {
            fail(what + " id \"" + id + "\" is not a plain number");
        }
        return id;
    }

    private static <T> void unique(Map<String, T> map, String key, T value, String what) {
        if (map.put(key, value) != null) fail("duplicate " + what + " " + key);
    }

    private static <T> T lookup(Map<String, T> map, String key, String what) {
        T value = map.get(key);
        if (value == null) fail("unknown " + what + " " + key);
        return value;
    }

    private static void fail(String message) {
        throw new IllegalArgumentException(message);
    }
}
