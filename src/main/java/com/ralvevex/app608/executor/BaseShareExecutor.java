/*
 * Shared base for share actions that show a cancelable progress dialog. Backing out of the dialog
 * calls onCancel, which calls cancel and unsubscribes mSubscription. Subclasses start the work in
 * share and assign the Subscription there.
 */
package com.ralvevex.app608.executor;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.ralvevex.app608.util.Logger;

import rx.Subscription;

public abstract class BaseShareExecutor implements ShareExecutor, DialogInterface.OnCancelListener {
    public static final String TAG = BaseShareExecutor.class.getSimpleName();

    protected Context mContext;
    /**
     * Set by subclasses in share; isCancelled and cancel dereference it, so share has to run
     * before either of them.
     */
    protected Subscription mSubscription;
    protected ProgressDialog mProgressDialog;

    BaseShareExecutor(Context context) {
        mContext = context;
        initProgressDialog();
    }

    @Override
    public abstract void share();

    @Override
    public boolean isCancelled() {
        return mSubscription.isUnsubscribed();
    }

    @Override
    public void cancel() {
        Logger.v(TAG, "cancel");
        mSubscription.unsubscribe();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        Logger.v(TAG, "onCancel");
        cancel();
    }

    /**
     * Dismisses the dialog only when it is showing, so both success and error paths can call it.
     */
    protected void tryCloseProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    private void initProgressDialog() {
        mProgressDialog = new ProgressDialog(mContext, 2);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setOnCancelListener(this);
    }
}
