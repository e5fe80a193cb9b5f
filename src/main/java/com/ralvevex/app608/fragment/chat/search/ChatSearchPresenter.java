/*
 * Runs user searches for the chat search screen through the RequestManager taken from the
 * MenuController and forwards each outcome to the view. Each request's subscription is handed to
 * addSubscription from BasePresenter.
 */
package com.ralvevex.app608.fragment.chat.search;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class ChatSearchPresenter extends ChatSearchContract.Presenter {

    private static final String TAG = ChatSearchPresenter.class.getSimpleName();

    private final RequestManager mRequestManager;

    private final ChatSearchContract.View mView;

    ChatSearchPresenter(ChatSearchContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void searchUsers(String query) {
        // The query can be null, which the fragment sends for an empty search field, and it is
        // passed on unchanged. A success hands the user list to the view; an error passes only the
        // message id and text, and the exception is dropped.
        addSubscription(mRequestManager.searchUsers(query, new ResponseSubscriber<List<User>>() {
            @Override
            public void onSuccess(List<User> users) {
                Logger.v(TAG, "searchUser, onSuccess");
                mView.onSearchUsersSuccess(users);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "searchUser, onError");
                mView.onSearchUsersError(errorId, errorMsg);
            }
        }));
    }
}
