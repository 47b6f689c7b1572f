package com.live.cricket.match.worldcup2019.score;

import android.os.Looper;

import org.junit.AfterClass;
import org.junit.BeforeClass;

import java.io.File;
import java.util.function.BooleanSupplier;

import cricketserver.CricketServer;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Starts the stand-in data server (stubs/cricket-server) and points the JVM's http proxy at it. */
public abstract class AppTestBase {
    protected static CricketServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        String data = System.getProperty("cricketserver.data");
        server = CricketServer.start(data != null ? new File(data) : CricketServer.defaultDataFile(), 0);
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background fetches finish on their own threads). */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for the screen");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }
}
