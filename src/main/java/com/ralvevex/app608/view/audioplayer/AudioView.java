/*
 * A compound audio player widget: a play/pause button, a title, a seek bar and an elapsed/total
 * time label, all inflated from one layout. Callers drive it through the AudioViewController
 * methods. play, pause and stop swap the button icon and record the state. setDuration and
 * setProgress store millisecond values and rebuild the time label. A click on the button does not
 * change state itself. It only reports the current state to the listener, so the caller must then
 * call play, pause or stop to update the view.
 */
package com.ralvevex.app608.view.audioplayer;

import android.content.Context;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.DimenRes;
import android.support.annotation.Nullable;
import android.support.annotation.RequiresApi;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.SeekBarUtils;

import java.util.concurrent.TimeUnit;

public class AudioView extends LinearLayout implements AudioViewController {

    /**
     * Each constant maps to a pair of dimension resource IDs, one for the play/pause container's
     * edge and one for the title text size, which setSize resolves to pixels.
     */
    public enum Size {
        SMALL {
            @DimenRes
            @Override
            int getPlayPauseSize() {
                return R.dimen.audio_view_play_pause_size_small;
            }

            @DimenRes
            @Override
            int getTitleTextSize() {
                return R.dimen.audio_view_title_text_size_small;
            }
        },
        MEDIUM {
            @DimenRes
            @Override
            int getPlayPauseSize() {
                return R.dimen.audio_view_play_pause_size_medium;
            }

            @DimenRes
            @Override
            int getTitleTextSize() {
                return R.dimen.audio_view_title_text_size_medium;
            }
        };

        @DimenRes
        abstract int getPlayPauseSize();

        @DimenRes
        abstract int getTitleTextSize();
    }

    /**
     * Receives the state the view was in when tapped, so the handler can decide whether to start,
     * pause or resume.
     */
    public interface OnPlayPauseClickListener {
        void onPlayPauseClicked(AudioPlayerState previousState);
    }

    /**
     * Starts at NONE. play moves it to PLAY, pause to PAUSE and stop back to NONE; the click
     * handler reads it.
     */
    private AudioPlayerState mState = AudioPlayerState.NONE;
    private OnPlayPauseClickListener mOnPlayPauseClickListener;

    private View mPlayPauseContainer;
    private ImageView mPlayPause;
    private TextView mTitle;
    private SeekBar mProgress;
    private TextView mInfo;
    /**
     * Read only by play, so it must be set before playback starts from NONE to have any effect.
     */
    private boolean mIsProgressInfoAvailable = false;

    /**
     * Both values are in milliseconds, as invalidateProgress converts them with
     * TimeUnit.MILLISECONDS.
     */
    private int mProgressValue = 0;
    private int mDurationValue = 0;

