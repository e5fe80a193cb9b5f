/*
 * Stand-in for ExoPlayer v1's audio renderer (com.google.android.exoplayer.MediaCodecAudioTrackRenderer):
 * plays nothing (a renderer's work); it keeps the volume it is sent.
 */
package com.google.android.exoplayer;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {

    public static final int MSG_SET_VOLUME = 1;

    private float mVolume = 1f;

    public MediaCodecAudioTrackRenderer(SampleSource source, MediaCodecSelector mediaCodecSelector) {
        super(source);
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_VOLUME) {
            mVolume = (Float) message;
        }
    }
}
