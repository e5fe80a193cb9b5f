/*
 * Stand-in for ExoPlayer v1 (com.google.android.exoplayer.ExoPlayer): v1 is not served here, and
 * playing video is a renderer's work, so the stand-in plays nothing. It keeps a player's state as
 * v1 does: prepare reads the media's duration and size, then the playback state, play-when-ready,
 * seeking and a position that runs on the clock while playing, with state changes sent to the
 * listeners on the player's looper. Only what the app's video player needs of v1 is here.
 */
package com.google.android.exoplayer;

public interface ExoPlayer {

    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    long UNKNOWN_TIME = -1;

    final class Factory {

        private Factory() {
        }

        /**
         * A player whose listeners are called on this thread's looper, or the main one.
         */
        public static ExoPlayer newInstance(int rendererCount) {
            return new ExoPlayerImpl(rendererCount);
        }
    }

    interface Listener {

        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    /**
     * Something sendMessage can reach: a renderer.
     */
    interface ExoPlayerComponent {

        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    void addListener(Listener listener);

    void removeListener(Listener listener);

    int getPlaybackState();

    /**
     * Reads the media of the renderers' source, then goes from STATE_PREPARING to STATE_READY (or to
     * STATE_IDLE with onPlayerError when it cannot be read).
     */
    void prepare(TrackRenderer... renderers);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    /**
     * Returns once the target has handled the message.
     */
    void blockingSendMessage(ExoPlayerComponent target, int messageType, Object message);

    long getDuration();

    long getCurrentPosition();
}
