/*
 * Binds SubProductViewHolder's annotated fields. The constructor looks up five views by id in the
 * row and assigns them to the holder's package-private fields, and it loads the free string from
 * resources. unbind() clears those view fields and may run only once.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.BaseIntCounterView;

public class SubProductViewHolder_ViewBinding implements Unbinder {
  private SubProductViewHolder target;

  @UiThread
  public SubProductViewHolder_ViewBinding(SubProductViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed. A layout that lacks one of these ids, or has a view of
    // the wrong type, fails here rather than on first use.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.subproduct_photo, "field 'mPhotoView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.subproduct_title, "field 'mTitleView'", TextView.class);
    target.mFreeCountView = Utils.findRequiredViewAsType(source, R.id.free_count, "field 'mFreeCountView'", TextView.class);
    target.mPriceView = Utils.findRequiredViewAsType(source, R.id.subproduct_price, "field 'mPriceView'", TextView.class);
    target.mQuantityView = Utils.findRequiredViewAsType(source, R.id.quantity_picker, "field 'mQuantityView'", BaseIntCounterView.class);

    Context context = source.getContext();
    target.mStrFree = context.getResources().getString(R.string.FREE);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubProductViewHolder target = this.target;
    // A second unbind() throws, because target is set to null immediately after this check.
    // mStrFree is not cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mTitleView = null;
    target.mFreeCountView = null;
    target.mPriceView = null;
    target.mQuantityView = null;
  }
}
