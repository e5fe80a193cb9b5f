/*
 * Dialog that collects the contact details missing from the stored account and passes them to its
 * presenter. onAttach takes the menu controller from the host activity. onCreateDialog inflates
 * and binds the layout, creates the presenter, colours the buttons with the brand colour and shows
 * each block only when the matching account value is empty. The Done button passes the entered
 * text to the presenter, which calls back into this view to flag invalid fields, show an error
 * toast or close the dialog. On success the dialog closes and posts a FinalizePurchaseEvent on the
 * default EventBus.
 */
package com.ralvevex.app608.fragment.account.personalinfosetter;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.eventbus.shop.FinalizePurchaseEvent;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.AnimatedDialogFragment;
import com.ralvevex.app608.view.EditTextUtils;

import org.greenrobot.eventbus.EventBus;

public class PersonalInfoSetterDialogFragment extends AnimatedDialogFragment implements PersonalInfoSetterContract.View {
	
	public static final String TAG = PersonalInfoSetterDialogFragment.class.getSimpleName();
	
	@BindView(R.id.cancel)
	TextView mCancelView;
	@BindView(R.id.done)
	TextView mDoneView;
	@BindView(R.id.user_name_block)
	View mUserNameBlock;
	@BindView(R.id.first_name_input)
	View mFirstNameInput;
	@BindView(R.id.first_name_edit)
	EditText mFirstNameEdit;
	@BindView(R.id.last_name_input)
	View mLastNameInput;
	@BindView(R.id.last_name_edit)
	EditText mLastNameEdit;
	@BindView(R.id.email_block)
	View mEmailBlock;
	@BindView(R.id.email_edit)
	EditText mEmailEdit;
	@BindView(R.id.phone_block)
	View mPhoneBlock;
	@BindView(R.id.phone_edit)
	EditText mPhoneEdit;

	private PersonalInfoSetterContract.Presenter mPresenter;
	/**
	 * Set in onAttach; onCreateDialog reads the account, brand colour and managers through it, so
	 * the host activity must act as a MenuController.
	 */
	private MenuController mMenuController;
	
	
	/**
	 * The arguments bundle is left empty; the dialog reads everything it needs from the stored
	 * account instead.
	 */
	public static PersonalInfoSetterDialogFragment newInstance() {
		PersonalInfoSetterDialogFragment fragment = new PersonalInfoSetterDialogFragment();
		Bundle args = new Bundle();

		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		Logger.v(TAG, "onAttach");
		this.mMenuController = CastHelper.castActivity(activity, MenuController.class);
	}
	
	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Logger.v(TAG, "onCreateDialog");
		LayoutInflater inflater = getActivity().getLayoutInflater();
		// Inflated with a null parent because the view becomes the AlertDialog's content rather
		// than a child of an existing container.
		View root = inflater.inflate(R.layout.fragment_personal_info_setter, null);
		ButterKnife.bind(this, root);
		// The presenter is created here, after binding, so getPresenter returns null until the
		// dialog has been created.
		this.mPresenter = new PersonalInfoSetterPresenter(this, mMenuController);
		
		int brandColor = mMenuController.getBrandColor();
		mCancelView.setTextColor(brandColor);
		mDoneView.setTextColor(brandColor);
		
		Account account = mMenuController.getAccountManager().restoreAccount();
		// Each block is shown only when its data is missing: the name block if either name is
		// empty, and the phone or email block if that value is empty. For example, an account with
		// both names and an email but no phone shows only the phone block.
		boolean isUserNameMissing = Utils.isEmpty(account.firstName()) || Utils.isEmpty(account.lastName());
		boolean isPhoneAvailable = Utils.isEmpty(account.phoneNumber());
		boolean isEmailAvailable = Utils.isEmpty(account.email());

		setViewVisibility(mUserNameBlock, isUserNameMissing);
		setViewVisibility(mPhoneBlock, isPhoneAvailable);
		setViewVisibility(mEmailBlock, isEmailAvailable);
		
		AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
		builder.setView(root);
		AlertDialog dlg = builder.create();
		// requestFeature has to run before the window content is set; the dialog is created but
		// not yet shown at this point, so the title bar can still be removed.
		dlg.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		return dlg;
	}

	@Override
	protected BasePresenter getPresenter() {
		return mPresenter;
	}

	/**
	 * True maps to VISIBLE and false to GONE, so hidden blocks take up no layout space.
	 */
	private void setViewVisibility(View view, boolean visibility) {
		int visibilityValue = visibility ? View.VISIBLE : View.GONE;
		view.setVisibility(visibilityValue);
	}

	private boolean isViewVisible(View view) {
		return (view.getVisibility() == View.VISIBLE);
	}

	@OnClick(R.id.cancel)
	public void onCancelClicked() {
		Logger.v(TAG, "onCancelClicked");
		closeDialog();
	}
	
	@OnClick(R.id.done)
	public void onDoneClicked() {
		Logger.v(TAG, "onDoneClicked");
		// Names are trimmed, but phone and email are passed exactly as typed; the presenter
		// validates only the blocks that are visible.
		mPresenter.attemptSetInfo(firstName(), lastName(), phoneNumber(), email());
	}

	private String firstName() {
		return EditTextUtils.trimEditText(mFirstNameEdit);
	}

	private String lastName() {
		return EditTextUtils.trimEditText(mLastNameEdit);
	}

	private String phoneNumber() {
		return mPhoneEdit.getText().toString();
	}

	private String email() {
		return mEmailEdit.getText().toString();
	}

	@Override
	public void closeDialog() {
		Logger.v(TAG, "closeDialog");
		getDialog().dismiss();
	}

	@Override
	public void showFirstNameInvalid() {
		showEditTextError(mFirstNameEdit, R.string.WRONG_FIRST_NAME_VALIDATION);
	}

	@Override
	public void showLastNameInvalid() {
		showEditTextError(mLastNameEdit, R.string.WRONG_LAST_NAME_VALIDATION);
	}

	@Override
	public void showPhoneInvalid() {
		showEditTextError(mPhoneEdit, R.string.WRONG_PHONE_NUMBER_VALIDATION);
	}

	@Override
	public void showEmailInvalid() {
		showEditTextError(mEmailEdit, R.string.WRONG_EMAIL_VALIDATION);
	}
	
	@Override
	public boolean isContactInfoEnabled() {
		// Checks the enabled state, not visibility: all three blocks must be enabled for the
		// presenter to validate and send. Otherwise the presenter just closes the dialog.
		return mUserNameBlock.isEnabled() && mPhoneBlock.isEnabled() && mEmailBlock.isEnabled();
	}

	@Override
	public boolean isUserNameVisible() {
		return isViewVisible(mUserNameBlock);
	}

	@Override
	public boolean isPhoneVisible() {
		return isViewVisible(mPhoneBlock);
	}

	@Override
	public boolean isEmailVisible() {
		return isViewVisible(mEmailBlock);
	}

	/**
	 * Showing the error text and moving focus to the field places the cursor where the user has to
	 * make a correction.
	 */
	private void showEditTextError(EditText editText, @StringRes int errorStrId) {
		editText.setError(getResources().getString(errorStrId));
		editText.requestFocus();
	}

	@Override
	public void onChangeContactInfoSuccess() {
		// The dialog is dismissed before the event is posted.
		closeDialog();
		EventBus.getDefault().post(new FinalizePurchaseEvent());
	}

	@Override
	public void showErrorToast(@StringRes Integer errorMessageId, String errorMessage) {
		ErrorHelper.showToast(getActivity(), errorMessageId, errorMessage);
	}
}
