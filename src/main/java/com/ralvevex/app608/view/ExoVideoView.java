/*
 * A FrameLayout that shows a video in a TextureView, with a preview image, a loading spinner, a
 * seek bar and play, repeat and mute controls over it. It owns one ExoVideoPlayer and registers
 * itself with it as five kinds of listener, so playback events drive the UI. play(name) stores the
 * name, switches to the loading state, hands the name to the player and then connects the
 * TextureView's surface, either at once or through a surface listener. When the player reports it
 * is prepared, the video and seek bar appear, progress ticks move the bar, and size changes
 * reshape the holder. The end of playback or a pause brings up the repeat or play overlay, whose
 * buttons call repeat() or resume().
 */
package com.ralvevex.app608.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.video.ExoVideoPlayer;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class ExoVideoView extends FrameLayout implements ExoVideoPlayer.OnProgressChangeListener,
        ExoVideoPlayer.OnPreparedListener, ExoVideoPlayer.OnVideoPlayerSizeChangeListener, ExoVideoPlayer.OnPlayerStateChangeListener,
        ExoVideoPlayer.OnVideoPausedListener {

    private TextureView mVideoView;
    private ExoVideoPlayer mVideoPlayer;
    private SeekBar mProgress;
    private ImageView mPreview;
    private View mPreloaderOverlay;
    private View mPlay;
    private View mRepeat;
    private View mOverlay;
    private ImageView mMute;
    private CircularProgressView mPreloader;
    private AspectRatioFrameLayout mVideoHolder;
    /**
     * Last name given to play(); repeat() always replays it, and resume() replays it when the
     * player is not ready.
     */
    private String mVideoName;

    public ExoVideoView(@NonNull Context context) {
        super(context);
        init();
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs) {
        super(context, attrs, defStyleAttrs);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ExoVideoView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttrs, int defStyleRes) {
        super(context, attrs, defStyleAttrs, defStyleRes);
        init();
    }

    /**
     * Shared by every constructor: it inflates the layout into this view, looks up the child
     * views, wires the click handlers and only then registers the player listeners, so callbacks
     * never find unset fields.
     */
    private void init() {
        View root = inflate(getContext(), R.layout.content_exo_video_view, this);

        setBackgroundColor(getResources().getColor(android.R.color.black));

        mVideoPlayer = new ExoVideoPlayer(getContext());

        mVideoHolder = (AspectRatioFrameLayout) root.findViewById(R.id.video_holder);
        mPreview = (ImageView) root.findViewById(R.id.preview);
        mPreloaderOverlay = root.findViewById(R.id.preloader_overlay);
        mPreloader = (CircularProgressView) root.findViewById(R.id.preloader);
        mProgress = (SeekBar) root.findViewById(R.id.progress_bar);
        // Zero padding lets the seek bar track run to the view's edges instead of keeping the
        // default inset.
        mProgress.setPadding(0, 0, 0, 0);
        mPlay = root.findViewById(R.id.play);
        mPlay.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
                resume();
            }
        });
        mRepeat = root.findViewById(R.id.repeat);
        mRepeat.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideOverlay();
                repeat();
            }
        });
        mMute = (ImageView) root.findViewById(R.id.mute_button);
        mMute.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the player's own mute state; setMute then updates both the icon and
                // the player.
                setMute(!mVideoPlayer.isMuted());
            }
        });
        // The icon shows the action a tap would take: while muted it shows ic_unmute. It is chosen
        // from the player's state so it matches before the first toggle.
        mMute.setImageDrawable(mVideoPlayer.isMuted() ? ContextCompat.getDrawable(getContext(), R.drawable.ic_unmute) : ContextCompat.getDrawable(getContext(), R.drawable.ic_mute));

        mOverlay = root.findViewById(R.id.overlay);

        mVideoView = (TextureView) root.findViewById(R.id.video);
        mVideoView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the picture shows the play overlay and pauses; the play button then
                // hides the overlay and calls resume().
                showPlayOverlay();
                mVideoPlayer.pause();
            }
        });

        // Starts in the preview state: preview visible, video holder and spinner hidden.
        showPreview();

        mVideoPlayer.addOnPlayerStateChangeListener(this);
        mVideoPlayer.addOnVideoPausedListener(this);
        mVideoPlayer.addOnPreparedListener(this);
        mVideoPlayer.addOnProgressChangeListener(this);
        mVideoPlayer.addOnVideoPlayerSizeChangeListener(this);
    }

    private void setMute(boolean isMuted) {
        if (isMuted) {
            mMute.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_unmute));
            mVideoPlayer.mute();
        } else {
            mMute.setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_mute));
            mVideoPlayer.unMute();
        }
    }

    public AspectRatioFrameLayout videoHolder() {
        return mVideoHolder;
    }

    /**
     * Cancelling the running animation and resetting translation undoes the slide-down from
     * hideProgress, so the bar is back in place for the new playback.
     */
    public void showVideo() {
        mVideoHolder.setVisibility(VISIBLE);
        mProgress.animate().cancel();
        mProgress.setTranslationY(0);
        mProgress.setVisibility(VISIBLE);
        mPreloaderOverlay.setVisibility(GONE);
        mPreview.setVisibility(GONE);
    }

    public void showPreloader() {
        mPreloaderOverlay.setVisibility(VISIBLE);
        mPreview.setVisibility(VISIBLE);
        mVideoHolder.setVisibility(VISIBLE);
        // The TextureView stays gone until onPrepared makes it visible, so only the preview and
        // spinner show while loading.
        mVideoView.setVisibility(GONE);
        mProgress.setVisibility(GONE);
    }

    public void showPreview() {
        mPreview.setVisibility(VISIBLE);
        mPreloaderOverlay.setVisibility(GONE);
        mVideoHolder.setVisibility(GONE);
    }

    public void setBrandColor(@ColorInt int brandColor) {
        mPreloader.setColor(brandColor);
        customizeSeekBar(mProgress, brandColor);
    }

    public TextureView videoView() {
        return mVideoView;
    }

    public SeekBar progressBar() {
        return mProgress;
    }

    public ImageView preview() {
        return mPreview;
    }

    /**
     * Order matters: the overlay is hidden and the spinner shown before playback starts, and the
     * surface is attached after play(videoName). With no SurfaceTexture yet, the player is set as
     * the TextureView's listener so it gets the surface once it exists; otherwise the existing one
     * is handed over directly.
     */
    public void play(String videoName) {
        mVideoName = videoName;

        hideOverlay();
        showPreloader();

        mVideoPlayer.play(videoName);

        if (mVideoView.getSurfaceTexture() == null) {
            mVideoView.setSurfaceTextureListener(mVideoPlayer);
        } else {
            mVideoPlayer.setSurfaceTexture(mVideoView.getSurfaceTexture());
        }
    }

    /**
     * A player that is ready continues from where it paused; otherwise playback restarts from the
     * beginning with the stored name.
     */
    public void resume() {
        if (mVideoPlayer.isReady()) {
            mVideoPlayer.resume();
        } else {
            play(mVideoName);
        }
    }

    public void repeat() {
        play(mVideoName);
    }

    public void stop() {
        mVideoPlayer.stop();
    }

    /**
     * Requires the seek bar's progress drawable to be a LayerDrawable, or the cast throws
     * ClassCastException; only the layer with id android.R.id.progress is recoloured, leaving the
     * track background as it was.
     */
    private static void customizeSeekBar(@NonNull SeekBar seekBar, @ColorInt int brandColor) {
        LayerDrawable layers = (LayerDrawable) seekBar.getProgressDrawable();
        Drawable progress = layers.findDrawableByLayerId(android.R.id.progress);
        ColorFilterHelper.colorifyDrawable(progress, brandColor);
    }

    @Override
    public void onProgressChanged(int progress) {
        // If the bar is not visible, the first progress tick afterwards slides it back
        // in.
        if (mProgress.getVisibility() != VISIBLE) {
            showProgress();
        }
        // Progress values share the unit of the maximum set from getDuration() in onPrepared.
        mProgress.setProgress(progress);
    }

    @Override
    public void onPrepared() {
        showVideo();
        mVideoView.setVisibility(VISIBLE);
        // Setting the maximum to the player's duration lets progress ticks be passed to the bar
        // unchanged.
        mProgress.setMax(mVideoPlayer.getDuration());
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Ratio is displayed width over height, with the pixel ratio applied: 1920 by 1080 with
        // ratio 1.0 gives about 1.78. A height of zero uses 1 instead of an infinite or NaN ratio.
        mVideoHolder.setAspectRatio(height == 0 ? 1 : (width * pixelWidthHeightRatio) / height);
    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
        // 5: playback has ended
        if (playbackState == 5) {
            // On end the player is stopped, the bar slides down and the repeat overlay appears;
            // repeat() then calls play() again.
            mVideoPlayer.stop();
            hideProgress();
            showRepeatOverlay();
        }
    }

    /**
     * Moves the bar down by its own height at start, then slides it up to 0 over 150 ms; with a 10
     * px bar it travels from 10 to 0.
     */
    private void showProgress() {
        mProgress.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                mProgress.setTranslationY(mProgress.getHeight());
            }
        }).translationY(0).setDuration(150);
    }

    /**
     * Only slides the bar out of sight; its visibility stays VISIBLE, so onProgressChanged does
     * not bring it back, and showVideo resets its position on the next play.
     */
    private void hideProgress() {
        mProgress.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                mProgress.setTranslationY(0);
            }
        }).translationY(mProgress.getHeight()).setDuration(150);
    }

    private void showPlayOverlay() {
        animateAlphaIn(mOverlay);
        animateScaleAlphaIn(mPlay);
    }

    private void showRepeatOverlay() {
        animateAlphaIn(mOverlay);
        animateScaleAlphaIn(mRepeat);
    }

    /**
     * The dark overlay always fades out; each button fades only if currently visible, so a hidden
     * button is not animated.
     */
    private void hideOverlay() {
        animateAlphaOut(mOverlay);
        if (mPlay.getVisibility() == VISIBLE) {
            animateScaleAlphaOut(mPlay);
        }
        if (mRepeat.getVisibility() == VISIBLE) {
            animateScaleAlphaOut(mRepeat);
        }
    }

    /**
     * Uses the animator's default duration, unlike the 150 ms button animations.
     */
    private static void animateAlphaIn(@NonNull final View view) {
        view.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(VISIBLE);
                view.setAlpha(0f);
            }
        }).alpha(1f);
    }

    /**
     * Forces full opacity first so the fade always runs from 1 to 0, and sets GONE at the end so
     * the faded view no longer takes clicks.
     */
    private static void animateAlphaOut(@NonNull final View view) {
        view.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(VISIBLE);
                view.setAlpha(1f);
            }
        }).alpha(0f).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(GONE);
            }
        });
    }

    /**
     * Button starts transparent at twice its size and shrinks to normal size while fading in over
     * 150 ms.
     */
    private static void animateScaleAlphaIn(@NonNull final View view) {
        view.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(VISIBLE);
                view.setAlpha(0f);
                view.setScaleX(2f);
                view.setScaleY(2f);
            }
        }).alpha(1f).scaleX(1f).scaleY(1f).setDuration(150);
    }

    /**
     * Reverse of animateScaleAlphaIn: grows from normal to double size while fading out, then
     * becomes GONE.
     */
    private static void animateScaleAlphaOut(@NonNull final View view) {
        view.animate().withStartAction(new Runnable() {
            @Override
            public void run() {
                view.setAlpha(1f);
                view.setScaleX(1f);
                view.setScaleY(1f);
            }
        }).alpha(0f).scaleX(2f).scaleY(2f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.setVisibility(GONE);
            }
        });
    }

    @Override
    public void onVideoPause() {
        // Pauses reported by the player show the play overlay, so the user can resume from there.
        showPlayOverlay();
    }
}
