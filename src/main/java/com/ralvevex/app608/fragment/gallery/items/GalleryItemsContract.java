/*
 * Defines the contract between the album-items screen and its presenter: the presenter fetches an
 * album's items by id, and the view gets either the list or an error as a string resource id and
 * message.
 */
package com.ralvevex.app608.fragment.gallery.items;

import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.gallery.GalleryItem;

import java.util.List;

interface GalleryItemsContract {

    interface View extends SwipeRefreshLayout.OnRefreshListener, OnDrawerOptionEnabled {
        void onRequestAlbumItemsSuccess(List<GalleryItem> response);
        void onRequestAlbumItemsError(@StringRes Integer errorId, String errorMsg);
    }
    
    abstract class Presenter extends BasePresenter {
        abstract void requestAlbumItems(int albumId);
    }
}
