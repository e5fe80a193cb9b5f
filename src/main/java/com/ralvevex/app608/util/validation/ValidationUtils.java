package com.ralvevex.app608.util.validation;

import android.util.Patterns;

/**
 * The rules the validators and forms check text against.
 */
public class ValidationUtils {

    /**
     * Counted in UTF-16 chars, so "abc123" is the shortest password that passes.
     */
    private static final int MIN_PASSWORD_LENGTH = 6;

    /**
     * Digits with an optional leading +, 7 to 15 of them, spaces and dashes between allowed.
     */
    private static final String CELL_PHONE_PATTERN = "\\+?\\d([ -]?\\d){6,14}";

    public static boolean isValidCellPhone(String phoneNumber) {
        // Null is invalid rather than an error.
        return phoneNumber != null && phoneNumber.matches(CELL_PHONE_PATTERN);
    }

    public static boolean isValidEmail(String email) {
        // Uses the platform's e-mail pattern on the whole string. Surrounding spaces make it fail.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    public static boolean isValidPassword(String password) {
        return password != null && password.length() >= MIN_PASSWORD_LENGTH;
    }
}
