/*
 * Requests and releases audio focus for the music stream through the system AudioManager.
 */
package com.ralvevex.app608.util;

import android.content.Context;
import android.media.AudioManager;
import android.support.annotation.NonNull;

public class AudioFocusHelper {

    /**
     * Asks for permanent focus on STREAM_MUSIC and runs the runnable synchronously only if the
     * request is granted at once; on failure nothing runs and nothing is reported. The same
     * listener has to be passed to abandonAudioFocus later to release this request.
     */
    public void requestAudioFocus(@NonNull Context context,
                                  @NonNull Runnable onFocusGrantedRunnable,
                                  AudioManager.OnAudioFocusChangeListener focusChangeListener) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // requesting audio focus
        int result = am.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        if (result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED)
            onFocusGrantedRunnable.run();
    }

    /**
     * Releases the focus held by the given listener.
     */
    public void abandonAudioFocus(@NonNull Context context,
                                  AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener) {
        AudioManager am = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        am.abandonAudioFocus(onAudioFocusChangeListener);
    }
}
