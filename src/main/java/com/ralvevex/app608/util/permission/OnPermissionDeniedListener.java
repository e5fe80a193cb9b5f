/*
 * Callback run when a requested runtime permission is refused.
 */
package com.ralvevex.app608.util.permission;

public interface OnPermissionDeniedListener {

    void onPermissionDenied();
}
