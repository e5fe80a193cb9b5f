/*
 * Declares the two sides of the chat user search screen. The presenter runs searchUsers and
 * answers through the view's success or error callback; the view also handles pull-to-refresh and
 * send-message clicks.
 */
package com.ralvevex.app608.fragment.chat.search;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.recycler.adapter.chat.ChatSearchAdapter;

import java.util.List;

interface ChatSearchContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener, ChatSearchAdapter.OnSendMessageClickListener {
        void onSearchUsersSuccess(List<User> users);
        void onSearchUsersError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {
        abstract void searchUsers(String query);
    }
}
