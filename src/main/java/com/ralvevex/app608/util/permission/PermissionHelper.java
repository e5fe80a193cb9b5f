/*
 * Checks and requests Android runtime permissions for a fragment or activity and turns the outcome
 * into one of two callbacks. A caller builds it with the permissions and listeners and calls
 * attemptRequestPermissions. The caller must then forward the host's permission result to
 * onRequestPermissionsResult, which matches it by the fixed request code. If every permission is
 * already granted, the granted listener runs at once and no system dialog is shown.
 */
package com.ralvevex.app608.util.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

public class PermissionHelper {

    /**
     * Shared by every instance; onRequestPermissionsResult ignores results carrying any other
     * code.
     */
    private static final int REQUEST_CODE = 1000;

    private final String[] mPermissions;
    private final OnPermissionGrantedListener mOnPermissionGrantedListener;
    private final OnPermissionDeniedListener mOnPermissionDeniedListener;

    public static boolean isPermissionGranted(@NonNull Context context, @NonNull String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Builds a denied listener that shows the given string resource as an error toast, using the
     * context captured here when the denial happens.
     */
    public static OnPermissionDeniedListener createToastOnDeniedListener(Context context, int textId) {
        return new OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
                ShowToastHelper.show(context, textId, ToastType.ERROR);
            }
        };
    }

    public PermissionHelper(String permission,
                            OnPermissionGrantedListener onPermissionGrantedListener,
                            OnPermissionDeniedListener onPermissionDeniedListener) {
        this(new String[]{permission}, onPermissionGrantedListener, onPermissionDeniedListener);
    }

    public PermissionHelper(String[] permissions,
                            OnPermissionGrantedListener onPermissionGrantedListener,
                            OnPermissionDeniedListener onPermissionDeniedListener) {
        mPermissions = permissions;
        mOnPermissionGrantedListener = onPermissionGrantedListener;
        mOnPermissionDeniedListener = onPermissionDeniedListener;
    }

    /**
     * Checks with the fragment's context but asks through the fragment, so the system delivers the
     * answer to that fragment's onRequestPermissionsResult.
     */
    public void attemptRequestPermissions(Fragment fragment) {
        if (!arePermissionsGranted(fragment.getContext())) {
            fragment.requestPermissions(mPermissions, REQUEST_CODE);
        } else {
            mOnPermissionGrantedListener.onPermissionGranted();
        }
    }

    public void attemptRequestPermissions(Activity activity) {
        if (!arePermissionsGranted(activity)) {
            ActivityCompat.requestPermissions(activity, mPermissions, REQUEST_CODE);
        } else {
            mOnPermissionGrantedListener.onPermissionGranted();
        }
    }

    /**
     * True only when every listed permission is granted; the first missing one ends the scan, and
     * an empty array counts as granted.
     */
    private boolean arePermissionsGranted(Context context) {
        for (String permission : mPermissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (requestCode == REQUEST_CODE) {
            // Only the first entry of grantResults decides the outcome, and an empty array counts
            // as denial.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mOnPermissionGrantedListener.onPermissionGranted();
            } else {
                mOnPermissionDeniedListener.onPermissionDenied();
            }
        }
    }
}
