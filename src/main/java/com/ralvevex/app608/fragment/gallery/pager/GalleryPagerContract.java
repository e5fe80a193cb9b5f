/*
 * Defines the contract for the full-screen gallery pager: the presenter toggles an item's like and
 * increments its share count by item id, and the view is told whether the like toggle succeeded.
 */
package com.ralvevex.app608.fragment.gallery.pager;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.view.VelocityViewPager;

interface GalleryPagerContract {

    interface View extends OnDrawerOptionEnabled, VelocityViewPager.OnPageChangeListener {
        void onToggleLikeSuccess();
        void onToggleLikeError(@StringRes Integer errorId, String errorMsg);
    }
    
    abstract class Presenter extends BasePresenter {
        abstract void requestToggleLike(int itemId);
        abstract void requestIncrementAmountOfShares(int itemId);
    }
}
