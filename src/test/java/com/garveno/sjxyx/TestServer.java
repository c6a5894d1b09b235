/*
 * Starts one StubServer for the test JVM on demand. It also offers two wait helpers that pump
 * Robolectric's main looper in 20 ms steps, because callbacks from network requests are delivered
 * there.
 */
package com.garveno.sjxyx;

import com.garveno.pkpk.server.StubServer;

import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

/** The server stand-in, once for the test JVM on the pkpk.server setting's port, and waiting on its answers. */
public final class TestServer {
    private static StubServer server;

    /**
     * Synchronized so that concurrent first calls create only one server; later calls return that
     * same server.
     */
    public static synchronized StubServer start() {
        if (server == null) {
            try {
                server = StubServer.start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return server;
    }

    /** Runs the main looper until the condition holds; answers from the network arrive there. */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Fails after 15 seconds. For example, a condition that never holds loops at most about
        // 750 times before the AssertionError.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The condition is checked before each pump, so one that already holds returns without
            // running the looper.
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Lets running requests and loaders finish: the main looper is run for the given time. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        // Unlike await, this has no condition and always runs for the full time given; zero or a
        // negative value returns at once.
        while (System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
