package com.ralvevex.app608.util;

import android.support.v4.app.FragmentTransaction;

import com.ralvevex.app608.R;

/**
 * Slide animations for child fragments shown one at a time in one container.
 */
public class FragmentUtils {

    /**
     * Forward: the shown fragment comes in from the right, the hidden one leaves to the left.
     */
    public static void addSlideInAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    /**
     * Back: the shown fragment comes in from the left, the hidden one leaves to the right.
     */
    public static void addSlideOutAnimation(FragmentTransaction transaction) {
        transaction.setCustomAnimations(R.anim.slide_in_left_flipper, R.anim.slide_out_right_flipper);
    }
}
