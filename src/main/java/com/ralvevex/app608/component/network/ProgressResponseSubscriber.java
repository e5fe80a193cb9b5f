/*
 * Extends ResponseSubscriber with an abstract onProgress(int) callback that subclasses must
 * implement.
 */
package com.ralvevex.app608.component.network;

public abstract class ProgressResponseSubscriber<T> extends ResponseSubscriber<T> {

    public abstract void onProgress(int progress);
}
