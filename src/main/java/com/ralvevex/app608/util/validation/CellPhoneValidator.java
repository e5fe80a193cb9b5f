/*
 * Checks a phone field's text with ValidationUtils.isValidCellPhone. On failure it sets an error
 * message on the TextInputLayout and focuses the field, and on success it clears the error.
 */
package com.ralvevex.app608.util.validation;

import android.content.res.Resources;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.EditTextUtils;

public class CellPhoneValidator implements BaseValidator {

    private final TextInputLayout mPhoneLayout;
    private final EditText mPhoneEdit;
    private final Resources mResources;

    public CellPhoneValidator(TextInputLayout phoneLayout, EditText phoneEdit) {
        mPhoneLayout = phoneLayout;
        mPhoneEdit = phoneEdit;
        // Resources are taken once from the EditText so the error string can be loaded on each
        // failed check.
        mResources = phoneEdit.getResources();
    }

    @Override
    public boolean isValid() {
        // The text is read through EditTextUtils.trimEditText rather than raw getText, unlike the
        // email and password checks.
        String phoneNumber = EditTextUtils.trimEditText(mPhoneEdit);
        if (!ValidationUtils.isValidCellPhone(phoneNumber)) {
            mPhoneLayout.setError(mResources.getString(R.string.WRONG_PHONE_NUMBER_VALIDATION));
            mPhoneEdit.requestFocus();
            return false;
        } else {
            // Clearing the error lets a corrected value remove the message left by an earlier
            // failed check.
            mPhoneLayout.setError(null);
            return true;
        }
    }
}
