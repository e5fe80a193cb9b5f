/*
 * Defines both sides of the post-and-edit screen. The presenter offers post, edit,
 * single-attachment upload and cancel calls. The view gets success or error callbacks for each of
 * these, handles attachment delete clicks and says whether the drawer is enabled.
 */
package com.ralvevex.app608.fragment.feed.newpost;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.feed.EditFeedModel;
import com.ralvevex.app608.model.feed.NewFeedModel;
import com.ralvevex.app608.model.file.AttachmentModel;
import com.ralvevex.app608.model.file.UploadedFileModel;
import com.ralvevex.app608.recycler.adapter.feed.PostAttachmentAdapter;

interface NewPostContract {
    
    interface View extends OnDrawerOptionEnabled, PostAttachmentAdapter.OnAttachmentDeleteClickedListener {
        void onFeedPostSuccess();
        void onFeedEditSuccess();
        void onFeedRequestError(Integer errorCode, String errorMessage);
        void onUploadSuccess(UploadedFileModel uploadedFile);
        void onUploadError(Integer errorCode, String errorMessage);
    }
    
    abstract class Presenter extends BasePresenter {
        abstract void postFeed(NewFeedModel feed);
        abstract void editFeed(EditFeedModel feed);
        /**
         * The fragment passes one attachment per call and sends the next only after
         * onUploadSuccess.
         */
        abstract void upload(AttachmentModel attachment);
        abstract void cancelUpload();
    }
}
