package com.ralvevex.app608.testing;

import android.os.Looper;

import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;

import static org.robolectric.Shadows.shadowOf;

/**
 * A ResponseSubscriber that keeps what a RequestManager call delivered. await() runs the main looper (where
 * RequestManager delivers) until the call succeeded or failed, for at most 10 seconds.
 */
public class CallResult<T> extends ResponseSubscriber<T> {

    /**
     * Volatile and written last, so a thread that sees it true also sees the fields set before it.
     */
    private volatile boolean mDone;
    private T mResult;
    private RetrofitException mError;
    private Integer mErrorResId;
    private String mErrorMsg;

    @Override
    public void onSuccess(T responseObject) {
        mResult = responseObject;
        mDone = true;
    }

    @Override
    public void onError(RetrofitException exception, Integer errorStringResId, String errorMsg) {
        mError = exception;
        mErrorResId = errorStringResId;
        mErrorMsg = errorMsg;
        mDone = true;
    }

    public CallResult<T> await() {
        // Ten seconds of wall time, not of the looper's clock, which idle() does not move.
        long end = System.currentTimeMillis() + 10000;
        while (!mDone && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // Leaves network threads time to post their reply.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (!mDone) {
            throw new AssertionError("no reply in 10 s");
        }
        return this;
    }

    /**
     * As await(), once a screen is up: the main looper's clock goes on (MainLooper.runUntil), so the frames run that
     * the views wait for; until they do, the views hold the reply back in the looper.
     */
    public CallResult<T> awaitOnScreen() {
        MainLooper.runUntil(() -> mDone);
        return this;
    }

    /** The result; fails the test with the error when the call failed. */
    public T result() {
        // A failure wins over any result; after a success with a null body this returns null.
        if (mError != null) {
            throw new AssertionError("call failed: " + mError + ", message " + mErrorMsg, mError);
        }
        return mResult;
    }

    public RetrofitException error() {
        return mError;
    }

    public Integer errorResId() {
        return mErrorResId;
    }

    public String errorMsg() {
        return mErrorMsg;
    }
}
