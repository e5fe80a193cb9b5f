package com.ralvevex.app608.model.file;

import android.net.Uri;

/**
 * A file picked on the device to attach (type 0 image, 1 video, 2 audio, 4 file), with the state
 * of its upload and, once uploaded, what the server stored.
 */
public class AttachmentModel {

    private final Uri mFileUri;

    private final int mType;

    /**
     * The caller sets the upload state; nothing here clears it when the uploaded file arrives.
     */
    private boolean mIsUploading;

    private UploadedFileModel mUploadedFile;

    public AttachmentModel(Uri fileUri, int type) {
        mFileUri = fileUri;
        mType = type;
    }

    public Uri fileUri() {
        return mFileUri;
    }

    public int type() {
        return mType;
    }

    public boolean isUploading() {
        return mIsUploading;
    }

    public void setIsUploading(boolean isUploading) {
        mIsUploading = isUploading;
    }

    public UploadedFileModel uploadedFile() {
        return mUploadedFile;
    }

    public void setUploadedFile(UploadedFileModel uploadedFile) {
        mUploadedFile = uploadedFile;
    }

    /**
     * True once setUploadedFile got a non-null answer; setting null again makes the attachment
     * count as not uploaded.
     */
    public boolean isUploadedFileExists() {
        return mUploadedFile != null;
    }

    @Override
    public String toString() {
        return AttachmentModel.class.getSimpleName() + ", fileUri<" + mFileUri + ">, type<" + mType + ">, isUploading<" + mIsUploading + ">";
    }
}
