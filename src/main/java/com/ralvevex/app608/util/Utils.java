package com.ralvevex.app608.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.support.v4.view.ViewCompat;
import android.widget.EditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Subscription;

/**
 * Small helpers shared by every screen: emptiness and equality checks, file names of content
 * uris, and Rx unsubscription.
 */
public class Utils {

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    public static boolean equalsObjects(Object first, Object second) {
        return first == null ? second == null : first.equals(second);
    }

    public static boolean equalsObjectLists(List<?> first, List<?> second) {
        if (first == null || second == null) {
            return first == second;
        }
        if (first.size() != second.size()) {
            return false;
        }
        for (int i = 0; i < first.size(); i++) {
            if (!equalsObjects(first.get(i), second.get(i))) {
                return false;
            }
        }
        return true;
    }

    /**
     * A new list with the same elements (not copies of them); null gives null.
     */
    public static <T> List<T> cloneList(List<T> list) {
        return list != null ? new ArrayList<>(list) : null;
    }

    /**
     * Display name of a content uri, or the last path segment for other uris.
     */
    public static String getFileName(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{OpenableColumns.DISPLAY_NAME}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return new File(uri.getPath()).getName();
    }

    /**
     * File path behind a media content uri; a file uri gives its own path.
     */
    public static String getRealImagePathFromURI(Context context, Uri uri) {
        if ("content".equals(uri.getScheme())) {
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        return cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                }
            }
        }
        return uri.getPath();
    }

    public static void setInputTextLayoutGrey(EditText... editTexts) {
        ColorStateList grey = ColorStateList.valueOf(Color.GRAY);
        for (EditText editText : editTexts) {
            ViewCompat.setBackgroundTintList(editText, grey);
        }
    }

    public static void tryRxUnsubscribe(Subscription subscription) {
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
