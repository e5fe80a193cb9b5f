/*
 * Opens the photo camera or the image gallery from a fragment once write-storage permission is
 * held, and turns the result into a compressed image file Uri for a listener. The camera path
 * stores its target in mPhotoPickerUri, which must survive until the result arrives. saveState and
 * restoreState carry it across recreation, and it is cleared after delivery. Permission results
 * must be forwarded to onRequestPermissionsResult so the picker can start after the system dialog.
 */
package com.ralvevex.app608.util.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.CameraStorageHelper;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;

import java.io.File;

class ImagePickerOpener {

    private static final String PHOTO_URI_EXTRA = "PHOTO_URI_EXTRA";

    private final int mRequestCode;
    private WriteStoragePermissionHelper mPermissionHelper;
    private Uri mPhotoPickerUri;

    ImagePickerOpener(int requestCode) {
        mRequestCode = requestCode;
    }

    void openPhotoCamera(Fragment fragment) {
        mPhotoPickerUri = CameraStorageHelper.getPhotoCameraFileUri();
        Intent photoCameraIntent = ImagePicker.getTakePhotoPickerIntent(fragment.getContext(), mPhotoPickerUri);
        openPicker(fragment, photoCameraIntent);
    }

    void openGalleryPhotoPicker(Fragment fragment) {
        Intent openImageGalleryIntent = ImagePicker.getImageGalleryPickerIntent(fragment.getContext());
        openPicker(fragment, openImageGalleryIntent);
    }

    private void openPicker(final Fragment fragment, final Intent intent) {
        OnPermissionGrantedListener onPermissionGrantedListener = new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                if (intent != null) {
                    // ImagePicker returns null when no handling intent was collected, and then
                    // nothing is started.
                    fragment.startActivityForResult(intent, mRequestCode);
                }
            }
        };
        // A fresh helper is made for each request, so a later permission result reaches the
        // listener of the latest picker.
        mPermissionHelper = new WriteStoragePermissionHelper();
        mPermissionHelper.requestExternalStoragePermission(fragment, onPermissionGrantedListener, R.string.PERMISSION_STORAGE_TO_IMAGE_PICK);
    }

    void onActivityResult(Fragment fragment, Intent data, ResourceUriListener resourceUriListener) {
        Context context = fragment.getContext();
        // With a camera Uri and no returned data, the camera photo is compressed; otherwise the
        // gallery data Uri is used. No output path or required size is given.
        String imagePath = ImagePicker.getCompressedImageFromResult(context, data, mPhotoPickerUri, null, null);
        Uri imageUri = Uri.fromFile(new File(imagePath));
        Uri commentImageUri = Uri.fromFile(new File(Utils.getRealImagePathFromURI(context, imageUri)));
        resourceUriListener.onUriReceived(commentImageUri);
        clearPhotoPickerUri();
    }

    void saveState(Bundle outState) {
        outState.putParcelable(PHOTO_URI_EXTRA, mPhotoPickerUri);
    }

    void restoreState(Bundle savedInstanceState) {
        mPhotoPickerUri = savedInstanceState.getParcelable(PHOTO_URI_EXTRA);
    }

    void clearPhotoPickerUri() {
        mPhotoPickerUri = null;
    }

    void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
}
