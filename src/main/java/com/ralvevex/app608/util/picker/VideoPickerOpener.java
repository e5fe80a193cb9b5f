/*
 * Opens the video camera or the video gallery from a fragment once write-storage permission is
 * held. It then either delivers the chosen video as a file Uri or passes a long video to the
 * trimmer. The camera target Uri is kept in mVideoUri between launch and result. Permission
 * results must be forwarded to onRequestPermissionsResult so the picker starts after the dialog.
 */
package com.ralvevex.app608.util.picker;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.CameraStorageHelper;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.video.processing.VideoMetadataHelper;

import java.io.File;

import life.knowledge4.videotrimmer.utils.FileUtils;

class VideoPickerOpener {

    private final int mRequestCode;
    private Uri mVideoUri;
    /**
     * Shared with PickerOpenerHelper, which routes the trimmer's own result to the video listener.
     */
    private final VideoTrimmerOpener mVideoTrimmerOpener;
    private WriteStoragePermissionHelper mPermissionHelper;

    VideoPickerOpener(int requestCode, VideoTrimmerOpener videoTrimmerOpener) {
        mRequestCode = requestCode;
        mVideoTrimmerOpener = videoTrimmerOpener;
    }

    void openVideoCamera(Fragment fragment) {
        mVideoUri = CameraStorageHelper.getVideoCameraFileUri();
        Intent videoCameraIntent = VideoPicker.getVideoCameraIntent(fragment.getContext(), mVideoUri);
        openPicker(fragment, videoCameraIntent);
    }

    void openGalleryVideoPicker(Fragment fragment) {
        Intent openVideoGalleryIntent = VideoPicker.getVideoGalleryPickerIntent(fragment.getContext());
        openPicker(fragment, openVideoGalleryIntent);
    }

    private void openPicker(final Fragment fragment, final Intent intent) {
        OnPermissionGrantedListener onPermissionGrantedListener = new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                // A null intent is skipped, and then nothing starts.
                if (intent != null) {
                    fragment.startActivityForResult(intent, mRequestCode);
                }
            }
        };
        // Replaced on every open, so permission results reach only the latest picker's listener.
        mPermissionHelper = new WriteStoragePermissionHelper();
        mPermissionHelper.requestExternalStoragePermission(fragment, onPermissionGrantedListener, R.string.PERMISSION_STORAGE_TO_VIDEO_PICK);
    }

    void onActivityResult(Fragment fragment, Intent data, ResourceUriListener resourceUriListener) {
        try {
            Uri capturedVideoUri;
            // A camera result may carry no intent or no data Uri, and then the Uri set before launch is used.
            if (data != null && data.getData() != null) {
                capturedVideoUri = data.getData();
            } else {
                capturedVideoUri = mVideoUri;
            }

            // FileUtils resolves the Uri to a filesystem path; both the trimmer and the listener
            // get a file Uri built from that path, not the original Uri.
            String videoPath = FileUtils.getPath(fragment.getContext(), capturedVideoUri);
            // Videos longer than 15 seconds go through the trimmer first
            if (VideoMetadataHelper.getDuration(videoPath) / 1000 > 15) {
                Uri videoUri = Uri.fromFile(new File(videoPath));
                mVideoTrimmerOpener.openPicker(fragment, videoUri);
            } else {
                Uri commentVideoUri = Uri.fromFile(new File(videoPath));
                resourceUriListener.onUriReceived(commentVideoUri);
            }
        } catch (Exception e) {
            ShowToastHelper.show(fragment.getContext(), R.string.SELECTED_TYPE_OF_FILE_IS_NOT_ALLOWED, ToastType.ERROR);
        }
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
}
