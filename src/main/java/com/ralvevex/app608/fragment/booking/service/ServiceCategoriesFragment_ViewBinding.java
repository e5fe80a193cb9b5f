/*
 * Connects ServiceCategoriesFragment to its layout: the constructor finds the placeholder and the
 * recycler by id and stores them in the fragment's fields, and unbind clears them again.
 */
package com.ralvevex.app608.fragment.booking.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class ServiceCategoriesFragment_ViewBinding implements Unbinder {
  private ServiceCategoriesFragment target;

  @UiThread
  public ServiceCategoriesFragment_ViewBinding(ServiceCategoriesFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if the view is missing or is of
    // another type.
    target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.service_categories_recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCategoriesFragment target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceholder = null;
    target.mRecycler = null;
  }
}
