/*
 * Stores the purchases layout's required recycler view in the fragment's mRecycler field and
 * clears it again on unbind(). A missing id fails at bind time.
 */
package com.ralvevex.app608.fragment.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class MyPurchasesListFragment_ViewBinding implements Unbinder {
  private MyPurchasesListFragment target;

  @UiThread
  public MyPurchasesListFragment_ViewBinding(MyPurchasesListFragment target, View source) {
    this.target = target;

    target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPurchasesListFragment target = this.target;
    // The target is nulled before the field, so a second unbind() throws at the check above.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecycler = null;
  }
}
