/*
 * Checks the password field's raw text with ValidationUtils.isValidPassword. On failure it shows
 * the fixed password error on its layout and focuses the field, and on success it clears the
 * error.
 */
package com.ralvevex.app608.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app608.R;

public class PasswordValidator implements BaseValidator {

    private final TextInputLayout mPasswordLayout;
    private final EditText mPasswordEdit;
    private final Resources mResources;

    public PasswordValidator(TextInputLayout passwordLayout, EditText passwordEdit) {
        mPasswordLayout = passwordLayout;
        mPasswordEdit = passwordEdit;
        mResources = passwordEdit.getResources();
    }

    @Override
    public boolean isValid() {
        // The text is untrimmed, so every character typed is part of what isValidPassword sees.
        String password = mPasswordEdit.getText().toString();
        if (!ValidationUtils.isValidPassword(password)) {
            mPasswordLayout.setError(mResources.getString(R.string.WRONG_PASSWORD_VALIDATION));
            mPasswordEdit.requestFocus();
            return false;
        } else {
            // If a ConfirmPasswordValidator is given this same layout, whichever check runs later
            // decides the message left showing.
            mPasswordLayout.setError(null);
            return true;
        }
    }

}
