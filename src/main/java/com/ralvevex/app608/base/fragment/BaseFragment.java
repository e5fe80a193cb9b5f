/*
 * Base fragment that destroys the subclass's non-null presenter each time the fragment's view is
 * torn down.
 */
package com.ralvevex.app608.base.fragment;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;

public abstract class BaseFragment extends Fragment {

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        getPresenter().onDestroy();
    }

    @NonNull
    protected abstract BasePresenter getPresenter();
}
