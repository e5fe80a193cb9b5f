/*
 * Fails when a field's text, read through EditTextUtils.trimEditText, is empty. The caller
 * supplies the string resource shown as the layout error, so one class serves any required field.
 */
package com.ralvevex.app608.util.validation;

import android.content.res.Resources;
import android.support.annotation.StringRes;
import android.support.design.widget.TextInputLayout;
import android.widget.EditText;

import com.ralvevex.app608.view.EditTextUtils;

public class EmptyEditTextValidator implements BaseValidator {

    private final TextInputLayout mEditLayout;
    private final EditText mEditText;
    private final Resources mResources;
    /**
     * String resource id for the error; it is resolved through mResources only when a check fails.
     */
    private final int mErrorMsgId;

    public EmptyEditTextValidator(TextInputLayout editLayout, EditText editText, @StringRes int errorMsgId) {
        mEditLayout = editLayout;
        mEditText = editText;
        mResources = editText.getResources();
        mErrorMsgId = errorMsgId;
    }

    @Override
    public boolean isValid() {
        String text = EditTextUtils.trimEditText(mEditText);
        // Only an empty result fails. On failure focus moves to this field, and on success the
        // layout error is cleared.
        if (text.isEmpty()) {
            mEditLayout.setError(mResources.getString(mErrorMsgId));
            mEditText.requestFocus();
            return false;
        } else {
            mEditLayout.setError(null);
            return true;
        }
    }
}
