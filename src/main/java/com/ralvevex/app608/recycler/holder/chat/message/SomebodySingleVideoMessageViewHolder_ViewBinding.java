/*
 * Binds a SomebodySingleVideoMessageViewHolder to its layout. The logo, preview image and date
 * views are stored in the holder, and debounced listeners route taps on the logo and the preview
 * to onUserLogoClicked and onImageClicked. unbind nulls the fields, detaches both listeners, and
 * throws if it runs a second time.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class SomebodySingleVideoMessageViewHolder_ViewBinding implements Unbinder {
  private SomebodySingleVideoMessageViewHolder target;

  private View view2131755209;

  private View view2131755586;

  @UiThread
  public SomebodySingleVideoMessageViewHolder_ViewBinding(
      final SomebodySingleVideoMessageViewHolder target, View source) {
    this.target = target;

    View view;
    // Both required lookups throw if the layout lacks user_logo or image_message, so any layout
    // used with this holder must contain both ids.
    view = Utils.findRequiredView(source, R.id.user_logo, "field 'mUserLogo' and method 'onUserLogoClicked'");
    target.mUserLogo = Utils.castView(view, R.id.user_logo, "field 'mUserLogo'", ImageView.class);
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLogoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.image_message, "field 'mImageView' and method 'onImageClicked'");
    target.mImageView = Utils.castView(view, R.id.image_message, "field 'mImageView'", ImageView.class);
    view2131755586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClicked();
      }
    });
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SomebodySingleVideoMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a repeated unbind hits the null check and throws.
    this.target = null;

    target.mUserLogo = null;
    target.mImageView = null;
    target.mMessageDate = null;

    view2131755209.setOnClickListener(null);
    view2131755209 = null;
    // Removing the listener drops its captured reference to the holder.
    view2131755586.setOnClickListener(null);
    view2131755586 = null;
  }
}
