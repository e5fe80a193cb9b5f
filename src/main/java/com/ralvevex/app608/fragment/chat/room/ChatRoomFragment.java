/*
 * Runs one chat conversation screen: it loads and shows messages, sends text with optional
 * uploaded attachments, records voice clips by holding a button, and plays audio attachments. The
 * presenter does the network work and calls back into the View methods here, while EventBus events
 * deliver incoming messages, typing signals and seen receipts on the main thread. mMessages keeps
 * the newest message at index 0, and the reversed layout draws index 0 at the bottom, so every
 * insert goes to position 0. Sending goes through mMessageToSend: each attachment is uploaded in
 * turn, and only then is the message itself requested. The fragment unregisters its chat with the
 * presenter while resumed and registers it while paused.
 */
package com.ralvevex.app608.fragment.chat.room;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatConversationData;
import com.ralvevex.app608.model.chat.ChatCreateMessage;
import com.ralvevex.app608.model.chat.ChatInitialMessage;
import com.ralvevex.app608.model.chat.ChatIsTypingModel;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.ChatSeenModel;
import com.ralvevex.app608.model.chat.MessageStatus;
import com.ralvevex.app608.model.eventbus.DrawerOpenedEvent;
import com.ralvevex.app608.model.eventbus.chat.ChatIsTypingEvent;
import com.ralvevex.app608.model.eventbus.chat.ChatMessageReceivedEvent;
import com.ralvevex.app608.model.eventbus.chat.ChatMessageSeenEvent;
import com.ralvevex.app608.model.eventbus.chat.ChatOpenedEvent;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.model.file.UploadedFileModel;
import com.ralvevex.app608.recycler.adapter.chat.ChatAttachmentAdapter;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app608.service.ChatService;
import com.ralvevex.app608.util.AudioRecorderHelper;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.ServerUrlBuilder;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.listener.SimpleTextWatcher;
import com.ralvevex.app608.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app608.util.permission.PermissionHelper;
import com.ralvevex.app608.util.picker.PickerOpenerHelper;
import com.ralvevex.app608.util.picker.ResourceUriListener;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;
import com.ralvevex.app608.view.audioplayer.AudioPlayerState;
import com.ralvevex.app608.view.audioplayer.AudioView;
import com.talvonex.holdinglibrary.HoldingButtonLayout;
import com.rallalin.geekmedia.audio.ExoAudioPlayer;

