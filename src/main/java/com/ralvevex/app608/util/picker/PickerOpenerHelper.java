/*
 * Front end through which a fragment opens image, video and file pickers and receives their
 * results. Each kind is enabled by its add method, which stores the listener and creates the
 * opener. Open calls, result routing and state handling do nothing for a kind that was never
 * added. The host must forward onActivityResult, onRequestPermissionsResult and the save and
 * restore calls, and request codes 0 to 3 tell the results apart.
 */
package com.ralvevex.app608.util.picker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class PickerOpenerHelper {

    /**
     * A distinct code per picker lets onActivityResult send each result to its own opener; host
     * results that reuse these codes would be routed here too.
     */
    private static final int REQUEST_IMAGE_PICKER = 0;
    private static final int REQUEST_VIDEO_PICKER = 1;
    private static final int REQUEST_VIDEO_TRIMMER = 2;
    private static final int REQUEST_FILE_PICKER = 3;


    private ImagePickerOpener mImagePickerOpener;
    private ResourceUriListener mPhotoUriListener;

    private VideoPickerOpener mVideoPickerOpener;
    private VideoTrimmerOpener mVideoTrimmerOpener;
    private ResourceUriListener mVideoUriListener;

    private FilePickerOpener mFilePickerOpener;
    private ResourceUriListener mFileUriListener;

    public PickerOpenerHelper addImagePicker(ResourceUriListener resourceUriListener) {
        mPhotoUriListener = resourceUriListener;
        mImagePickerOpener = new ImagePickerOpener(REQUEST_IMAGE_PICKER);
        return this;
    }

    private boolean imagePickerAdded() {
        return mImagePickerOpener != null;
    }

    public PickerOpenerHelper addVideoPicker(ResourceUriListener resourceUriListener) {
        mVideoUriListener = resourceUriListener;
        // The trimmer is created first because the video picker hands long videos to it. Its
        // results arrive under REQUEST_VIDEO_TRIMMER and go to the same video listener.
        mVideoTrimmerOpener = new VideoTrimmerOpener(REQUEST_VIDEO_TRIMMER);
        mVideoPickerOpener = new VideoPickerOpener(REQUEST_VIDEO_PICKER, mVideoTrimmerOpener);
        return this;
    }

    private boolean videoPickerAdded() {
        return mVideoPickerOpener != null;
    }

    public PickerOpenerHelper addFilePicker(ResourceUriListener resourceUriListener) {
        mFileUriListener = resourceUriListener;
        mFilePickerOpener = new FilePickerOpener(REQUEST_FILE_PICKER);
        return this;
    }

    private boolean filePickerAdded() {
        return mFilePickerOpener != null;
    }

    public void openPhotoCamera(Fragment fragment) {
        if (imagePickerAdded()) {
            mImagePickerOpener.openPhotoCamera(fragment);
        }
    }

    public void openGalleryPhotoPicker(Fragment fragment) {
        if (imagePickerAdded()) {
            mImagePickerOpener.openGalleryPhotoPicker(fragment);
        }
    }

    public void openVideoCamera(Fragment fragment) {
        if (videoPickerAdded()) {
            mVideoPickerOpener.openVideoCamera(fragment);
        }
    }

    public void openGalleryVideoPicker(Fragment fragment) {
        if (videoPickerAdded()) {
            mVideoPickerOpener.openGalleryVideoPicker(fragment);
        }
    }

    public void openFilePicker(Fragment fragment) {
        if (filePickerAdded()) {
            mFilePickerOpener.openPicker(fragment);
        }
    }

    /**
     * The file picker is skipped because it requests no permission. Each other opener reacts only
     * after it has opened a picker, since only then does it hold a permission helper.
     */
    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (imagePickerAdded()) {
            mImagePickerOpener.onRequestPermissionsResult(requestCode, grantResults);
        }
        if (videoPickerAdded()) {
            mVideoPickerOpener.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Only the image picker's camera target Uri is kept across recreation.
     */
    public void saveState(Bundle outState) {
        if (imagePickerAdded()) {
            mImagePickerOpener.saveState(outState);
        }
    }

    public void restoreState(Bundle savedInstanceState) {
        if (imagePickerAdded()) {
            mImagePickerOpener.restoreState(savedInstanceState);
        }
    }

    public void onActivityResult(Fragment fragment, int requestCode, int resultCode, Intent data) {
        // Switches on resultCode first: only RESULT_OK delivers data, and RESULT_CANCELED only
        // clears image-picker state. Any other result code is ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case REQUEST_IMAGE_PICKER:
                        if (imagePickerAdded()) {
                            mImagePickerOpener.onActivityResult(fragment, data, mPhotoUriListener);
                        }
                        break;
                    case REQUEST_VIDEO_PICKER:
                        if (videoPickerAdded()) {
                            mVideoPickerOpener.onActivityResult(fragment, data, mVideoUriListener);
                        }
                        break;
                    case REQUEST_VIDEO_TRIMMER:
                        if (videoPickerAdded()) {
                            // Guarded by videoPickerAdded, which is enough because addVideoPicker
                            // creates the trimmer together with the video opener.
                            mVideoTrimmerOpener.onActivityResult(data, mVideoUriListener);
                        }
                        break;
                    case REQUEST_FILE_PICKER:
                        if (filePickerAdded()) {
                            mFilePickerOpener.onActivityResult(fragment.getContext(), data, mFileUriListener);
                        }
                        break;
                }
                break;
            case Activity.RESULT_CANCELED:
                switch (requestCode) {
                    case REQUEST_IMAGE_PICKER:
                        // Clears the camera target Uri after a cancelled pick, just as a delivered
                        // result does.
                        if (imagePickerAdded()) {
                            mImagePickerOpener.clearPhotoPickerUri();
                        }
                        break;
                }
                break;
        }
    }
}
