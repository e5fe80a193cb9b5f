/*
 * Each play call stops and releases the previous MediaPlayer, then builds a new one that prepares
 * asynchronously. onPrepared starts playback, tells the prepared listeners and schedules
 * mProgressTick, which reposts itself every PROGRESS_INTERVAL_MS on the main looper while the
 * current player is prepared. Completion and errors go through finish, which reports the duration
 * as a last position. Callbacks are compared against mPlayer, so those from any player other than
 * the current one are ignored.
 */
package com.rallalin.geekmedia.audio;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.rallalin.geekmedia.OnPreparedListener;
import com.rallalin.geekmedia.OnProgressChangeListener;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Streams one audio URL at a time and reports, on the main thread, when it is prepared and its
 * position every 50 ms while it plays. The end of the track, or an error, is reported as a last
 * position equal to the duration.
 */
public class ExoAudioPlayer implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener {

    private static final String TAG = ExoAudioPlayer.class.getSimpleName();

    private static final long PROGRESS_INTERVAL_MS = 50;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * A CopyOnWriteArrayList lets a listener be added while a notification loop is iterating,
     * without a ConcurrentModificationException.
     */
    private final List<OnPreparedListener> mOnPreparedListeners = new CopyOnWriteArrayList<>();
    private final List<OnProgressChangeListener> mOnProgressChangeListeners = new CopyOnWriteArrayList<>();

    private MediaPlayer mPlayer;
    private boolean mIsPrepared;

    private final Runnable mProgressTick = new Runnable() {
        @Override
        public void run() {
            // The tick stops reposting itself once the player is released or not yet prepared, and
            // stop also removes any pending post.
            if (mPlayer != null && mIsPrepared) {
                notifyProgress(mPlayer.getCurrentPosition());
                mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
            }
        }
    };

    private ExoAudioPlayer() {
    }

    public static ExoAudioPlayer from(Context context) {
        return new ExoAudioPlayer();
    }

    public void addOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListeners.add(listener);
    }

    public void addOnProgressChangeListener(OnProgressChangeListener listener) {
        mOnProgressChangeListeners.add(listener);
    }

    /**
     * Stops what plays and starts the URL as soon as it is prepared.
     */
    public void play(String url) {
        // The old player is released and its ticks are removed before mPlayer is replaced.
        stop();
        mPlayer = new MediaPlayer();
        mPlayer.setAudioAttributes(new AudioAttributes.Builder()
                .setContentType(AudioAttributes.CONTENT_TYPE_SPEECH)
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .build());
        mPlayer.setOnPreparedListener(this);
        mPlayer.setOnCompletionListener(this);
        mPlayer.setOnErrorListener(this);
        try {
            mPlayer.setDataSource(url);
            // This returns at once, and onPrepared starts playback later.
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "play " + url, e);
            // The player never prepared here, so getDuration gives 0 and listeners get position 0,
            // which counts as ended.
            finish();
        }
    }

    public void stop() {
        mHandler.removeCallbacks(mProgressTick);
        mIsPrepared = false;
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }

    /**
     * The duration in milliseconds once prepared, else 0.
     */
    public int getDuration() {
        return mPlayer != null && mIsPrepared ? mPlayer.getDuration() : 0;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        if (player != mPlayer) {
            return;
        }
        // The flag is set before the listeners run, so getDuration already returns the real
        // duration inside onPrepared.
        mIsPrepared = true;
        player.start();
        for (OnPreparedListener listener : mOnPreparedListeners) {
            listener.onPrepared();
        }
        mHandler.postDelayed(mProgressTick, PROGRESS_INTERVAL_MS);
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        if (player == mPlayer) {
            finish();
        }
    }

    @Override
    public boolean onError(MediaPlayer player, int what, int extra) {
        Log.w(TAG, "onError " + what + ", " + extra);
        if (player == mPlayer) {
            finish();
        }
        // Returning true marks the error as handled, so MediaPlayer does not also call
        // onCompletion.
        return true;
    }

    private void finish() {
        // The duration is read before stop clears mIsPrepared; otherwise it would be 0. For a
        // 180000 ms track, listeners get 180000.
        int duration = getDuration();
        stop();
        notifyProgress(duration);
    }

    private void notifyProgress(int position) {
        for (OnProgressChangeListener listener : mOnProgressChangeListeners) {
            listener.onProgressChanged(position);
        }
    }
}
