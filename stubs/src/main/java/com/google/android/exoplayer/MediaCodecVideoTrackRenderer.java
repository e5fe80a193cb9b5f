/*
 * Stand-in for ExoPlayer v1's video renderer (com.google.android.exoplayer.MediaCodecVideoTrackRenderer):
 * draws nothing (a renderer's work); it keeps the surface it is sent and reports the media's
 * picture size to its listener on the given handler, as v1 does on API 21+ (rotation applied).
 */
package com.google.android.exoplayer;

import android.content.Context;
import android.os.Handler;
import android.view.Surface;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {

    public static final int MSG_SET_SURFACE = 1;

    private final Handler mEventHandler;
    private final EventListener mEventListener;
    private Surface mSurface;

    public interface EventListener {

        void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio);
    }

    public MediaCodecVideoTrackRenderer(Context context, SampleSource source, MediaCodecSelector mediaCodecSelector,
                                        int videoScalingMode, long allowedJoiningTimeMs, Handler eventHandler,
                                        EventListener eventListener, int maxDroppedFrameCountToNotify) {
        super(source);
        mEventHandler = eventHandler;
        mEventListener = eventListener;
    }

    @Override
    public void handleMessage(int messageType, Object message) throws ExoPlaybackException {
        if (messageType == MSG_SET_SURFACE) {
            mSurface = (Surface) message;
        }
    }

    @Override
    void onFormat(SampleSource.Format format) {
        if (format.width <= 0 || format.height <= 0 || mEventHandler == null || mEventListener == null) {
            return;
        }
        boolean turned = format.rotationDegrees == 90 || format.rotationDegrees == 270;
        final int width = turned ? format.height : format.width;
        final int height = turned ? format.width : format.height;
        mEventHandler.post(new Runnable() {
            @Override
            public void run() {
                // The pixel aspect ratio is always 1 here, while v1 passes the media's own ratio.
                mEventListener.onVideoSizeChanged(width, height, 0, 1f);
            }
        });
    }
}
