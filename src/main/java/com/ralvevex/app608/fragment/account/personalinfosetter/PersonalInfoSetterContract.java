/*
 * Defines the contract between the personal info dialog and its presenter. The view reports which
 * blocks are shown and enabled, marks individual invalid fields, reports success or an error and
 * can close itself. The presenter receives the entered values through attemptSetInfo.
 */
package com.ralvevex.app608.fragment.account.personalinfosetter;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;

interface PersonalInfoSetterContract {
	
	interface View {

		boolean isContactInfoEnabled();
		
		boolean isUserNameVisible();
		boolean isPhoneVisible();
		boolean isEmailVisible();
		
		void showFirstNameInvalid();
		void showLastNameInvalid();
		void showPhoneInvalid();
		void showEmailInvalid();
		
		void onChangeContactInfoSuccess();

		void closeDialog();
		
		void showErrorToast(@StringRes Integer errorMessageId, String errorMessage);
	}
	
	abstract class Presenter extends BasePresenter {

		abstract void attemptSetInfo(String firstName, String lastName, String phoneNumber, String email);
	}
	
}
