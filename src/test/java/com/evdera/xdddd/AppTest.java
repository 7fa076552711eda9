/*
 * Base for Robolectric tests: holds a CommunicateServer that is started once per class and
 * restarted after each test, so state changed in one test does not reach the next. Its static
 * helpers run the main looper until a condition holds, read toasts and started intents, click
 * views, and collect visible texts.
 */
package com.evdera.xdddd;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import communicate.CommunicateServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the app against the server stand-in; a fresh store is up before each test's Application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Static, so subclasses can reach its store; the instance is replaced after every test.
     */
    protected static CommunicateServer server;

    @BeforeClass
    public static void startServer() {
        server = CommunicateServer.start();
    }

    @After
    public void freshServer() {
        // Stops and restarts the server, giving the next test a new server; tests also call this
        // directly mid-test to bring back a working server.
        server.stop();
        server = CommunicateServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (background calls answer on it). */
    public static void await(Callable<Boolean> condition) throws Exception {
        // Up to 1000 rounds of idling the main looper, each followed by a 10 ms sleep, which is
        // about ten seconds plus the time spent running tasks.
        for (int i = 0; i < 1000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            Thread.sleep(10);
        }
        // One last check after the rounds; if it still fails, the test fails with "timed out".
        assertTrue("timed out", condition.call());
    }

    public static void awaitToast(String text) throws Exception {
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    public static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles the main looper so work posted by the click runs before the caller checks the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the shown TextViews below view, in layout order. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        // isShown requires this view and all its ancestors to be visible, so texts inside hidden
        // parents are skipped.
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        }
        // Depth first, parent before children, in child index order.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out;
    }

    public static boolean shown(View view) {
        // Checks only this view's own visibility flag, unlike isShown, which also checks
        // ancestors.
        return view.getVisibility() == View.VISIBLE;
    }
}