    public AudioView(Context context) {
        super(context);
        init(context);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public AudioView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public AudioView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Every constructor routes here, so the child view lookups below are set for any way the view
     * is created. setClipChildren(false) lets children draw outside their own bounds.
     */
    private void init(Context context) {
        inflate(context, R.layout.content_audio_view, this);
        setGravity(Gravity.CENTER_VERTICAL);
        setClipChildren(false);

        mPlayPauseContainer = findViewById(R.id.audio_view_play_pause_container);
        mPlayPause = (ImageView) findViewById(R.id.audio_view_play_pause);
        mTitle = (TextView) findViewById(R.id.audio_view_title);
        mProgress = (SeekBar) findViewById(R.id.audio_view_progress);
        mInfo = (TextView) findViewById(R.id.audio_view_info);

        // The listener is read at click time, so it can be set or replaced after construction;
        // with no listener a tap does nothing.
        mPlayPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnPlayPauseClickListener != null) {
                    mOnPlayPauseClickListener.onPlayPauseClicked(mState);
                }
            }
        });
    }

    public void setTitle(String text) {
        mTitle.setText(text);
    }

    /**
     * The seek bar and time label are revealed only on a transition from NONE with progress info
     * enabled. Resuming from PAUSE leaves their visibility untouched.
     */
    @Override
    public void play() {
        mPlayPause.setImageResource(R.drawable.ic_pause_white_24dp);

        if (mState == AudioPlayerState.NONE && mIsProgressInfoAvailable) {
            mProgress.setVisibility(VISIBLE);
            mInfo.setVisibility(VISIBLE);
        }

        mState = AudioPlayerState.PLAY;
    }

    @Override
    public void pause() {
        mPlayPause.setImageResource(R.drawable.ic_play);

        mState = AudioPlayerState.PAUSE;
    }

    /**
     * Hides progress and info and resets to NONE, so the next play can show them again.
     */
    @Override
    public void stop() {
        mPlayPause.setImageResource(R.drawable.ic_play);

        mProgress.setVisibility(GONE);
        mInfo.setVisibility(GONE);

        mState = AudioPlayerState.NONE;
    }

    /**
     * The duration becomes the seek bar's max, so progress values must use the same millisecond
     * unit.
     */
    @Override
    public void setDuration(int duration) {
        mDurationValue = duration;

        mProgress.setMax(duration);
        invalidateProgress();
    }

    @Override
    public void setProgress(int progress) {
        mProgressValue = progress;

        mProgress.setProgress(progress);
        invalidateProgress();
    }

    public void setIsProgressInfoAvailable(boolean isProgressInfoAvailable) {
        mIsProgressInfoAvailable = isProgressInfoAvailable;
    }

    /**
     * The layout params are changed in place, so requestLayout is needed for the new width and
     * height to take effect. The title size is given in pixels because getDimensionPixelSize has
     * already converted it.
     */
    public void setSize(Size size) {
        ViewGroup.LayoutParams layoutParams = mPlayPauseContainer.getLayoutParams();
        layoutParams.height = getResources().getDimensionPixelSize(size.getPlayPauseSize());
        layoutParams.width = getResources().getDimensionPixelSize(size.getPlayPauseSize());
        mPlayPauseContainer.requestLayout();

        mTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(size.getTitleTextSize()));
    }

    /**
     * mutate() gives this background its own state, so the filter does not spread to other views
     * sharing the same drawable. SRC_IN keeps the shape's alpha and replaces its colour.
     */
    public void setPlayPauseColor(@ColorInt int color) {
        mPlayPauseContainer.getBackground()
                .mutate()
                .setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
    }

    public void setTitleColor(@ColorInt int color) {
        mTitle.setTextColor(color);
    }

    public void setProgressBarColor(@ColorInt int color) {
        SeekBarUtils.applyColor(mProgress, color);
    }

    /**
     * Splits each value into whole minutes and leftover seconds. For example, 125000 ms gives 2
     * minutes and 125 - 120 = 5 seconds, shown as "02:05". Minutes never roll into hours, so
     * 3600000 ms shows as "60:00".
     */
    private void invalidateProgress() {
        int progressMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(mProgressValue);
        int progressSeconds = (int) (TimeUnit.MILLISECONDS.toSeconds(mProgressValue) -
                TimeUnit.MINUTES.toSeconds(progressMinutes));
        int durationMinutes = (int) TimeUnit.MILLISECONDS.toMinutes(mDurationValue);
        int durationSeconds = (int) (TimeUnit.MILLISECONDS.toSeconds(mDurationValue) -
                TimeUnit.MINUTES.toSeconds(durationMinutes));
        mInfo.setText(String.format("%02d:%02d", progressMinutes, progressSeconds) +
                "/" +
                String.format("%02d:%02d", durationMinutes, durationSeconds)
        );
    }

    public void setOnPlayPauseClickListener(OnPlayPauseClickListener onPlayPauseClickListener) {
        mOnPlayPauseClickListener = onPlayPauseClickListener;
    }
}
