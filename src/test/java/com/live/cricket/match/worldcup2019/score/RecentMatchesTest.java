/*
 * Checks the RECENT tab and the finished-match screen it opens. Each test launches the main
 * screen, selects tab index 2, waits for the finished matches and often taps the first match row
 * through to its score and commentary pages. The cases cover the default data, a recreated screen,
 * a German locale with commentary lines lacking a ball number, a match with no score, a follow-on,
 * pausing while the list loads, a missing field, and a lost process. The served data is changed
 * per test with useData, editedData or serveOnly.
 */
package com.live.cricket.match.worldcup2019.score;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.live.cricket.match.worldcup2019.score.ui.MainActivity;
import com.live.cricket.match.worldcup2019.score.ui.PastMatchActivity;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The RECENT tab (PastFragment -> PastMatchListAdapter) and the finished match screen
 *  (PastMatchActivity -> PastmatchViewpagerAdapter -> PastMatchScoreFragment, PastMatchCommentaryFragment). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp")
public class RecentMatchesTest extends AppTestBase {

    /** The default data's finished matches, latest first: bowling side left, batting side right. */
    private static final String NZ_PAK = "ICC Cricket World Cup 2019\nNZ\n288/7\nOvr. 50\n-\nPAK\n266/10\nOvr. 45.3\n"
            + "NZ vs PAK\nNew Zealand won by 22 runs\n";
    /**
     * Expected text of the second row. The right-hand side batted second and won, so Tamil Nadu's
     * 282/6 follows Delhi's 280/8.
     */
    private static final String DEL_TN = "Vijay Hazare Trophy 2019\nDEL\n280/8\nOvr. 50\n-\nTN\n282/6\nOvr. 42.4\n"
            + "DEL vs TN\nTamil Nadu won by 4 wkts\n";

    @Test
    public void recentTabAndFinishedMatchScreen() throws Exception {
        startServer();
        MainActivity main = launch();
        RecyclerView list = openRecent(main);
        // Row 0 is the ad row and contributes no text, so the whole list reads as the two matches
        // in order.
        assertEquals(NZ_PAK + DEL_TN, texts(list));

        // Position 1 is the latest finished match, New Zealand against Pakistan.
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        PastMatchActivity match = follow(main);
        ViewPager pager = match.findViewById(R.id.viewpager);
        // The scorecard writes scores as "288-7 (50)", unlike the list's "288/7".
        waitForText(pager, "288-7 (50)");
        assertTrue(texts(match.getWindow().getDecorView()).startsWith("ICC Cricket World Cup 2019\n"
                + "NZ\n288/7\nOvr. 50\nPAK\n266/10\nOvr. 45.3\nNew Zealand won by 22 runs\nScorecard\nCommentary\n"
                + "New Zealand won by 22 runs\nNew Zealand\n288-7 (50)\nPakistan\n266-10 (45.3)\n"));

        // The tab id is used as it stands in the layout.
        match.findViewById(R.id.tab_commentatry).performClick();
        settle(pager);
        RecyclerView lines = match.findViewById(R.id.listLiveComm);
        // The commentary list gets its adapter only once its data has loaded.
        waitFor(() -> lines.getAdapter() != null);
        assertTrue(texts(pager).startsWith("NZ\n288/7\nPAK\n266/10\nNew Zealand won by 22 runs\nCRR: \n5.85\n"));
        // scrolled to its end again and again, the list takes the older pages (10 lines each) until all 25 are in
        StringBuilder seen = new StringBuilder();
        // Each pass scrolls half a list height and appends what is visible. Rows are recycled, so
        // only the accumulated text holds every line seen. The loop ends when the item count
        // reaches 26 and the oldest line, 42.1, has been seen.
        waitFor(() -> {
            lines.scrollBy(0, lines.getHeight() / 2);
            seen.append(texts(lines));
            return lines.getAdapter().getItemCount() == 26
                    && seen.toString().contains("42.1\nLockyer to Yousuf, 1 run, pushed to long-on\n");
        });
        // The summary block, an over summary with its ball string, and lines from older pages must
        // all have been shown at some point.
        for (String text : new String[]{"Pakistan are bowled out, New Zealand win by 22 runs.\n",
                "over no. 45\n RUNS - 3\n( 2 . . 1 . . )\n266/9\n",
                "44.1\nPrebble to Latif, 2 runs, placed between the fielders at deep midwicket\n",
                "over no. 44\n RUNS - 10\n",
                "42.1\nLockyer to Yousuf, 1 run, pushed to long-on\n"}) {
            assertTrue(text, seen.toString().contains(text));
        }
    }

