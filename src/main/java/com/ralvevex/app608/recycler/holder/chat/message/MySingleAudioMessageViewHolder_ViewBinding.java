/*
 * Links MySingleAudioMessageViewHolder's annotated fields and its retry click to the views in the
 * row layout, and undoes this in unbind. The constructor looks up each required view by id and
 * fails with the quoted field description if a view is missing or has the wrong type. It then
 * attaches a debouncing click listener to the retry button that calls onRetryClicked.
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
import com.ralvevex.app608.view.audioplayer.AudioView;

public class MySingleAudioMessageViewHolder_ViewBinding implements Unbinder {
  private MySingleAudioMessageViewHolder target;

  /**
   * Holds the retry button so unbind can remove its click listener after the holder's own field
   * has been nulled.
   */
  private View view2131755585;

  @UiThread
  public MySingleAudioMessageViewHolder_ViewBinding(final MySingleAudioMessageViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mMessageView = Utils.findRequiredView(source, R.id.message_container, "field 'mMessageView'");
    target.mAudioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudioView'", AudioView.class);
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
    // The retry button is fetched as a plain View first, so one reference can be cast into the
    // holder's field and also stored for removing the listener later.
    view = Utils.findRequiredView(source, R.id.retry_button, "field 'mRetryButton' and method 'onRetryClicked'");
    target.mRetryButton = Utils.castView(view, R.id.retry_button, "field 'mRetryButton'", ImageView.class);
    view2131755585 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MySingleAudioMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the other steps means a second unbind call fails at the check above
    // instead of touching fields that are already cleared.
    this.target = null;

    target.mMessageView = null;
    target.mAudioView = null;
    target.mMessageDate = null;
    target.mRetryButton = null;

    view2131755585.setOnClickListener(null);
    view2131755585 = null;
  }
}
