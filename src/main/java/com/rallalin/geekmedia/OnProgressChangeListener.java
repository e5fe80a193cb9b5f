package com.rallalin.geekmedia;

/**
 * Called on the main thread with the playing position in milliseconds; a position at or past the
 * duration means playback has ended.
 */
public interface OnProgressChangeListener {

    /**
     * ExoAudioPlayer's last call passes getDuration(), which is 0 when the media failed before it
     * was prepared.
     */
    void onProgressChanged(int position);
}
