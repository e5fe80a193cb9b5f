/*
 * Adapts an AddressContainer to BaseValidator, so its areInputsValid result can join a
 * ValidationHelper chain alongside the field validators.
 */
package com.ralvevex.app608.util.validation;

import com.ralvevex.app608.view.AddressContainer;

public class AddressContainerValidator implements BaseValidator {

    private final AddressContainer mAddressContainer;

    public AddressContainerValidator(AddressContainer addressContainer) {
        mAddressContainer = addressContainer;
    }

    @Override
    public boolean isValid() {
        return mAddressContainer.areInputsValid();
    }
}
