/*
 * Sends new posts, edits to posts and attachment uploads for the new-post screen, and reports each
 * outcome back to its view. Every request goes through the activity's RequestManager, and the
 * subscription it returns is registered with addSubscription so the base presenter keeps track of
 * it. When a post or edit succeeds, the server's result is stored in a new repository object that
 * is registered with addCloseable. When an upload succeeds, the view receives only the first
 * uploaded file.
 */
package com.ralvevex.app608.fragment.feed.newpost;

import android.net.Uri;
import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.ProgressResponseSubscriber;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.db.repository.feed.EditFeedRepository;
import com.ralvevex.app608.db.repository.feed.IncomingFeedRepository;
import com.ralvevex.app608.model.feed.EditFeedModel;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.feed.NewFeedModel;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.model.file.UploadedFileModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class NewPostPresenter extends NewPostContract.Presenter {

    private static final String TAG = NewPostPresenter.class.getSimpleName();

    private final NewPostContract.View mView;
    private final RequestManager mRequestManager;
    /**
     * Null until a post succeeds. Each success replaces it with a new repository, and every
     * instance created is registered through addCloseable.
     */
    private IncomingFeedRepository mIncomingFeedRepository;
    private EditFeedRepository mEditFeedRepository;

    NewPostPresenter(NewPostContract.View view, MenuController controller) {
        mView = view;
        // Only the request manager is kept from the controller; the controller itself is not
        // stored.
        mRequestManager = controller.getRequestManager();
    }

    @Override
    public void postFeed(NewFeedModel feedModel) {
        Logger.v(TAG, "postFeed");
        addSubscription(mRequestManager.postFeed(feedModel, new ResponseSubscriber<FeedModel>() {
            @Override
            public void onSuccess(FeedModel response) {
                Logger.v(TAG, "postFeed, onSuccess");
                // The view is notified before the returned FeedModel is stored, so the screen
                // reacts without waiting on the repository.
                mView.onFeedPostSuccess();
                mIncomingFeedRepository = new IncomingFeedRepository();
                // Registered for closing before it is used, so the presenter's teardown also
                // covers it.
                addCloseable(mIncomingFeedRepository);
                mIncomingFeedRepository.add(response);
            }

            @Override
            public void onError(RetrofitException error, Integer errorCode, String errorMessage) {
                Logger.v(TAG, "postFeed, onError");
                // On failure the error codes only reach the view; nothing is stored.
                mView.onFeedRequestError(errorCode, errorMessage);
            }
        }));
    }

    @Override
    public void editFeed(EditFeedModel feedModel) {
        Logger.v(TAG, "editFeed");
        addSubscription(mRequestManager.editFeed(feedModel, new ResponseSubscriber<EditFeedModel>() {

            @Override
            public void onSuccess(EditFeedModel result) {
                Logger.v(TAG, "editFeed, onSuccess " + result);
                mView.onFeedEditSuccess();
                // The same order as for a new post applies: notify the view, then create a
                // repository, register it as closeable and store the edited model.
                mEditFeedRepository = new EditFeedRepository();
                addCloseable(mEditFeedRepository);
                mEditFeedRepository.add(result);
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorCode, String errorMessage) {
                Logger.v(TAG, "editFeed, onError");
                mView.onFeedRequestError(errorCode, errorMessage);
            }
        }));
    }

    @Override
    public void cancelUpload() {
        // Cancelling runs the presenter's whole onDestroy teardown rather than targeting just the
        // upload request.
        onDestroy();
    }

    private ProgressResponseSubscriber<List<UploadedFileModel>> createUploadSubscriber() {
        return new ProgressResponseSubscriber<List<UploadedFileModel>>() {
            @Override
            public void onProgress(int progress) { }

            @Override
            public void onSuccess(List<UploadedFileModel> response) {
                // A null or empty list ends the upload silently, and neither onUploadSuccess nor
                // onUploadError is called. If two files come back, only response.get(0) reaches
                // the view.
                if (response != null && !response.isEmpty()) {
                    UploadedFileModel uploadedFileModel = response.get(0);
                    mView.onUploadSuccess(uploadedFileModel);
                }
            }

            @Override
            public void onError(RetrofitException error, Integer errorCode, String errorMessage) {
                mView.onUploadError(errorCode, errorMessage);
            }
        };
    }

    @Override
    public void upload(AttachmentModel attachmentModel) {
        Logger.v(TAG, "upload " + attachmentModel);
        // 0 = image, 1 = video
        switch (attachmentModel.type()) {
            case 0:
                uploadImage(attachmentModel.fileUri());
                break;

            case 1:
                uploadVideo(attachmentModel.fileUri());
                break;
        }
    }

    private void uploadImage(Uri filePath) {
        Logger.v(TAG, "uploadImage " + filePath);
        // Each upload builds its own subscriber through createUploadSubscriber, so image and video
        // uploads report through separate callback objects.
        addSubscription(mRequestManager.uploadImage(filePath, createUploadSubscriber()));
    }

    private void uploadVideo(Uri filePath) {
        Logger.v(TAG, "uploadVideo " + filePath);
        addSubscription(mRequestManager.uploadVideo(filePath, createUploadSubscriber()));
    }
}
