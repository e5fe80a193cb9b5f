/*
 * Looks up a value in an "a=1&b=2" style string by splitting on "&" and then "=". The first pair
 * whose key matches wins, and values are not decoded, so "k=a=b" yields "a". Empty input or no
 * match returns null.
 */
package com.ralvevex.app608.util;

public class UrlParamsEncoder {

    public static String findParameterByKey(String paramsString, String keyToFind) {
        if (!Utils.isEmpty(paramsString)) {
            String[] splittedParameters = paramsString.split("&");

            for (String parameter : splittedParameters) {
                String[] keyWithValue = parameter.split("=");
                String key = keyWithValue[0];
                // "key=" or a bare "key" has no value part after splitting
                String value = keyWithValue.length > 1 ? keyWithValue[1] : "";

                if (key != null && key.equals(keyToFind)) {
                    return value;
                }
            }
        }

        return null;
    }
}
