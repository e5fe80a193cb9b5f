/*
 * Stand-in for ExoPlayer v1's ExtractorSampleSource (com.google.android.exoplayer.extractor): reads
 * the media's duration and picture size with MediaMetadataRetriever (http(s) URLs and file paths);
 * no samples are read, as nothing is decoded.
 */
package com.google.android.exoplayer.extractor;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.SampleSource;
import com.google.android.exoplayer.upstream.Allocator;
import com.google.android.exoplayer.upstream.DataSource;

import java.io.IOException;
import java.util.HashMap;

public final class ExtractorSampleSource implements SampleSource {

    private final Uri mUri;

    /**
     * The data source, allocator and buffer size are ignored, although v1 loads samples through
     * them. Here MediaMetadataRetriever reads the URI directly, so the data source's behaviour has
     * no effect.
     */
    public ExtractorSampleSource(Uri uri, DataSource dataSource, Allocator allocator, int requestedBufferSize) {
        mUri = uri;
    }

    @Override
    public Format readFormat() throws IOException {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            String scheme = mUri.getScheme();
            if ("http".equals(scheme) || "https".equals(scheme)) {
                retriever.setDataSource(mUri.toString(), new HashMap<String, String>());
            } else {
                retriever.setDataSource(mUri.getPath());
            }
            long durationMs = parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION),
                    ExoPlayer.UNKNOWN_TIME);
            int width = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH), 0);
            int height = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT), 0);
            int rotation = (int) parse(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION), 0);
            return new Format(durationMs, width, height, rotation);
        } catch (RuntimeException e) {
            throw new IOException("Cannot read " + mUri, e);
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException e) {
                // the format is read; a failed release loses nothing
            }
        }
    }

    private static long parse(String value, long unknown) {
        if (value == null) {
            return unknown;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return unknown;
        }
    }
}
