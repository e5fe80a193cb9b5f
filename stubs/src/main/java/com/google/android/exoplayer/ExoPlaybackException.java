/*
 * Stand-in for ExoPlayer v1's ExoPlaybackException (com.google.android.exoplayer).
 */
package com.google.android.exoplayer;

/**
 * Lacks the library's message-and-cause constructor.
 */
public class ExoPlaybackException extends Exception {

    public ExoPlaybackException(String message) {
        super(message);
    }

    public ExoPlaybackException(Throwable cause) {
        super(cause);
    }
}
