/*
 * Lets the login screens tell the fragment hosting them that login finished.
 */
package com.ralvevex.app608.fragment.account;

public interface OnLoginCompletedListener {
    void onLoginCompleted();
}
