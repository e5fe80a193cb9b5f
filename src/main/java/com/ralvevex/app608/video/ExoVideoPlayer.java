/*
 * Plays a named server video with ExoPlayer onto a surface taken from a TextureView. play()
 * releases any previous player, then builds one sample source feeding a video and an audio
 * renderer, prepares a new two-renderer player, and attaches the surface and mute volume if they
 * are known. Playback begins only when mStartRunnable sets playWhenReady, and that runnable is
 * handed to the audio focus helper. After that, ExoPlayer callbacks drive everything else: the
 * first READY of each play fires the prepared listeners, READY while playing starts the progress
 * thread, and ENDED with looping seeks back to 0. mPlayer is null between stop() and the next
 * play(), so every public method checks it first.
 */
package com.ralvevex.app608.video;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaCodec;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.Surface;
import android.view.TextureView;

import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.MediaCodecAudioTrackRenderer;
import com.google.android.exoplayer.MediaCodecSelector;
import com.google.android.exoplayer.MediaCodecVideoTrackRenderer;
import com.google.android.exoplayer.extractor.ExtractorSampleSource;
import com.google.android.exoplayer.upstream.DefaultAllocator;
import com.google.android.exoplayer.upstream.DefaultUriDataSource;
import com.ralvevex.app608.util.AudioFocusHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.ServerUrlBuilder;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Plays a server video with ExoPlayer onto a TextureView's surface. Each play() builds a new
 * player; the listeners registered here stay across plays and are called on the main thread.
 */
