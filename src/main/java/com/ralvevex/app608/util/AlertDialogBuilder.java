/*
 * Thin fluent wrapper around the support-library AlertDialog.Builder that exposes only a title and
 * the two buttons, all set from string resources. Each setter forwards to the wrapped builder and
 * returns this, so calls can be chained.
 */
package com.ralvevex.app608.util;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;

public class AlertDialogBuilder {

    private final AlertDialog.Builder mBuilder;

    public AlertDialogBuilder(@NonNull Context context) {
        mBuilder = new AlertDialog.Builder(context);
    }

    public AlertDialogBuilder setTitle(@StringRes int resId) {
        mBuilder.setTitle(resId);
        return this;
    }

    public AlertDialogBuilder setNegativeButton(@StringRes int resId, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(resId, listener);
        return this;
    }

    public AlertDialogBuilder setPositiveButton(@StringRes int resId, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(resId, listener);
        return this;
    }

    /**
     * Creates a new dialog from the builder's current settings and shows it at once; the dialog is
     * not returned, so callers cannot keep or dismiss it.
     */
    public void show() { mBuilder.create().show(); }
}
