/*
 * The category preview image is both the holder's field and the click target that calls
 * onCategoryClicked. It is found once, cast to ImageView and given a debouncing listener. The
 * title is looked up separately after that. unbind nulls both fields, then removes the preview's
 * listener, and it throws if called twice.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class ShopCategoryViewHolder_ViewBinding implements Unbinder {
  private ShopCategoryViewHolder target;

  /**
   * The preview as found, kept so unbind can detach its listener.
   */
  private View categoryPreviewView;

  @UiThread
  public ShopCategoryViewHolder_ViewBinding(final ShopCategoryViewHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.category_preview, "field 'mCategoryPreview' and method 'onCategoryClicked'");
    // Throws if the view under category_preview is not an ImageView.
    target.mCategoryPreview = Utils.castView(view, R.id.category_preview, "field 'mCategoryPreview'", ImageView.class);
    categoryPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCategoryClicked();
      }
    });
    // This is a required lookup like the preview, so a missing category_title fails construction.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.category_title, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopCategoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCategoryPreview = null;
    target.mTitle = null;

    categoryPreviewView.setOnClickListener(null);
    categoryPreviewView = null;
  }
}
