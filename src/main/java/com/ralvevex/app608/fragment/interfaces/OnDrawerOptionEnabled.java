package com.ralvevex.app608.fragment.interfaces;

/**
 * Reports whether the navigation drawer may be opened while this screen is shown.
 */
public interface OnDrawerOptionEnabled {
    boolean isDrawerEnabled();
}
