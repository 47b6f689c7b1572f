package com.live.cricket.match.worldcup2019.score;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.AsyncTask;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.bumptech.glide.Glide;
import com.sun.net.httpserver.HttpServer;
import com.live.cricket.match.worldcup2019.score.ui.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import cricketserver.CricketServer;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the stand-in data server (stubs/cricket-server) and points the JVM's http proxy at it,
 * so the app's own URLs reach it; helpers to drive the app from its launcher.
 */
public abstract class AppTestBase {
    /**
     * Static, so every test of a class shares one server; useData replaces it, and stopServer
     * stops whichever one is current.
     */
    protected static CricketServer server;
    private static HttpServer variant;

    @BeforeClass
    public static void startServer() throws Exception {
        useData(CricketServer.defaultDataFile());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Serves another data file, e.g. one of src/test/resources. */
    protected static void useData(File dataFile) throws Exception {
        // Only one server runs at a time, and the proxy properties below always name the latest
        // one.
        if (server != null) {
            server.stop();
        }
        // Port 0 lets the system pick a free port, so the proxy port has to be read back from the
        // started server.
        server = CricketServer.start(dataFile, 0);
        // Java's URL connections send every http URL through this proxy whatever host it names, so
        // the app's own addresses reach the local server. These properties cover http URLs only.
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    protected static void useData(String testResource) throws Exception {
        useData(new File(AppTestBase.class.getClassLoader().getResource(testResource).toURI()));
    }

    /** A copy of a data file (path from the project's root) with each pair of texts replaced, the first by the second. */
    protected static File editedData(String dataFile, String... replacements) throws IOException {
        String text = new String(Files.readAllBytes(Paths.get(dataFile)), StandardCharsets.UTF_8);
        // Texts come in pairs (old, new). Each pair replaces every occurrence, and a later pair
        // sees the text that earlier pairs produced.
        for (int i = 0; i < replacements.length; i += 2) {
            text = text.replace(replacements[i], replacements[i + 1]);
        }
        File file = File.createTempFile("data", ".json");
        // Temporary files are removed when the JVM exits, not when the test ends.
        file.deleteOnExit();
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    /** Glide outlives each test: a load left queued when Robolectric reset the looper would block later ones. */
    @Before
    public void freshGlide() {
        Glide.tearDown();
    }

    /** A fetch still running when a test ends would bind its old screen in the next one, through the Glide torn down above. */
    @After
    public void finishFetches() throws InterruptedException {
        // AsyncTask's pool is declared as an Executor; the cast is what gives access to its active
        // count and queue.
        ThreadPoolExecutor fetches = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Both conditions must hold: a task can be queued but not yet active, or active after
        // leaving the queue.
        waitFor(() -> fetches.getActiveCount() == 0 && fetches.getQueue().isEmpty());
        // Results that finished fetches posted to the main thread run here, inside this test,
        // rather than at the start of the next one.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app's proxy is the stand-in again after a test that served a variant. */
    @After
    public void stopVariant() {
        if (variant != null) {
            variant.stop(0);
            variant = null;
            System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
        }
    }

    /** The stand-in's answer to url, as the app gets it. */
    protected static String answer(String url) throws IOException {
        // The request goes through the same proxy properties, so the answer is exactly what the
        // app would receive.
        try (InputStream in = new URL(url).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** Until the test ends, the app gets body (e.g. a variant of an answer the stand-in cannot give) for url, and 404 for the rest. */
    protected static void serveOnly(String url, String body) throws IOException {
        // Port 0 picks a free port; a backlog of 0 uses the system default.
        variant = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        variant.createContext("/", exchange -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            // Through a proxy the request line carries the absolute URL, so url must be the full
            // address the app asks for, query included.
            boolean asked = exchange.getRequestURI().toString().equals(url);
            // A length of -1 means no body is sent with the 404.
            exchange.sendResponseHeaders(asked ? 200 : 404, asked ? bytes.length : -1);
            if (asked) exchange.getResponseBody().write(bytes);
            exchange.close();
        });
        variant.start();
        System.setProperty("http.proxyPort", String.valueOf(variant.getAddress().getPort()));
    }

    /** Holds the app's fetches (they run one at a time) until the latch is counted down, as a slow network would. */
    protected static CountDownLatch holdFetches() {
        CountDownLatch release = new CountDownLatch(1);
        // AsyncTask's serial executor runs one task at a time, so every fetch queued after this
        // one waits until release is counted down or 20 seconds pass.
        AsyncTask.SERIAL_EXECUTOR.execute(() -> {
            try {
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                // Keeps the interrupt visible to the executor's thread.
                Thread.currentThread().interrupt();
            }
        });
        return release;
    }

    protected static MainActivity launch() {
        // setup() takes the launcher through create, start and resume, and makes it visible.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the launcher and taps one of its entries (R.id.series, schedule, news, setting). */
    protected static <T extends Activity> T openFromLauncher(int entry) throws Exception {
        MainActivity main = launch();
        main.findViewById(entry).performClick();
        return follow(main);
    }

    /** Builds the activity that {@code from} started last, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T follow(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        // The intent must name its component. The cast is unchecked, so a wrong T fails only where
        // the caller assigns the result.
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The user leaves the screen (home, a call) while its fetch is held back, and comes back to it. */
    protected static void leaveAndReturn(Activity screen, CountDownLatch hold) {
        Instrumentation system = InstrumentationRegistry.getInstrumentation();
        // The calls follow the system's order. The held fetch is released only once the screen is
        // stopped, so it finishes while the screen is not shown.
        system.callActivityOnPause(screen);
        system.callActivityOnStop(screen);
        hold.countDown();
        system.callActivityOnRestart(screen);
        system.callActivityOnStart(screen);
        system.callActivityOnResume(screen);
    }

    /** Creates the screen again from its saved state, as the system does when the user returns to it after
     *  its process was killed in the background (the caller first drops what the process held). */
    protected static Activity recreate(Activity screen) {
        Bundle saved = new Bundle();
        // The state is taken from the live screen. The new activity is only created from it, not
        // started or resumed.
        InstrumentationRegistry.getInstrumentation().callActivityOnSaveInstanceState(screen, saved);
        return Robolectric.buildActivity(screen.getClass(), screen.getIntent()).create(saved).get();
    }

    /** Runs the main looper until the condition holds (background fetches finish on their own threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // A 20-second bound, checked between rounds, so one slow round can overrun it.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            // Work that background threads posted to the main looper runs only when the looper is
            // idled. The sleep gives those threads time to post.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** Robolectric draws no frames: advances the clock and ends the pager's smooth scroll as drawing would. */
    protected static void settle(View pager) {
        // One second of clock outlasts the pager's smooth scroll.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        pager.computeScroll();
        pager.computeScroll();
    }

    protected static void waitForText(View root, String text) throws InterruptedException {
        waitFor(() -> texts(root).contains(text));
    }

    /** The texts of the TextViews under root that are on screen, one a line. */
    protected static String texts(View root) {
        StringBuilder out = new StringBuilder();
        collectTexts(root, out);
        return out.toString();
    }

    private static void collectTexts(View view, StringBuilder out) {
        // A view outside the window, or hidden, drops its whole subtree, so rows scrolled out of
        // sight add nothing.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Empty texts are skipped, so the result has no blank lines.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
