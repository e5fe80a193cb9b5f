/*
 * Wires an EditProfileFragment to its inflated layout. The constructor looks up each required
 * view, assigns it to the fragment's fields and reads the settings title string. It also attaches
 * debounced click listeners that call the fragment's handlers for the birthday text, the photo
 * remove button, the save button and the photo holder. The four clicked views are kept here so
 * that unbind can detach their listeners. unbind may run once: it nulls the fragment's view fields
 * and this binding's references, and a second call throws.
 */
package com.ralvevex.app608.fragment.account.editprofile;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.AddressContainer;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Butter Knife binding for EditProfileFragment: fills its view fields and string from the inflated
 * layout, wires its four click handlers, and clears them all on unbind.
 */
public class EditProfileFragment_ViewBinding implements Unbinder {

	/**
	 * Holds the fragment until unbind nulls it; that null is how a repeated unbind is detected.
	 */
	private EditProfileFragment target;

	/**
	 * These views are kept only so unbind can remove their listeners; the photo holder has no
	 * fragment field to reach it through.
	 */
	private View photoHolderLayoutView;
	private View birthdayTextView;
	private View photoButtonRemoveView;
	private View saveAccountView;

	@UiThread
	public EditProfileFragment_ViewBinding(final EditProfileFragment target, View source) {
		this.target = target;

		// Reused for each view that both fills a field and gets a listener, because the listener
		// is set on the untyped View and the field takes the cast type.
		View view;
		// Each findRequired call throws if the id is missing or of the wrong type.
		target.mContentContainer = Utils.findRequiredViewAsType(source, R.id.content_container, "field 'mContentContainer'", LinearLayout.class);
		target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
		target.mEmailView = Utils.findRequiredViewAsType(source, R.id.email, "field 'mEmailView'", TextView.class);
		target.mFirstNameLayout = Utils.findRequiredViewAsType(source, R.id.first_name_layout, "field 'mFirstNameLayout'", TextInputLayout.class);
		target.mFirstNameView = Utils.findRequiredViewAsType(source, R.id.first_name, "field 'mFirstNameView'", EditText.class);
		target.mLastNameLayout = Utils.findRequiredViewAsType(source, R.id.last_name_layout, "field 'mLastNameLayout'", TextInputLayout.class);
		target.mLastNameView = Utils.findRequiredViewAsType(source, R.id.last_name, "field 'mLastNameView'", EditText.class);
		// The lookup is split into findRequiredView and castView so the plain View stays available
		// for the listener; the description names both the field and the method for the error
		// text.
		view = Utils.findRequiredView(source, R.id.birthday_text, "field 'mBirthdayView' and method 'onBirthdayTextClicked'");
		target.mBirthdayView = Utils.castView(view, R.id.birthday_text, "field 'mBirthdayView'", TextView.class);
		birthdayTextView = view;
		// A DebouncingOnClickListener ignores clicks that arrive in quick succession, so a double
		// tap calls onBirthdayTextClicked once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onBirthdayTextClicked();
			}
		});
		target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.photo, "field 'mPhotoView'", CircleImageView.class);
		target.mPhotoButton = Utils.findRequiredViewAsType(source, R.id.photo_button, "field 'mPhotoButton'", ImageView.class);
		view = Utils.findRequiredView(source, R.id.photo_button_remove, "field 'mPhotoButtonRemove' and method 'onPhotoButtonRemoveClicked'");
		target.mPhotoButtonRemove = Utils.castView(view, R.id.photo_button_remove, "field 'mPhotoButtonRemove'", ImageView.class);
		photoButtonRemoveView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onPhotoButtonRemoveClicked();
			}
		});
		target.mGenderSpinner = Utils.findRequiredViewAsType(source, R.id.gender_spinner, "field 'mGenderSpinner'", Spinner.class);
		target.mChangePasswordSwitcher = Utils.findRequiredViewAsType(source, R.id.change_password_switcher, "field 'mChangePasswordSwitcher'", SwitchCompat.class);
		target.mChangePasswordContainer = Utils.findRequiredViewAsType(source, R.id.change_password_container, "field 'mChangePasswordContainer'", LinearLayout.class);
		target.mCurrentPasswordLayout = Utils.findRequiredViewAsType(source, R.id.current_password_layout, "field 'mCurrentPasswordLayout'", TextInputLayout.class);
		target.mCurrentPasswordEdit = Utils.findRequiredViewAsType(source, R.id.current_password, "field 'mCurrentPasswordEdit'", EditText.class);
		target.mNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.new_password_layout, "field 'mNewPasswordLayout'", TextInputLayout.class);
		target.mNewPasswordEdit = Utils.findRequiredViewAsType(source, R.id.new_password, "field 'mNewPasswordEdit'", EditText.class);
		target.mConfirmNewPasswordLayout = Utils.findRequiredViewAsType(source, R.id.confirm_new_password_layout, "field 'mConfirmNewPasswordLayout'", TextInputLayout.class);
		target.mConfirmNewPasswordEdit = Utils.findRequiredViewAsType(source, R.id.confirm_new_password, "field 'mConfirmNewPasswordEdit'", EditText.class);
		target.mAddressContainer = Utils.findRequiredViewAsType(source, R.id.address_container, "field 'mAddressContainer'", AddressContainer.class);
		target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.phone_layout, "field 'mPhoneLayout'", TextInputLayout.class);
		target.mPhoneNumberView = Utils.findRequiredViewAsType(source, R.id.phone_number, "field 'mPhoneNumberView'", EditText.class);
		view = Utils.findRequiredView(source, R.id.save_account, "field 'mSaveAccountButton' and method 'onSaveAccountClicked'");
		// The cast fails unless save_account in the layout is a CircularProgressButton.
		target.mSaveAccountButton = Utils.castView(view, R.id.save_account, "field 'mSaveAccountButton'", CircularProgressButton.class);
		saveAccountView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onSaveAccountClicked();
			}
		});
		// The photo holder has a click handler but no field.
		view = Utils.findRequiredView(source, R.id.photo_holder_layout, "method 'onPhotoHolderClicked'");
		photoHolderLayoutView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View source) {
				target.onPhotoHolderClicked();
			}
		});

		// The title is a plain string read once from the source view's resources, and unbind
		// leaves it in place.
		Context context = source.getContext();
		target.mTitle = context.getResources().getString(R.string.MY_SETTINGS);
	}

	@Override
	@CallSuper
	public void unbind() {
		EditProfileFragment target = this.target;
		// A second unbind throws here instead of clearing fields that are already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		// The reference is dropped first, so the binding no longer holds the fragment even if a
		// later step throws.
		this.target = null;

		// Every view field is nulled so the fragment keeps no views after unbind; mTitle is not
		// touched.
		target.mContentContainer = null;
		target.mRefreshLayout = null;
		target.mEmailView = null;
		target.mFirstNameLayout = null;
		target.mFirstNameView = null;
		target.mLastNameLayout = null;
		target.mLastNameView = null;
		target.mBirthdayView = null;
		target.mPhotoView = null;
		target.mPhotoButton = null;
		target.mPhotoButtonRemove = null;
		target.mGenderSpinner = null;
		target.mChangePasswordSwitcher = null;
		target.mChangePasswordContainer = null;
		target.mCurrentPasswordLayout = null;
		target.mCurrentPasswordEdit = null;
		target.mNewPasswordLayout = null;
		target.mNewPasswordEdit = null;
		target.mConfirmNewPasswordLayout = null;
		target.mConfirmNewPasswordEdit = null;
		target.mAddressContainer = null;
		target.mPhoneLayout = null;
		target.mPhoneNumberView = null;
		target.mSaveAccountButton = null;

		// Each listener is removed before its view reference is cleared, because each anonymous
		// listener captures the fragment.
		birthdayTextView.setOnClickListener(null);
		birthdayTextView = null;
		photoButtonRemoveView.setOnClickListener(null);
		photoButtonRemoveView = null;
		saveAccountView.setOnClickListener(null);
		saveAccountView = null;
		photoHolderLayoutView.setOnClickListener(null);
		photoHolderLayoutView = null;
	}
}
