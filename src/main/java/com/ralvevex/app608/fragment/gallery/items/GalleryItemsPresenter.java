/*
 * Fetches an album's items through the activity's request manager and reports the outcome to the
 * view. Each request is registered with the base presenter through addSubscription, and its
 * success or error callback forwards to the matching view method.
 */
package com.ralvevex.app608.fragment.gallery.items;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.gallery.GalleryItem;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class GalleryItemsPresenter extends GalleryItemsContract.Presenter {
    
    private static final String TAG = GalleryItemsPresenter.class.getSimpleName();
    
    private final GalleryItemsContract.View mView;
    private final RequestManager mRequestManager;
    
    GalleryItemsPresenter(GalleryItemsContract.View fragment, MenuController menuController) {
        mView = fragment;
        // The request manager is taken once at construction, so the menu controller must be
        // non-null here.
        mRequestManager = menuController.getRequestManager();
    }
    
    @Override
    public void requestAlbumItems(int albumId) {
        Logger.v(TAG, "requestAlbumItems");
        addSubscription(mRequestManager.getGalleryAlbumItems(albumId, new ResponseSubscriber<List<GalleryItem>>() {
            @Override
            public void onSuccess(List<GalleryItem> response) {
                Logger.v(TAG, "getGalleryAlbumItems, onSuccess");
                mView.onRequestAlbumItemsSuccess(response);
            }
            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "getGalleryAlbumItems, onError");
                // The exception itself is dropped; only the string resource id and the message
                // reach the view.
                mView.onRequestAlbumItemsError(errorId, errorMsg);
            }
        }));
    }
}
