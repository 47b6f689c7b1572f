/*
 * Robolectric tests of the second tab of MainActivity's pager, built on helpers inherited from
 * AppTestBase. Each test launches the activity, selects tab index 1 through openUpcoming, and
 * compares the texts collected from that page with strings built from the current date.
 * international() and domestic() derive the expected rows from offsets of 1 and 3 days from today,
 * so the expectations follow the real clock instead of fixed dates. openUpcoming returns only once
 * the list has an adapter or the no-data layout is shown, so assertions made right after it see a
 * filled page.
 */
package com.live.cricket.match.worldcup2019.score;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.live.cricket.match.worldcup2019.score.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;

/** The UPCOMING tab lists the schedule's matches after today (Viewpageradapter -> FutureFragment -> FutureAdapter). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h720dp")
public class UpcomingMatchesTest extends AppTestBase {

    /** Default data: the 13th Match is tomorrow (International), the Quarter-Final in 3 days (Domestic);
     *  today's 12th Match and the finished ones stay out. */
    private static String international() {
        // Each expected row is two lines, the title and then the date, and each line ends in a
        // newline.
        return "India vs Australia, 13th Match\n" + date(1) + "\n";
    }

    private static String domestic() {
        return "Mumbai vs Karnataka, 1st Quarter-Final\n" + date(3) + "\n";
    }

    @Test
    public void upcomingTabListsMatchesAfterTodayWithDateAndFlags() throws Exception {
        startServer();
        View page = openUpcoming(launch());
        RecyclerView list = page.findViewById(R.id.future_recyclerview);
        // The domestic row comes last, so waiting for its text means the whole list has been
        // filled before the exact comparison.
        waitForText(page, domestic());
        assertEquals(international() + domestic(), texts(page));
        // Adapter positions 1 and 2 are checked here, one for each of the two expected matches.
        for (int i = 1; i <= 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // The flags arrive after the text, so both team ImageViews are polled until each one
            // has a drawable.
            waitFor(() -> ((ImageView) row.findViewById(R.id.image_teamone)).getDrawable() != null
                    && ((ImageView) row.findViewById(R.id.image_teamtwo)).getDrawable() != null);
        }
    }

    @Test
    public void nothingAfterTodayOrAnEmptySchedule() throws Exception {
        // useData runs before each launch, so each launch reads its own file: past matches only
        // should give no text at all, and an empty schedule should show only the no-data message.
        useData("schedule-today-and-earlier.json");
        assertEquals("", texts(openUpcoming(launch())));

        useData("schedule-empty.json");
        assertEquals("No matches available\n", texts(openUpcoming(launch())));
    }

    @Test
    public void leavingWhileTheListLoads() throws Exception {
        startServer();
        // The latch holds the fetches until countDown, so the data can only arrive after the
        // activity has paused.
        CountDownLatch slow = holdFetches();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        settle(app.get().findViewById(R.id.viewpager));
        // The pause comes before the fetches are released, so the responses land while the
        // activity is paused, and the test checks that the list still fills after resume.
        app.pause();   // the user leaves while the lists load, and comes back
        slow.countDown();
        app.resume();
        View page = openUpcoming(app.get());
        waitForText(page, domestic());
        assertEquals(international() + domestic(), texts(page));
    }

    /** Taps the UPCOMING tab; returns its page once the schedule has landed. */
    private static View openUpcoming(MainActivity main) throws InterruptedException {
        ViewPager pager = main.findViewById(R.id.viewpager);
        ((TabLayout) main.findViewById(R.id.tabLayout)).getTabAt(1).select();
        settle(pager);
        View page = (View) main.findViewById(R.id.future_recyclerview).getParent().getParent(); // fragment_future
        // For an empty schedule the no-data layout may be all that appears, so either of the two
        // conditions ends the wait.
        waitFor(() -> ((RecyclerView) page.findViewById(R.id.future_recyclerview)).getAdapter() != null
                || page.findViewById(R.id.loutNoData).getVisibility() == View.VISIBLE);
        return page;
    }

    private static String date(int daysFromToday) {
        // The date uses the JVM's default time zone, and the pattern must match the date text that
        // the rows show.
        return LocalDate.now().plusDays(daysFromToday).format(DateTimeFormatter.ofPattern("dd / MM / yyyy"));
    }
}
