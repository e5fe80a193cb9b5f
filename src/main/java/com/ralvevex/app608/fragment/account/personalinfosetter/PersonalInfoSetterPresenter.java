/*
 * Validates the contact details entered in the personal info dialog and submits them.
 * attemptSetInfo stores the four values and, if the view reports all blocks enabled, checks the
 * visible blocks in the order name, phone, email. It stops at the first invalid value, after the
 * view has marked that field. Only values from visible blocks go into the ClientContactInfo sent
 * to the server. On success the view is notified first and the account manager is then updated; on
 * error the view shows a toast.
 */
package com.ralvevex.app608.fragment.account.personalinfosetter;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.ClientContactInfo;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.validation.ValidationUtils;

import okhttp3.ResponseBody;

class PersonalInfoSetterPresenter extends PersonalInfoSetterContract.Presenter {
	
	private static final String TAG = PersonalInfoSetterPresenter.class.getSimpleName();
	
	private final PersonalInfoSetterContract.View mView;
	
	private final RequestManager mRequestManager;
	private final AccountManager mAccountManager;
	
	/**
	 * These hold the latest submitted values so that the validators and the success callback read
	 * the same input.
	 */
	private String mFirstName;
	private String mLastName;
	private String mPhoneNumber;
	private String mEmail;
	
	PersonalInfoSetterPresenter(PersonalInfoSetterContract.View view, MenuController menuController) {
		this.mView = view;
		this.mRequestManager = menuController.getRequestManager();
		this.mAccountManager = menuController.getAccountManager();
	}
	
	@Override
	public void attemptSetInfo(String firstName, String lastName, String phoneNumber, String email) {
		Logger.v(TAG, "attemptSetInfo");
		this.mFirstName = firstName;
		this.mLastName = lastName;
		this.mPhoneNumber = phoneNumber;
		this.mEmail = email;
		// If any block is disabled, nothing is validated or sent; the dialog simply closes.
		if (mView.isContactInfoEnabled()) {
			ClientContactInfo clientContactInfo = new ClientContactInfo();
			// The first name is checked before the last name, so if both are empty only the
			// first-name error is shown.
			if (mView.isUserNameVisible()) {
				if (!isFirstNameValid()) {
					return;
				}
				if (!isLastNameValid()) {
					return;
				}
				
				clientContactInfo.setFirstName(mFirstName);
				clientContactInfo.setLastName(mLastName);
			}
			if (mView.isPhoneVisible()) {
				if (!isPhoneValid()) {
					return;
				}

				clientContactInfo.setPhoneNumber(mPhoneNumber);
			}
			if (mView.isEmailVisible()) {
				if (!isEmailValid()) {
					return;
				}
				
				clientContactInfo.setEmail(mEmail);
			}
			// Reached only when every visible block has passed; hidden blocks leave their fields
			// in ClientContactInfo unset.
			requestChangeContactInfo(clientContactInfo);
		} else {
			mView.closeDialog();
		}
	}

	private void requestChangeContactInfo(ClientContactInfo clientContactInfo) {
		Logger.v(TAG, "requestChangeContactInfo");
		ResponseSubscriber<ResponseBody> subscriber = new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
				Logger.v(TAG, "requestChangeContactInfo, onSuccess");
                mView.onChangeContactInfoSuccess();
				
				// Visibility is read again when the response arrives, and it decides which stored
				// account values are updated.
				if (mView.isUserNameVisible()) {
					mAccountManager.setAccountUserName(mFirstName, mLastName);
				}

				if (mView.isPhoneVisible()) {
					mAccountManager.setAccountPhoneNumber(mPhoneNumber);
				}

				if (mView.isEmailVisible()) {
					mAccountManager.setAccountEmail(mEmail);
				}
            }

            @Override
            public void onError(RetrofitException error, @StringRes Integer errorMessageId, String errorMessage) {
				Logger.v(TAG, "requestChangeContactInfo, onError");
                // Nothing is stored in the account on error, and the dialog stays open so the user
                // can retry.
                mView.showErrorToast(errorMessageId, errorMessage);
            }
		};
		addSubscription(mRequestManager.changeContactInfo(clientContactInfo, subscriber));
	}
	
	private boolean isFirstNameValid() {
		// Only emptiness is checked. The fragment passes trimmed names, so a name made only of
		// spaces arrives as "" and fails here.
		boolean isValid = !mFirstName.isEmpty();
		if (!isValid) {
			Logger.v(TAG, "isFirstNameValid, firstName[" + mFirstName + "] is wrong");
			mView.showFirstNameInvalid();
		}
		return isValid;
	}

	private boolean isLastNameValid() {
		boolean isValid = !mLastName.isEmpty();
		if (!isValid) {
			Logger.v(TAG, "isLastNameValid, lastName[" + mLastName + "] is wrong");
			mView.showLastNameInvalid();
		}
		return isValid;
	}

	private boolean isPhoneValid() {
		// The phone and email rules come from ValidationUtils; these values arrive untrimmed from
		// the dialog.
		boolean isValid = ValidationUtils.isValidCellPhone(mPhoneNumber);
		if (!isValid) {
			Logger.v(TAG, "isPhoneValid, phone[" + mPhoneNumber + "] is wrong");
			mView.showPhoneInvalid();
		}
		return isValid;
	}

	private boolean isEmailValid() {
		boolean isValid = ValidationUtils.isValidEmail(mEmail);
		if (!isValid) {
			Logger.v(TAG, "isEmailValid, email[" + mEmail + "] is wrong");
			mView.showEmailInvalid();
		}
		return isValid;
	}
	
}
