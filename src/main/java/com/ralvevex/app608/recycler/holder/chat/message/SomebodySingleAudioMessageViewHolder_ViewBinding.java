/*
 * Binds a SomebodySingleAudioMessageViewHolder to its layout. It stores the logo, audio view and
 * date views in the holder, resolves the chat_sb_msg_text color into mTextColor using the source
 * view's context, and sends logo taps to onUserLogoClicked. unbind clears the view fields and the
 * logo listener, and it works only once.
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
import com.ralvevex.app608.view.audioplayer.AudioView;

public class SomebodySingleAudioMessageViewHolder_ViewBinding implements Unbinder {
  private SomebodySingleAudioMessageViewHolder target;

  private View view2131755209;

  @UiThread
  public SomebodySingleAudioMessageViewHolder_ViewBinding(
      final SomebodySingleAudioMessageViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.user_logo, "field 'mUserLogo' and method 'onUserLogoClicked'");
    target.mUserLogo = Utils.castView(view, R.id.user_logo, "field 'mUserLogo'", ImageView.class);
    view2131755209 = view;
    // The debouncing listener suppresses rapid repeated taps, so a quick burst reaches
    // onUserLogoClicked once instead of several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserLogoClicked();
      }
    });
    target.mAudioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudioView'", AudioView.class);
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
    // mTextColor is a plain int, so unbind leaves it alone; only view references are nulled.
    target.mTextColor = ContextCompat.getColor(source.getContext(), R.color.chat_sb_msg_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    SomebodySingleAudioMessageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so a later unbind fails on the null check above.
    this.target = null;

    target.mUserLogo = null;
    target.mAudioView = null;
    target.mMessageDate = null;

    view2131755209.setOnClickListener(null);
    view2131755209 = null;
  }
}
