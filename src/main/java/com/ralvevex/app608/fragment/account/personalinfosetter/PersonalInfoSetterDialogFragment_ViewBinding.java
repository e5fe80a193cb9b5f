/*
 * Binds the personal info dialog's views from its layout and releases them again. The constructor
 * finds each required view by id, casting the input fields to EditText and the two buttons to
 * TextView. It also attaches debounced click listeners that call the fragment's cancel and done
 * handlers. unbind clears every bound field, detaches both listeners and throws if it is called a
 * second time.
 */
package com.ralvevex.app608.fragment.account.personalinfosetter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;

public class PersonalInfoSetterDialogFragment_ViewBinding implements Unbinder {

	/**
	 * Set to null in unbind; a null value means the bindings have already been released.
	 */
	private PersonalInfoSetterDialogFragment target;

	/**
	 * The button views are kept so unbind can detach their listeners after the fragment's fields
	 * are cleared.
	 */
	private View cancelView;
	private View doneView;

	@UiThread
	public PersonalInfoSetterDialogFragment_ViewBinding(final PersonalInfoSetterDialogFragment target, View source) {
		this.target = target;

		View view;
		// This one view backs both a field and a click handler, so the failure description names
		// both.
		view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancelView' and method 'onCancelClicked'");
		target.mCancelView = Utils.castView(view, R.id.cancel, "field 'mCancelView'", TextView.class);
		cancelView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onCancelClicked();
			}
		});
		view = Utils.findRequiredView(source, R.id.done, "field 'mDoneView' and method 'onDoneClicked'");
		target.mDoneView = Utils.castView(view, R.id.done, "field 'mDoneView'", TextView.class);
		doneView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onDoneClicked();
			}
		});
		// Looked up without a cast because the fragment declares these fields as plain View.
		target.mUserNameBlock = Utils.findRequiredView(source, R.id.user_name_block, "field 'mUserNameBlock'");
		target.mFirstNameInput = Utils.findRequiredView(source, R.id.first_name_input, "field 'mFirstNameInput'");
		target.mFirstNameEdit = Utils.findRequiredViewAsType(source, R.id.first_name_edit, "field " +
				"'mFirstNameEdit'", EditText.class);
		target.mLastNameInput = Utils.findRequiredView(source, R.id.last_name_input, "field 'mLastNameInput'");
		target.mLastNameEdit = Utils.findRequiredViewAsType(source, R.id.last_name_edit, "field " +
				"'mLastNameEdit'", EditText.class);
		target.mEmailBlock = Utils.findRequiredView(source, R.id.email_block, "field 'mEmailBlock'");
		target.mEmailEdit = Utils.findRequiredViewAsType(source, R.id.email_edit, "field 'mEmailEdit'",
				EditText.class);
		target.mPhoneBlock = Utils.findRequiredView(source, R.id.phone_block, "field 'mPhoneBlock'");
		target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'",
				EditText.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		PersonalInfoSetterDialogFragment target = this.target;
		// Calling unbind twice throws IllegalStateException instead of clearing the fragment
		// again.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mCancelView = null;
		target.mDoneView = null;
		target.mUserNameBlock = null;
		target.mFirstNameInput = null;
		target.mFirstNameEdit = null;
		target.mLastNameInput = null;
		target.mLastNameEdit = null;
		target.mEmailBlock = null;
		target.mEmailEdit = null;
		target.mPhoneBlock = null;
		target.mPhoneEdit = null;

		// Listeners are removed through the views kept here, because the fragment's own fields are
		// already null by this point.
		cancelView.setOnClickListener(null);
		cancelView = null;
		doneView.setOnClickListener(null);
		doneView = null;
	}
	
}
