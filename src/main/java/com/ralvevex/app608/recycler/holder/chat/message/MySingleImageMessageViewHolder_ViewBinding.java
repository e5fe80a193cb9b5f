/*
 * Links MySingleImageMessageViewHolder's fields to its row views and routes clicks. A click on the
 * image calls onImageClicked and a click on the retry button calls onRetryClicked, each through a
 * debouncing listener. A missing or wrongly typed view makes the constructor throw with the quoted
 * field description. unbind clears the holder's fields and both listeners, and throws if it is
 * called a second time.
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

public class MySingleImageMessageViewHolder_ViewBinding implements Unbinder {
  private MySingleImageMessageViewHolder target;

  /**
   * Holds the image view so unbind can detach its click listener.
   */
  private View view2131755586;

  /**
   * Holds the retry button view so unbind can detach its click listener.
   */
  private View view2131755585;

  @UiThread
  public MySingleImageMessageViewHolder_ViewBinding(final MySingleImageMessageViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The image view is fetched as a plain View and then cast, so the same reference serves both
    // the field and the stored listener target.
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
    MySingleImageMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the rest turns a repeated unbind into an immediate
    // IllegalStateException.
    this.target = null;

    target.mImageView = null;
    target.mMessageDate = null;
    target.mRetryButton = null;

    view2131755586.setOnClickListener(null);
    view2131755586 = null;
    view2131755585.setOnClickListener(null);
    view2131755585 = null;
  }
}
