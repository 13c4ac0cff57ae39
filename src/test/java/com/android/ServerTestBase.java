package com.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.android.server.AppStart;
import com.android.server.PartnerServer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the partner-server stand-in from its seed and signs the stub merchant in before each test.
 */
public abstract class ServerTestBase {

    @Before
    public void startServer() {
        // start then reset, so every test begins from the seed state, whatever earlier tests
        // changed.
        PartnerServer.start();
        PartnerServer.reset();
        // Sign-in comes after the reset, so it runs against the seeded state.
        AppStart.signIn(RuntimeEnvironment.getApplication());
    }

    /** Runs the main looper until the background request's answer has made cond true. */
    protected static void await(String what, BooleanSupplier cond) {
        // Gives up after 10 s. Each round runs 50 ms of main-looper time, then sleeps 20 ms so the
        // pool thread can deliver its answer.
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (cond.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Asserts that from started cls next, and runs that activity with the intent it was given. */
    protected static <T extends Activity> T startedNext(Activity from, Class<T> cls) {
        // getNextStartedActivity consumes the intent; a second call returns the next one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity started", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }
}