import java.io.File;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChatRoomFragment extends BaseFragment implements ChatRoomContract.View {

    public static final String TAG = ChatRoomFragment.class.getSimpleName();

    private static final String CHAT_CONVERSATION_DATA = "CHAT_CONVERSATION_DATA";

    /**
     * Shortest gap in milliseconds between two typing signals sent to the server from the text
     * watcher.
     */
    private static final int TYPING_LETTER_TIME_INTERVAL = 3 * 1000;
    /**
     * Passed to the shared executor that hides the typing indicator after a typing event arrives.
     */
    private static final int SHOW_IS_TYPING_DURATION = 4 * 1000;

    /**
     * Recordings shorter than this are dropped when the hold button collapses.
     */
    private static final int RECORDED_AUDIO_DURATION_MIN = 1 * 1000; // 1 sec
    /**
     * Passed to the recorder as its limit, and also checked by the on-screen timer, which stops
     * recording once it is reached.
     */
    private static final int RECORDED_AUDIO_DURATION_MAX = 60 * 1000; // 1 min
    /**
     * Makes the slide-to-cancel hint fade faster than it moves: at an offset of 0.2 its alpha is 1
     * - 2.5 * 0.2 = 0.5, and at 0.4 it reaches 0.
     */
    private static final float SLIDE_TO_CANCEL_ALPHA_MULTIPLIER = 2.5f;
    private static final int ANIMATION_DURATION = 200;
    /**
     * Milliseconds between refreshes of the recording time label.
     */
    private static final long TIME_INVALIDATION_FREQUENCY = 50;

    /**
     * Formats elapsed recording milliseconds by treating them as a Date, so only the minute,
     * second and millisecond fields are shown.
     */
    private static final DateFormat TIME_FORMATTER = new SimpleDateFormat("mm:ss:SS", Locale.getDefault());
    /**
     * Static, so every instance of this fragment shares one executor for hiding the typing
     * indicator.
     */
    private static final PendingUIExecutor IS_TYPING_EXECUTOR = new PendingUIExecutor(SHOW_IS_TYPING_DURATION);

    @BindView(R.id.send_message) ImageView mSendMessageView;
    @BindView(R.id.message_text) EditText mMessageEdit;
    @BindView(R.id.is_typing) View mIsTypingView;
    @BindView(R.id.overlay) FrameLayout mOverlay;
    @BindView(R.id.recycler) RecyclerViewWithEmptyPlaceholder mRecycler;
    @BindView(R.id.message_date) TextView mMessageDate;
    @BindView(R.id.attachments_recycle) RecyclerView mAttachmentsRecycler;
    @BindView(R.id.swipe_refresh) SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.empty_placeholder) PlaceholderView mPlaceholder;
    @BindView(R.id.recording_container) View mRecordingContainer;
    @BindView(R.id.slide_to_cancel) View mSlideToCancelView;
    @BindView(R.id.voice_recording_time) TextView mVoiceRecordingTimeView;
    @BindView(R.id.playing_audio_view) AudioView mPlayingAudioView;
    @BindView(R.id.attach_options) HoldingButtonLayout mAttachOptionsView;
    @BindColor(R.color.chat_sb_msg_text) int mPlayingAudioTextColor;

    private final AudioRecorderHelper mAudioRecorder = new AudioRecorderHelper();

    private ChatRoomContract.Presenter mPresenter;

    private MenuController mMenuController;
    private RecyclerView.Adapter mMessageAdapter;
    /**
     * Set on the first scroll event and never cleared in this class; until it is set, new messages
     * are inserted without scrolling to position 0.
     */
    private boolean mShouldAnchorFirstMessage;
    /**
     * Index 0 is the newest message; the adapter and the seen, typing and retry logic all rely on
     * that order.
     */
    private List<ChatMessage> mMessages = new ArrayList<>();
    private List<AttachmentModel> mAttachments = new ArrayList<>();
    private ChatAttachmentAdapter mAttachmentAdapter;
    private ChatConversationData mConversationData;
    /**
     * Message being built or sent; it lives across the upload callbacks and is cleared once the
     * send succeeds or fails.
     */
    private ChatCreateMessage mMessageToSend;
    /**
     * Attachment whose upload is in progress; the upload callbacks update it.
     */
    private AttachmentModel mUploadingAttachment;
    private PermissionHelper mAudioRecordPermissionHelper;
    private ViewPropertyAnimator mSlideToCancelAnimator;
    private ViewPropertyAnimator mVoiceRecordTimeAnimator;
    /**
     * Wall-clock start of the current voice recording, used for the minimum-length check, the
     * maximum-length check and the time label.
     */
    private long mVoiceRecordStartTime;
    private Runnable mVoiceRecordTimerRunnable;
    /**
     * True between onResume and onPause; decides whether a newly created conversation is
     * registered or unregistered.
     */
    private boolean mIsVisible = false;
    /**
     * Time of the last typing signal sent. It starts at 0, so the first keystroke always sends
     * one.
     */
    private long mSentIsTypingTime;
    /**
     * Output path of the current recording; set to null once the file has been turned into an
     * attachment, so it is added only once.
     */
    private String mRecordedAudioFilePath;
    private ExoAudioPlayer mAudioPlayer;
    /**
     * Row view and attachment of the clip now playing, kept so they can be stopped when another
     * clip starts or playback ends.
     */
    private AudioView mPlayingRecyclerAudioView;
    private ServerAttachment mPlayingAttachment;

    /**
     * Each picker reports its URIs through a listener tagged with the attachment type code that
     * filterMessageAttachments reads: 0 image, 1 video, 4 file.
     */
    private PickerOpenerHelper mPickerOpenerHelper  = new PickerOpenerHelper()
            .addImagePicker(createUriListener(this, 0))
            .addVideoPicker(createUriListener(this, 1))
            .addFilePicker(createUriListener(this, 4));

    /**
     * Static and handed the fragment explicitly; the anonymous class cannot take constructor
     * arguments, so init stores the type in a field and returns the listener.
     */
    private static ResourceUriListener createUriListener(final ChatRoomFragment fragment, int type) {
        return new ResourceUriListener() {
            protected int attachmentType;

            @Override
            public void onUriReceived(Uri resourceUri) {
                Logger.v(TAG, "attachmentType " + attachmentType + " received " + resourceUri);

                AttachmentModel attachment = new AttachmentModel(resourceUri, attachmentType);
                fragment.addAttachment(attachment);
            }

            private ResourceUriListener init(int type) {
                attachmentType = type;
                return this;
            }
        }.init(type);
    }

    /**
     * Puts the conversation data into the arguments bundle, where onCreate reads it back.
     * onViewCreated and most later methods assume it is present.
     */
    public static ChatRoomFragment newInstance(ChatConversationData conversationData) {
        ChatRoomFragment fragment = new ChatRoomFragment();

        Bundle args = new Bundle();
        args.putSerializable(CHAT_CONVERSATION_DATA, conversationData);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so that onPrepareOptionsMenu is called and can hide the activity's menu group.
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        if (args != null && args.containsKey(CHAT_CONVERSATION_DATA)) {
            mConversationData = (ChatConversationData) args.getSerializable(CHAT_CONVERSATION_DATA);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.v(TAG, "onAttach");
        // The controller supplies the brand color, the activity for the audio player, and is
        // handed to the presenter and the adapter.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_chat_room, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.v(TAG, "onViewCreated");

        // Announces that this conversation is open. Needs mConversationData from onCreate and
        // throws if it is missing.
        EventBus.getDefault().post(new ChatOpenedEvent(mConversationData.conversationId()));

        mPresenter = new ChatRoomPresenter(this, mMenuController);

        // Any touch on the overlay may send a seen receipt. Returning false lets the touch
        // continue on to the views underneath.
        mOverlay.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                onUserInteraction();
                return false;
            }
        });

        mPlaceholder.setColor(mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mSendMessageView.getDrawable(), mMenuController.getBrandColor());

        mRecycler.setHasFixedSize(true);
        mRecycler.setEmptyView(mPlaceholder);

        // Reverse layout draws position 0 at the bottom, matching the newest-first order of
        // mMessages.
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity(),
                LinearLayoutManager.VERTICAL, true);
        mRecycler.setLayoutManager(layoutManager);
        mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // With a reversed layout the last visible position is the top-most visible row, so
                // the date label follows the oldest visible message.
                mShouldAnchorFirstMessage = true;
                updateMessageDate(layoutManager.findLastVisibleItemPosition());
            }
        });

        mMessageAdapter = new ChatRoomAdapter(mMessages, mMenuController, this, this);
        mRecycler.setAdapter(mMessageAdapter);

        mRefreshLayout.setColorSchemeColors(mMenuController.getBrandColor());
        mRefreshLayout.setOnRefreshListener(this);

        mMessageEdit.requestFocus();
        SoftKeyboardUtils.showKeyboard(getActivity(), mMessageEdit);
        mMessageEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Throttles typing signals: keystrokes at 0 ms and 1000 ms send one signal, and
                // the next goes out only at a keystroke more than 3000 ms after the last signal.
                // No signal is sent before the conversation has an id.
                if (System.currentTimeMillis() - mSentIsTypingTime > TYPING_LETTER_TIME_INTERVAL &&
                        mConversationData.hasConversationId()) {
                    mPresenter.sendIsTyping(mConversationData.conversationId());
                    mSentIsTypingTime = System.currentTimeMillis();
                }
            }
        });

        ChatService.tryConnect(getContext());
        // Paired with the unregister call in onDestroyView, so the subscriber methods only run
        // while the view exists.
        EventBus.getDefault().register(this);

        // A chat with an admin that has no id yet first asks the presenter for an existing
        // conversation; every other case loads messages directly.
        if (!mConversationData.hasConversationId() && mConversationData.isPendingUserAdmin()) {
            mPresenter.requestConversationWithAdmin();
        } else {
            requestMessagesList();
        }

        initAttachmentsRecycler();

        // This fragment is the player's prepared and progress listener, which drives the bottom
        // audio bar.
        mAudioPlayer = ExoAudioPlayer.from(mMenuController.getActivity());
        mAudioPlayer.addOnPreparedListener(this);
        mAudioPlayer.addOnProgressChangeListener(this);

        mPlayingAudioView.setSize(AudioView.Size.MEDIUM);
        mPlayingAudioView.setPlayPauseColor(mPlayingAudioTextColor);
        mPlayingAudioView.setProgressBarColor(mPlayingAudioTextColor);
        mPlayingAudioView.setTitleColor(mPlayingAudioTextColor);
        // The bottom bar's button only stops playback, whatever its state.
        mPlayingAudioView.setOnPlayPauseClickListener(new AudioView.OnPlayPauseClickListener() {
            @Override
            public void onPlayPauseClicked(AudioPlayerState state) {
                stopAudio();
            }
        });
        mPlayingAudioView.setIsProgressInfoAvailable(true);

        // This fragment receives the hold button's expand, collapse and offset callbacks, which
        // run voice recording.
        mAttachOptionsView.addListener(this);
        mAttachOptionsView.setTouchListener(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The picker helper's state goes into the saved bundle and is restored in
        // onActivityCreated, so a picker result can still be handled after the fragment is
        // recreated.
        mPickerOpenerHelper.saveState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (savedInstanceState != null) {
            mPickerOpenerHelper.restoreState(savedInstanceState);
        }
    }

    /**
     * A message whose creation time is 0 leaves the label as it was.
     */
    private void updateMessageDate(int position) {
        ChatMessage message = mMessages.get(position);
        if (message.createdOn() != 0) {
            mMessageDate.setText(TimeUtils.getChatMessageDate(message.createdOn()));
        }
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onDestroyView() {
        // Unregistered before super so that no event arrives while the view is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
    }

    /**
     * Locks the input while a send is in flight; clearMessage unlocks it when the result arrives.
     */
    private void onMessageSent() {
        Logger.v(TAG, "onMessageSent");
        disableMessageEdit();
        mSendMessageView.setEnabled(false);
    }

    private void initAttachmentsRecycler() {
        Logger.v(TAG, "initAttachmentsRecycler");
        mAttachmentsRecycler.setHasFixedSize(true);
        mAttachmentsRecycler.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        mAttachmentAdapter = new ChatAttachmentAdapter(mAttachments, this);
        mAttachmentsRecycler.setAdapter(mAttachmentAdapter);
    }

    @Override
    public void onMessageSentSuccess(ChatMessage message) {
        clearMessage();

        // The first message of a pending chat brings back the new conversation id. It is stored
        // here and given the same register or unregister call that onResume and onPause make.
        if (!mConversationData.hasConversationId()) {
            // change conversation state from pending -> pushed to the server
            String conversationId = message.conversationId();
            mConversationData.setConversationId(conversationId);
            if (mIsVisible) {
                mPresenter.unregisterChat(conversationId);
            } else {
                mPresenter.registerChat(conversationId);
            }
        }

        // The confirmed message replaces its NOT_SENT copy, matched by randomId, in
        // addMessageIfNotExist.
        mPresenter.removeNotSentMessageIfNeed(message);
        addMessageIfNotExist(message);
        mMessageToSend = null;
    }

    /**
     * Resets the composer after any send result: the input is unlocked, the attachments are
     * removed and the text is emptied.
     */
    private void clearMessage() {
        Logger.v(TAG, "clearMessage");
        enableMessageEdit();
        closeAttachments();
        mSendMessageView.setEnabled(true);

        mMessageEdit.getText().clear();
        mMessageEdit.requestFocus();
    }

    @Override
    public void onMessageSentError() {
        Logger.v(TAG, "onMessageSentError");
        clearMessage();

        if (mMessageToSend != null) {
            ChatMessage messageToRetry = mMessageToSend.createMessageToRetry();
            mPresenter.saveRetryMessage(messageToRetry);
            insertFirstAndScroll(messageToRetry);
        }
        mMessageToSend = null;
    }

    @Override
    public void onUploadSuccess(UploadedFileModel uploadedFile) {
        Logger.v(TAG, "onUploadSuccess " + uploadedFile);
        mUploadingAttachment.setUploadedFile(uploadedFile);
        mUploadingAttachment.setIsUploading(false);
        mAttachmentAdapter.notifyDataSetChanged();

        uploadAttachments();
    }

    @Override
    public void onUploadError(RetrofitException exception, Integer errorId, String errorMsg) {
        Logger.v(TAG, "onUploadError " + errorMsg);
        ErrorHelper.showToast(getContext(), errorId, errorMsg);

        mSendMessageView.setEnabled(true);
        mUploadingAttachment.setIsUploading(false);
        mAttachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void addNotSentMessages(List<ChatMessage> chatMessages) {
        Collections.reverse(chatMessages);
        mMessages.addAll(0, chatMessages);
        mMessageAdapter.notifyItemRangeInserted(0, chatMessages.size());
    }

    private void enableMessageEdit() {
        mMessageEdit.setClickable(true);
        mMessageEdit.setFocusable(true);
        mMessageEdit.setFocusableInTouchMode(true);
        mMessageEdit.setTextColor(getResources().getColor(android.R.color.black));
    }

    private void disableMessageEdit() {
        mMessageEdit.setClickable(false);
        mMessageEdit.setFocusable(false);
        mMessageEdit.setFocusableInTouchMode(false);
        mMessageEdit.setTextColor(getResources().getColor(R.color.edit_text_color_disabled));
    }

    @Override
    public void onResume() {
        super.onResume();
        // While the screen is shown the chat is unregistered; onPause registers it again.
        mIsVisible = true;

        if (mConversationData.hasConversationId()) {
            mPresenter.unregisterChat(mConversationData.conversationId());
        }

        Logger.v(TAG, "onResume");
        getActivity().setTitle(mConversationData.title());
        SoftKeyboardUtils.setInputAdjResize(getActivity());
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        mIsVisible = false;

        if (mConversationData.hasConversationId()) {
            mPresenter.registerChat(mConversationData.conversationId());
        }

        if (mRefreshLayout != null) {
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }

        // Any recording in progress is stopped and any playback ended when the screen leaves the
        // foreground.
        cancelAudioRecording();
        stopAudio();

        SoftKeyboardUtils.hideKeyboard(getActivity());
        SoftKeyboardUtils.setInputHiddenAdjPan(getActivity());
    }

    private void cancelAudioRecording() {
        mAttachOptionsView.cancel();
        mAudioRecorder.stopRecording();

        cancelAllAnimations();
        stopTimer();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (mPickerOpenerHelper != null) {
            mPickerOpenerHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Forwarded to both helpers; each one handles only the request codes it owns.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (mPickerOpenerHelper != null) {
            mPickerOpenerHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
        if (mAudioRecordPermissionHelper != null) {
            mAudioRecordPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Without a conversation id nothing can be fetched, so the placeholder text is shown instead.
     */
    private void requestMessagesList() {
        Logger.v(TAG, "requestMessagesList");
        mRefreshLayout.setRefreshing(false);

        if (mConversationData.hasConversationId()) {
            mPresenter.getConversationMessages(mConversationData.conversationId());
        } else {
            mPlaceholder.showText();
        }
    }

    @Override
    public void onConversationWithAdminReceived(@Nullable ChatConversation conversation) {
        Logger.v(TAG, "onConversationWithAdminReceived, conversation " + conversation);
        if (conversation != null) {
            mConversationData.setConversationId(conversation.id());
            requestMessagesList();
        } else {
            mRefreshLayout.setRefreshing(false);
            mPlaceholder.showText();
            trySendInitialMessage();
        }
    }

    private void filterMessageAttachments() {
        for (ChatMessage message : mMessages) {
            filterMessageAttachments(message);
        }
    }

    /**
     * Splits a message's server attachments into image-or-video, file and audio lists for the
     * adapter. A message without attachments keeps whatever lists it had, and unknown type codes
     * are skipped.
     */
    private void filterMessageAttachments(ChatMessage message) {
        List<ServerAttachment> imageVideoAttachments = new ArrayList<>();
        List<ServerAttachment> fileAttachments = new ArrayList<>();
        List<ServerAttachment> audioAttachments = new ArrayList<>();

        if (!Utils.isEmpty(message.attachments())) {
            for (ServerAttachment attachment : message.attachments()) {
                // attachment types: 0 image, 1 video, 2 audio, 4 file
                switch (attachment.type()) {
                    case 4:
                        fileAttachments.add(attachment);
                        break;
                    case 0:
                    case 1:
                        imageVideoAttachments.add(attachment);
                        break;
                    case 2:
                        audioAttachments.add(attachment);
                        break;
                }
            }

            message.setImageVideoAttachments(imageVideoAttachments);
            message.setFileAttachments(fileAttachments);
            message.setAudioAttachments(audioAttachments);
        }
    }

    @Override
    public void onMessagesReceived(List<ChatMessage> messages) {
        if (messages.isEmpty()) {
            mPlaceholder.showText();
        } else {
            mMessages.clear();
            Collections.reverse(messages);
            mMessages.addAll(messages);

            filterMessageAttachments();

            mMessageAdapter.notifyDataSetChanged();

            trySendInitialMessage();
            sendSeenRequest();

            mMessageDate.setVisibility(View.VISIBLE);
            // After reversing, the last index is the oldest loaded message, which is the top row,
            // so the date label starts there.
            updateMessageDate(messages.size() - 1);

            // Index 0 is now the newest message; its conversation id is used to fetch locally
            // stored unsent messages.
            mPresenter.tryGetNotSentMessages(messages.get(0).conversationId());
        }
    }

    @Override
    public void onMessagesError(Integer errorId, String errorMsg) {
        Logger.v(TAG, "onMessagesError " + errorMsg);
        // The messages already shown stay; an empty list shows its text instead of the spinner.
        mPlaceholder.showText();
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    /**
     * Clearing the initial message after sending it means it goes out at most once for this
     * conversation data.
     */
    private void trySendInitialMessage() {
        Logger.v(TAG, "trySendInitialMessage");
        if (mConversationData.initialMessage() != null) {
            sendInitialMessage(mConversationData.initialMessage());
            mConversationData.setInitialMessage(null);
        }
    }

    @OnClick(R.id.attach)
    public void onAttachClicked() {
        if (isChatAttachmentMaxReached()) {
            // The number 10 passed to the text matches the limit in isChatAttachmentMaxReached.
            String message = getString(R.string.YOU_HAVE_REACHED_MAXIMUM_ATTACHMENTS, 10);
            ShowToastHelper.show(getContext(), message, ToastType.INFO);
        } else {
            boolean isAttachOptionsVisible = mAttachOptionsView.getVisibility() == View.VISIBLE;
            if (isAttachOptionsVisible) {
                hideAttachmentOptions();
            } else {
                mAttachOptionsView.setVisibility(View.VISIBLE);
            }
        }
    }

    private void closeAttachments() {
        Logger.v(TAG, "closeAttachments");
        hideAttachmentOptions();

        mAttachments.clear();
        mAttachmentAdapter.notifyDataSetChanged();
        updateAttachmentsVisibility();
    }

    private void hideAttachmentOptions() {
        Logger.v(TAG, "hideAttachmentOptions");
        mAttachOptionsView.setVisibility(View.GONE);
    }

    @OnClick({R.id.take_photo, R.id.pick_photos, R.id.take_video, R.id.pick_videos, R.id.pick_files, R.id.pick_location})
    public void onAttachOptionClicked(View view) {
        switch (view.getId()) {
            case R.id.take_photo:
                mPickerOpenerHelper.openPhotoCamera(this);
                break;
            case R.id.pick_photos:
                mPickerOpenerHelper.openGalleryPhotoPicker(this);
                break;
            case R.id.take_video:
                mPickerOpenerHelper.openVideoCamera(this);
                break;
            case R.id.pick_videos:
                mPickerOpenerHelper.openGalleryVideoPicker(this);
                break;
            case R.id.pick_files:
                mPickerOpenerHelper.openFilePicker(this);
                break;
        }
    }

    private void updateAttachmentsVisibility() {
        mAttachmentsRecycler.setVisibility(mAttachments.isEmpty() ? View.GONE : View.VISIBLE);
    }

    private boolean isChatAttachmentMaxReached() {
        return mAttachments.size() >= 10;
    }

    /**
     * The options panel hides itself once the tenth attachment is added.
     */
    private void addAttachment(AttachmentModel attachment) {
        mAttachments.add(attachment);
        mAttachmentAdapter.notifyDataSetChanged();
        updateAttachmentsVisibility();

        if (isChatAttachmentMaxReached()) {
            hideAttachmentOptions();
        }
    }

    @OnClick(R.id.send_message)
    public void sendMessageClicked() {
        Logger.v(TAG, "sendMessageClicked");
        // Text is trimmed, so whitespace-only input counts as empty; it can still be sent when
        // there is at least one attachment.
        String messageText = mMessageEdit.getText().toString().trim();

        if (Utils.isEmpty(messageText) && mAttachments.isEmpty()) {
            ShowToastHelper.show(getContext(), R.string.PLEASE_TYPE_A_MESSAGE, ToastType.INFO);
        } else {
            sendMessage(messageText);
        }
    }

    /**
     * Picks the request form in this order: an existing conversation, a new chat with one pending
     * user, then a new chat with an admin. Data matching none of these throws
     * IllegalStateException.
     */
    private ChatCreateMessage createMessageToSend(String messageText) {
        ChatCreateMessage message;

        if (mConversationData.hasConversationId()) {
            message = ChatCreateMessage.conversationMessage(mConversationData.conversationId(), messageText);
        } else if (mConversationData.hasPendingUserId()) {
            message = ChatCreateMessage.initialWithClients(Collections.singletonList(mConversationData.pendingUserId()), messageText);
        } else if (mConversationData.isPendingUserAdmin()) {
            message = ChatCreateMessage.initialWithAdmin(messageText);
        } else {
            throw new IllegalStateException("Incorrect ChatConversationData!");
        }

        return message;
    }

    private void sendInitialMessage(ChatInitialMessage initialMessage) {
        Logger.v(TAG, "sendInitialMessage " + initialMessage);
        mMessageToSend = createMessageToSend(initialMessage.body());

        ServerAttachment initialAttachment = initialMessage.attachment();
        if (initialAttachment != null) {
            List<ServerAttachment> attachments = new ArrayList<>();
            attachments.add(initialAttachment);
            mMessageToSend.setAttachments(attachments);
        }

        // The initial attachment is already on the server, so the message is sent directly without
        // any upload.
        sendMessage(mMessageToSend);
    }

    /**
     * Builds mMessageToSend from the text. With attachments present, the send is deferred until
     * every upload finishes.
     */
    private void sendMessage(String messageText) {
        Logger.v(TAG, "sendMessage <" + messageText + ">");
        mMessageToSend = createMessageToSend(messageText);

        if (!mAttachments.isEmpty()) {
            uploadAttachments();
        } else {
            sendMessage(mMessageToSend);
        }
    }

    private void sendMessage(ChatCreateMessage chatCreateMessage) {
        Logger.v(TAG, "sendMessage");
        onMessageSent();
        mPresenter.requestSendMessage(chatCreateMessage);
    }

    /**
     * Called once per upload step. When every attachment has a file, the message is completed with
     * them and sent; otherwise the next one is uploaded. The send button stays disabled
     * throughout.
     */
    private void uploadAttachments() {
        mSendMessageView.setEnabled(false);
        mUploadingAttachment = nextAttachmentToUpload();
        if (mUploadingAttachment == null) {
            attachUploadedFilesToModel();
            sendMessage(mMessageToSend);
        } else {
            // Skips a redundant adapter refresh when the attachment is already marked as
            // uploading.
            if (!mUploadingAttachment.isUploading()) {
                mUploadingAttachment.setIsUploading(true);
                mAttachmentAdapter.notifyDataSetChanged();
            }
            mPresenter.upload(mUploadingAttachment);
        }
    }

    /**
     * Turns each local attachment into a server attachment, keeping the order. An attachment
     * without an uploaded file is still added, with only its type set.
     */
    private void attachUploadedFilesToModel() {
        List<ServerAttachment> attachmentsForServer = new ArrayList<>();
        for (AttachmentModel attachment : mAttachments) {
            UploadedFileModel uploadedFile = attachment.uploadedFile();
            ServerAttachment attachmentForServer = new ServerAttachment();
            if (uploadedFile != null) {
                attachmentForServer.setFileName(uploadedFile.fileName());
                attachmentForServer.setThumbnail(uploadedFile.thumbnail());
                attachmentForServer.setDisplayName(uploadedFile.displayName());
            }
            attachmentForServer.setType(attachment.type());
            attachmentsForServer.add(attachmentForServer);
        }
        mMessageToSend.setAttachments(attachmentsForServer);
    }

    /**
     * Returns the first attachment in list order for which isUploadedFileExists is false, or null
     * when there is none.
     */
    private AttachmentModel nextAttachmentToUpload() {
        Logger.v(TAG, "nextAttachmentToUpload");
        AttachmentModel next = null;
        for (AttachmentModel attachment : mAttachments) {
            if (!attachment.isUploadedFileExists()) {
                next = attachment;
                break;
            }
        }
        return next;
    }

    private void onUserInteraction() {
        if (!mMessages.isEmpty()) {
            // Index 0 is the newest message; a receipt is sent only when it is not yet SEEN.
            ChatMessage lastMessage = mMessages.get(0);
            if (lastMessage.status() != MessageStatus.SEEN) {
                sendSeenRequest();
            }
        }
    }

    private void sendSeenRequest() {
        if (mConversationData.hasConversationId() && !mMessages.isEmpty()) {
            // The receipt names the newest message id, so one request covers the whole
            // conversation.
            mPresenter.sendSeen(mConversationData.conversationId(), mMessages.get(0).id());
        }
    }

    private void scrollToFirstMessageIfNeeded() {
        if (mShouldAnchorFirstMessage) {
            mRecycler.smoothScrollToPosition(0);
        }
    }

    /**
     * The list runs from newest to oldest, so the seen message and every older one are marked. For
     * ids [12, 11, 10, 9] and seen id 11, ids 11, 10 and 9 become SEEN and 12 does not. Events for
     * other conversations are ignored.
     */
    private void markSeenMessages(ChatSeenModel seenModel) {
        Logger.v(TAG, "markSeenMessages");
        if (seenModel.conversationId().equals(mConversationData.conversationId())) {
            boolean found = false;
            int seenMsgId = seenModel.messageId();
            for (ChatMessage message : mMessages) {
                if (message.id() == seenMsgId) {
                    found = true;
                }

                if (found) {
                    message.setStatus(MessageStatus.SEEN);
                }
            }

            mMessageAdapter.notifyDataSetChanged();
        }
    }

    private void showIsTyping(ChatIsTypingModel isTyping) {
        Logger.v(TAG, "showIsTyping " + isTyping);
        if (isTyping.conversationId().equals(mConversationData.conversationId())) {
            mIsTypingView.setVisibility(View.VISIBLE);

            // Shows the indicator and hands its hide step to the shared executor built with
            // SHOW_IS_TYPING_DURATION.
            IS_TYPING_EXECUTOR.runPending(new Runnable() {
                @Override
                public void run() {
                    mIsTypingView.setVisibility(View.GONE);
                }
            });
        }
    }

    /**
     * Matches on randomId. A NOT_SENT copy is replaced by the server message; a copy with any
     * other status is left alone. A new message is inserted only when it belongs to this
     * conversation.
     */
    private void addMessageIfNotExist(ChatMessage message) {
        Logger.v(TAG, "addMessageIfNotExist, message " + message);
        ChatMessage foundMessage = null;
        for (ChatMessage m : mMessages) {
            if (Utils.equalsObjects(m.randomId(), message.randomId())) {
                foundMessage = m;
                break;
            }
        }

        if (foundMessage != null && foundMessage.status() == MessageStatus.NOT_SENT) {
            mMessages.remove(foundMessage);
            insertFirstAndScroll(message);
            mMessageAdapter.notifyDataSetChanged();
        }

        if (foundMessage == null && message.conversationId().equals(mConversationData.conversationId())) {
            insertFirstAndScroll(message);
        }
    }

    /**
     * Any new message hides the typing indicator. shouldAnimate is read before the insert: the
     * first message into an empty list refreshes the whole adapter rather than animating one
     * insert.
     */
    private void insertFirstAndScroll(ChatMessage message) {
        mIsTypingView.setVisibility(View.GONE);
        boolean shouldAnimate = !mMessages.isEmpty();
        filterMessageAttachments(message);

        mMessages.add(0, message);
        if (shouldAnimate) {
            mMessageAdapter.notifyItemInserted(0);
            scrollToFirstMessageIfNeeded();
        } else {
            mMessageAdapter.notifyDataSetChanged();
        }
        // The newly inserted message becomes the newest, so a seen receipt for it is sent at once.
        sendSeenRequest();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrawerOpenedReceived(DrawerOpenedEvent e) {
        stopAudio();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageReceived(ChatMessageReceivedEvent e) {
        addMessageIfNotExist(e.chatMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatIsTypingReceived(ChatIsTypingEvent e) {
        showIsTyping(e.isTypingModel());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatMessageSeenReceived(ChatMessageSeenEvent e) {
        markSeenMessages(e.seenModel());
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        requestMessagesList();
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        // Hides the activity's own menu group while this chat is shown.
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public boolean isDrawerEnabled() {
        return true;
    }

    @Override
    public boolean onHoldingViewTouched() {
        OnPermissionGrantedListener onGranted = new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // actual audio recording will be done after holding view expanded
            }
        };
        OnPermissionDeniedListener onDenied = PermissionHelper.createToastOnDeniedListener(getContext(),
                R.string.PERMISSION_AUDIO_RECORD);
        mAudioRecordPermissionHelper = new PermissionHelper("android.permission.RECORD_AUDIO",
                onGranted, onDenied);
        mAudioRecordPermissionHelper.attemptRequestPermissions(this);
        return PermissionHelper.isPermissionGranted(getContext(), "android.permission.RECORD_AUDIO");
    }

    @Override
    public void onBeforeExpand() {
        cancelAllAnimations();

        mRecordingContainer.setBackgroundColor(Color.WHITE);

        mSlideToCancelView.setTranslationX(0f);
        mSlideToCancelView.setAlpha(0f);
        mSlideToCancelView.setVisibility(View.VISIBLE);
        mSlideToCancelAnimator = mSlideToCancelView.animate().alpha(1f).setDuration(ANIMATION_DURATION);
        mSlideToCancelAnimator.start();

        mVoiceRecordingTimeView.setTranslationY(mVoiceRecordingTimeView.getHeight());
        mVoiceRecordingTimeView.setAlpha(0f);
        mVoiceRecordingTimeView.setVisibility(View.VISIBLE);
        mVoiceRecordTimeAnimator = mVoiceRecordingTimeView.animate().translationY(0f).alpha(1f).setDuration(ANIMATION_DURATION);
        mVoiceRecordTimeAnimator.start();
    }

    @Override
    public void onExpand() {
        mVoiceRecordStartTime = System.currentTimeMillis();
        invalidateTimer();
        mRecordedAudioFilePath = TimeUtils.getAudioTimeFileName();
        mAudioRecorder.setOutputFilePath(mRecordedAudioFilePath)
                .setMaxDuration(RECORDED_AUDIO_DURATION_MAX)
                .startRecording();
    }

    @Override
    public void onBeforeCollapse() {
        cancelAllAnimations();

        mRecordingContainer.setBackgroundColor(Color.TRANSPARENT);

        mSlideToCancelAnimator = mSlideToCancelView.animate().alpha(0f).setDuration(ANIMATION_DURATION);
        mSlideToCancelAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mSlideToCancelView.setVisibility(View.INVISIBLE);
                mSlideToCancelAnimator.setListener(null);
            }
        });
        mSlideToCancelAnimator.start();

        mVoiceRecordTimeAnimator = mVoiceRecordingTimeView.animate().translationY(mVoiceRecordingTimeView.getHeight())
                .alpha(0f).setDuration(ANIMATION_DURATION);
        mVoiceRecordTimeAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mVoiceRecordingTimeView.setVisibility(View.INVISIBLE);
                mVoiceRecordTimeAnimator.setListener(null);
            }
        });
        mVoiceRecordTimeAnimator.start();
    }

    @Override
    public void onCollapse(boolean isCancel) {
        boolean isMinTimeReached = recordingTime() >= RECORDED_AUDIO_DURATION_MIN;
        Logger.v(TAG, "onCollapse, isCancel " + isCancel + ", isMinTimeReached " + isMinTimeReached);

        stopTimer();
        mAudioRecorder.stopRecording();

        if (!isCancel && isMinTimeReached) {
            addAudioAttachment();
        }
    }

    @Override
    public void onOffsetChanged(float offset, boolean isCancel) {
        mSlideToCancelView.setTranslationX(-mAttachOptionsView.getWidth() * offset);
        mSlideToCancelView.setAlpha(1f - SLIDE_TO_CANCEL_ALPHA_MULTIPLIER * offset);
    }

    private void addAudioAttachment() {
        if (mRecordedAudioFilePath != null) {
            File recordedFile = new File(mRecordedAudioFilePath);
            Uri audioFile = Uri.fromFile(recordedFile);
            // Type code 2 is the audio code that filterMessageAttachments recognises.
            AttachmentModel attachment = new AttachmentModel(audioFile, 2);
            addAttachment(attachment);

            mRecordedAudioFilePath = null;
        }
    }

    /**
     * Creates a new runnable on each tick and posts it 50 ms ahead, so stopTimer only has to
     * remove the latest one. At the maximum length it stops recording and adds the clip.
     */
    private void invalidateTimer() {
        mVoiceRecordTimerRunnable = new Runnable() {
            @Override
            public void run() {
                mVoiceRecordingTimeView.setText(getFormattedTime());

                if (recordingTime() >= RECORDED_AUDIO_DURATION_MAX) {
                    cancelAudioRecording();
                    addAudioAttachment();
                    return;
                }

                invalidateTimer();
            }
        };
        mVoiceRecordingTimeView.postDelayed(mVoiceRecordTimerRunnable, TIME_INVALIDATION_FREQUENCY);
    }

    private void stopTimer() {
        if (mVoiceRecordTimerRunnable != null) {
            mVoiceRecordingTimeView.getHandler().removeCallbacks(mVoiceRecordTimerRunnable);
        }
    }

    private void cancelAllAnimations() {
        if (mSlideToCancelAnimator != null) {
            mSlideToCancelAnimator.cancel();
        }
        if (mVoiceRecordTimeAnimator != null) {
            mVoiceRecordTimeAnimator.cancel();
        }
    }

    private String getFormattedTime() {
        return TIME_FORMATTER.format(new Date(recordingTime()));
    }

    private long recordingTime() {
        return System.currentTimeMillis() - mVoiceRecordStartTime;
    }

    @Override
    public void onAttachmentDeleteClicked(AttachmentModel attachment) {
        Logger.v(TAG, "onAttachmentDeleteClicked");
        if (attachment.isUploading()) {
            mSendMessageView.setEnabled(true);
            mPresenter.cancelUpload();
        }

        mAttachments.remove(attachment);
        mAttachmentAdapter.notifyDataSetChanged();

        updateAttachmentsVisibility();
    }

    @Override
    public void onRetryClicked(ChatMessage message) {
        Logger.v(TAG, "onRetryClicked " + message);
        sendMessage(ChatCreateMessage.fromChatMessage(message));
    }

    @Override
    public void onPlayPauseClicked(ServerAttachment attachment, AudioView audioView, AudioPlayerState state) {
        Logger.v(TAG, "onPlayPauseClicked, state " + state);
        switch (state) {
            case NONE:
            case PAUSE:
                if (mPlayingAttachment != null) {
                    mPlayingAttachment.setIsPlaying(false);
                    mPlayingRecyclerAudioView.stop();
                }

                mPlayingRecyclerAudioView = audioView;
                mPlayingAttachment = attachment;

                playAudio(attachment);
                break;
            case PLAY:
                stopAudio();
                break;
        }
    }

    /**
     * The row and the bottom bar show play state while the player streams the file from the URL
     * built from its file name.
     */
    private void playAudio(ServerAttachment attachment) {
        mPlayingAttachment.setIsPlaying(true);

        mPlayingAudioView.setVisibility(View.VISIBLE);
        mPlayingAudioView.setTitle(attachment.displayName());
        mPlayingAudioView.play();

        mAudioPlayer.play(ServerUrlBuilder.audioUrl(attachment.fileName()));
    }

    /**
     * Does nothing before any clip has been played; otherwise it resets the row, the player and
     * the bottom bar.
     */
    private void stopAudio() {
        if (mPlayingAttachment != null) {
            mPlayingAttachment.setIsPlaying(false);
            mPlayingRecyclerAudioView.stop();

            mAudioPlayer.stop();
            mPlayingAudioView.stop();
            mPlayingAudioView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPrepared() {
        int duration = mAudioPlayer.getDuration();
        Logger.v(TAG, "onPrepared, duration " + duration);
        mPlayingAudioView.setDuration(duration);
    }

    @Override
    public void onProgressChanged(int position) {
        int duration = mAudioPlayer.getDuration();
        boolean isCompleted = position >= duration;
        Logger.v(TAG, "onProgressChanged " + position + " / " + duration + ", isCompleted " + isCompleted);
        if (isCompleted && mPlayingAttachment != null) {
            stopAudio();
        } else {
            mPlayingAudioView.setProgress(position);
        }
    }
}
