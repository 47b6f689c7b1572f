/*
 * Checks that the category switches reached through the launcher's Settings change which matches
 * the launcher's tabs list. Each test keeps one MainActivity controller in main. The launcher is
 * paused while Settings and the category screen are built, and resumed after both back buttons are
 * tapped, as the system would do. switchCategories reports the four switches as a string of 1s and
 * 0s, and tab reads pager pages 0, 1 and 2 (LIVE, UPCOMING, RECENT) once a given text shows.
 */
package com.live.cricket.match.worldcup2019.score;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.live.cricket.match.worldcup2019.score.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import cricketserver.CricketServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The category settings filter the launcher's LIVE, UPCOMING and RECENT lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1400dp")
public class CategorySettingsTest extends AppTestBase {

    /**
     * This order fixes the digits that switchCategories returns: international, domestic, t20,
     * all.
     */
    private static final int[] SWITCHES = {R.id.international, R.id.domestic, R.id.t20, R.id.all};

    /**
     * Each test assigns this before calling any helper, and the helpers use it without a null
     * check.
     */
    private ActivityController<MainActivity> main;

    /** Opens Settings, then the category settings, from the launcher (which the system pauses). */
    private Activity[] openCategories() throws Exception {
        // The launcher is paused once Settings covers it. Without this, the resume in
        // switchCategories would not reach the launcher's resume handling.
        main.get().findViewById(R.id.setting).performClick();
        main.pause();
        Activity settings = follow(main.get());
        settings.findViewById(R.id.categoury).performClick();
        // Both screens are returned so that each one's back button can be tapped afterwards.
        return new Activity[]{settings, follow(settings)};
    }

    /** Taps the switches, goes back to the launcher and returns which of the four are on. */
    private String switchCategories(int... ids) throws Exception {
        Activity[] screens = openCategories();
        for (int id : ids) {
            // Each tap flips one switch. In the first test, tapping only international yields
            // 0111.
            screens[1].findViewById(id).performClick();
        }
        String on = "";
        for (int id : SWITCHES) {
            on += screens[1].findViewById(id).isSelected() ? "1" : "0";
        }
        // Closes the category screen, then Settings. Resuming the launcher lets it reload with the
        // new choice, and idle runs what that posted to the main thread.
        screens[1].findViewById(R.id.catsetting_back).performClick();
        screens[0].findViewById(R.id.setting_back).performClick();
        main.resume();
        shadowOf(Looper.getMainLooper()).idle();
        return on;
    }

    /** The launcher's tab once it shows the text. */
    private String tab(int position, String shown) throws Exception {
        View pager = main.get().findViewById(R.id.viewpager);
        ((ViewPager) pager).setCurrentItem(position, false);
        waitForText(pager, shown);
        return texts(pager);
    }

    @Test
    public void internationalOffLeavesTheDomesticMatches() throws Exception {
        useData(CricketServer.defaultDataFile());
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // Before any change, LIVE shows the England match and UPCOMING shows India v Australia,
        // both international.
        tab(0, "South Africa need 103 runs in 100 balls");
        tab(1, "India vs Australia, 13th Match");

        assertEquals("0111", switchCategories(R.id.international));
        // The whole tab equals this text, so no match is left once international is off.
        assertEquals("No matches today\n", tab(0, "No matches today"));
        String upcoming = tab(1, "Mumbai vs Karnataka, 1st Quarter-Final");
        assertFalse(upcoming, upcoming.contains("India vs Australia"));
        String recent = tab(2, "Tamil Nadu won by 4 wkts");
        assertFalse(recent, recent.contains("New Zealand won by 22 runs"));

        // the choice was saved: the screen shows it when opened again
        assertEquals("0111", switchCategories());
    }

    @Test
    public void t20OnlyThenNoneShowsEveryMatch() throws Exception {
        useData("categories.json");
        main = Robolectric.buildActivity(MainActivity.class).setup();
        tab(2, "Ireland won by 5 runs");

        // Starting from every switch on, turning off international and domestic leaves t20 and all
        // on, giving 0011.
        assertEquals("0011", switchCategories(R.id.international, R.id.domestic));
        String recent = tab(2, "Giants won by 9 runs");
        assertFalse(recent, recent.contains("Ireland won") || recent.contains("Goa won"));
        String upcoming = tab(1, "Strikers vs Giants, Qualifier");
        assertFalse(upcoming, upcoming.contains("Goa vs Assam"));

        // every category off: every match is listed
        assertEquals("0000", switchCategories(R.id.t20, R.id.all));
        recent = tab(2, "Ireland won by 5 runs");
        assertTrue(recent, recent.contains("Goa won by 2 wkts") && recent.contains("Giants won by 9 runs"));
        upcoming = tab(1, "Goa vs Assam, Final");
        assertTrue(upcoming, upcoming.contains("Strikers vs Giants, Qualifier"));
    }
}