public class ExoVideoPlayer implements TextureView.SurfaceTextureListener, ExoPlayer.Listener,
        MediaCodecVideoTrackRenderer.EventListener {

    private static final String TAG = ExoVideoPlayer.class.getSimpleName();

    /**
     * Matches the two renderers passed to prepare() in play().
     */
    private static final int RENDERER_COUNT = 2;
    /**
     * The sample source buffer is BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT = 65,536 * 256 =
     * 16,777,216 bytes, allocated in 64 KiB segments.
     */
    private static final int BUFFER_SEGMENT_SIZE = 64 * 1024;
    private static final int BUFFER_SEGMENT_COUNT = 256;
    private static final long ALLOWED_JOINING_TIME_MS = 5000;
    private static final int MAX_DROPPED_FRAMES_TO_NOTIFY = 50;

    public interface OnProgressChangeListener {
        void onProgressChanged(int position);
    }

    public interface OnPreparedListener {
        void onPrepared();
    }

    public interface OnVideoPlayerSizeChangeListener {
        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    /**
     * playbackState is one of ExoPlayer's STATE_* values, e.g. 5 when playback has ended.
     */
    public interface OnPlayerStateChangeListener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);
    }

    public interface OnVideoPausedListener {
        void onVideoPause();
    }

    private final Context mContext;
    /**
     * Given to the video renderer, so its events, such as onVideoSizeChanged, arrive on the main
     * thread.
     */
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final AudioFocusHelper mAudioFocusHelper = new AudioFocusHelper();

    /**
     * Copy-on-write lists iterate over a snapshot, so a listener can add or remove listeners
     * during a dispatch loop without a ConcurrentModificationException.
     */
    private final List<OnProgressChangeListener> mProgressListeners = new CopyOnWriteArrayList<>();
    private final List<OnPreparedListener> mPreparedListeners = new CopyOnWriteArrayList<>();
    private final List<OnVideoPlayerSizeChangeListener> mSizeListeners = new CopyOnWriteArrayList<>();
    private final List<OnPlayerStateChangeListener> mStateListeners = new CopyOnWriteArrayList<>();
    private final List<OnVideoPausedListener> mPausedListeners = new CopyOnWriteArrayList<>();

    private ExoPlayer mPlayer;
    private MediaCodecVideoTrackRenderer mVideoRenderer;
    private MediaCodecAudioTrackRenderer mAudioRenderer;
    private ExoPlayerProgressObserverThread mProgressThread;
    private Surface mSurface;
    private boolean mMuted;
    private boolean mLooping;
    /**
     * Reset by play(), so the prepared listeners fire once per video, on its first READY.
     */
    private boolean mPrepared;

    /**
     * Handed to each progress thread; it forwards every reported position to all progress
     * listeners registered at that moment.
     */
    private final OnProgressChangeListener mProgressDispatcher = new OnProgressChangeListener() {
        @Override
        public void onProgressChanged(int position) {
            for (OnProgressChangeListener listener : mProgressListeners) {
                listener.onProgressChanged(position);
            }
        }
    };

    /**
     * Another app taking the sound pauses the video.
     */
    private final AudioManager.OnAudioFocusChangeListener mFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            // Only permanent and transient loss pause the video; other focus changes are ignored,
            // and regaining focus does not resume it.
            if (focusChange == AudioManager.AUDIOFOCUS_LOSS || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT) {
                pause();
            }
        }
    };

    private final Runnable mStartRunnable = new Runnable() {
        @Override
        public void run() {
            // If stop() has already released the player when this runs, it does nothing.
            if (mPlayer != null) {
                mPlayer.setPlayWhenReady(true);
            }
        }
    };

    public ExoVideoPlayer(Context context) {
        mContext = context;
    }

    /**
     * Starts the named server video from its beginning; any video playing is stopped first.
     */
    public void play(String videoName) {
        Logger.v(TAG, "play " + videoName);
        // Releases the previous player, its listener and its audio focus before a new one is
        // built.
        stop();

        Uri uri = Uri.parse(ServerUrlBuilder.videoUrl(videoName));
        DefaultAllocator allocator = new DefaultAllocator(BUFFER_SEGMENT_SIZE);
        DefaultUriDataSource dataSource = new DefaultUriDataSource(mContext, mContext.getPackageName());
        // The video and audio renderers read from this one source.
        ExtractorSampleSource sampleSource = new ExtractorSampleSource(uri, dataSource, allocator,
                BUFFER_SEGMENT_SIZE * BUFFER_SEGMENT_COUNT);
        mVideoRenderer = new MediaCodecVideoTrackRenderer(mContext, sampleSource, MediaCodecSelector.DEFAULT,
                MediaCodec.VIDEO_SCALING_MODE_SCALE_TO_FIT, ALLOWED_JOINING_TIME_MS, mMainHandler, this,
                MAX_DROPPED_FRAMES_TO_NOTIFY);
        mAudioRenderer = new MediaCodecAudioTrackRenderer(sampleSource, MediaCodecSelector.DEFAULT);

        // Cleared before the new player exists, so its first READY counts as prepared.
        mPrepared = false;
        mPlayer = ExoPlayer.Factory.newInstance(RENDERER_COUNT);
        mPlayer.addListener(this);
        mPlayer.prepare(mVideoRenderer, mAudioRenderer);
        // The surface may have arrived before play(); if not, setSurfaceTexture() sends it when it
        // does.
        if (mSurface != null) {
            mPlayer.sendMessage(mVideoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, mSurface);
        }
        // Runs after mPlayer is set, so a mute() called before play() still takes effect.
        applyVolume();
        // play() never sets playWhenReady itself; only mStartRunnable sets it to true.
        mAudioFocusHelper.requestAudioFocus(mContext, mStartRunnable, mFocusChangeListener);
    }

    public void pause() {
        // Acts only while playback is wanted, so a second pause() does not notify the paused
        // listeners again.
        if (mPlayer != null && mPlayer.getPlayWhenReady()) {
            mPlayer.setPlayWhenReady(false);
            // Progress reports stop while paused; onPlayerStateChanged starts them again once the
            // player is READY with playWhenReady.
            stopProgressThread();
            for (OnVideoPausedListener listener : mPausedListeners) {
                listener.onVideoPause();
            }
        }
    }

    public void resume() {
        if (mPlayer != null) {
            // Resuming goes through audio focus again; with no player it does nothing, so after
            // stop() only play() helps.
            mAudioFocusHelper.requestAudioFocus(mContext, mStartRunnable, mFocusChangeListener);
        }
    }

    /**
     * Releases the player; afterwards isReady() is false and only play() starts a video again.
     */
    public void stop() {
        stopProgressThread();
        if (mPlayer != null) {
            // Removed before release, so callbacks from the released player no longer reach this
            // object.
            mPlayer.removeListener(this);
            mPlayer.release();
            mPlayer = null;
            // Focus is abandoned only when a player existed, which matches the request made in
            // play().
            mAudioFocusHelper.abandonAudioFocus(mContext, mFocusChangeListener);
        }
    }

    public boolean isPlaying() {
        // Buffering, or being ready while paused, counts as not playing.
        return mPlayer != null && mPlayer.getPlayWhenReady() && mPlayer.getPlaybackState() == ExoPlayer.STATE_READY;
    }

    /**
     * The video is loaded and can go on from where it is, e.g. after pause().
     */
    public boolean isReady() {
        return mPlayer != null && mPlayer.getPlaybackState() == ExoPlayer.STATE_READY;
    }

    public boolean isMuted() {
        return mMuted;
    }

    public void mute() {
        mMuted = true;
        applyVolume();
    }

    public void unMute() {
        mMuted = false;
        applyVolume();
    }

    /**
     * A looping video starts again from its beginning when it ends.
     */
    public void setLooping(boolean looping) {
        mLooping = looping;
    }

    public void setSurfaceTexture(SurfaceTexture surfaceTexture) {
        mSurface = surfaceTexture == null ? null : new Surface(surfaceTexture);
        if (mPlayer != null) {
            // mVideoRenderer always belongs to the current mPlayer, since both are replaced
            // together in play().
            mPlayer.sendMessage(mVideoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, mSurface);
        }
    }

    /**
     * In milliseconds; 0 while no video is loaded or its length is unknown.
     */
    public int getDuration() {
        if (mPlayer == null || mPlayer.getDuration() == ExoPlayer.UNKNOWN_TIME) {
            return 0;
        }
        // The millisecond long is narrowed to int.
        return (int) mPlayer.getDuration();
    }

    public void seekTo(int positionMs) {
        if (mPlayer != null) {
            mPlayer.seekTo(positionMs);
        }
    }

    public void addOnProgressChangeListener(OnProgressChangeListener listener) {
        mProgressListeners.add(listener);
    }

    public void removeOnProgressChangeListener(OnProgressChangeListener listener) {
        mProgressListeners.remove(listener);
    }

    public void addOnPreparedListener(OnPreparedListener listener) {
        mPreparedListeners.add(listener);
    }

    public void removeOnPreparedListener(OnPreparedListener listener) {
        mPreparedListeners.remove(listener);
    }

    public void addOnVideoPlayerSizeChangeListener(OnVideoPlayerSizeChangeListener listener) {
        mSizeListeners.add(listener);
    }

    public void removeOnVideoPlayerSizeChangeListener(OnVideoPlayerSizeChangeListener listener) {
        mSizeListeners.remove(listener);
    }

    public void addOnPlayerStateChangeListener(OnPlayerStateChangeListener listener) {
        mStateListeners.add(listener);
    }

    public void addOnVideoPausedListener(OnVideoPausedListener listener) {
        mPausedListeners.add(listener);
    }

    private void applyVolume() {
        if (mPlayer != null) {
            // Volume 0 while muted, full volume otherwise; it is sent again whenever the mute
            // state changes or a new player is built.
            mPlayer.sendMessage(mAudioRenderer, MediaCodecAudioTrackRenderer.MSG_SET_VOLUME, mMuted ? 0f : 1f);
        }
    }

    private void startProgressThread() {
        // Repeated READY callbacks do not start a second thread while one is still alive.
        if (mProgressThread == null || !mProgressThread.isAlive()) {
            mProgressThread = new ExoPlayerProgressObserverThread(mPlayer, mProgressDispatcher);
            mProgressThread.start();
        }
    }

    private void stopProgressThread() {
        if (mProgressThread != null) {
            // After interrupting the thread and dropping the reference, the next start builds a
            // fresh thread bound to the current mPlayer.
            mProgressThread.interrupt();
            mProgressThread = null;
        }
    }

    // region ExoPlayer.Listener
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        Logger.v(TAG, "onPlayerStateChanged " + playWhenReady + ", " + playbackState);
        // Example: play() clears mPrepared, so the first READY fires onPrepared. A later READY,
        // for instance after a seek, does not fire it again.
        if (playbackState == ExoPlayer.STATE_READY && !mPrepared) {
            mPrepared = true;
            for (OnPreparedListener listener : mPreparedListeners) {
                listener.onPrepared();
            }
        }
        // Every READY with playWhenReady true, including the one after buffering, reaches
        // startProgressThread, which ignores the call while a thread is alive.
        if (playbackState == ExoPlayer.STATE_READY && playWhenReady) {
            startProgressThread();
        }
        if (playbackState == ExoPlayer.STATE_ENDED && mLooping) {
            // playWhenReady is unchanged, so the video plays again from 0. Returning here means
            // state listeners never see ENDED for a looping video.
            mPlayer.seekTo(0);
            return;
        }
        for (OnPlayerStateChangeListener listener : mStateListeners) {
            listener.onPlayerStateChanged(playWhenReady, playbackState);
        }
    }

    @Override
    public void onPlayWhenReadyCommitted() {}

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        Logger.v(TAG, "onPlayerError " + error);
    }
    // endregion

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Reached through mMainHandler, so size listeners run on the main thread.
        for (OnVideoPlayerSizeChangeListener listener : mSizeListeners) {
            listener.onVideoSizeChanged(width, height, unappliedRotationDegrees, pixelWidthHeightRatio);
        }
    }

    // region TextureView.SurfaceTextureListener
    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        setSurfaceTexture(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {}

    /**
     * Returning true lets the TextureView release the texture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        mSurface = null;
        if (mPlayer != null) {
            // The blocking send waits until the renderer has taken the null surface, before the
            // texture is released on return.
            mPlayer.blockingSendMessage(mVideoRenderer, MediaCodecVideoTrackRenderer.MSG_SET_SURFACE, null);
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {}
    // endregion
}
