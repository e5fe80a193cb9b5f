/*
 * Connects a GalleryPagerFragment to the views inside a given root view and routes taps on the
 * like and share buttons to the fragment's onLikeClicked and onShareClicked. The constructor looks
 * up each required view by id, casts it to the field's declared type and stores it on the target.
 * It also keeps the two clickable views in fields of its own so that unbind can detach their
 * listeners. After unbind, the fragment's view fields are null, and a second call to unbind
 * throws.
 */
package com.ralvevex.app608.fragment.gallery.pager;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.VelocityViewPager;

public class GalleryPagerFragment_ViewBinding implements Unbinder {
  private GalleryPagerFragment target;

  /**
   * The like button view, kept so that unbind can remove its click listener.
   */
  private View view2131755298;

  /**
   * The share button view, kept for the same reason as the like button view.
   */
  private View view2131755303;

  @UiThread
  public GalleryPagerFragment_ViewBinding(final GalleryPagerFragment target, View source) {
    this.target = target;

    View view;
    // If a view is missing, the lookup fails with an error message that includes the quoted field
    // description; the same happens if the view has the wrong type.
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.root, "field 'mRoot'", FrameLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", VelocityViewPager.class);
    target.mGalleryPhoto = Utils.findRequiredViewAsType(source, R.id.gallery_photo, "field 'mGalleryPhoto'", ImageView.class);
    // The field is a plain View, so this lookup needs no cast.
    target.mGalleryPhotoBackground = Utils.findRequiredView(source, R.id.gallery_photo_background, "field 'mGalleryPhotoBackground'");
    target.mAnimatedLike = Utils.findRequiredViewAsType(source, R.id.animated_like, "field 'mAnimatedLike'", ImageView.class);
    target.mBottomPane = Utils.findRequiredViewAsType(source, R.id.bottom_pane, "field 'mBottomPane'", LinearLayout.class);
    // The view is looked up once and then used both for the field and for the listener. The
    // description names both, so a failure points at the field and at the handler.
    view = Utils.findRequiredView(source, R.id.like_button, "field 'mLikeButton' and method 'onLikeClicked'");
    target.mLikeButton = Utils.castView(view, R.id.like_button, "field 'mLikeButton'", ImageView.class);
    view2131755298 = view;
    // The debouncing listener drops repeated clicks that arrive too quickly, so a fast double tap
    // calls onLikeClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeClicked();
      }
    });
    target.mLikesCount = Utils.findRequiredViewAsType(source, R.id.likes_count, "field 'mLikesCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.share_button, "field 'mShareButton' and method 'onShareClicked'");
    target.mShareButton = Utils.castView(view, R.id.share_button, "field 'mShareButton'", ImageView.class);
    view2131755303 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GalleryPagerFragment target = this.target;
    // A second unbind fails here instead of silently clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the fragment from holding on to views from a layout that is no
    // longer in use.
    target.mRoot = null;
    target.mViewPager = null;
    target.mGalleryPhoto = null;
    target.mGalleryPhotoBackground = null;
    target.mAnimatedLike = null;
    target.mBottomPane = null;
    target.mLikeButton = null;
    target.mLikesCount = null;
    target.mShareButton = null;

    // Each listener captured the fragment, so it must be removed for the view to stop referring to
    // the fragment.
    view2131755298.setOnClickListener(null);
    view2131755298 = null;
    view2131755303.setOnClickListener(null);
    view2131755303 = null;
  }
}
