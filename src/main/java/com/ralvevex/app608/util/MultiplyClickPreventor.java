package com.ralvevex.app608.util;

import android.view.View;

/**
 * Blocks repeated taps on a view for a short while after the first one.
 */
public class MultiplyClickPreventor {

    private static final long DISABLE_TIME_MS = 500;

    public static void prevent(final View view) {
        view.setEnabled(false);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setEnabled(true);
            }
        }, DISABLE_TIME_MS);
    }
}
