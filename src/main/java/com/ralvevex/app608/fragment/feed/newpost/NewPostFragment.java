/*
 * Lets the user write a feed post, or edit an existing one when a FeedModel is passed in, with
 * photo or video attachments shown in a two-column grid. A FeedOperationBehavior chosen in
 * onViewCreated hides whether the final request is a post or an edit, so both share one send path.
 * On send, the text is checked and handed to UserDataPopupHelper with this fragment as
 * MakeRequestCallback. makeRequest then uploads local attachments one at a time through the
 * presenter, each onUploadSuccess starting the next, and finally converts the whole list to
 * ServerAttachment objects and sends it. Picker results arrive through ResourceUriListener
 * callbacks that append to the same list the adapter displays.
 */
package com.ralvevex.app608.fragment.feed.newpost;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.account.usernamephonesetter.MakeRequestCallback;
import com.ralvevex.app608.fragment.account.usernamephonesetter.UserDataPopupHelper;
import com.ralvevex.app608.model.feed.EditFeedModel;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.NewFeedModel;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.model.file.FeedAttachment;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.model.file.UploadedFileModel;
import com.ralvevex.app608.recycler.adapter.feed.PostAttachmentAdapter;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.picker.PickerOpenerHelper;
import com.ralvevex.app608.util.picker.ResourceUriListener;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

import java.util.ArrayList;
import java.util.List;

public class NewPostFragment extends BaseFragment implements NewPostContract.View, MakeRequestCallback {
    
    public static final String TAG = NewPostFragment.class.getSimpleName();

    /**
     * Bundle key for the feed being edited; a missing or null value selects new-post mode.
     */
    private static final String EDITING_FEED_EXTRA = "EDITING_FEED_EXTRA";
    /**
     * Checked before a picker is opened, against server and local attachments together; with 4
     * entries any attach option shows a toast instead of a picker.
     */
    private static final int ATTACHMENT_LIMIT = 4;
    
