/*
 * Stand-in for ExoPlayer v1's TrackRenderer (com.google.android.exoplayer): renders nothing; it ties
 * a sample source to the player and is told the media's format once the player has read it.
 */
package com.google.android.exoplayer;

public abstract class TrackRenderer implements ExoPlayer.ExoPlayerComponent {

    private final SampleSource mSource;

    TrackRenderer(SampleSource source) {
        mSource = source;
    }

    SampleSource getSource() {
        return mSource;
    }

    void onFormat(SampleSource.Format format) {
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
    }
}
