/*
 * Binds a CalendarFragment to its layout by looking up the required title view and reading two
 * prompt strings from resources into the fragment. unbind clears only the view field and leaves
 * the strings in place. A second call to unbind throws.
 */
package com.ralvevex.app608.fragment.booking.schedule;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

/**
 * Binds the calendar's title view and its two title strings into a CalendarFragment.
 */
public class CalendarFragment_ViewBinding implements Unbinder {
  private CalendarFragment target;

  @UiThread
  public CalendarFragment_ViewBinding(CalendarFragment target, View source) {
    this.target = target;

    target.mFragmentTitleView = Utils.findRequiredViewAsType(source, R.id.fragment_title, "field 'mFragmentTitleView'", TextView.class);

    // The strings come from the source view's context, so they follow that context's current
    // resource configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mChooseDate = res.getString(R.string.CHOOSE_DATE);
    target.mChooseHour = res.getString(R.string.CHOOSE_HOUR);
  }

  @Override
  @CallSuper
  public void unbind() {
    CalendarFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // mChooseDate and mChooseHour are not cleared, since they hold strings and not views.
    target.mFragmentTitleView = null;
  }
}
