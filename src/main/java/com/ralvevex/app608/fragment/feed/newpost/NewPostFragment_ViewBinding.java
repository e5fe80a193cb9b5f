/*
 * Connects NewPostFragment's layout to its fields and click handlers. The constructor looks up
 * each required view by id, assigns the five bound fields, and installs debounced click listeners:
 * the send button calls onSendButtonClicked and the four attach options call
 * onAttachOptionClicked. It keeps its own references to the clickable views so that unbind can
 * detach their listeners and null every field.
 */
package com.ralvevex.app608.fragment.feed.newpost;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class NewPostFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private NewPostFragment target;

  private View viewSendButton;

  private View viewTakePhoto;

  private View viewPickPhotos;

  private View viewTakeVideo;

  private View viewPickVideos;

  @UiThread
  public NewPostFragment_ViewBinding(final NewPostFragment target, View source) {
    this.target = target;

    View view;
    // The description string names the field or method that needs the view, for use in the
    // lookup's error message.
    target.mCommentView = Utils.findRequiredViewAsType(source, R.id.comment_text, "field 'mCommentView'", EditText.class);
    view = Utils.findRequiredView(source, R.id.send_button, "field 'mSendButton' and method 'onSendButtonClicked'");
    target.mSendButton = view;
    viewSendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSendButtonClicked();
      }
    });
    target.mSendImage = Utils.findRequiredViewAsType(source, R.id.send_image, "field 'mSendImage'", ImageView.class);
    target.mSendText = Utils.findRequiredViewAsType(source, R.id.send_text, "field 'mSendText'", TextView.class);
    target.mAttachmentsRecycler = Utils.findRequiredViewAsType(source, R.id.attachments_recycle, "field 'mAttachmentsRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onAttachOptionClicked'");
    viewTakePhoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view so onAttachOptionClicked can pick the picker by its id.
        target.onAttachOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_photos, "method 'onAttachOptionClicked'");
    viewPickPhotos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video, "method 'onAttachOptionClicked'");
    viewTakeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_videos, "method 'onAttachOptionClicked'");
    viewPickVideos = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewPostFragment target = this.target;
    // A second call throws because the first one has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCommentView = null;
    target.mSendButton = null;
    target.mSendImage = null;
    target.mSendText = null;
    target.mAttachmentsRecycler = null;

    // Listeners are removed from the kept view references, since the fragment's mSendButton was
    // nulled just above.
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
    viewTakePhoto.setOnClickListener(null);
    viewTakePhoto = null;
    viewPickPhotos.setOnClickListener(null);
    viewPickPhotos = null;
    viewTakeVideo.setOnClickListener(null);
    viewTakeVideo = null;
    viewPickVideos.setOnClickListener(null);
    viewPickVideos = null;
  }
}
