/*
 * Assigns DayDelimiterViewHolder's date text view from the source view and clears it on unbind.
 * Calling unbind a second time throws.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class DayDelimiterViewHolder_ViewBinding implements Unbinder {
  private DayDelimiterViewHolder target;

  @UiThread
  public DayDelimiterViewHolder_ViewBinding(DayDelimiterViewHolder target, View source) {
    this.target = target;

    // Throws when the layout has no delimiter_date view or that view is not a TextView.
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.delimiter_date, "field 'mDateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DayDelimiterViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDateView = null;
  }
}
