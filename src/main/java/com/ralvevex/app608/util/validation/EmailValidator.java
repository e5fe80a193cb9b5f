/*
 * Checks the email field's text with ValidationUtils.isValidEmail. On failure it sets an error
 * message on its layout and focuses the field, and on success it clears the error.
 */
package com.ralvevex.app608.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app608.R;

public class EmailValidator implements BaseValidator {

    private final TextInputLayout mEmailLayout;
    private final EditText mEmailEdit;
    private final Resources mResources;

    public EmailValidator(TextInputLayout emailLayout, EditText emailEdit) {
        mEmailLayout = emailLayout;
        mEmailEdit = emailEdit;
        mResources = emailEdit.getResources();
    }

    @Override
    public boolean isValid() {
        // The text is taken as typed, without the trimEditText step used by the phone and
        // empty-field checks, so any surrounding characters reach isValidEmail.
        String email = mEmailEdit.getText().toString();
        if (!ValidationUtils.isValidEmail(email)) {
            mEmailLayout.setError(mResources.getString(R.string.WRONG_EMAIL_VALIDATION));
            mEmailEdit.requestFocus();
            return false;
        } else {
            mEmailLayout.setError(null);
            return true;
        }
    }
}
