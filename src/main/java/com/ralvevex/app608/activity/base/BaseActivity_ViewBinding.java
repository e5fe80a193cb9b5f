/*
 * Resolves the colorPrimary resource into BaseActivity's mPrimaryColor; the activity and view
 * constructors both funnel into the Context one, and unbind has nothing to release.
 */
package com.ralvevex.app608.activity.base;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.ralvevex.app608.R;

public class BaseActivity_ViewBinding implements Unbinder {

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target) {
        // The activity itself serves as the Context.
        this(target, target);
    }

    @Deprecated
    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public BaseActivity_ViewBinding(BaseActivity target, Context context) {
        target.mPrimaryColor = ContextCompat.getColor(context, R.color.colorPrimary);
    }

    @Override
    @CallSuper
    public void unbind() {}
}
