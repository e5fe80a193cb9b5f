/*
 * Runs added validators in insertion order and stops at the first failure, so only that validator
 * shows its error or toast and takes focus. With none added, it reports valid.
 */
package com.ralvevex.app608.util.validation;

import java.util.ArrayList;
import java.util.List;

public class ValidationHelper implements BaseValidator {

    private List<BaseValidator> mValidators = new ArrayList<>();

    /**
     * Returns this so calls can be chained. Being a BaseValidator itself, one helper can be added
     * to another.
     */
    public ValidationHelper add(BaseValidator validator) {
        mValidators.add(validator);
        return this;
    }

    @Override
    public boolean isValid() {
        for (BaseValidator validator : mValidators) {
            if (!validator.isValid()) {
                return false;
            }
        }
        return true;
    }

}
