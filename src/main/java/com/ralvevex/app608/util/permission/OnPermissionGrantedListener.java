/*
 * Callback run once the requested runtime permissions are held.
 */
package com.ralvevex.app608.util.permission;

public interface OnPermissionGrantedListener {

    void onPermissionGranted();
}
