/*
 * Fills the video fragment's view fields from a root view and reads the short animation duration,
 * then clears the view fields again on unbind. The constructor looks up each id in the source view
 * and keeps the target so unbind can null the same fields, exactly once.
 */
package com.ralvevex.app608.fragment.gallery;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.AspectRatioFrameLayout;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class FullscreenGalleryVideoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings were already cleared.
   */
  private FullscreenGalleryVideoFragment target;

  @UiThread
  public FullscreenGalleryVideoFragment_ViewBinding(FullscreenGalleryVideoFragment target,
      View source) {
    this.target = target;

    // Throws if the id is missing or the view has the wrong type; the quoted field name is the
    // text used in that error.
    target.mPlaceholderContainer = Utils.findRequiredViewAsType(source, R.id.placeholder_container, "field 'mPlaceholderContainer'", FrameLayout.class);
    target.mPlaceholderImage = Utils.findRequiredViewAsType(source, R.id.placeholder_image, "field 'mPlaceholderImage'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircularProgressView.class);
    target.mSurfaceHolder = Utils.findRequiredViewAsType(source, R.id.surface_holder, "field 'mSurfaceHolder'", AspectRatioFrameLayout.class);
    target.mTexture = Utils.findRequiredViewAsType(source, R.id.surface, "field 'mTexture'", TextureView.class);
    // Looked up as a plain View, so no cast is needed.
    target.mVideoController = Utils.findRequiredView(source, R.id.video_view_controller, "field 'mVideoController'");
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", SeekBar.class);
    target.mPlayPause = Utils.findRequiredView(source, R.id.play_pause, "field 'mPlayPause'");

    Context context = source.getContext();
    // This int holds no view reference, so unbind leaves it as it is.
    target.mShortAnimationDuration = context.getResources().getInteger(android.R.integer.config_shortAnimTime);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullscreenGalleryVideoFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceholderContainer = null;
    target.mPlaceholderImage = null;
    target.mProgressBar = null;
    target.mSurfaceHolder = null;
    target.mTexture = null;
    target.mVideoController = null;
    target.mSeekBar = null;
    target.mPlayPause = null;
  }
}