    @Test
    public void finishedMatchScreenTurned() throws Exception {
        startServer();
        MainActivity main = launch();
        openRecent(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        // A controller is built from the intent the main screen started, so the activity can be
        // recreated below.
        ActivityController<PastMatchActivity> screen = Robolectric.buildActivity(PastMatchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitForText(screen.get().findViewById(R.id.viewpager), "288-7 (50)");
        screen.recreate();   // as the system does when the phone is turned
        ViewPager pager = screen.get().findViewById(R.id.viewpager);
        // The score is shown again after recreation, and the commentary tab still works.
        waitForText(pager, "288-7 (50)");
        screen.get().findViewById(R.id.tab_commentatry).performClick();
        settle(pager);
        waitForText(pager, "New Zealand won by 22 runs\nCRR: \n5.85\n");
    }

    /**
     * The data edits read as pairs of text to find and text to put in its place. The result line
     * loses its empty ballno key, and the 43.1 line loses its ballno entirely. Under the de-DE
     * qualifier, the expected rates such as 112.5 and 6.21 still use a dot.
     */
    @Test
    @Config(qualifiers = "de-rDE-w400dp-h720dp")
    public void commentaryInACommaDecimalLocaleWithLinesWithoutBallNumber() throws Exception {
        // the result line and a line of the second page come without a ball number
        useData(editedData("stubs/cricket-server/data.json", "\"ballno\": \"\", \"commtxt\": \"<b>Pakistan", "\"commtxt\": \"<b>Pakistan",
                "\"ballno\": \"43.1\", ", ""));
        MainActivity main = launch();
        openRecent(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        PastMatchActivity match = follow(main);
        match.findViewById(R.id.tab_commentatry).performClick();
        settle(match.findViewById(R.id.viewpager));
        RecyclerView lines = match.findViewById(R.id.listLiveComm);
        waitFor(() -> lines.getAdapter() != null);
        StringBuilder seen = new StringBuilder();
        waitFor(() -> {
            lines.scrollBy(0, lines.getHeight() / 2);
            seen.append(texts(lines));
            return lines.getAdapter().getItemCount() == 26 && seen.toString().contains("42.1\nLockyer to Yousuf");
        });
        // The result line is followed by 45.3. The former 43.1 line follows the 43.2 line with no
        // ball number before it.
        for (String text : new String[]{"Yousuf\n54 ( 48 )\n5\n2\n112.5\nBowler\nR ( O )\nM\nW\nER\nBeazley\n59 ( 9.3 )\n0\n3\n6.21\n"
                + "Prebble\n41 ( 9 )\n0\n1\n4.56\nPakistan are bowled out, New Zealand win by 22 runs.\n45.3\n",
                "43.2\nTuhoe to Yousuf, 1 run, tucked off the pads to fine leg\nTuhoe to Yousuf, no run, short of a length, played to point\n"}) {
            assertTrue(text, seen.toString().contains(text));
        }
    }

    @Test
    public void finishedMatchWithoutScore() throws Exception {
        // the latest match has no innings, so the server sends it without miniscore; eight scored ones follow
        useData("recent-no-score.json");
        MainActivity main = launch();
        RecyclerView list = openRecent(main);
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        // The row without a score shows only the series, both teams, its description and its
        // result. There are no runs or overs.
        assertEquals("Test Cup\nALP\nALP vs BET\nMatch abandoned without a ball bowled\nBET\n", texts(row));

        row.performClick();
        PastMatchActivity match = follow(main);
        // The scorecard page shows its empty message for a match with no innings.
        waitForText(match.findViewById(R.id.viewpager), "No matches available");
        assertTrue(texts(match.getWindow().getDecorView())
                .startsWith("Test Cup\nALP\nBET\nMatch abandoned without a ball bowled\nScorecard\nCommentary\n"));

        // scrolled through, the rows that reuse the no-score row's views still show their description and result
        StringBuilder seen = new StringBuilder();
        // Scrolls to the bottom in half-height steps. The eight scored rows reuse the views the
        // no-score row used, and each must still show "Result i".
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
            seen.append(texts(list));
        }
        for (int i = 1; i <= 8; i++) {
            assertTrue("Result " + i, seen.toString().contains("ALP vs BET\nResult " + i + "\n"));
        }
    }

    @Test
    public void followOnShowsTheSameSidesSecondInnings() throws Exception {
        useData("recent-test-follow-on.json");   // Beta bats twice in a row
        MainActivity main = launch();
        openRecent(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        PastMatchActivity match = follow(main);
        RecyclerView scorecard = match.findViewById(R.id.listLiveMatch);
        // Three scorecard rows, one per innings.
        waitFor(() -> scorecard.getAdapter() != null && scorecard.getChildCount() == 3);
        String shown = texts(scorecard);
        // Beta's two consecutive innings are labelled 1st and 2nd, after Alpha's 1st.
        assertTrue(shown, shown.startsWith("Alpha 1st Inns\n0-0 (0)\nBeta 1st Inns\n0-0 (0)\nBeta 2nd Inns\n0-0 (0)\n"));
    }

    @Test
    public void leavingWhileTheListLoads() throws Exception {
        startServer();
        CountDownLatch slow = holdFetches();
        // A controller is built so the activity can be paused and resumed by hand.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        ((TabLayout) app.get().findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle(app.get().findViewById(R.id.viewpager));
        app.pause();   // the user leaves while the RECENT list loads, and comes back
        // The held fetches are released while the activity is paused, so their results arrive
        // before resume.
        slow.countDown();
        app.resume();
        // After resume the list shows the same two matches as an undisturbed load.
        assertEquals(NZ_PAK + DEL_TN, texts(openRecent(app.get())));
    }

    @Test
    public void matchMissingAFieldIsReportedNotBlank() throws Exception {
        startServer();
        // answer() gives the JSON served for the recent-matches URL. Its first match's header
        // loses MOM, and serveOnly serves the edited array in its place.
        JSONArray matches = new JSONArray(answer(Constant.RECENT_MATCH));
        matches.getJSONObject(0).getJSONObject("header").remove("MOM");   // no player of the match named
        serveOnly(Constant.RECENT_MATCH, matches.toString());
        MainActivity main = launch();
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        settle(main.findViewById(R.id.viewpager));
        // Two parent hops go from the list to the fragment's root, so the message shown outside
        // the list is found.
        View page = (View) main.findViewById(R.id.past_recyclerview).getParent().getParent();   // fragment_past
        waitForText(page, "No data available.\n");
    }

    @Test
    public void finishedMatchScreenAfterItsProcessWasKilled() throws Exception {
        startServer();
        MainActivity main = launch();
        openRecent(main).findViewHolderForAdapterPosition(1).itemView.performClick();
        PastMatchActivity match = follow(main);
        waitForText(match.findViewById(R.id.viewpager), "288-7 (50)");

        // Clearing the static data handed over by the RECENT tab mimics a fresh process, in which
        // recreation finishes the screen instead of showing nothing.
        PastMatchActivity.setdata(null, 0);   // a new process: the list the RECENT tab handed over is gone
        assertTrue(recreate(match).isFinishing());
    }

    /** Taps the RECENT tab; returns its list once the finished matches have landed. */
    private static RecyclerView openRecent(MainActivity main) throws InterruptedException {
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(2).select();
        // settle lets the pager finish switching to the selected page before the list is looked
        // up.
        settle(main.findViewById(R.id.viewpager));
        RecyclerView list = main.findViewById(R.id.past_recyclerview);
        waitFor(() -> list.getChildCount() > 1);   // the ad row and the matches
        return list;
    }
}
