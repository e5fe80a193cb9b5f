/*
 * Stand-in for ExoPlayer v1's SampleSource (com.google.android.exoplayer): where the renderers' media
 * comes from. The stand-in only needs the media's format from it.
 */
package com.google.android.exoplayer;

import java.io.IOException;

public interface SampleSource {

    /**
     * Reads the media's duration and picture size; blocks, so the player calls it off its looper.
     */
    Format readFormat() throws IOException;

    final class Format {

        /**
         * In milliseconds, or ExoPlayer.UNKNOWN_TIME.
         */
        public final long durationMs;
        /**
         * Picture size as stored, 0 when unknown or without a picture.
         */
        public final int width;
        public final int height;
        public final int rotationDegrees;

        public Format(long durationMs, int width, int height, int rotationDegrees) {
            this.durationMs = durationMs;
            this.width = width;
            this.height = height;
            this.rotationDegrees = rotationDegrees;
        }
    }
}
