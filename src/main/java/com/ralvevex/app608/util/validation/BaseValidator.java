/*
 * A single check that reports whether its input passes; ValidationHelper chains them.
 */
package com.ralvevex.app608.util.validation;

public interface BaseValidator {

    boolean isValid();

}
