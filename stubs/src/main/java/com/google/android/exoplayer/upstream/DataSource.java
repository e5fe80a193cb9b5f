/*
 * Stand-in for ExoPlayer v1's DataSource (com.google.android.exoplayer.upstream): the stand-in reads
 * only the media's format, through MediaMetadataRetriever, so a data source is only a type.
 */
package com.google.android.exoplayer.upstream;

/**
 * Has no methods here, unlike ExoPlayer's, which opens, reads and closes.
 */
public interface DataSource {
}
