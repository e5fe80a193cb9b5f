/*
 * Presenter base that owns subscriptions and Closeable resources registered by subclasses and
 * releases them together in onDestroy. onDestroy closes the resources first, then unsubscribes.
 */
package com.ralvevex.app608.base.fragment;

import java.io.Closeable;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class BasePresenter {

    private final CompositeSubscription mCompositeSubscription;
    private List<Closeable> mClosableList;

    public BasePresenter() {
        mCompositeSubscription = new CompositeSubscription();
        mClosableList = new ArrayList<>();
    }

    protected void addSubscription(Subscription subscription) {
        mCompositeSubscription.add(subscription);
    }

    protected void addCloseable(Closeable closeable) {
        mClosableList.add(closeable);
    }

    public void onDestroy() {
        closeAllRepositories();
        if (!mCompositeSubscription.isUnsubscribed()) {
            mCompositeSubscription.unsubscribe();
        }
    }

    private void closeAllRepositories() {
        // An IOException from one close ends the loop early. Later items stay open, the list is
        // not cleared, and the error is only printed.
        try {
            for (Closeable closeable : mClosableList) {
                closeable.close();
            }
            mClosableList.clear();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
