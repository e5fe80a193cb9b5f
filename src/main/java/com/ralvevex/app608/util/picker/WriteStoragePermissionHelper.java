/*
 * Wraps PermissionHelper for the single WRITE_EXTERNAL_STORAGE permission; a denial shows an error
 * toast chosen by the caller.
 */
package com.ralvevex.app608.util.picker;

import android.Manifest;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;

import com.ralvevex.app608.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app608.util.permission.PermissionHelper;

class WriteStoragePermissionHelper {

    private PermissionHelper mPermissionHelper;

    void requestExternalStoragePermission(Fragment fragment, OnPermissionGrantedListener onPermissionGrantedListener, @StringRes int deniedPermissionMessageId) {
        // The denial toast uses the fragment's context as captured at request time.
        OnPermissionDeniedListener onPermissionDeniedListener = PermissionHelper.createToastOnDeniedListener(fragment.getContext(), deniedPermissionMessageId);
        // Each request replaces the stored helper, so forwarded results reach only the latest
        // listeners. Before any request is made, results are ignored.
        mPermissionHelper = new PermissionHelper(Manifest.permission.WRITE_EXTERNAL_STORAGE, onPermissionGrantedListener, onPermissionDeniedListener);
        mPermissionHelper.attemptRequestPermissions(fragment);
    }

    public void onRequestPermissionsResult(int requestCode, int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }
}
