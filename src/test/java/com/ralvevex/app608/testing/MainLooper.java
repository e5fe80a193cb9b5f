package com.ralvevex.app608.testing;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * Runs the main looper the way a device would while the app waits for the network and its timers, and follows the
 * app from one activity to the next (under Robolectric startActivity only records the intent).
 */
public final class MainLooper {

    private MainLooper() {
    }

    /**
     * Creates, starts and resumes the activity. Frames are drawn only as the clock moves (runUntil moves it), as on
     * a device; the splash's progress view spins forever, which would otherwise keep the looper busy for good.
     */
    public static <T extends Activity> ActivityController<T> launch(Class<T> type, Intent intent) {
        ShadowChoreographer.setPaused(true);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        // The first frame lays the views out.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return controller;
    }

    /**
     * Runs the main looper, moving its clock on by 100 ms a step, until the condition holds; fails after 20 s.
     */
    public static void runUntil(BooleanSupplier condition) {
        // This deadline is on the wall clock. idleFor moves only the looper's fake clock, so
        // counting that clock would not bound the real wait.
        long end = System.nanoTime() + Duration.ofSeconds(20).toNanos();
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("the app did not get there in 20 s");
            }
            // Each step runs what falls due in the next 100 ms; a 3 s timer, for example, fires
            // after 30 steps.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                // Gives real time to background threads, whose results reach the looper only as
                // posts.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Waits until the activity finished and started another, then creates, starts and resumes that one.
     */
    public static Activity next(Activity activity) {
        runUntil(activity::isFinishing);
        // Robolectric removes the intent it returns, so a later call sees the next one started.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError(activity.getClass().getSimpleName() + " finished without starting another screen");
        }
        try {
            // The intent must name its component; one without a component gives a
            // NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, intent).get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }
}
