/*
 * Declares both sides of the likes screen. The View receives the loaded likes or an error, and it
 * also serves as a drawer option and a pull-to-refresh listener. The Presenter starts loading the
 * likes for one feed item.
 */
package com.ralvevex.app608.fragment.feed.likes;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.feed.LikeModel;

import java.util.List;

interface FeedLikesContract {

    interface View extends OnDrawerOptionEnabled, SwipeRefreshLayout.OnRefreshListener {
        void onLikesListRequestSuccess(List<LikeModel> likes);

        void onLikesListRequestError(RetrofitException exception, @StringRes Integer errorId,
                String errorMsg);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestLikesList(int feedId);
    }
}
