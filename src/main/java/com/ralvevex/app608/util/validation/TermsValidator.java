/*
 * Fails while the checkbox is unchecked and reports this through an error toast, not a field
 * error. Focus is left unchanged.
 */
package com.ralvevex.app608.util.validation;

import android.widget.CheckBox;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

public class TermsValidator implements BaseValidator {

    private final CheckBox mTermsCheckbox;

    public TermsValidator(CheckBox checkBox) {
        mTermsCheckbox = checkBox;
    }

    @Override
    public boolean isValid() {
        if (!mTermsCheckbox.isChecked()) {
            // The toast uses the checkbox's own Context, so the validator needs nothing but the
            // view.
            ShowToastHelper.show(mTermsCheckbox.getContext(),
                    R.string.WRONG_TERMS_VALIDATION, ToastType.ERROR);
            return false;
        } else {
            return true;
        }
    }
}
