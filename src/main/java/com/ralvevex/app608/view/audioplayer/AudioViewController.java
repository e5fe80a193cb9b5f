/*
 * Playback commands and timing updates that an audio view accepts from whatever drives the audio.
 */
package com.ralvevex.app608.view.audioplayer;

public interface AudioViewController {
    void play();

    void pause();

    void stop();

    void setDuration(int duration);

    void setProgress(int progress);
}
