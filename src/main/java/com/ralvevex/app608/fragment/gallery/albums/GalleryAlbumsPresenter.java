/*
 * Loads the album list through the host's request manager and passes the result or the error on to
 * the view. Each request's subscription is registered with the base presenter. The screen title is
 * also read from the stored app configuration.
 */
package com.ralvevex.app608.fragment.gallery.albums;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.gallery.GalleryAlbum;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class GalleryAlbumsPresenter extends GalleryAlbumsContract.Presenter {
    
    private static final String TAG = GalleryAlbumsPresenter.class.getSimpleName();
    
    private final GalleryAlbumsContract.View mView;
    private final AppConfigStorage mAppConfigStorage;
    private final RequestManager mRequestManager;
    
    /**
     * Both dependencies are taken from the MenuController once, here in the constructor.
     */
    GalleryAlbumsPresenter(GalleryAlbumsContract.View view, MenuController menuController) {
        mView = view;
        mAppConfigStorage = menuController.appConfigStorage();
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestAlbumList() {
        Logger.v(TAG, "requestAlbumList");
        // Every call starts a new request; its subscription is handed to BasePresenter through
        // addSubscription.
        addSubscription(mRequestManager.getGalleryAlbums(new ResponseSubscriber<List<GalleryAlbum>>() {
            @Override
            public void onSuccess(List<GalleryAlbum> response) {
                Logger.v(TAG, "getGalleryAlbums, onSuccess");
                mView.onRequestAlbumsSuccess(response);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "getGalleryAlbums, onError");
                mView.onRequestAlbumsError(errorId, errorMsg);
            }
        }));
    }

    /**
     * May return an empty title, in which case the fragment falls back to its own string.
     */
    @Override
    public String serverTitle() {
        // Navigation item id of the photo gallery
        return mAppConfigStorage.findNavigationItemTitle(4);
    }

}
