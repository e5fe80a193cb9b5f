/*
 * Plays one gallery video full-screen on top of a placeholder image, with a looping player, a seek
 * bar and a play/pause toggle. The file comes from the arguments bundle in onCreate. onViewCreated
 * binds the views and starts the placeholder download. Each onResume builds a new player, starts
 * playback, wires the seek bar and connects the texture surface, and onPause stops that player and
 * unregisters from it. Player callbacks then drive the UI: onPrepared sizes the seek bar and
 * reveals the controls, progress moves the seek bar, and size changes fix the aspect ratio.
 */
package com.ralvevex.app608.fragment.gallery;

import android.app.Activity;
import android.graphics.SurfaceTexture;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.BindInt;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.base.BaseContract;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.video.ExoPlaySeekBarChangeListener;
import com.ralvevex.app608.video.ExoVideoPlayer;
import com.ralvevex.app608.view.AspectRatioFrameLayout;
import com.ralvevex.app608.view.SeekBarUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.util.concurrent.atomic.AtomicBoolean;

public class FullscreenGalleryVideoFragment extends Fragment implements ExoVideoPlayer.OnProgressChangeListener, ExoVideoPlayer.OnPreparedListener, 
                                                                        ExoVideoPlayer.OnVideoPlayerSizeChangeListener, TextureView.SurfaceTextureListener {
    
    public static final String TAG = FullscreenGalleryVideoFragment.class.getName();
    
    /**
     * Key under which newInstance stores the file and onCreate reads it back.
     */
    private static final String ARTYGEEK_FILE_EXTRA = "ARTYGEEK_FILE_EXTRA";

    @BindView(R.id.placeholder_container) FrameLayout mPlaceholderContainer;
    @BindView(R.id.placeholder_image) ImageView mPlaceholderImage;
    @BindView(R.id.progress_bar) CircularProgressView mProgressBar;
    @BindView(R.id.surface_holder) AspectRatioFrameLayout mSurfaceHolder;
    @BindView(R.id.surface) TextureView mTexture;
    @BindView(R.id.video_view_controller) View mVideoController;
    @BindView(R.id.seek_bar) SeekBar mSeekBar;
    @BindView(R.id.play_pause) View mPlayPause;

    /**
     * Platform short animation duration, used as the length of the placeholder fade.
     */
    @BindInt(android.R.integer.config_shortAnimTime) int mShortAnimationDuration;
    
    /**
     * The same instance is handed to the seek bar listener; onProgressChanged skips seek bar
     * updates while it is set.
     */
    private final AtomicBoolean mDragFlag = new AtomicBoolean();
    
    private ExoVideoPlayer mPlayer;
    private GeekFile mFile;
    private BaseContract mBaseContract;
    /**
     * Set in onPause to whether the player was playing, and by resume/pause when no player exists
     * yet.
     */
    private boolean mShouldPlay;
    
    /**
     * The file goes into the arguments bundle, which the framework keeps when it re-creates the
     * fragment.
     */
    public static FullscreenGalleryVideoFragment newInstance(GeekFile file) {
        FullscreenGalleryVideoFragment fragment = new FullscreenGalleryVideoFragment();
        Bundle args = new Bundle();
        args.putSerializable(ARTYGEEK_FILE_EXTRA, file);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");

        // Callers must go through newInstance; without arguments mFile stays null, and
        // onViewCreated and initPlayer call methods on it.
        Bundle args = getArguments();
        if (args != null) {
            mFile = (GeekFile) args.getSerializable(ARTYGEEK_FILE_EXTRA);
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The host activity must implement BaseContract, which supplies the image downloader and
        // the brand color.
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_fullscreen_video, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onViewCreated");
        // Fills the @BindView and @BindInt fields; every view access below depends on it.
        ButterKnife.bind(this, view);

        // Shows the file's still image, with a black placeholder drawable while it loads, until
        // onPrepared fades the container out.
        mBaseContract.getImageDownloader().downloadArtyGeekImage(mFile.imageName(), 
            R.drawable.image_placeholder_black, mPlaceholderImage);

        initProgressBar();
        initPlayPause();
    }
    
    /**
     * Creates a fresh looping player, sets the aspect ratio from the file's metadata and starts
     * loading the video before registering listeners; onVideoSizeChanged may replace the ratio
     * later.
     */
    private void initPlayer() {
        mPlayer = new ExoVideoPlayer(getContext());
        mPlayer.setLooping(true);
        mSurfaceHolder.setAspectRatio(mFile.mediaSize().aspectRatio());
        // play() does nothing while mPlayer is null, so it must come after the constructor call.
        play();
        
        mPlayer.addOnProgressChangeListener(this);
        mPlayer.addOnPreparedListener(this);
        mPlayer.addOnVideoPlayerSizeChangeListener(this);
    }
    
    private void initProgressBar() {
        mProgressBar.setColor(mBaseContract.getBrandColor());
    }
    
    private void initPlayPause() {
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mPlayer is assigned in onResume, so this handler relies on the fragment having
                // been resumed.
                if (mPlayer.isPlaying()) {
                    pause();
                } else {
                    resume();
                }
            }
        });
    }
    
    /**
     * If the TextureView already has its surface, as when the view outlives a pause, it is
     * attached right away; otherwise onSurfaceTextureAvailable attaches it once it exists.
     */
    private void initTexture() {
        if (mTexture.getSurfaceTexture() == null) {
            mTexture.setSurfaceTextureListener(this);
        } else {
            mPlayer.setSurfaceTexture(mTexture.getSurfaceTexture());
        }
    }
    
    private void initSeekBar() {
        SeekBarUtils.applyColor(mSeekBar, getResources().getColor(android.R.color.white));
        // The listener holds the current player, so this must run after initPlayer and is rebuilt
        // on every resume for the new player.
        mSeekBar.setOnSeekBarChangeListener(new ExoPlaySeekBarChangeListener(mPlayer, mDragFlag));
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume, shouldPlay " + mShouldPlay);
        // Order matters: initSeekBar and initTexture both use the player created here.
        initPlayer();
        initSeekBar();
        initTexture();
    }
    
    @Override
    public void onPause() {
        super.onPause();
        // Read before stop(), which ends playback and would make isPlaying false.
        mShouldPlay = mPlayer != null && mPlayer.isPlaying();
        Logger.v(TAG, "onPause, shouldPlay " + mShouldPlay);

        // Unregistering keeps the stopped player from calling back into this fragment; the next
        // onResume creates another player.
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.removeOnProgressChangeListener(this);
            mPlayer.removeOnPreparedListener(this);
            mPlayer.removeOnVideoPlayerSizeChangeListener(this);
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Runs after onPause, which has already stopped this player and removed its listeners.
        mPlayer.removeOnProgressChangeListener(this);
        mPlayer.stop();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Logger.v(TAG, "onDestroyView");
        mPlayer.stop();
    }

    @Override
    public void onProgressChanged(int progress) {
        // While the user drags, the thumb keeps the finger's position instead of being overwritten
        // by playback progress.
        if (!mDragFlag.get()) {
            mSeekBar.setProgress(progress);
        }
    }

    @Override
    public void onPrepared() {
        // The seek bar range becomes the duration, so progress values from onProgressChanged map
        // straight onto it.
        mSeekBar.setMax(mPlayer.getDuration());
        hidePlaceholder();
        slideUpVideoController();
    }

    @Override
    public void onVideoSizeChanged(int width, int height, int unappliedRotationDegrees, float pixelWidthHeightRatio) {
        // Only when the metadata size is not valid is the ratio taken from the decoded video:
        // 1440×1080 with pixel ratio 1.0 gives 1.33, with pixel ratio 1.333 it gives about 1.78; a
        // height of 0 falls back to 1 to avoid dividing by zero.
        if (!mFile.mediaSize().isValid()) {
            mSurfaceHolder.setAspectRatio(height == 0
                    ? 1
                    : (width * pixelWidthHeightRatio) / height);
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        mPlayer.setSurfaceTexture(surface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
    }

    /**
     * Returning true lets the TextureView release the SurfaceTexture itself.
     */
    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    /**
     * Stops any current playback, then starts the file's video by name; a no-op before initPlayer.
     */
    public void play() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.play(mFile.videoName());
        }
    }

    /**
     * Without a player only records the wish to play; with one it resumes and switches the button
     * to the pause icon.
     */
    public void resume() {
        Logger.v(TAG, "play");
        if (mPlayer != null) {
            mPlayer.resume();
            mPlayPause.setBackgroundResource(R.drawable.ic_pause_white_24dp);
        } else {
            mShouldPlay = true;
        }
    }

    /**
     * Without a player only records the wish not to play; with one it pauses and switches the
     * button to the play icon.
     */
    public void pause() {
        Logger.v(TAG, "pause");
        if (mPlayer != null) {
            mPlayer.pause();
            mPlayPause.setBackgroundResource(R.drawable.ic_play);
        } else {
            mShouldPlay = false;
        }
    }
    
    /**
     * Fades the container to transparent, then sets it GONE so it takes no layout space and no
     * touches.
     */
    private void hidePlaceholder() {
        Logger.v(TAG, "hidePlaceholder");
        mPlaceholderContainer.animate()
            .alpha(0f)
            .setDuration(mShortAnimationDuration)
            .withEndAction(new Runnable() {
                @Override
                public void run() {
                    mPlaceholderContainer.setVisibility(View.GONE);
                }
            });
    }
    
    private void slideUpVideoController() {
        // The visibility check makes the slide-in happen once, even if onPrepared fires again.
        if (mVideoController.getVisibility() != View.VISIBLE) {
            mVideoController.setVisibility(View.VISIBLE);
            // Posted so the height is measured after the view becomes visible; the controller
            // starts one full height below its place and slides up to 0.
            mVideoController.post(new Runnable() {
                @Override
                public void run() {
                    mVideoController.setTranslationY(mVideoController.getHeight());
                    mVideoController.animate().translationY(0);
                }
            });
        }
    }

    /**
     * Returns null until the first onResume.
     */
    public ExoVideoPlayer getPlayer() {
        return mPlayer;
    }

}
