package com.ralvevex.app608.fragment.account.websociallogin;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

/**
 * Binds mProgressBar and mWebView from a root view and clears them again on unbind.
 */
public class WebSocialLoginFragment_ViewBinding implements Unbinder {
  /**
   * This is null once unbind has run, which is how a second unbind is detected.
   */
  private WebSocialLoginFragment target;

  @UiThread
  public WebSocialLoginFragment_ViewBinding(WebSocialLoginFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from source or its view is of another type.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircularProgressView.class);
    // The binding keeps no view references of its own, so unbind has only the fragment's two
    // fields to clear.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebSocialLoginFragment target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment's progress bar and web view fields are null.
    target.mProgressBar = null;
    target.mWebView = null;
  }
}
