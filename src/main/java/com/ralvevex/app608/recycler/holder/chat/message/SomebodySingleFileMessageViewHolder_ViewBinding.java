/*
 * Binds a SomebodySingleFileMessageViewHolder to its layout. The logo, date, folder icon and file
 * name views are looked up and stored. The logo and the message container get debounced click
 * listeners that call onUserLogoClicked and onMessageClicked, and the text color is resolved from
 * resources. unbind nulls the view fields and removes both listeners, and it throws if called
 * twice.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class SomebodySingleFileMessageViewHolder_ViewBinding implements Unbinder {
  private SomebodySingleFileMessageViewHolder target;

  private View view2131755571;

  private View view2131755209;

  @UiThread
  public SomebodySingleFileMessageViewHolder_ViewBinding(
      final SomebodySingleFileMessageViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_logo, "field 'mUserLogo' and method 'onUserLogoClicked'");
    target.mUserLogo = Utils.castView(view, R.id.user_logo, "field 'mUserLogo'", ImageView.class);
    view2131755209 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLogoClicked();
      }
    });
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
    target.mFolderIcon = Utils.findRequiredViewAsType(source, R.id.folder_icon, "field 'mFolderIcon'", ImageView.class);
    target.mFileNameView = Utils.findRequiredViewAsType(source, R.id.file_name, "field 'mFileNameView'", TextView.class);
    // The container is looked up only for its listener; the holder has no field for it, so
    // view2131755571 is its only reference here.
    view = Utils.findRequiredView(source, R.id.message_container, "method 'onMessageClicked'");
    view2131755571 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageClicked();
      }
    });
    // Resolved with the source view's context, so the color comes from that context's resources.
    target.mTextColor = ContextCompat.getColor(source.getContext(), R.color.chat_sb_msg_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    SomebodySingleFileMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mUserLogo = null;
    target.mMessageDate = null;
    target.mFolderIcon = null;
    target.mFileNameView = null;

    view2131755209.setOnClickListener(null);
    view2131755209 = null;
    // Both stored views must be released here; skipping one would leave a listener that still
    // captures the holder.
    view2131755571.setOnClickListener(null);
    view2131755571 = null;
  }
}
