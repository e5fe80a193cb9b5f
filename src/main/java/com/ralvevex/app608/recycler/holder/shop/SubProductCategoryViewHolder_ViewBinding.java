/*
 * Puts the title view into the holder and makes the holder container call onCategoryClicked
 * through a debouncing listener. The container is not a holder field, so it is kept here for
 * unbind. unbind nulls the title, removes the container's listener and drops the reference. It
 * works once, and a second call throws.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class SubProductCategoryViewHolder_ViewBinding implements Unbinder {
  private SubProductCategoryViewHolder target;

  /**
   * The container is stored only so unbind can remove its listener.
   */
  private View holderContainerView;

  @UiThread
  public SubProductCategoryViewHolder_ViewBinding(final SubProductCategoryViewHolder target, View source) {
    this.target = target;

    View view;
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title, "field 'mTitleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.holder_container, "method 'onCategoryClicked'");
    holderContainerView = view;
    // Quick repeated taps are dropped, so onCategoryClicked runs once per burst.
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
    SubProductCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;

    holderContainerView.setOnClickListener(null);
    holderContainerView = null;
  }
}
