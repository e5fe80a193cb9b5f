/*
 * Joins a first and last name with a space, skipping empty parts, and returns "Someone" when both
 * are empty.
 */
package com.ralvevex.app608.util;

public final class NameUtils {

    public static String buildFullName(String name, String lastname) {
        boolean isEmptyName = Utils.isEmpty(name);
        boolean isEmptyLastname = Utils.isEmpty(lastname);
        if (isEmptyName && isEmptyLastname) {
            return "Someone";
        }

        StringBuilder fullNameBuilder = new StringBuilder();
        if (!isEmptyName) {
            // When only the first name is present, the trailing space stays, e.g. ("Ann", null)
            // gives "Ann ".
            fullNameBuilder.append(name).append(' ');
        }
        if (!isEmptyLastname) {
            fullNameBuilder.append(lastname);
        }

        return fullNameBuilder.toString();
    }

}
