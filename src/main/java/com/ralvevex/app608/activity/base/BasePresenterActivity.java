/*
 * Subclasses supply a presenter whose onDestroy runs after the base activity's own teardown.
 */
package com.ralvevex.app608.activity.base;

import com.ralvevex.app608.base.fragment.BasePresenter;

public abstract class BasePresenterActivity extends BaseActivity {

    @Override
    protected void onDestroy() {
        super.onDestroy();
        getPresenter().onDestroy();
    }

    protected abstract BasePresenter getPresenter();
}
