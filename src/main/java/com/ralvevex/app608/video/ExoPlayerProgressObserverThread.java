/*
 * Polls an ExoPlayer every 50 ms on a background thread while playWhenReady stays true, posting
 * each position to the listener on the main thread. The loop ends once playback is paused or the
 * thread is interrupted. A Thread cannot be restarted, so a new instance is needed to resume
 * observing.
 */
package com.ralvevex.app608.video;

import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer.ExoPlayer;

public class ExoPlayerProgressObserverThread extends Thread {

    private static final int PERIOD = 50;
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    private final ExoPlayer mPlayer;
    private final ExoVideoPlayer.OnProgressChangeListener mListener;

    public ExoPlayerProgressObserverThread(ExoPlayer player, ExoVideoPlayer.OnProgressChangeListener listener) {
        mPlayer = player;
        mListener = listener;
    }

    @Override
    public void run() {
        try {
            // Both conditions are checked before every tick, and interrupted() also clears the
            // thread's interrupt flag.
            while (!interrupted() && mPlayer.getPlayWhenReady()) {
                UI_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        // The position is read inside the posted runnable, on the main thread, and
                        // narrowed from long milliseconds to int.
                        mListener.onProgressChanged((int) mPlayer.getCurrentPosition());
                    }
                });
                Thread.sleep(PERIOD);
            }
        } catch (InterruptedException e) {
            // interrupted while sleeping: stop observing
        }
    }
}
