/*
 * Binds the payment screen's web view and circular progress view into the fragment's fields by id.
 * Both lookups are required and also check the view class. unbind() clears both fields and may be
 * called once only.
 */
package com.ralvevex.app608.fragment.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.rahatarmanahmed.cpv.CircularProgressView;
import com.ralvevex.app608.R;

public class WebPaymentFragment_ViewBinding implements Unbinder {
  private WebPaymentFragment target;

  @UiThread
  public WebPaymentFragment_ViewBinding(WebPaymentFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    // The progress view comes from a third-party widget library and must be of exactly this class
    // in the layout.
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", CircularProgressView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebPaymentFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the fragment's references are dropped here; the views themselves are not touched.
    target.mWebView = null;
    target.mProgressBar = null;
  }
}
