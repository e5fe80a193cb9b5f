/*
 * Treats a spinner position equal to the given nothing-selected position as invalid and shows an
 * info toast asking for a country. Any other position passes. It sets no field error and moves no
 * focus.
 */
package com.ralvevex.app608.util.validation;

import android.widget.Spinner;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

public class CountryValidator implements BaseValidator {

    private final Spinner mCountrySpinner;
    private final int mNothingSelectedId;

    public CountryValidator(Spinner spinner, int nothingSelectedId) {
        mCountrySpinner = spinner;
        mNothingSelectedId = nothingSelectedId;
    }

    @Override
    public boolean isValid() {
        int selectedPosition = mCountrySpinner.getSelectedItemPosition();
        // For example, with nothingSelectedId 0 a spinner left on its first item fails.
        // AdapterView.INVALID_POSITION (-1) passes unless -1 is the value given.
        if (selectedPosition == mNothingSelectedId) {
            ShowToastHelper.show(mCountrySpinner.getContext(), R.string.SELECT_YOUR_COUNTRY, ToastType.INFO);
            return false;
        } else {
            return true;
        }
    }

}
