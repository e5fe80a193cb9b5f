/*
 * Connects a SplashActivity to its layout. The constructor looks up the progress view and the
 * refresh layout by id and stores them in the activity's fields, and unbind clears them again. The
 * base binding is set up first and unbound last.
 */
package com.ralvevex.app608.activity.splash;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.base.BaseActivity_ViewBinding;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binds the splash screen's progress view and refresh layout, and through the base binding the
 * primary color.
 */
public class SplashActivity_ViewBinding extends BaseActivity_ViewBinding {
  private SplashActivity target;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // With no view given, the window's decor view is the root searched for the ids, so the
    // activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    super(target, source.getContext());

    this.target = target;

    // Throws if the id is missing from the layout or the view is not of the given class; the
    // quoted field name appears in that error.
    target.mProgressView = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressView'", CircularProgressView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a second unbind fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mProgressView = null;
    target.mRefreshLayout = null;

    super.unbind();
  }
}
