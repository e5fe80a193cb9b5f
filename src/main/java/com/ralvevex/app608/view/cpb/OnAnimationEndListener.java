/*
 * Callback fired once an animation has finished.
 */
package com.ralvevex.app608.view.cpb;

interface OnAnimationEndListener {
    void onAnimationEnd();
}
