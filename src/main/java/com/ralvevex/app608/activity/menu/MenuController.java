package com.ralvevex.app608.activity.menu;

import android.support.v7.app.AppCompatActivity;

import com.ralvevex.app608.activity.base.BaseContract;
import com.ralvevex.app608.util.permission.PermissionHelper;

/**
 * What the menu activity offers to the fragments, views and holders it hosts: the shared
 * components of BaseContract plus navigation, the hosting activity and permission requests.
 */
public interface MenuController extends BaseContract {

    /**
     * Fragments and holders navigate through this rather than through the activity.
     */
    NavigationController getNavigationController();

    /**
     * The hosting activity itself, typed as AppCompatActivity.
     */
    AppCompatActivity getActivity();

    /**
     * The activity asks for the helper's permissions and hands it the result.
     */
    void requestPermission(PermissionHelper permissionHelper);

    /**
     * Registers this device's push token for the logged-in account.
     */
    void onRegisterDeviceToken();
}
