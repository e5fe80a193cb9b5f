/*
 * Links MySingleFileMessageViewHolder's fields to its row views. Clicks on the message container
 * go to onMessageClicked and clicks on the retry button go to onRetryClicked, both through
 * debouncing listeners. The constructor throws with the quoted description if a required view is
 * missing or has the wrong type. unbind nulls the holder's fields and removes both listeners, and
 * a second call throws IllegalStateException.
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

public class MySingleFileMessageViewHolder_ViewBinding implements Unbinder {
  private MySingleFileMessageViewHolder target;

  /**
   * Holds the message container view so unbind can remove its click listener.
   */
  private View view2131755571;

  /**
   * Holds the retry button view so unbind can remove its click listener.
   */
  private View view2131755585;

  @UiThread
  public MySingleFileMessageViewHolder_ViewBinding(final MySingleFileMessageViewHolder target,
      View source) {
    this.target = target;

    View view;
    // No cast is needed here because mMessageView is declared as a plain View.
    view = Utils.findRequiredView(source, R.id.message_container, "field 'mMessageView' and method 'onMessageClicked'");
    target.mMessageView = view;
    view2131755571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileNameView'", TextView.class);
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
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
    MySingleFileMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes any repeated unbind fail at the check above.
    this.target = null;

    target.mMessageView = null;
    target.mFileNameView = null;
    target.mMessageDate = null;
    target.mRetryButton = null;

    view2131755571.setOnClickListener(null);
    view2131755571 = null;
    view2131755585.setOnClickListener(null);
    view2131755585 = null;
  }
}
