/*
 * Connects ServiceItemsFragment to its layout. It finds the title and the recycler by id and wires
 * the back view's click to onBackToCategoriesClicked. It keeps that back view so unbind can detach
 * the listener and drop every reference.
 */
package com.ralvevex.app608.fragment.booking.service;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ServiceItemsFragment_ViewBinding implements Unbinder {
  private ServiceItemsFragment target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view2131755333;

  @UiThread
  public ServiceItemsFragment_ViewBinding(final ServiceItemsFragment target, View source) {
    this.target = target;

    View view;
    target.mCategoryTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mCategoryTitle'", TextView.class);
    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.services_recycler, "field 'mRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.back_to_categories, "method 'onBackToCategoriesClicked'");
    view2131755333 = view;
    // DebouncingOnClickListener ignores clicks that follow too closely on one another, so a quick
    // double tap calls onBackToCategoriesClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackToCategoriesClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceItemsFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryTitle = null;
    target.mRecycler = null;

    view2131755333.setOnClickListener(null);
    view2131755333 = null;
  }
}
