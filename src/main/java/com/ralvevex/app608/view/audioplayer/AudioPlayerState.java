/*
 * Playback states that AudioView tracks and reports to its click listener.
 */
package com.ralvevex.app608.view.audioplayer;

public enum AudioPlayerState {
    NONE,
    PLAY,
    PAUSE
}
