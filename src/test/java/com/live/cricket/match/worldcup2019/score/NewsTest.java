/*
 * Checks the news screen opened from the launcher: the first page of stories, paging as the list
 * is scrolled to its end, opening a story, stopping after an empty page, and leaving the screen
 * while fetches are held. Before each test, the JVM-wide default ProxySelector is replaced by one
 * that records every URI it is asked about and then delegates, so pages() can read back which page
 * numbers were requested and in what order. After each test the saved selector is put back.
 */
package com.live.cricket.match.worldcup2019.score;

import android.app.Dialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import com.live.cricket.match.worldcup2019.score.ui.NewsActivity;
import com.live.cricket.match.worldcup2019.score.ui.NewsDetailActivity;
import com.live.cricket.match.worldcup2019.score.utilities.Constant;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

import static android.os.Looper.getMainLooper;
import static org.hamcrest.CoreMatchers.anyOf;
import static org.hamcrest.CoreMatchers.equalTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThat;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** News from the launcher, paged in as the list is scrolled to its end -> a story's detail. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h900dp")
public class NewsTest extends AppTestBase {

    /**
     * A copy-on-write list, because select() can be called from the app's fetch threads while the
     * test thread iterates the list in pages() or calls contains().
     */
    private final List<String> requests = new CopyOnWriteArrayList<>();
    /**
     * The selector that was the default before the test. The recorder delegates to it, and it is
     * restored afterwards.
     */
    private ProxySelector proxies;

