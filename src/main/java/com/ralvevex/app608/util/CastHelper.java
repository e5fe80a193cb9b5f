/*
 * Unchecked casts of a Fragment or Activity to a type the caller chooses.
 */
package com.ralvevex.app608.util;

import android.app.Activity;
import android.support.v4.app.Fragment;

public class CastHelper {

    /**
     * Because of erasure, nothing is checked inside this method; a wrong type fails with
     * ClassCastException where the caller assigns the result.
     */
    @SuppressWarnings("unchecked")
    public static <T> T castFragment(Fragment fragment, Class<T> cast) {
        return (T) fragment;
    }

    @SuppressWarnings("unchecked")
    public static <T> T castActivity(Activity activity, Class<T> cast) {
        return (T) activity;
    }
}
