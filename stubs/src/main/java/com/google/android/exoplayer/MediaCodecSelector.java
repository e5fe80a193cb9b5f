/*
 * Stand-in for ExoPlayer v1's MediaCodecSelector (com.google.android.exoplayer): no codec is picked,
 * as nothing is decoded.
 */
package com.google.android.exoplayer;

public interface MediaCodecSelector {

    MediaCodecSelector DEFAULT = new MediaCodecSelector() {
    };
}
