/*
 * Drives series browsing under Robolectric. Each test opens the series list from the launcher,
 * taps rows to build the activities they start, and compares each row's on-screen text with
 * expected strings. Some of those strings come from the app's own date formatting, so they follow
 * today's date and the device zone. Two tests serve a resource data file and call startServer in
 * finally, because the server is static and shared by every test of the class. Rows are read by
 * adapter position, so each read first waits for the list to lay out enough children.
 */
package com.live.cricket.match.worldcup2019.score;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.ui.BrowseSeriesActivity;
import com.live.cricket.match.worldcup2019.score.ui.SeriesMatchesActivity;
import com.live.cricket.match.worldcup2019.score.ui.TodayMatchActivity;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.ZoneId;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Series from the launcher -> a series' matches -> a played match (scorecard, commentary). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class BrowseSeriesTest extends AppTestBase {

    @Test
    public void browsesASeriesAndOpensAPlayedMatch() throws Exception {
        // The list fills only when its fetch returns on a background thread, so the child count is
        // polled rather than read at once.
        BrowseSeriesActivity browse = openSeries();
        RecyclerView series = browse.findViewById(R.id.recyclerview_browseseries);
        waitFor(() -> series.getChildCount() == 2);
        // a series spans its matches: from its first start to its last start + 8 hours
        assertEquals("International\nICC Cricket World Cup 2019\n" + date(-1, 10, 30) + " - " + date(1, 18, 30) + "\n",
                row(series, 0));
        // Worked example of the span rule: the domestic series' first match starts two days ago at
        // 09:00 and its last starts in three days at 09:00, so the end shown is 09:00 + 8 h =
        // 17:00.
        assertEquals("Domestic\nVijay Hazare Trophy 2019\n" + date(-2, 9, 0) + " - " + date(3, 17, 0) + "\n",
                row(series, 1));

        // Taps row 0 and builds the activity it started, so this screen lists the World Cup
        // matches.
        SeriesMatchesActivity matches = open(series, 0, browse);
        RecyclerView list = matches.findViewById(R.id.recyclerview_seriesmatch);
        waitFor(() -> list.getChildCount() == 4);   // row 0 is a native ad, then the matches by start
        // A played match shows both sides with score and overs, then its result or chase line.
        assertEquals("10th Match . ICC Cricket World Cup 2019\nNZ\n288/7\nOvr.50\nPAK\n266/10\nOvr.45.3\n"
                + "New Zealand won by 22 runs\n", row(list, 1));
        assertEquals("12th Match . ICC Cricket World Cup 2019\nENG\n315/8\nOvr.50\nRSA\n213/3\nOvr.33.2\n"
                + "South Africa need 103 runs in 100 balls\n", row(list, 2));
        // A match not yet begun shows no score or overs, only its start, formatted as date(1, 10,
        // 30) formats it.
        assertEquals("13th Match . ICC Cricket World Cup 2019\nIND\nAUS\n" + date(1, 10, 30) + "\n", row(list, 3));

        list.findViewHolderForAdapterPosition(3).itemView.performClick();   // not begun: a toast, no screen
        // The toast text is compared verbatim with what the app shows.
        assertEquals("upcomming cricket", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(matches).getNextStartedActivity());

        // Row 1, the finished New Zealand v Pakistan match, opens the match screen.
        TodayMatchActivity match = open(list, 1, matches);
        View screen = match.getWindow().getDecorView();
        // Waiting for a scorecard name ensures the innings are bound before the screen's opening
        // text is compared.
        waitForText(screen, "Asad Qureshi");
        assertTrue(texts(screen), texts(screen).startsWith("ICC Cricket World Cup 2019\nScorecard\nCommentary\n"
                + "New Zealand\n288-7 ( 50 )\nPakistan\n266-10 ( 45.3 )\nBATTING\nR ( B )\n"));

        // The tab tap only starts the pager's smooth scroll. settle ends it, so the commentary
        // page lies inside the visible rectangle that texts requires.
        match.findViewById(R.id.tab_commentatry).performClick();
        ViewPager pager = match.findViewById(R.id.viewpager);
        settle(pager);
        waitForText(pager, "Beazley to Latif, out c Tuhoe b Beazley!! Latif 40(35)");
        assertTrue(texts(pager), texts(pager).contains("Pakistan are bowled out, New Zealand win by 22 runs.\n45.3\nW\n"));
    }

    @Test
    public void aSeriesWithoutMatchesOrNoSeriesSaySo() throws Exception {
        useData("series-without-matches.json");
        try {
            BrowseSeriesActivity browse = openSeries();
            RecyclerView series = browse.findViewById(R.id.recyclerview_browseseries);
            waitFor(() -> series.getChildCount() == 2);
            // A series with no matches shows today's midnight as both its start and its end.
            assertEquals("Domestic\nRanji Plate 2019\n" + date(0, 0, 0) + " - " + date(0, 0, 0) + "\n", row(series, 1));

            SeriesMatchesActivity matches = open(series, 1, browse);
            TextView noData = matches.findViewById(R.id.text_nodata);
            // The empty-state text appears only after the fetch returns, so its visibility is
            // polled.
            waitFor(() -> noData.isShown());
            assertEquals("No matches available", noData.getText().toString());
            assertEquals(View.GONE, matches.findViewById(R.id.recyclerview_seriesmatch).getVisibility());

            useData("empty.json");   // a series list without "series"
            TextView noSeries = openSeries().findViewById(R.id.text_nodata);
            waitFor(() -> noSeries.isShown());
            assertEquals("No data available.", noSeries.getText().toString());
        } finally {
            // Serves the default data again for the class's later tests, even if an assertion
            // above failed.
            startServer();
        }
    }

    @Test
    public void upcomingMatchesShowNoScoreOnceScrolledTo() throws Exception {
        useData("series-played-then-upcoming.json");
        try {
            BrowseSeriesActivity browse = openSeries();
            RecyclerView series = browse.findViewById(R.id.recyclerview_browseseries);
            waitFor(() -> series.getChildCount() == 1);
            RecyclerView list = open(series, 0, browse).findViewById(R.id.recyclerview_seriesmatch);
            // More than one child means at least one row beyond row 0 is bound.
            waitFor(() -> list.getChildCount() > 1);
            // scrolled down, the upcoming matches' rows reuse the views of the played ones above them
            StringBuilder seen = new StringBuilder();
            // Scrolls half a list height at a time until the end, recording every bound row after
            // each step. The '|' separators let the regex below tell rows apart.
            while (list.canScrollVertically(1)) {
                list.scrollBy(0, list.getHeight() / 2);
                for (int i = 0; i < list.getChildCount(); i++) {
                    seen.append(texts(list.getChildAt(i))).append('|');
                }
            }
            assertTrue(seen.toString(), seen.toString().contains("Upcoming 6 . Test Cup\nALP\nBET\n"));
            // (?s) lets '.' cross newlines, while [^|]* keeps a match inside one row. The check
            // fails only if some row naming an Upcoming match also shows "Ovr".
            assertFalse(seen.toString(), seen.toString().matches("(?s).*Upcoming[^|]*Ovr.*"));
        } finally {
            startServer();
        }
    }

    private static BrowseSeriesActivity openSeries() throws Exception {
        return openFromLauncher(R.id.series);
    }

    private static <T extends android.app.Activity> T open(RecyclerView list, int position, android.app.Activity from)
            throws Exception {
        // The row must already be laid out, otherwise findViewHolderForAdapterPosition gives null
        // and this line throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        return follow(from);
    }

    private static String row(RecyclerView list, int position) {
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** How the app shows a moment the server dates relative to today (days from today, local time). */
    private static String date(int days, int hour, int minute) {
        ZoneId zone = ZoneId.systemDefault();
        // Builds local midnight of today plus days, sets the time of day, and converts it to epoch
        // seconds in the system zone for the app's formatter. For example, date(-1, 10, 30) is
        // yesterday at 10:30 local time.
        return Constant.getFullDate(LocalDate.now(zone).plusDays(days).atTime(hour, minute).atZone(zone).toEpochSecond());
    }
}
