/*
 * Base dialog fragment that tears down the subclass's presenter whenever its view is destroyed.
 * getPresenter must never return null.
 */
package com.ralvevex.app608.base.dialogfragment;

import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;

import com.ralvevex.app608.base.fragment.BasePresenter;

public abstract class BaseDialogFragment extends DialogFragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getPresenter().onDestroy();
    }

    @NonNull
    protected abstract BasePresenter getPresenter();
}
