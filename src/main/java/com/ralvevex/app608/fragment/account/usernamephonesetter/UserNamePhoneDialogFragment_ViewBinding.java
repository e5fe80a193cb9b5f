/*
 * Links the name and phone dialog's fields and click handlers to views in its inflated layout, and
 * removes those links on unbind. The constructor finds each view by id, casts it to the field's
 * type and assigns it to the target. Clickable views are also kept in the view fields so unbind
 * can detach their listeners. Both skip_first_step and thanks_ok_btn call onOkButtonClicked.
 * skip_second_step calls onBackButtonPressed, and the two next views call the matching Next
 * handlers. unbind nulls every field it set, then clears every listener it attached.
 */
package com.ralvevex.app608.fragment.account.usernamephonesetter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class UserNamePhoneDialogFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null here means unbind has already run.
   */
  private UserNamePhoneDialogFragment target;

  /**
   * Each of these fields holds one view that was given a click listener below, paired with one
   * setOnClickListener call.
   */
  private View view2131755647;

  private View view2131755651;

  private View view2131755648;

  private View view2131755652;

  private View view2131755641;

  /**
   * source must be the root that holds every listed id; the dialog passes the view it inflated in
   * onCreateDialog.
   */
  @UiThread
  public UserNamePhoneDialogFragment_ViewBinding(final UserNamePhoneDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent, using the quoted description to name the field
    // and method involved.
    view = Utils.findRequiredView(source, R.id.skip_first_step, "field 'mSkipFirstStepTv' and method 'onOkButtonClicked'");
    // castView checks that the found view fits the field's type and fails with the same kind of
    // message if it does not.
    target.mSkipFirstStepTv = Utils.castView(view, R.id.skip_first_step, "field 'mSkipFirstStepTv'", TextView.class);
    view2131755647 = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not run a
    // handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.skip_second_step, "field 'mSkipSecondStepTv' and method 'onBackButtonPressed'");
    target.mSkipSecondStepTv = Utils.castView(view, R.id.skip_second_step, "field 'mSkipSecondStepTv'", TextView.class);
    view2131755651 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackButtonPressed();
      }
    });
    // This handler can call attemptSetInfo for ONLY_NAME, so debouncing also keeps one tap from
    // starting two saves.
    view = Utils.findRequiredView(source, R.id.next_first_step, "field 'mNextFirstStepTv' and method 'onFirstNextButtonClicked'");
    target.mNextFirstStepTv = Utils.castView(view, R.id.next_first_step, "field 'mNextFirstStepTv'", TextView.class);
    view2131755648 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFirstNextButtonClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.next_second_step, "field 'mNextSecondStepTv' and method 'onSecondNextButtonClicked'");
    target.mNextSecondStepTv = Utils.castView(view, R.id.next_second_step, "field 'mNextSecondStepTv'", TextView.class);
    view2131755652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondNextButtonClicked();
      }
    });
    // These views take no clicks, so they are found and cast in a single call and no reference to
    // them is kept here.
    target.mUserNameEt = Utils.findRequiredViewAsType(source, R.id.user_name_et, "field 'mUserNameEt'", TextInputEditText.class);
    target.mUserSecondNameEt = Utils.findRequiredViewAsType(source, R.id.user_second_name_et, "field 'mUserSecondNameEt'", TextInputEditText.class);
    target.mUserPhoneEt = Utils.findRequiredViewAsType(source, R.id.user_phone_et, "field 'mUserPhoneEt'", TextInputEditText.class);
    target.mUserPhoneInputLayout = Utils.findRequiredViewAsType(source, R.id.user_phone_input_layout, "field 'mUserPhoneInputLayout'", TextInputLayout.class);
    target.mUserNameInputLayout = Utils.findRequiredViewAsType(source, R.id.user_name_input_layout, "field 'mUserNameInputLayout'", TextInputLayout.class);
    target.mUserSecondNameInputLayout = Utils.findRequiredViewAsType(source, R.id.user_second_name_input_layout, "field 'mUserSecondNameInputLayout'", TextInputLayout.class);
    // The second view bound to onOkButtonClicked, matching the array in the fragment's @OnClick.
    view = Utils.findRequiredView(source, R.id.thanks_ok_btn, "field 'mOkButton' and method 'onOkButtonClicked'");
    target.mOkButton = Utils.castView(view, R.id.thanks_ok_btn, "field 'mOkButton'", Button.class);
    view2131755641 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOkButtonClicked();
      }
    });
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.user_data_fields_view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    target.mIndicatorLayout = Utils.findRequiredViewAsType(source, R.id.indicator_layout, "field 'mIndicatorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserNamePhoneDialogFragment target = this.target;
    // A second unbind fails loudly instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment holds no bound views, so any of its handlers that ran now would
    // throw NullPointerException.
    target.mSkipFirstStepTv = null;
    target.mSkipSecondStepTv = null;
    target.mNextFirstStepTv = null;
    target.mNextSecondStepTv = null;
    target.mUserNameEt = null;
    target.mUserSecondNameEt = null;
    target.mUserPhoneEt = null;
    target.mUserPhoneInputLayout = null;
    target.mUserNameInputLayout = null;
    target.mUserSecondNameInputLayout = null;
    target.mOkButton = null;
    target.mViewFlipper = null;
    target.mIndicatorLayout = null;

    // The listeners capture the target, so clearing them stops the views from keeping the fragment
    // reachable.
    view2131755647.setOnClickListener(null);
    view2131755647 = null;
    view2131755651.setOnClickListener(null);
    view2131755651 = null;
    view2131755648.setOnClickListener(null);
    view2131755648 = null;
    view2131755652.setOnClickListener(null);
    view2131755652 = null;
    view2131755641.setOnClickListener(null);
    view2131755641 = null;
  }
}
