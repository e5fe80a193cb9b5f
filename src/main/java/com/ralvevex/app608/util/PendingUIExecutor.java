/*
 * Debounces work onto the main thread. Each runPending cancels any still-pending task, then
 * schedules the new one after a fixed delay in milliseconds on a single background scheduler
 * thread. When the delay elapses, that thread posts the runnable to the main looper. Within a
 * burst of calls closer together than the delay, only the last one runs.
 */
package com.ralvevex.app608.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class PendingUIExecutor {

    public static final String TAG = PendingUIExecutor.class.getName();

    /**
     * Static, so every instance posts to the same main-thread handler.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private final ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    private final long mDelay;
    private ScheduledFuture mFuture;

    public PendingUIExecutor(long delay) {
        mDelay = delay;
    }

    public synchronized void runPending(Runnable runnable) {
        // Both methods are synchronized, so cancelling the old future and storing the new one
        // cannot interleave with another call.
        cancel();

        Logger.v(TAG, "Scheduling new task.");

        mFuture = mExecutor.schedule(wrapToUiThread(runnable), mDelay, TimeUnit.MILLISECONDS);
    }

    public synchronized void cancel() {
        // Cancelling only stops the scheduled hop; once the wrapper has posted the runnable to the
        // handler, it still runs on the main thread.
        if (mFuture != null && !mFuture.isDone()) {
            Logger.v(TAG, "Current task is running. Canceling.");

            mFuture.cancel(true);
        }
    }

    private static Runnable wrapToUiThread(final Runnable runnable) {
        return new Runnable() {
            @Override
            public void run() {
                UI_HANDLER.post(runnable);
            }
        };
    }
}