    /**
     * Always sets arguments, which onViewCreated reads without a null check; passing null yields
     * the new-post screen.
     */
    public static NewPostFragment newInstance(FeedModel feed) {
        NewPostFragment fragment = new NewPostFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(EDITING_FEED_EXTRA, feed);
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @BindView(R.id.comment_text) 
    EditText mCommentView;
    @BindView(R.id.send_button) 
    View mSendButton;
    @BindView(R.id.send_image)
    ImageView mSendImage;
    @BindView(R.id.send_text)
    TextView mSendText;
    @BindView(R.id.attachments_recycle)
    RecyclerView mAttachmentsRecycler;
    
    private MenuController mMenuController;
    private NewPostContract.Presenter mPresenter;
    private PickerOpenerHelper mPickerOpenerHelper;

    /**
     * Assigned in onViewCreated, so onResume and makeRequest depend on the view having been
     * created.
     */
    private FeedOperationBehavior mOperationBehavior;
    /**
     * The same list instance is handed to PostAttachmentAdapter, so every change here is followed
     * by notifyDataSetChanged; order is kept from loading and picking through to the request.
     */
    private List<FeedAttachment> mAttachments;

    private RecyclerView.Adapter mAttachmentAdapter;

    /**
     * The attachment whose upload is in flight; onUploadSuccess and onUploadError act on it, so it
     * is set before presenter.upload is called.
     */
    private AttachmentModel mUploadingAttachment;
    
    /**
     * Picker listeners are registered in the constructor, so they exist before any activity or
     * permission result is routed to the helper.
     */
    public NewPostFragment() {
        // attachment type 0 is a photo, 1 is a video
        mPickerOpenerHelper = new PickerOpenerHelper()
            .addImagePicker(createUriListener(this, 0))
            .addVideoPicker(createUriListener(this, 1));
        mAttachments = new ArrayList<>();
    }

    /**
     * Every received URI, even a null one, becomes an AttachmentModel of the given type and is
     * appended through addLocalAttachment.
     */
    private static ResourceUriListener createUriListener(final NewPostFragment fragment, final int attachmentType) {
        return new ResourceUriListener() {
            @Override
            public void onUriReceived(@Nullable Uri resourceUri) {
                Logger.v(TAG, "attachmentType " + attachmentType + " received " + resourceUri);
                AttachmentModel attachment = new AttachmentModel(resourceUri, attachmentType);
                fragment.addLocalAttachment(attachment);
            }
        };
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The host activity is expected to be a MenuController; it later supplies the presenter,
        // brand colour, account data and navigation.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_new_post, container, false);
        ButterKnife.bind(this, root);
        return root;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // Created per view, after onAttach has set mMenuController, which the presenter receives.
        mPresenter = new NewPostPresenter(this, mMenuController);
        FeedModel editingFeed = (FeedModel) getArguments().getSerializable(EDITING_FEED_EXTRA);
        if (editingFeed != null) {
            mOperationBehavior = new EditPostOperation(editingFeed.id());
            mCommentView.setText(editingFeed.text());

            List<ServerAttachment> serverAttachments = editingFeed.attachments();
            if (!Utils.isEmpty(serverAttachments)) {
                // Clearing first replaces whatever the list held, so a view re-created on the same
                // fragment does not add the server attachments twice; earlier local picks are
                // dropped as well.
                mAttachments.clear();
                for (ServerAttachment attachment : serverAttachments) {
                    mAttachments.add(FeedAttachment.newServerAttachmentInstance(attachment));
                }
            }
        } else {
            mOperationBehavior = new NewPostOperation();
            // Only new posts focus the text field and open the keyboard at once.
            mCommentView.requestFocus();
            SoftKeyboardUtils.showKeyboard(getActivity(), mCommentView);
        }
        mSendText.setTextColor(mMenuController.getBrandColor());
        ColorFilterHelper.colorifyDrawable(mSendImage.getDrawable(), mMenuController.getBrandColor());
        
        mAttachmentsRecycler.setHasFixedSize(true);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        mAttachmentsRecycler.setLayoutManager(layoutManager);
        // This fragment is passed as the delete listener, so removals come back through
        // onAttachmentDeleteClicked.
        mAttachmentAdapter = new PostAttachmentAdapter(mAttachments, mMenuController, this);
        mAttachmentsRecycler.setAdapter(mAttachmentAdapter);
    }

    /**
     * Adds without checking ATTACHMENT_LIMIT, which is checked only before a picker opens.
     */
    private void addLocalAttachment(AttachmentModel attachment) {
        mAttachments.add(FeedAttachment.newLocalAttachmentInstance(attachment));
        mAttachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Restored in onActivityCreated when a saved state exists.
        mPickerOpenerHelper.saveState(outState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (null != savedInstanceState) {
            mPickerOpenerHelper.restoreState(savedInstanceState);
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        getActivity().setTitle(mOperationBehavior.screenTitleId());
        // Resize while the screen is shown; onPause switches back to hidden and pan.
        SoftKeyboardUtils.setInputAdjResize(getActivity());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        SoftKeyboardUtils.hideKeyboard(getActivity());
        SoftKeyboardUtils.setInputHiddenAdjPan(getActivity());
    }
    
    @Nullable
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.v(TAG, "onRequestPermissionsResult");
        if (mPickerOpenerHelper != null) {
            mPickerOpenerHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
    
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Logger.v(TAG, "onActivityResult");
        if (mPickerOpenerHelper != null) {
            mPickerOpenerHelper.onActivityResult(this, requestCode, resultCode, data);
        }
    }
    
    @OnClick(R.id.send_button)
    public void onSendButtonClicked() {
        Logger.v(TAG, "onSendButtonClicked");
        // Trimming makes whitespace-only text count as empty; for example "   " becomes "" and
        // shows the please-type toast.
        String feedMessage = mCommentView.getText().toString().trim();
        
        if (Utils.isEmpty(feedMessage)) {
            ShowToastHelper.show(getContext(), R.string.PLEASE_TYPE_A_COMMENT, ToastType.INFO);
        } else {
            // The popup helper gets the message, the popup config, the restored account and this
            // fragment; makeRequest is the callback it uses to continue.
            UserDataPopupHelper.showEnterUserDataPopupIfNecessary(feedMessage, mMenuController.getUserDataPopupConfig(),
                    mMenuController.getAccountManager().restoreAccount(), getFragmentManager(), this);
        }
    }
    
    @Override
    public void makeRequest(String feedMessage) {
        // Text is stored before any upload starts. Editing stays locked until an error or a
        // cancelled upload re-enables it; on success the screen is popped.
        mOperationBehavior.setText(feedMessage);
        disableCommentEdit();
        if (!mAttachments.isEmpty()) {
            uploadAttachments();
        } else {
            // With no attachments, null rather than an empty list goes into the model.
            mOperationBehavior.setAttachments(null);
            mOperationBehavior.makeRequest(mPresenter);
        }
    }

    /**
     * Entered from makeRequest and again after each upload success. It picks the first local
     * attachment that has no uploaded file, and once none remain it sends the request. For
     * example, [server, localA, localB] uploads localA, then localB, then sends all three.
     */
    private void uploadAttachments() {
        mUploadingAttachment = nextAttachmentToUpload();
        if (mUploadingAttachment == null) {
            mOperationBehavior.setAttachments(prepareAttachmentsForServer());
            mOperationBehavior.makeRequest(mPresenter);
        } else {
            // The flag is set only if it is not already set. After an error onUploadError clears
            // it, so a retry sets it again and refreshes the adapter.
            if (!mUploadingAttachment.isUploading()) {
                mUploadingAttachment.setIsUploading(true);
                mAttachmentAdapter.notifyDataSetChanged();
            }
            mPresenter.upload(mUploadingAttachment);
        }
    }

    /**
     * Keeps list order, so server and local attachments reach the request in display order.
     */
    private List<ServerAttachment> prepareAttachmentsForServer() {
        List<ServerAttachment> attachmentsForServer = new ArrayList<>();
        for (FeedAttachment attachment : mAttachments) {
            attachmentsForServer.add(createAttachmentForServer(attachment));
        }
        return attachmentsForServer;
    }

    /**
     * A local entry is converted from its upload result; a server entry is passed through as
     * received.
     */
    private ServerAttachment createAttachmentForServer(FeedAttachment attachment) {
        ServerAttachment attachmentForServer;
        AttachmentModel localAttachment = attachment.localAttachment();
        if (localAttachment != null) {
            attachmentForServer = fromLocalAttachment(localAttachment);
        } else {
            attachmentForServer = attachment.serverAttachment();
        }
        return attachmentForServer;
    }

    /**
     * If the local attachment has no uploaded file, only the type is filled in.
     */
    private ServerAttachment fromLocalAttachment(AttachmentModel localAttachment) {
        ServerAttachment attachmentForServer = new ServerAttachment();
        UploadedFileModel uploadedFile = localAttachment.uploadedFile();
        if (uploadedFile != null) {
            attachmentForServer.setFileName(uploadedFile.fileName());
            attachmentForServer.setThumbnail(uploadedFile.thumbnail());
            attachmentForServer.setDisplayName(uploadedFile.displayName());
        }
        attachmentForServer.setType(localAttachment.type());
        return attachmentForServer;
    }

    /**
     * Returns null when the list is empty, holds only server attachments, or every local one
     * reports an uploaded file via isUploadedFileExists.
     */
    private AttachmentModel nextAttachmentToUpload() {
        Logger.v(TAG, "nextAttachmentToUpload");
        AttachmentModel next = null;
        for (FeedAttachment attachment : mAttachments) {
            AttachmentModel localAttachment = attachment.localAttachment();
            if (localAttachment != null && !localAttachment.isUploadedFileExists()) {
                next = localAttachment;
                break;
            }
        }
        return next;
    }

    /**
     * Undoes disableCommentEdit, letting the user change the text and press send again.
     */
    private void enableCommentEdit() {
        mSendButton.setEnabled(true);
        mCommentView.setClickable(true);
        mCommentView.setFocusable(true);
        mCommentView.setFocusableInTouchMode(true);
        mCommentView.setTextColor(getResources().getColor(android.R.color.black));
    }

    private void disableCommentEdit() {
        mSendButton.setEnabled(false);
        mCommentView.setClickable(false);
        mCommentView.setFocusable(false);
        mCommentView.setFocusableInTouchMode(false);
        mCommentView.setTextColor(getResources().getColor(R.color.edit_text_color_disabled));
    }

    @OnClick({R.id.take_photo, R.id.pick_photos, R.id.take_video, R.id.pick_videos})
    public void onAttachOptionClicked(View view) {
        if (mAttachments.size() >= ATTACHMENT_LIMIT) {
            String message = getString(R.string.YOU_HAVE_REACHED_MAXIMUM_ATTACHMENTS, ATTACHMENT_LIMIT);
            ShowToastHelper.show(getContext(), message, ToastType.INFO);
        } else {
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
            }
        }
    }

    /**
     * The navigation drawer stays disabled on this screen.
     */
    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
    
    @Override
    public void onFeedPostSuccess() {
        Logger.v(TAG, "onFeedPostSuccess");
        ShowToastHelper.show(getContext(), R.string.FEED_WAS_POSTED, ToastType.SUCCESS);
        // Leaves the screen after a successful post; only new posts then ask navigation to try
        // showing the rate dialog.
        getFragmentManager().popBackStack();
        mMenuController.getNavigationController().attemptShowRateDialog();
    }

    @Override
    public void onFeedEditSuccess() {
        Logger.v(TAG, "onFeedEditSuccess");
        ShowToastHelper.show(getContext(), R.string.FEED_WAS_EDITED, ToastType.SUCCESS);
        getFragmentManager().popBackStack();
    }

    @Override
    public void onFeedRequestError(Integer errorCode, String errorMessage) {
        Logger.v(TAG, "onFeedRequestError");
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
        // Re-enables editing so send can be pressed again. Attachments already uploaded keep their
        // file and are skipped on the retry.
        enableCommentEdit();
    }

    @Override
    public void onUploadSuccess(UploadedFileModel uploadedFile) {
        Logger.v(TAG, "onUploadSuccess");
        // Stores the result on the attachment in flight, so the next nextAttachmentToUpload pass
        // skips it, then continues the chain.
        mUploadingAttachment.setUploadedFile(uploadedFile);
        mUploadingAttachment.setIsUploading(false);
        mAttachmentAdapter.notifyDataSetChanged();
        uploadAttachments();
    }

    @Override
    public void onUploadError(Integer errorCode, String errorMessage) {
        Logger.v(TAG, "onUploadError");
        ErrorHelper.showToast(getContext(), errorCode, errorMessage);
        enableCommentEdit();
        // The chain stops here; mUploadingAttachment stays set until send starts a new pass.
        mUploadingAttachment.setIsUploading(false);
        mAttachmentAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAttachmentDeleteClicked(FeedAttachment attachment) {
        AttachmentModel localAttachment = attachment.localAttachment();
        if (localAttachment != null && localAttachment.isUploading()) {
            enableCommentEdit();
            mPresenter.cancelUpload();
        }
        mAttachments.remove(attachment);
        mAttachmentAdapter.notifyDataSetChanged();
    }

    /**
     * Holds one NewFeedModel for the fragment's lifetime, so a retried send updates and resends
     * the same model through postFeed.
     */
    private static class NewPostOperation implements FeedOperationBehavior {
        private final NewFeedModel mNewFeedModel = new NewFeedModel();
        @Override
        public int screenTitleId() {
            return R.string.NEW_POST;
        }
        @Override
        public void setText(String text) {
            mNewFeedModel.setText(text);
        }
        @Override
        public void setAttachments(List<ServerAttachment> attachments) {
            mNewFeedModel.setAttachments(attachments);
        }
        @Override
        public void makeRequest(NewPostContract.Presenter presenter) {
            presenter.postFeed(mNewFeedModel);
        }
    }

    /**
     * The edited feed's id is set once here; text and attachments are added at send time and sent
     * through editFeed.
     */
    private static class EditPostOperation implements FeedOperationBehavior {
        private final EditFeedModel mEditFeedModel = new EditFeedModel();
        EditPostOperation(int feedId) {
            mEditFeedModel.setId(feedId);
        }
        @Override
        public int screenTitleId() {
            return R.string.EDIT_POST;
        }
        @Override
        public void setText(String text) {
            mEditFeedModel.setText(text);
        }
        @Override
        public void setAttachments(List<ServerAttachment> attachments) {
            mEditFeedModel.setAttachments(attachments);
        }
        @Override
        public void makeRequest(NewPostContract.Presenter presenter) {
            presenter.editFeed(mEditFeedModel);
        }
    }

    /**
     * Gives the fragment one send path, a title and a model to fill for both new and edited posts.
     */
    private interface FeedOperationBehavior {
        int screenTitleId();
        void setText(String text);
        void setAttachments(List<ServerAttachment> attachments);
        void makeRequest(NewPostContract.Presenter presenter);
    }
}
