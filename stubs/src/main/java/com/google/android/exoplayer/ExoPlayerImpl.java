/*
 * Stand-in for ExoPlayer v1's player (com.google.android.exoplayer): plays nothing (a renderer's
 * work) but keeps the player's state as ExoPlayer describes. Listeners are called on the looper of
 * the thread that made the player (the main one if it has none), never from inside a call.
 */
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.util.concurrent.CopyOnWriteArraySet;

final class ExoPlayerImpl implements ExoPlayer {

    private final int mRendererCount;
    private final Handler mEventHandler;
    private final CopyOnWriteArraySet<Listener> mListeners = new CopyOnWriteArraySet<>();

    private TrackRenderer[] mRenderers;
    private int mState = STATE_IDLE;
    private boolean mPlayWhenReady;
    private long mDurationMs = UNKNOWN_TIME;
    /**
     * The position at mPositionTakenAt (elapsedRealtime); it runs on from there while playing.
     */
    private long mPositionMs;
    private long mPositionTakenAt;
    /**
     * Counts prepares and stops, so a format read for an earlier prepare is dropped.
     */
    private int mPrepareCount;

    private final Runnable mEndRunnable = new Runnable() {
        @Override
        public void run() {
            synchronized (ExoPlayerImpl.this) {
                if (!isPlaying() || getCurrentPosition() < mDurationMs) {
                    scheduleEnd();
                    return;
                }
                mPositionMs = mDurationMs;
                setState(STATE_ENDED);
            }
        }
    };

    ExoPlayerImpl(int rendererCount) {
        mRendererCount = rendererCount;
        Looper looper = Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper();
        mEventHandler = new Handler(looper);
    }

    @Override
    public void addListener(Listener listener) {
        mListeners.add(listener);
    }

    @Override
    public void removeListener(Listener listener) {
        mListeners.remove(listener);
    }

    @Override
    public synchronized int getPlaybackState() {
        return mState;
    }

    @Override
    public synchronized void prepare(TrackRenderer... renderers) {
        if (renderers.length != mRendererCount) {
            throw new IllegalStateException("Expected " + mRendererCount + " renderers, got " + renderers.length);
        }
        // Preparing again starts over, as after stop().
        mEventHandler.removeCallbacks(mEndRunnable);
        mRenderers = renderers;
        mDurationMs = UNKNOWN_TIME;
        final int prepareCount = ++mPrepareCount;
        setState(STATE_PREPARING);

        SampleSource source = null;
        for (TrackRenderer renderer : renderers) {
            if (renderer.getSource() != null) {
                source = renderer.getSource();
                break;
            }
        }
        final SampleSource formatSource = source;
        Thread loader = new Thread(new Runnable() {
            @Override
            public void run() {
                SampleSource.Format format = null;
                IOException error = null;
                try {
                    format = formatSource != null ? formatSource.readFormat()
                            : new SampleSource.Format(UNKNOWN_TIME, 0, 0, 0);
                } catch (IOException e) {
                    error = e;
                }
                final SampleSource.Format loadedFormat = format;
                final IOException loadError = error;
                mEventHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        onLoaded(prepareCount, loadedFormat, loadError);
                    }
                });
            }
        }, "ExoPlayer loader");
        loader.setDaemon(true);
        loader.start();
    }

    private synchronized void onLoaded(int prepareCount, SampleSource.Format format, IOException error) {
        if (prepareCount != mPrepareCount || mState != STATE_PREPARING) {
            return;
        }
        if (error != null) {
            setState(STATE_IDLE);
            final ExoPlaybackException exception = new ExoPlaybackException(error);
            mEventHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : mListeners) {
                        listener.onPlayerError(exception);
                    }
                }
            });
            return;
        }
        mDurationMs = format.durationMs;
        if (mDurationMs != UNKNOWN_TIME && mPositionMs > mDurationMs) {
            mPositionMs = mDurationMs;
        }
        for (TrackRenderer renderer : mRenderers) {
            renderer.onFormat(format);
        }
        takePosition();
        // This goes straight to STATE_READY and never enters STATE_BUFFERING. v1 passes through
        // STATE_BUFFERING after prepare and after seeks.
        setState(STATE_READY);
        scheduleEnd();
    }

    @Override
    public synchronized void setPlayWhenReady(boolean playWhenReady) {
        if (mPlayWhenReady == playWhenReady) {
            return;
        }
        takePosition();
        mPlayWhenReady = playWhenReady;
        scheduleEnd();
        notifyStateChanged();
        mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onPlayWhenReadyCommitted();
                }
            }
        });
    }

    @Override
    public synchronized boolean getPlayWhenReady() {
        return mPlayWhenReady;
    }

    @Override
    public synchronized void seekTo(long positionMs) {
        long position = Math.max(0, positionMs);
        if (mDurationMs != UNKNOWN_TIME) {
            position = Math.min(position, mDurationMs);
        }
        mPositionMs = position;
        mPositionTakenAt = SystemClock.elapsedRealtime();
        if (mState == STATE_ENDED && position < mDurationMs) {
            setState(STATE_READY);
        }
        scheduleEnd();
    }

    @Override
    public synchronized void stop() {
        takePosition();
        mPrepareCount++;
        mEventHandler.removeCallbacks(mEndRunnable);
        if (mState != STATE_IDLE) {
            setState(STATE_IDLE);
        }
    }

    @Override
    public synchronized void release() {
        stop();
        mRenderers = null;
        mListeners.clear();
    }

    @Override
    public void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message) {
        sendMessage(target, messageType, message);
    }

    @Override
    public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
        try {
            target.handleMessage(messageType, message);
        } catch (final ExoPlaybackException e) {
            mEventHandler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener listener : mListeners) {
                        listener.onPlayerError(e);
                    }
                }
            });
        }
    }

    @Override
    public synchronized long getDuration() {
        return mDurationMs;
    }

    @Override
    public synchronized long getCurrentPosition() {
        long position = mPositionMs;
        if (isPlaying()) {
            position += SystemClock.elapsedRealtime() - mPositionTakenAt;
        }
        if (mDurationMs != UNKNOWN_TIME) {
            position = Math.min(position, mDurationMs);
        }
        return position;
    }

    private boolean isPlaying() {
        return mState == STATE_READY && mPlayWhenReady;
    }

    private void takePosition() {
        mPositionMs = getCurrentPosition();
        mPositionTakenAt = SystemClock.elapsedRealtime();
    }

    private void scheduleEnd() {
        mEventHandler.removeCallbacks(mEndRunnable);
        if (isPlaying() && mDurationMs != UNKNOWN_TIME) {
            mEventHandler.postDelayed(mEndRunnable, Math.max(0, mDurationMs - getCurrentPosition()));
        }
    }

    private void setState(int state) {
        takePosition();
        mState = state;
        notifyStateChanged();
    }

    private void notifyStateChanged() {
        final boolean playWhenReady = mPlayWhenReady;
        final int state = mState;
        mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                for (Listener listener : mListeners) {
                    listener.onPlayerStateChanged(playWhenReady, state);
                }
            }
        });
    }
}
