/*
 * Connects a SomebodyMessageViewHolder to its layout. The constructor looks up each required child
 * view by id, casts it to the expected widget type and stores it in the holder's fields, then
 * routes taps on the user logo to onUserLogoClicked. unbind reverses this by clearing the holder's
 * fields and detaching the logo's click listener, and it can succeed only once per binding.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class SomebodyMessageViewHolder_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null after it, which is how a second unbind is detected.
   */
  private SomebodyMessageViewHolder target;

  private View view2131755209;

  @UiThread
  public SomebodyMessageViewHolder_ViewBinding(final SomebodyMessageViewHolder target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_logo, "field 'mUserLogo' and method 'onUserLogoClicked'");
    target.mUserLogo = Utils.castView(view, R.id.user_logo, "field 'mUserLogo'", ImageView.class);
    // Kept so that unbind can remove the listener from this exact view after the holder's field
    // has already been nulled.
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLogoClicked();
      }
    });
    target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", TextView.class);
    target.mImageVideoRecycler = Utils.findRequiredViewAsType(source, R.id.image_video_recycler, "field 'mImageVideoRecycler'", RecyclerView.class);
    target.mFileRecycler = Utils.findRequiredViewAsType(source, R.id.file_recycler, "field 'mFileRecycler'", RecyclerView.class);
    target.mAudioRecycler = Utils.findRequiredViewAsType(source, R.id.audio_recycler, "field 'mAudioRecycler'", RecyclerView.class);
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SomebodyMessageViewHolder target = this.target;
    // A second unbind finds the target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserLogo = null;
    target.mMessageTextView = null;
    target.mImageVideoRecycler = null;
    target.mFileRecycler = null;
    target.mAudioRecycler = null;
    target.mMessageDate = null;

    view2131755209.setOnClickListener(null);
    view2131755209 = null;
  }
}