    @Before
    public void recordRequests() {
        proxies = ProxySelector.getDefault();
        // Only connections that consult the default selector get recorded. Each URI is stored as
        // its full string, so the checks below compare exact URLs.
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                requests.add(uri.toString());
                // Delegating leaves routing as it was, so recording does not change what is
                // fetched.
                return proxies.select(uri);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
                proxies.connectFailed(uri, address, e);
            }
        });
    }

    @After
    public void stopRecording() {
        // Without this, the next test's wrapper would wrap this one, and the chain of recorders
        // would keep growing.
        ProxySelector.setDefault(proxies);
    }

    @Test
    public void pagesInStoriesAndOpensOne() throws Exception {
        // Seconds before and after the load bracket the moment the row's time was computed. The
        // story is expected one hour old, so either bracket's date is accepted. For example,
        // before = 5000 and after = 5001 allow getFullDate(1400) or getFullDate(1401).
        long before = System.currentTimeMillis() / 1000;
        NewsActivity news = openNews();
        RecyclerView list = news.findViewById(R.id.recyclerview_news);
        waitFor(() -> list.getChildCount() > 1);
        long after = System.currentTimeMillis() / 1000;
        // [1] means only the first page had been requested when the rows appeared.
        assertEquals(Arrays.asList(1), pages());
        // row 0 is a native ad, then the newest story first
        assertThat(row(list, 1), anyOf(
                equalTo("Match Report\nSouth Africa chase on at The Oval\n"
                        + "South Africa are past the halfway mark of their chase against England.\n"
                        + Constant.getFullDate(before - 3600) + "\n"),
                equalTo("Match Report\nSouth Africa chase on at The Oval\n"
                        + "South Africa are past the halfway mark of their chase against England.\n"
                        + Constant.getFullDate(after - 3600) + "\n")));
        // The first story's thumbnail request, identified by its story id, is seen by the
        // recorder.
        waitFor(() -> requests.contains("http://img.cricketcb.com/i/news/fth/110001.jpg"));

        list.scrollBy(0, 100000);   // the end of page 1 asks for page 2 (4 stories)
        // 16 adapter items once page 2's four stories are appended.
        waitFor(() -> list.getAdapter().getItemCount() == 16);
        assertEquals(Arrays.asList(1, 2), pages());
        // A second scroll to the end brings the newly appended last row into view, so its view
        // holder exists for row(list, 15).
        list.scrollBy(0, 100000);
        waitForText(list, "Highest chases at the World Cup");
        assertTrue(row(list, 15), row(list, 15).startsWith(
                "Stats\nHighest chases at the World Cup\nA look at the biggest successful run chases.\n"));

        // Position 15 is the last item, the final story of page 2. Its click starts the detail
        // screen with the story id and image name as extras.
        list.findViewHolderForAdapterPosition(15).itemView.performClick();
        Intent intent = shadowOf(news).peekNextStartedActivity();
        assertEquals("110014", intent.getStringExtra("Imageid"));
        assertEquals("110014.jpg", intent.getStringExtra("ImageUrl"));
        NewsDetailActivity detail = follow(news);
        View screen = detail.getWindow().getDecorView();
        waitForText(screen, "The Oval has seen two of them.");
        assertEquals("Highest chases at the World Cup", ((Toolbar) detail.findViewById(R.id.toolbar)).getTitle());
        // texts() ends each text with a newline. The headline appears twice, and the empty lines
        // come from text views with no content.
        assertEquals("Highest chases at the World Cup\nHighest chases at the World Cup\n"
                        + "Several totals above 300 have been chased down in the past.\n\n\n"
                        + "The Oval has seen two of them.\n\n\n",
                texts(screen));
        waitFor(() -> ((ImageView) detail.findViewById(R.id.ivBannerImage)).getDrawable() != null);
    }

    @Test
    public void pagingStopsAtTheFirstEmptyPage() throws Exception {
        // Pages beyond 1 are only asked for after a scroll to the end.
        useData("news-three-pages.json");   // 21 stories: pages of 10, 10 and 1, then an empty page
        // The finally block runs startServer() even if an assertion fails, so later tests do not
        // run against the three-page data.
        try {
            NewsActivity news = openNews();
            RecyclerView list = news.findViewById(R.id.recyclerview_news);
            waitFor(() -> list.getChildCount() > 1);
            // landed() after each scroll waits for that page's fetch to finish and show before the
            // next scroll. Without it, the scrolls could run ahead and no longer line up
            // one-for-one with page requests 2, 3 and 4.
            for (int page = 2; page <= 4; page++) {
                list.scrollBy(0, 100000);
                landed();
            }
            // Page 4 is requested and, per the data, comes back empty.
            assertEquals(Arrays.asList(1, 2, 3, 4), pages());

            list.scrollBy(0, -300);   // back up a little and to the end again: no page 5
            list.scrollBy(0, 100000);
            landed();
            assertEquals(Arrays.asList(1, 2, 3, 4), pages());
            List<String> expected = new ArrayList<>();
            // Stories 1 to 21 each appear once, in order. The empty page and the extra scroll add
            // nothing.
            for (int i = 1; i <= 21; i++) expected.add("Story " + i);
            assertEquals(expected, headlines(list));
        } finally {
            startServer();
        }
    }

    @Test
    public void leavingWhileTheListOrAStoryLoadsLoadsItOnReturn() throws Exception {
        // The list's fetch is held on the returned latch, which is handed to leaveAndReturn
        // together with the screen.
        CountDownLatch hold = holdFetches();
        NewsActivity news = openNews();
        leaveAndReturn(news, hold);
        RecyclerView list = news.findViewById(R.id.recyclerview_news);
        waitForText(list, "South Africa chase on at The Oval");

        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        // A fresh latch holds the detail fetch, since the first one has already been used.
        hold = holdFetches();
        NewsDetailActivity detail = follow(news);
        leaveAndReturn(detail, hold);
        waitForText(detail.getWindow().getDecorView(), "South Africa's middle order now carries the chase.");
        assertFalse(ShadowDialog.getShownDialogs().stream().anyMatch(Dialog::isShowing));   // no "Loading..." left
    }

    private static NewsActivity openNews() throws Exception {
        return openFromLauncher(R.id.news);
    }

    /**
     * Keeps only news-index URLs and parses the text after the last '/' as the page number, in
     * request order. For example, a URL ending in "/page/2" gives 2. A repeated request would
     * appear twice, which is how the test detects a page 5 or a duplicate.
     */
    private List<Integer> pages() {
        List<Integer> pages = new ArrayList<>();
        for (String url : requests) {
            if (url.startsWith("http://mapps.cricbuzz.com/cbzios/news/index/page/")) {
                pages.add(Integer.valueOf(url.substring(url.lastIndexOf('/') + 1)));
            }
        }
        return pages;
    }

    /** Waits until the fetches queued on the app's serial AsyncTask executor have landed on the screen. */
    private static void landed() throws InterruptedException {
        // The serial executor runs tasks one at a time in queue order, so this marker task runs
        // only after every fetch queued before it.
        AtomicBoolean done = new AtomicBoolean();
        AsyncTask.SERIAL_EXECUTOR.execute(() -> done.set(true));
        waitFor(done::get);
        // Idling the main looper then runs the results those fetches posted back to the main
        // thread, so the rows are on screen when this returns.
        shadowOf(getMainLooper()).idle();
    }

    private static String row(RecyclerView list, int position) {
        // Only laid-out rows have a view holder, so the position must be on screen or this throws
        // a NullPointerException.
        return texts(list.findViewHolderForAdapterPosition(position).itemView);
    }

    /** The headline of every story row, top to bottom (ad rows have no text). */
    private static List<String> headlines(RecyclerView list) throws InterruptedException {
        List<String> headlines = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            final int position = i;
            list.scrollToPosition(position);
            waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
            String[] lines = row(list, i).split("\n");
            if (lines.length > 1) headlines.add(lines[1]);
        }
        return headlines;
    }
}
