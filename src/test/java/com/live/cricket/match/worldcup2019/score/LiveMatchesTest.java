/*
 * Launches the app against live.json or edited copies of it and checks what the LIVE list and a
 * live match's scorecard and commentary pages show. Each check compares the text of visible
 * TextViews with expected strings. launchWith serves a data file and waits for the list's adapter.
 * open taps row 1 and waits for the scorecard, and settle moves the pager to commentary and waits
 * for its list. Some tests change the data mid-test: useData queued on AsyncTask.SERIAL_EXECUTOR
 * runs between the app's fetches, serveOnly serves one edited answer, and pointing the proxy at a
 * closed port leaves the app without an answer.
 */
package com.live.cricket.match.worldcup2019.score;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.TextView;

import com.live.cricket.match.worldcup2019.score.ui.MainActivity;
import com.live.cricket.match.worldcup2019.score.ui.TodayMatchActivity;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;
import com.live.cricket.match.worldcup2019.score.utilities.Preference;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.concurrent.FutureTask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The LIVE tab and the live match screen (scorecard, commentary); data in live.json. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class LiveMatchesTest extends AppTestBase {
    /**
     * The England v South Africa row of the LIVE list, ending with its chase status.
     */
    private static final String ENG_RSA = "ICC Cricket World Cup 2019\n12th Match\nRSA\n105/1\nOvr. 12.2\nENG\n210/1\nOvr. 20\n"
            + "South Africa need 106 runs in 46 balls\n";
    /**
     * The Mumbai v Karnataka row, where the second side has no score yet and the toss result is
     * shown.
     */
    private static final String MUM_KAR = "Vijay Hazare Trophy 2019\n1st Quarter-Final\nMUM\n32/0\nOvr. 5\nKAR\nMumbai opt to bat\n";

    @Test
    public void liveTabListsTodaysMatchesAndOpensOne() throws Exception {
        MainActivity main = launchWith("live.json");
        String screen = texts(main.getWindow().getDecorView());
        // endsWith makes these two the last rows after the tab labels, so no third match row
        // follows them.
        assertTrue(screen, screen.endsWith("RECENT\n" + ENG_RSA + MUM_KAR)); // not tomorrow's match

        TodayMatchActivity match = open(main);
        String scorecard = texts(match.getWindow().getDecorView());
        assertTrue(scorecard, scorecard.startsWith("ICC Cricket World Cup 2019\nRSA\n105/1\nOvr. 12.2\nENG\n210/1\nOvr. 20\n"
                + "South Africa need 106 runs in 46 balls\nScorecard\nCommentary\n"
                + "England\n210-1 ( 20 )\nSouth Africa\n105-1 ( 12.2 )\nBATTING\n")); // only the latest innings open
        // The strike rate shown is 50 / 35 × 100 = 142.86.
        assertTrue(scorecard, scorecard.contains("Sipho Ndlovu\n50 ( 35 )\n \n4\n1\n142.86\nbatting\n"));

        match.findViewById(R.id.tab_commentatry).performClick();
        settle(match);
        String commentary = texts(match.getWindow().getDecorView());
        // The current run rate is 105 runs over 12.2 overs (74 balls): 105 × 6 / 74 = 8.51.
        assertTrue(commentary, commentary.contains("Commentary\nEngland\n210/1\nSouth Africa\n105/1\n"
                + "South Africa need 106 runs in 46 balls\nCRR: \n8.51\nP'SHIP\n"));
        // Economy rates are runs per over, for example Penrose 55 runs in 5.2 overs (32 balls)
        // gives 55 × 6 / 32 = 10.31, and Dunmore 50 in 7 gives 7.14.
        assertTrue(commentary, commentary.contains("Ndlovu\n50 ( 35 )\n4\n1\n142.86\nBotha\n12 ( 9 )\n1\n0\n133.33\n"
                + "Bowler\nR ( O )\nM\nW\nER\nDunmore\n50 ( 7 )\n0\n1\n7.14\nPenrose\n55 ( 5.2 )\n0\n0\n10.31\n"
                + "12.2\nPenrose to Ndlovu, 1 run, worked to square leg\n12.1\n4\n"));
        // The over summary adds up its balls: 1 + 0 + 4 + 0 + 1 + 1 = 7 runs.
        assertTrue(commentary, commentary.contains("over no. 12\n RUNS - 7\n( 1 . 4 . 1 1 )\n100/1\nNdlovu\n45( 33 )\n"));
    }

    @Test
    public void scorecardInningsExpandAndCollapseOnClick() throws Exception {
        RecyclerView scorecard = open(launchWith("live.json")).findViewById(R.id.listLiveMatch);
        // Header 0 is England's innings, collapsed at first because only the latest innings opens.
        // Tapping it expands it.
        header(scorecard, 0).performClick();
        String both = layOut(scorecard);
        assertTrue(both, both.startsWith("England\n210-1 ( 20 )\nBATTING\n"));
        assertTrue(both, both.contains("Tom Ashby\n80 ( 70 )\n \n8\n2\n114.29\nc Botha b Pillay\n"));
        assertTrue(both, both.contains("Keegan Pillay\n10\n0\n100\n1\n10.00\n"));
        assertTrue(both, both.contains("Fall of Wickets\nScore\nOver\nTom Ashby\n120-1\n12.3\nPowerplay\nOver\nRuns\nmandatory\n0.1-6\n55\n"
                + "South Africa\n105-1 ( 12.2 )\nBATTING\n"));

        // Tapping South Africa's header collapses it, so the text ends at that header.
        header(scorecard, 1).performClick();
        String englandOnly = layOut(scorecard);
        assertTrue(englandOnly, englandOnly.endsWith("mandatory\n0.1-6\n55\nSouth Africa\n105-1 ( 12.2 )\n"));
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void commentaryLoadsOlderLinesAtTheEndOfTheList() throws Exception {
        TodayMatchActivity match = open(launchWith("live.json"));
        match.findViewById(R.id.tab_commentatry).performClick();
        settle(match);
        RecyclerView commentary = match.findViewById(R.id.pastcommentary_recyclerview);
        // Scrolling to the end is what makes the list ask for older commentary.
        commentary.scrollBy(0, 10000);
        waitFor(() -> commentary.getAdapter().getItemCount() == 13); // the partnership table and 12 lines
        waitFor(() -> {   // the list shows the older lines at its end once it has laid them out
            commentary.scrollBy(0, 10000);
            return texts(commentary).endsWith("10.6\nPenrose to Botha, no run\n10.5\nPenrose to Ndlovu, 1 run, older page\n"
                    + "8.1\nW\nDunmore to van Wyk, out Bowled, oldest line\n");
        });
    }

    @Test
    @Config(qualifiers = "h640dp")
    public void firstInningsMatchShowsNoBowlingScoreOnceScrolledTo() throws Exception {
        // Row 0 is an ad, so row 8 below holds the eighth match, the last one.
        RecyclerView list = launchWith("live-scored-then-first-innings.json").findViewById(R.id.today_recyclerview);
        // scrolled down, the last match (Beta yet to bat) reuses the views of a match where both sides batted
        while (list.canScrollVertically(1)) {
            list.scrollBy(0, list.getHeight() / 2);
        }
        String last = texts(list.findViewHolderForAdapterPosition(8).itemView);
        // The side yet to bat shows only its code, with no score or overs, followed by the status.
        assertTrue(last, last.endsWith("Match 8\nALP\n0/0\nOvr. 0\nBET\nStatus 8\n"));
    }

    @Test
    @Config(qualifiers = "de-rDE-h640dp")
    public void commentaryInACommaDecimalLocaleWithLinesWithoutBallNumber() throws Exception {
        // the newest line and one of the older page come without a ball number
        TodayMatchActivity match = open(launchWith(editedData("src/test/resources/live.json",
                "\"ballno\": \"12.2\", ", "", "\"ballno\": \"10.5\", ", "")));
        match.findViewById(R.id.tab_commentatry).performClick();
        settle(match);
        RecyclerView commentary = match.findViewById(R.id.pastcommentary_recyclerview);
        StringBuilder seen = new StringBuilder();
        // Each poll scrolls half a list height and appends what is visible. The list recycles its
        // rows, so the figures are looked for in everything seen rather than in one screen.
        waitFor(() -> {
            commentary.scrollBy(0, commentary.getHeight() / 2);
            seen.append(texts(commentary));
            // With its ball number removed, the older-page line follows 10.6 with no ball label of
            // its own.
            return texts(commentary).endsWith("10.6\nPenrose to Botha, no run\nPenrose to Ndlovu, 1 run, older page\n"
                    + "8.1\nW\nDunmore to van Wyk, out Bowled, oldest line\n");
        });
        for (String text : new String[]{"Ndlovu\n50 ( 35 )\n4\n1\n142.86\nBotha\n12 ( 9 )\n1\n0\n133.33\n",
                "Dunmore\n50 ( 7 )\n0\n1\n7.14\nPenrose\n55 ( 5.2 )\n0\n0\n10.31\nPenrose to Ndlovu, 1 run, worked to square leg\n12.1\n"}) {
            assertTrue(text, seen.toString().contains(text));
        }
    }

    @Test
    public void commentaryLoadsOnceAPreviewStarts() throws Exception {
        // still a preview after its start time; the match starts while the countdown screen is open
        MainActivity main = launchWith(editedData("src/test/resources/live.json",
                "\"format\": \"T20\", \"state\": \"inprogress\"", "\"format\": \"T20\", \"state\": \"preview\"",
                "\"time\": \"09:00\"", "\"time\": \"00:00\""));
        RecyclerView list = main.findViewById(R.id.today_recyclerview);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_todayadapter).performClick();
        TodayMatchActivity match = follow(main);
        match.findViewById(R.id.tab_commentatry).performClick();
        settle(match.findViewById(R.id.viewpager));
        RecyclerView commentary = match.findViewById(R.id.pastcommentary_recyclerview);
        // The countdown text lies outside the commentary list, so the wait is on the list's
        // parent.
        waitForText((View) commentary.getParent(), "Starts on ");
        // FutureTask wraps a Callable because useData throws checked exceptions. On the serial
        // executor it runs after the fetches already queued and before those queued later.
        AsyncTask.SERIAL_EXECUTOR.execute(new FutureTask<>(() -> {   // between two of the countdown's requests
            useData("live.json");
            return null;
        }));
        // Commentary appears only if the screen keeps asking after the match leaves preview.
        waitForText(commentary, "Penrose to Ndlovu, 1 run, worked to square leg\n");
    }

    @Test
    public void matchScreenTurned() throws Exception {
        MainActivity main = launchWith("live.json");
        RecyclerView list = main.findViewById(R.id.today_recyclerview);
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_todayadapter).performClick();
        // The activity is built through its own controller so that recreate can be called on it.
        ActivityController<TodayMatchActivity> screen = Robolectric.buildActivity(TodayMatchActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        waitForText(screen.get().findViewById(R.id.listLiveMatch), "England\n210-1 ( 20 )\n");
        screen.recreate();   // as the system does when the phone is turned
        TodayMatchActivity match = screen.get();
        // The recreated activity fetches and binds its scorecard again before this text shows.
        waitForText(match.findViewById(R.id.listLiveMatch), "England\n210-1 ( 20 )\n");
        match.findViewById(R.id.tab_commentatry).performClick();
        settle(match);
        waitForText(match.findViewById(R.id.viewpager), "England\n210/1\nSouth Africa\n105/1\n");
    }

    @Test
    public void headerFollowsTheCommentarysMiniscore() throws Exception {
        MainActivity main = launchWith("live.json");
        // The match moves on after the list came (Ndlovu hits Penrose for four): the requests queued after
        // the list's, those of the match screen, get the new data.
        File later = File.createTempFile("live", ".json");
        later.deleteOnExit();
        // Ndlovu's four moves the score from 105 to 109 in 12.3 overs, his innings from 50 (35) to
        // 54 (36), Penrose from 5.2 overs 55 runs to 5.3 overs 59, and the target to 102 runs in
        // 45 balls.
        Files.write(later.toPath(), new String(Files.readAllBytes(Paths.get("src/test/resources/live.json")), "UTF-8")
                .replace("need 106 runs in 46", "need 102 runs in 45").replace("\"runs\": 50, \"balls\": 35", "\"runs\": 54, \"balls\": 36")
                .replace("\"5.2\", \"runs\": 55", "\"5.3\", \"runs\": 59").getBytes("UTF-8"));
        AsyncTask.SERIAL_EXECUTOR.execute(new FutureTask<>(() -> {
            useData(later);
            return null;
        }));

        View root = open(main).getWindow().getDecorView();
        waitForText(root, "South Africa need 102 runs in 45 balls\n");
        assertTrue(texts(root), texts(root).startsWith("ICC Cricket World Cup 2019\nRSA\n109/1\nOvr. 12.3\nENG\n210/1\nOvr. 20\n"
                + "South Africa need 102 runs in 45 balls\nScorecard\n"));
    }

    @Test
    public void matchWithoutSidesOrEndTime() throws Exception {
        // before a match begins the server may send neither side (bat_team, bow_team); a header may lack its end time
        useData("live.json");
        // Reads the answer the server gives now, edits it as JSON, and then serves only that URL.
        // Every other request gets 404.
        JSONObject live = new JSONObject(answer(Constant.LIVE_MATCH));
        JSONArray matches = live.getJSONArray("matches");
        matches.getJSONObject(0).remove("bat_team");
        matches.getJSONObject(0).remove("bow_team");
        matches.getJSONObject(2).getJSONObject("header").remove("end_time");   // tomorrow's
        serveOnly(Constant.LIVE_MATCH, live.toString());
        // Without bat_team and bow_team, the row shows the two codes with no scores.
        waitForText(launch().getWindow().getDecorView(), "ICC Cricket World Cup 2019\n12th Match\nENG\nRSA\n"
                + "South Africa need 106 runs in 46 balls\n" + MUM_KAR);
    }

    @Test
    public void noCategoryChosenListsEveryMatch() throws Exception {
        useData("live.json");
        Context app = RuntimeEnvironment.getApplication();
        // Only the three named categories are saved as false.
        Preference.saveboolean(app, "international", false);
        Preference.saveboolean(app, "domestic", false);
        Preference.saveboolean(app, "t20", false);
        waitForText(launch().getWindow().getDecorView(), ENG_RSA + MUM_KAR);
    }

    @Test
    public void dayWithoutMatchesSaysNoMatchesTodayUntilSomeCome() throws Exception {
        useData("nomatch.json");
        // The controller is kept so the launcher can be paused and resumed later.
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = app.get();
        waitForText(main.findViewById(R.id.loutNoData), "No matches today");
        assertFalse(main.findViewById(R.id.lout_main).isShown());

        useData("live.json");   // matches have begun when the user comes back to the app
        // Pausing and resuming makes the launcher fetch again, now from live.json.
        app.pause().resume();
        waitForText(main.getWindow().getDecorView(), ENG_RSA + MUM_KAR);
        assertFalse(main.findViewById(R.id.loutNoData).isShown());
    }

    @Test
    public void noNetworkOrNoAnswer() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network reads as offline. The message is checked right after launch, with
        // no wait.
        shadowOf(network).setActiveNetworkInfo(null);
        MainActivity offline = launch();
        assertEquals("No internet connection. Please check your network and try again.",
                ((TextView) offline.findViewById(R.id.tvNoData)).getText().toString());

        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        int closed;
        // Binding port 0 picks a free port. Closing the socket leaves nothing listening there, so
        // the app's connections through that proxy fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        System.setProperty("http.proxyPort", String.valueOf(closed));   // the server does not answer
        try {
            waitForText(launch().findViewById(R.id.loutNoData), "No matches today");
        } finally {
            // Restores the proxy even when the wait times out, so the next test reaches the
            // server.
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }

    private static MainActivity launchWith(String data) throws Exception {
        return launchWith(new File("src/test/resources", data));
    }

    private static MainActivity launchWith(File data) throws Exception {
        useData(data);
        MainActivity main = launch();
        RecyclerView list = main.findViewById(R.id.today_recyclerview);
        // Waiting for more than one item ensures at least one match row follows the ad in row 0.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        return main;
    }

    /** Taps the first match of the LIVE list (row 0 is an ad) and waits for the match screen's scorecard. */
    private static TodayMatchActivity open(MainActivity main) throws Exception {
        RecyclerView list = main.findViewById(R.id.today_recyclerview);
        // The tap goes to root_todayadapter inside the row, not to the row's own view.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.root_todayadapter).performClick();
        TodayMatchActivity match = follow(main);
        RecyclerView scorecard = match.findViewById(R.id.listLiveMatch);
        // The first scorecard row must be bound before tests read or tap it.
        waitFor(() -> scorecard.getAdapter() != null && scorecard.findViewHolderForAdapterPosition(0) != null);
        return match;
    }

    /** The header row of an innings' section of the scorecard, which a user taps. */
    private static View header(RecyclerView scorecard, int innings) {
        // The tappable header is the parent of the tvParent view.
        return (View) scorecard.findViewHolderForAdapterPosition(innings).itemView.findViewById(R.id.tvParent).getParent();
    }

    /** Lays the window out at once, as the next frame would, before a queued scorecard refresh can reset it. */
    private static String layOut(View view) {
        View root = view.getRootView();
        // Measures at the window's current size with EXACTLY, then lays out, so the expanded rows
        // get positions and texts counts them as visible.
        root.measure(MeasureSpec.makeMeasureSpec(root.getWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(root.getHeight(), MeasureSpec.EXACTLY));
        root.layout(0, 0, root.getWidth(), root.getHeight());
        return texts(view);
    }

    /** Lets the view pager's page change finish as the screen's frames would: time passes, the window draws. */
    private static void settle(Activity activity) throws InterruptedException {
        // The commentary list is looked up only after the pager settles on its page, and is then
        // awaited until its adapter has bound a child.
        settle(activity.findViewById(R.id.viewpager));
        RecyclerView commentary = activity.findViewById(R.id.pastcommentary_recyclerview);
        waitFor(() -> commentary.getAdapter() != null && commentary.getChildCount() > 0);
    }
}
