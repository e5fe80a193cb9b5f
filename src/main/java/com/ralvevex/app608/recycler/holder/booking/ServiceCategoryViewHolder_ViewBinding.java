/*
 * Puts the category title into the holder and makes the category root call onCategoryClicked
 * through a debouncing listener. The root view is not a holder field, so it is kept here for
 * unbind. unbind nulls the title, removes the root's listener and drops the reference. A second
 * call throws because target is already null.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ServiceCategoryViewHolder_ViewBinding implements Unbinder {
  private ServiceCategoryViewHolder target;

  /**
   * The clicked root is stored only so unbind can take its listener off again.
   */
  private View view2131755625;

  @UiThread
  public ServiceCategoryViewHolder_ViewBinding(final ServiceCategoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.service_category_title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.service_category_root, "method 'onCategoryClicked'");
    view2131755625 = view;
    // The debouncing listener drops a click that comes right after another, so a fast double tap
    // calls onCategoryClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    view2131755625.setOnClickListener(null);
    view2131755625 = null;
  }
}
