/*
 * Compares the password and confirmation texts with Utils.equalsObjects. On mismatch it shows the
 * error on the given password layout and focuses the confirmation field, and on match it clears
 * that layout's error.
 */
package com.ralvevex.app608.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.Utils;

public class ConfirmPasswordValidator implements BaseValidator {

    private final TextInputLayout mPasswordLayout;
    private final EditText mPasswordEdit;
    private final EditText mConfirmPasswordEdit;
    private final Resources mResources;

    public ConfirmPasswordValidator(TextInputLayout passwordLayout, EditText passwordEdit, EditText confirmPasswordEdit) {
        mPasswordLayout = passwordLayout;
        mPasswordEdit = passwordEdit;
        mConfirmPasswordEdit = confirmPasswordEdit;
        mResources = passwordEdit.getResources();
    }

    @Override
    public boolean isValid() {
        // Both values are read raw from getText, with no trimming, before being compared.
        String password = mPasswordEdit.getText().toString();
        String confirmPassword = mConfirmPasswordEdit.getText().toString();
        if (!Utils.equalsObjects(password, confirmPassword)) {
            // The message goes to the layout passed in, while focus moves to the confirmation
            // field, so the error and the focused input can belong to different fields.
            mPasswordLayout.setError(mResources.getString(R.string.WRONG_PASSWORD_CONFIRM_VALIDATION));
            mConfirmPasswordEdit.requestFocus();
            return false;
        } else {
            mPasswordLayout.setError(null);
            return true;
        }
    }
}
