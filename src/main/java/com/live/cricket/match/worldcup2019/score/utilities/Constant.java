/*
 * Holds the values the app shares. These are endpoint URLs, most built by appending a path to
 * BASE_URL, plus the preference file name, key names such as match_id, and a few mutable statics
 * that screens read and write to pass state. Many endpoints end in "/" or "formatType=" and are
 * only prefixes: callers append an id or format before requesting them. The fields are public
 * static and mostly not final, so any class can reassign them and every reader sees the change.
 * Helpers turn a Unix timestamp in seconds into a day of month or a display string in the device's
 * time zone, and map a team name to a flag drawable.
 */
package com.live.cricket.match.worldcup2019.score.utilities;

import com.live.cricket.match.worldcup2019.score.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class Constant {
    public static final String INTERNATIONAL = "international";
    public static final String DOMESTIC = "domestic";
    public static final String T20 = "t20";
    public static final String ALL = "all";
    public static final String LAST_CLICKED_NAME = "lastclickname";
    public static String QUOTE = "http://m.cricbuzz.com/cricbuz z-android/quotes";
    public static String RECORD_FILTER = "http://m.cricbuzz.com/cbzandroid/topStatistics/";
    public static String BROWSE_RECORD = "http://m.cricbuzz.com/cbzandroid/top-stats";
    /**
     * The concatenations below read it once, when the class initialises, so reassigning one
     * derived field later leaves the others unchanged.
     */
    private static final String BASE_URL = "https://api2.cricbuzz.com/";
    public static String BROWSE_SERIES = BASE_URL + "a/series/v1/International";
    public static String BROWSE_DOMESTIC = BASE_URL + "a/series/v1/Domestic";
    public static String BROWSE_LEAGUE = BASE_URL + "a/series/v1/league";
    public static String BROWSE_WOMEN = BASE_URL + "a/series/v1/women";
    public static String BROWSE_PLAYER = BASE_URL + "a/stats/v1/player/trending";
    public static String RECENT_MATCH = "http://mapps.cricbuzz.com/cbzandroid/2.0/archivematches.json";
    public static String UPCOMING_MATCH = BASE_URL + "a/matches/v1/upcoming";
    public static String NEWS = BASE_URL + "a/news/v1/series/";
    public static String NEWS_PLAYER = BASE_URL + "a/news/v1/player/";
    /**
     * Several names hold the same prefix, such as the three news detail fields, so reassigning one
     * redirects only callers that use that name.
     */
    public static String NEWS_DETAIL_SCHEDULE = BASE_URL + "a/news/v1/detail/";
    public static String NEWS_DETAIL_PLAYER = BASE_URL + "a/news/v1/detail/";
    public static String NEWS_CATEGORIES = BASE_URL + "a/news/v1/cat";
    public static String SQUAD = BASE_URL + "a/series/v1/";
    public static String NEWS_SCHEDULE = BASE_URL + "a/news/v1/series/";
    public static String NEWS_TOPICS = BASE_URL + "a/news/v1/topics";
    public static String PLAYERS = BASE_URL + "a/teams/v1/";
    public static String POINT_TABLE = BASE_URL + "a/stats/v1/series/";
    public static String MATCH_SERIES = BASE_URL + "a/series/v1/";
    public static String VENUE = BASE_URL + "a/series/v1/";
    public static String TEAM_LEAGUE = BASE_URL + "a/teams/v1/league";
    public static String TEAM_SERIES = BASE_URL + "a/teams/v1/International";
    public static String SCHEDULE_LEAGUE = BASE_URL + "a/schedule/v1/league";
    public static String TEAM_WOMEN = BASE_URL + "a/teams/v1/women";
    public static String TEAMS = BASE_URL + "a/stats/v1/rankings/teams?formatType=";
    public static String BAST_MAN = BASE_URL + "a/stats/v1/rankings/batsmen?formatType=";
    public static String BOWLER = BASE_URL + "a/stats/v1/rankings/bowlers?formatType=";
    public static String SCHEDULE_SERIES = BASE_URL + "a/schedule/v1/International";
    public static String ALL_ROUNDERES = BASE_URL + "a/stats/v1/rankings/allrounders?formatType=";
    public static String TEAM_DOMESTIC = BASE_URL + "a/teams/v1/Domestic";
    public static String SCHEDULE_DOMESTIC = BASE_URL + "a/schedule/v1/Domestic";
    public static String SQUAD_DETAIL = BASE_URL + "a/series/v1/";
    public static String PLAYER_SCHEDULE = BASE_URL + "a/teams/v1/";
    public static String PLAYER_STATS = BASE_URL + "a/stats/v1/team/";
    public static String SCHEDULE_WOMEN = BASE_URL + "a/schedule/v1/women";
    public static String STATS = BASE_URL + "a/stats/v1/series/";
    public static String NEWS_DETAIL = BASE_URL + "a/news/v1/detail/";
    public static String STAT_DETAIL = BASE_URL + "a/stats/v1/series/";
    public static String HOMEAPI = "http://mapps2.cricbuzz.com/cbzandroid/2.0/homescreen.php?deviceapi=22&appver=3.2.5&country=INDIA";

    public static String LIVE_MATCH_INFO = BASE_URL + "a/mcenter/v1/";
    public static String INFO_HIGHLIGHTS = BASE_URL + "a/mcenter/v1/";
    public static String INFO_TEAM_DETAIL = BASE_URL + "a/mcenter/v1/";
    public static String LIVE_COMMENTRY = BASE_URL + "a/mcenter/v1/";
    public static String INFO_OVERS = BASE_URL + "a/mcenter/v1/";
    public static String LIVE_MATCH = "http://mapps2.cricbuzz.com/cbzios/match/livematches";
    public static String BATTING = BASE_URL + "a/stats/v1/player/";
    public static String CAREER = BASE_URL + "a/stats/v1/player/";
    public static String MATCH_ID = "match_id";
    /**
     * livestatus, refresh, Remainingtime and startadate are shared mutable state with no
     * synchronisation; Remainingtime and startadate start as null.
     */
    public static String livestatus = "";
    /**
     * Package-private so Preference, in the same package, can name the SharedPreferences file.
     */
    static final String SHARED_PREFRENCE = "cricketPreference";
    public static String ALLOW_NOTIFICATION = "allow_notification";
    public static String ALLOW_SOUND = "allow_sound";
    public static String ALLOW_VIBRATION = "allow_vibration";
    public static String DATA_REFRESH = "data_refresh";
    public static boolean refresh = false;
    public static String data_path = "data_path";
    /**
     * Holds the same text as MATCH_ID, just as series_id matches SERIES_ID, so values stored under
     * either name are interchangeable.
     */
    public static String match_id = "match_id";
    public static String series_id = "series_id";
    public static String SERIES_ID = "series_id";
    public static String SEARCH_PLAYER = BASE_URL + "a/stats/v1/player/search?plrN=";
    public static String TIMESTAMP = "timestamp";
    public static String Remainingtime;
    public static String startadate;

    /**
     * Returns the day of the month, 1 to 31, in the default time zone for a timestamp in seconds,
     * or 0 if parsing fails. Formatting to dd/MM/yyyy and parsing back drops the time of day
     * before Calendar reads the day. For example, 90300 seconds is 01:05 on 2 January 1970 UTC, so
     * a device set to UTC gets 2.
     */
    public static int getDate(long timestamp) {
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();

        SimpleDateFormat formate = new SimpleDateFormat("dd/MM/yyyy");
        // Calendar.getInstance uses the default zone, so formatting and parsing both run in local
        // time and round-trip to the same day.
        formate.setTimeZone(timeZone);
        // The timestamp is in seconds; multiplying by 1000 gives the milliseconds Date expects.
        String dateString = formate.format(new Date(timestamp * 1000));
        int date = 0;
        try {
            Date dateObj = formate.parse(dateString);
            calendar = Calendar.getInstance();
            calendar.setTime(dateObj);
            date = calendar.get(Calendar.DATE);
        } catch (final ParseException e) {
        }
        return date;
    }

    /**
     * Index 0 is January; getFullDate reads it with month - 1 because it first adds 1 to
     * Calendar.MONTH.
     */
    private static String[] month = {"Jan", "Feb", "March",
            "April", "May", "June", "July", "Aug", "Sept", "Oct", "Nov", "Dec"};

    /**
     * Builds text such as "2 Jan - 01:05:00 AM" from a timestamp in seconds, in the default time
     * zone. The day is unpadded, and hour, minute and second are padded to two digits. Returns an
     * empty string if parsing fails. The format-and-parse round trip keeps only hours and minutes,
     * so the second read back is 0 and prints as "00".
     */
    public static String getFullDate(long timestamp) {
        String date = "";
        Calendar calendar = Calendar.getInstance();
        TimeZone timeZone = calendar.getTimeZone();
        SimpleDateFormat formate = new SimpleDateFormat("dd/MM/yyyy hh:mm a");
        formate.setTimeZone(timeZone);
        String dateString = formate.format(new Date(timestamp * 1000));

        try {
            Date dateObj = formate.parse(dateString);
            calendar = Calendar.getInstance();
            calendar.setTime(dateObj);
            int month = calendar.get(Calendar.MONTH) + 1;
            int realday = calendar.get(Calendar.DATE);
            // HOUR uses a 12-hour clock on which noon and midnight read as 0; they are shown as
            // 12, so 00:30 becomes 12:30:00 AM.
            int hh = calendar.get(Calendar.HOUR);
            if (hh == 0)
                hh = 12;
            int mm = calendar.get(Calendar.MINUTE);
            int ss = calendar.get(Calendar.SECOND);
            int AM_PM = calendar.get(Calendar.AM_PM);
            String AM = "";
            if (AM_PM == Calendar.AM)
                AM = "AM";
            else
                AM = "PM";
            String hh1;
            if (hh < 10) {
                hh1 = "0" + hh;
            } else
                hh1 = "" + hh;
            if (mm < 10) {
                hh1 = hh1 + ":0" + mm;
            } else
                hh1 = hh1 + ":" + mm;

            if (ss < 10) {
                hh1 = hh1 + ":" + "0" + ss;
            } else
                hh1 = hh1 + ":" + "" + ss;
            // The local int month hides the array field, so the array is reached through
            // Constant.month.
            date = realday + " " + Constant.month[month - 1] + " - " + hh1 + " " + AM;
        } catch (final ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * Matches the exact, case-sensitive team name; any other spelling, including a trailing space,
     * falls back to the app icon. A null name makes the String switch throw NullPointerException.
     */
    public static int getflag(String name) {
        int id = R.drawable.app_icon;
        switch (name) {
            case "England":
                id = R.drawable.england;
                break;
            case "Australia":
                id = R.drawable.australia;
                break;
            case "South Africa":
                id = R.drawable.southafrica;
                break;
            case "India":
                id = R.drawable.india;
                break;
            case "Pakistan":
                id = R.drawable.pakistan;
                break;
            case "New Zealand":
                id = R.drawable.newzealand;
                break;
            case "Sri Lanka":
                id = R.drawable.shreelanka;
                break;
            case "Afghanistan":
                id = R.drawable.afghanistan;
                break;
            case "Bangladesh":
                id = R.drawable.bangladesh;
                break;
            case "Kenya":
                id = R.drawable.kenya;
                break;
            case "Canada":
                id = R.drawable.canada;
                break;
            case "Ireland":
                id = R.drawable.ireland;
                break;
            case "Zimbabwe":
                id = R.drawable.zimbabwe;
                break;
            case "Windies":
                id = R.drawable.westindies;
                break;
            case "Netherlands":
                id = R.drawable.netherland;
                break;
            default:
                id = R.drawable.app_icon;
        }
        return id;
    }
}
