/*
 * Wires the chat room layout into a ChatRoomFragment. The constructor looks up each required view
 * by id and stores it in the fragment's field. It routes clicks on send, attach and the attach
 * options to the fragment's methods, and it reads one colour resource into a field. It must run on
 * a view that has already been inflated. unbind() reverses the work exactly once: it nulls the
 * fragment's fields and removes every click listener it set, and a second call throws.
 */
package com.ralvevex.app608.fragment.chat.room;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;
import com.ralvevex.app608.view.audioplayer.AudioView;
import com.talvonex.holdinglibrary.HoldingButtonLayout;

/**
 * Binds the chat room's views, its text colour and its clicks: attach, send and the six attach
 * options, which share one handler that tells them apart by view id.
 */
public class ChatRoomFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind(), which is how a repeated unbind is detected.
   */
  private ChatRoomFragment target;

  /**
   * Kept apart from target.mSendMessageView because unbind() nulls the fragment's field before it
   * removes this listener.
   */
  private View sendMessageView;

  /**
   * The attach button and the option views below have no field in the fragment; these references
   * exist only so unbind() can detach their listeners.
   */
  private View attachView;

  private View takePhotoView;

  private View pickPhotosView;

  private View takeVideoView;

  private View pickVideosView;

  private View pickFilesView;

  private View pickLocationView;

  @UiThread
  public ChatRoomFragment_ViewBinding(final ChatRoomFragment target, View source) {
    this.target = target;

    // The description string is what appears in the failure message when the id is missing from
    // the layout; the lookup does not return null.
    View view = Utils.findRequiredView(source, R.id.send_message, "field 'mSendMessageView' and method 'sendMessageClicked'");
    target.mSendMessageView = Utils.castView(view, R.id.send_message, "field 'mSendMessageView'", ImageView.class);
    sendMessageView = view;
    // The debouncing listener ignores a further click until the current one has been handled, so a
    // double tap does not call sendMessageClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendMessageClicked();
      }
    });
    // Each lookup below fails on a missing id, and the typed variant also fails if the view is not
    // of the given class.
    target.mMessageEdit = Utils.findRequiredViewAsType(source, R.id.message_text, "field 'mMessageEdit'", EditText.class);
    target.mIsTypingView = Utils.findRequiredView(source, R.id.is_typing, "field 'mIsTypingView'");
    target.mOverlay = Utils.findRequiredViewAsType(source, R.id.overlay, "field 'mOverlay'", FrameLayout.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
    target.mMessageDate = Utils.findRequiredViewAsType(source, R.id.message_date, "field 'mMessageDate'", TextView.class);
    target.mAttachmentsRecycler = Utils.findRequiredViewAsType(source, R.id.attachments_recycle, "field 'mAttachmentsRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
    target.mRecordingContainer = Utils.findRequiredView(source, R.id.recording_container, "field 'mRecordingContainer'");
    target.mSlideToCancelView = Utils.findRequiredView(source, R.id.slide_to_cancel, "field 'mSlideToCancelView'");
    target.mVoiceRecordingTimeView = Utils.findRequiredViewAsType(source, R.id.voice_recording_time, "field 'mVoiceRecordingTimeView'", TextView.class);
    target.mPlayingAudioView = Utils.findRequiredViewAsType(source, R.id.playing_audio_view, "field 'mPlayingAudioView'", AudioView.class);
    target.mAttachOptionsView = Utils.findRequiredViewAsType(source, R.id.attach_options, "field 'mAttachOptionsView'", HoldingButtonLayout.class);
    // The same local variable is reused for each clickable view; every view is first copied into
    // its own field so that unbind() can still reach it.
    view = Utils.findRequiredView(source, R.id.attach, "method 'onAttachClicked'");
    attachView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachClicked();
      }
    });
    // For this and the next five option views, p0 is the clicked view itself, passed through
    // unchanged to the fragment's shared handler.
    view = Utils.findRequiredView(source, R.id.take_photo, "method 'onAttachOptionClicked'");
    takePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_photos, "method 'onAttachOptionClicked'");
    pickPhotosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video, "method 'onAttachOptionClicked'");
    takeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_videos, "method 'onAttachOptionClicked'");
    pickVideosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_files, "method 'onAttachOptionClicked'");
    pickFilesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pick_location, "method 'onAttachOptionClicked'");
    pickLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAttachOptionClicked(p0);
      }
    });

    // The colour is resolved once, against the context of the bound view hierarchy, and stored as
    // a plain int.
    Context context = source.getContext();
    target.mPlayingAudioTextColor = ContextCompat.getColor(context, R.color.chat_sb_msg_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is cleared first, so a second unbind() hits
    // the null check and throws.
    ChatRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields leaves the fragment holding no reference to any of the bound views.
    target.mSendMessageView = null;
    target.mMessageEdit = null;
    target.mIsTypingView = null;
    target.mOverlay = null;
    target.mRecycler = null;
    target.mMessageDate = null;
    target.mAttachmentsRecycler = null;
    target.mRefreshLayout = null;
    target.mPlaceholder = null;
    target.mRecordingContainer = null;
    target.mSlideToCancelView = null;
    target.mVoiceRecordingTimeView = null;
    target.mPlayingAudioView = null;
    target.mAttachOptionsView = null;

    // Each listener is removed before its reference is dropped, so a late click can no longer
    // reach the fragment.
    sendMessageView.setOnClickListener(null);
    sendMessageView = null;
    attachView.setOnClickListener(null);
    attachView = null;
    takePhotoView.setOnClickListener(null);
    takePhotoView = null;
    pickPhotosView.setOnClickListener(null);
    pickPhotosView = null;
    takeVideoView.setOnClickListener(null);
    takeVideoView = null;
    pickVideosView.setOnClickListener(null);
    pickVideosView = null;
    pickFilesView.setOnClickListener(null);
    pickFilesView = null;
    pickLocationView.setOnClickListener(null);
    pickLocationView = null;
  }
}
