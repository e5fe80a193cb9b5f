/*
 * Queues a file download through the Android DownloadManager, but only after the hosting
 * MenuController has obtained the write-external-storage permission. The public download builds a
 * PermissionHelper whose grant listener calls the private overload and whose denial listener shows
 * a toast, then hands it to the controller to request. The private overload builds the request,
 * titles it with the display name and saves it in the public Downloads directory under that same
 * name.
 */
package com.ralvevex.app608.util;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app608.util.permission.PermissionHelper;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class DownloadManagerHelper {

    public static void download(final MenuController menuController, final String displayName, final String url) {
        // The activity is read now and captured by the listener, because the grant callback can
        // run after this method has returned.
        final Context context = menuController.getActivity();
        OnPermissionGrantedListener onPermissionGrantedListener = new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                DownloadManagerHelper.download(context, displayName, url);
            }
        };
        OnPermissionDeniedListener onPermissionDeniedListener =
                PermissionHelper.createToastOnDeniedListener(context, R.string.PERMISSION_STORAGE_TO_DOWNLOAD);
        PermissionHelper permissionHelper = new PermissionHelper(WRITE_EXTERNAL_STORAGE,
                onPermissionGrantedListener, onPermissionDeniedListener);
        // Nothing is downloaded here; the download starts only if the controller later reports the
        // permission as granted.
        menuController.requestPermission(permissionHelper);
    }

    @SuppressLint("NewApi")
    private static void download(Context context, String displayName, String url) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(displayName);
        // Media scanning and the completion notification are set only on Honeycomb or later; older
        // devices get the request's default behavior.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner();
            request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        }
        // displayName serves as both the notification title and the saved file name, so two
        // downloads with the same name target the same path.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, displayName);

        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // The id returned by enqueue is discarded, so this download cannot be queried or removed
        // from here.
        manager.enqueue(request);
    }

}
