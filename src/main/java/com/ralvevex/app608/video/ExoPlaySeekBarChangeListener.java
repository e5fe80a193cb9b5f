package com.ralvevex.app608.video;

import android.widget.SeekBar;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Lets the user seek a video with a seek bar whose range is the video's duration: the drag flag is
 * up while the thumb is held, and letting go seeks the player there.
 */
public class ExoPlaySeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

    private final ExoVideoPlayer mPlayer;
    private final AtomicBoolean mDragFlag;

    public ExoPlaySeekBarChangeListener(ExoVideoPlayer player, AtomicBoolean dragFlag) {
        mPlayer = player;
        mDragFlag = dragFlag;
    }

    /**
     * The player is not moved while dragging. Only the release below seeks.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        mDragFlag.set(true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The progress is in milliseconds because the bar's range is the duration. The seek is
        // issued before the flag drops.
        mPlayer.seekTo(seekBar.getProgress());
        mDragFlag.set(false);
    }
}
