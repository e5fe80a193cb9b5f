/*
 * Lets a fragment pick any file through a chooser and hands back a file Uri, provided the path
 * resolves and the file is small enough. openPicker starts the chooser under the request code
 * given at construction. The caller routes the matching result to onActivityResult, which resolves
 * the path, checks the size, and either calls the listener or shows a toast.
 */
package com.ralvevex.app608.util.picker;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

import java.io.File;

import life.knowledge4.videotrimmer.utils.FileUtils;

class FilePickerOpener {

    private static final long MAX_FILE_SIZE_MB = 50;
    /**
     * Uses decimal megabytes: 50 * 1,000,000 = 50,000,000 bytes, so a 52,428,800-byte (50 MiB)
     * file is rejected.
     */
    private static final long MAX_FILE_SIZE_BYTES = MAX_FILE_SIZE_MB * 1000000L;

    private final int mRequestCode;

    FilePickerOpener(int requestCode) {
        mRequestCode = requestCode;
    }

    void openPicker(Fragment fragment) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        Context context = fragment.getContext();
        try {
            fragment.startActivityForResult(Intent.createChooser(intent, context.getString(R.string.CHOOSE_OPTION)), mRequestCode);
        } catch (ActivityNotFoundException e) {
            ShowToastHelper.show(context, "Please install a File Manager", ToastType.INFO);
        }
    }

    void onActivityResult(Context context, Intent data, ResourceUriListener resourceUriListener) {
        String pickedFilePath = FileUtils.getPath(context, data.getData());
        // A path that Utils.isEmpty rejects is reported as unsupported, and the listener is not
        // called.
        if (Utils.isEmpty(pickedFilePath)) {
            ShowToastHelper.show(context, R.string.FILE_IS_NOT_SUPPORTED, ToastType.INFO);
        } else {
            File pickedFile = new File(pickedFilePath);
            if (pickedFile.length() > MAX_FILE_SIZE_BYTES) {
                // The limit in megabytes is passed as the format argument of the message.
                String errorMessage = context.getString(R.string.FILE_IS_TOO_LARGE, MAX_FILE_SIZE_MB);
                ShowToastHelper.show(context, errorMessage, ToastType.ERROR);
            } else {
                Uri pickedFileUri = Uri.fromFile(pickedFile);
                resourceUriListener.onUriReceived(pickedFileUri);
            }
        }
    }
}
