/*
 * Checks the schedule screen opened from the launcher, filtering by country or by month, and the
 * match detail it leads to. MATCHES describes the default data with day offsets from today. rows()
 * turns them into the expected list text, so the expectations follow whatever day the test runs
 * on. tap(), openFilter() and screen() act as a user would and read back every text on screen.
 */
package com.live.cricket.match.worldcup2019.score;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;


import com.live.cricket.match.worldcup2019.score.ui.ScheduleDetailActivity;
import com.live.cricket.match.worldcup2019.score.ui.ScheduleFilterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import java.time.LocalDate;
import java.time.Month;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.Locale;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The schedule by country and by month, from the launcher, against the default data. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class ScheduleTest extends AppTestBase {

    /** The default data's matches: description, series, venue, day from today, result. */
    private static final String[][] MATCHES = {
            {"Delhi vs Tamil Nadu, Elite Group A", "Vijay Hazare Trophy 2019", "Feroz Shah Kotla, Delhi", "-2", "Tamil Nadu won by 4 wkts"},
            {"New Zealand vs Pakistan, 10th Match", "ICC Cricket World Cup 2019", "Trent Bridge, Nottingham", "-1", "New Zealand won by 22 runs"},
            {"England vs South Africa, 12th Match", "ICC Cricket World Cup 2019", "Kennington Oval, London", "0", null},
            {"India vs Australia, 13th Match", "ICC Cricket World Cup 2019", "Edgbaston, Birmingham", "1", null},
            {"Mumbai vs Karnataka, 1st Quarter-Final", "Vijay Hazare Trophy 2019", "M.Chinnaswamy Stadium, Bengaluru", "3", null}};

    /** The rows the schedule list shows for these matches (in MATCHES' order, which is by start). */
    private static String rows(int... matches) {
        // For each index, appends a US "EEE, MMM d" date for today plus the offset, then the
        // description, series and venue, and the result only when there is one. For example,
        // rows(0) gives the date two days ago, the Delhi match, its trophy, venue and "Tamil Nadu
        // won by 4 wkts", while rows(2) has no result line.
        StringBuilder out = new StringBuilder();
        for (int i : matches) {
            String[] m = MATCHES[i];
            // The date comes from LocalDate.now(), so the app must format the same calendar day as
            // the test's clock.
            LocalDate day = LocalDate.now().plusDays(Integer.parseInt(m[3]));
            out.append(day.format(DateTimeFormatter.ofPattern("EEE, MMM d", Locale.US))).append('\n')
                    .append(m[0]).append('\n').append(m[1]).append('\n').append(m[2]).append('\n');
            if (m[4] != null) out.append(m[4]).append('\n');
        }
        return out.toString();
    }

    private static Activity openSchedule() throws Exception {
        Activity schedule = openFromLauncher(R.id.schedule);
        RecyclerView countries = schedule.findViewById(R.id.recyclerview_country);
        // The country list has rows before anything is tapped.
        waitFor(() -> countries.getChildCount() > 0);
        return schedule;
    }

    /** Clicks the row of the list that shows the text, as a user taps it. */
    private static void tap(RecyclerView list, String text) {
        // Idling first runs pending main-thread work, so rows that were just bound have view
        // holders.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(i);
            // Requiring the text to end a line keeps "India" from matching a row showing "India vs
            // Australia, 13th Match". Only laid-out rows are checked, the first match is clicked,
            // and if none matches the test fails.
            if (row != null && texts(row.itemView).contains(text + "\n")) {
                row.itemView.performClick();
                return;
            }
        }
        fail("no row shows " + text);
    }

    private static Activity openFilter(Activity from) throws Exception {
        Activity filter = follow(from);
        RecyclerView list = filter.findViewById(R.id.recyclerview_shcedulefilter);
        // Waits for either rows or the no-data view, since a month can have no matches.
        waitFor(() -> list.getChildCount() > 0 || filter.findViewById(R.id.layout_nodata).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idle();
        return filter;
    }

    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    @Test
    public void countryListsItsMatchesAndAFinishedMatchShowsItsResult() throws Exception {
        Activity schedule = openSchedule();
        assertEquals("Schedule\nMonths\nCountries\nEngland\nSouth Africa\nIndia\nAustralia\nNew Zealand\nPakistan\n",
                screen(schedule));

        tap(schedule.findViewById(R.id.recyclerview_country), "India");
        Activity filter = openFilter(schedule);
        // India's filter lists matches 0, 3 and 4 in start order, with past and upcoming matches
        // together.
        assertEquals("India Matches\n" + rows(0, 3, 4), screen(filter));

        tap(filter.findViewById(R.id.recyclerview_shcedulefilter), MATCHES[0][0]);
        Activity detail = follow(filter);
        // The finished match's scorecard has loaded once the chasing side's score is shown.
        waitForText(detail.getWindow().getDecorView(), "282-6 (42.4)");
        String score = screen(detail);
        assertTrue(score, score.startsWith(MATCHES[0][0] + "\nTamil Nadu won by 4 wkts\nScorecard\nCommentary\n"));
        assertTrue(score, score.contains("Delhi\n280-8 (50)\nTamil Nadu\n282-6 (42.4)\n"));

        detail.findViewById(R.id.tab_commentatry).performClick();
        settle(detail.findViewById(R.id.viewpager));
        // Switching to the commentary tab shows the result line of the commentary.
        waitForText(detail.getWindow().getDecorView(), "Tamil Nadu win by 4 wickets with 44 balls to spare.");
    }

    @Test
    public void leavingWhileLoadingAndReturningAfterTheProcessWasKilled() throws Exception {
        Activity schedule = openSchedule();
        tap(schedule.findViewById(R.id.recyclerview_country), "India");
        CountDownLatch hold = holdFetches();
        Activity filter = follow(schedule);
        // The filter's fetch and, below, the detail's fetch are each held on their own latch while
        // the screen is left and returned to.
        leaveAndReturn(filter, hold);
        RecyclerView list = filter.findViewById(R.id.recyclerview_shcedulefilter);
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("India Matches\n" + rows(0, 3, 4), screen(filter));

        tap(list, MATCHES[0][0]);
        hold = holdFetches();
        Activity detail = follow(filter);
        leaveAndReturn(detail, hold);
        waitForText(detail.getWindow().getDecorView(), "282-6 (42.4)");

        // a new process: what the schedule handed over to the screens is gone, so they close
        ScheduleDetailActivity.setdata(null, 0);
        // Sets a private static field by name, so renaming that field breaks this test rather than
        // the app.
        ReflectionHelpers.setStaticField(ScheduleFilterActivity.class, "filter_name", null);
        // The detail screen is recreated before the filter screen, and both must finish rather
        // than show empty.
        assertTrue(recreate(detail).isFinishing());
        assertTrue(recreate(filter).isFinishing());
    }

    @Test
    public void monthListsThisMonthsMatchesOrNone() throws Exception {
        Activity schedule = openSchedule();
        // Opening the dropdown shows the month grid, which stays on the schedule screen for both
        // taps below.
        schedule.findViewById(R.id.monthsdropdown).performClick();
        RecyclerView months = schedule.findViewById(R.id.recyclerview_months);
        shadowOf(Looper.getMainLooper()).idle();
        LocalDate today = LocalDate.now();
        String grid = screen(schedule);
        // All twelve month names appear, each on its own line.
        for (Month m : Month.values()) {
            assertTrue(grid, grid.contains("\n" + m.getDisplayName(TextStyle.FULL, Locale.US) + "\n"));
        }

        // this month: the matches that start in it, in order; the one in progress has no scorecard yet
        String month = today.getMonth().getDisplayName(TextStyle.FULL, Locale.US);
        tap(months, month);
        Activity filter = openFilter(schedule);
        StringBuilder expected = new StringBuilder(month + " Matches\n");
        for (int i = 0; i < MATCHES.length; i++) {
            LocalDate day = today.plusDays(Integer.parseInt(MATCHES[i][3]));
            // Both month and year must match today's. On the first of a month, the matches two
            // days back fall in the previous month and are left out, so the expected rows depend
            // on the run date.
            if (day.getMonth() == today.getMonth() && day.getYear() == today.getYear()) expected.append(rows(i));
        }
        // Runs of spaces before "Matches" are collapsed, so extra spacing in the title after the
        // month name does not matter.
        assertEquals(expected.toString(), screen(filter).replaceAll(" +Matches", " Matches"));

        // Match 2 starts today and has no result yet.
        tap(filter.findViewById(R.id.recyclerview_shcedulefilter), MATCHES[2][0]);
        Activity detail = follow(filter);
        waitForText(detail.getWindow().getDecorView(), "No data available.");
        assertEquals(MATCHES[2][0] + "\nNo data available.\n", screen(detail));

        // six months on: none of the data's matches
        String empty = today.getMonth().plus(6).getDisplayName(TextStyle.FULL, Locale.US);
        // The data spans two days back to three days ahead, so the month six months on (wrapping
        // past December) has no matches.
        tap(months, empty);
        filter = openFilter(schedule);
        assertEquals(empty + " Matches\nNo matches found\n", screen(filter).replaceAll(" +Matches", " Matches"));
    }
}
