/*
 * Holds a fixed, ordered table of language codes, where a language id is the index into it.
 */
package com.ralvevex.app608.util;

public class LanguageUtils {

    private static final String[] LANGUAGE_CODES = new String[]{"en", "iw", "es", "de", "zh", "ar", "fr", "uk", "pl", "ru", "it", "pt"};

    public static String[] getLanguageCodes() {
        // Returns the shared array itself, so a caller writing into it changes later lookups.
        return LANGUAGE_CODES;
    }

    public static String getLanguageCode(int languageId) {
        // An id outside 0 to 11 throws ArrayIndexOutOfBoundsException.
        return LANGUAGE_CODES[languageId];
    }
}
