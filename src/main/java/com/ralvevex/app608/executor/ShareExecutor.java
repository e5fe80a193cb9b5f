/*
 * Contract for a cancelable share action: start it, cancel it, and ask whether it was cancelled.
 */
package com.ralvevex.app608.executor;

public interface ShareExecutor {
    void share();

    boolean isCancelled();

    void cancel();
}
