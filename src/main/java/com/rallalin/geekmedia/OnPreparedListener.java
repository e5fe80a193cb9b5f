package com.rallalin.geekmedia;

/**
 * Called on the main thread once the player has loaded the media and knows its duration.
 */
public interface OnPreparedListener {

    /**
     * For ExoAudioPlayer this runs after playback has already started, once per play.
     */
    void onPrepared();
}
