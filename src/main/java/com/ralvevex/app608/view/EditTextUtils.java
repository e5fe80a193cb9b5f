/*
 * Trims an EditText's content in place, writing the trimmed text back into the field and returning
 * it.
 */
package com.ralvevex.app608.view;

import android.widget.EditText;

public final class EditTextUtils {

    public static String trimEditText(EditText editText) {
        String trimmedText = editText.getText().toString().trim();
        editText.setText(trimmedText);
        return trimmedText;
    }
}
