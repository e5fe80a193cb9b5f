/*
 * Sends two requests about a gallery item and passes the like result back to the view: toggling
 * its like and incrementing its share count. Both requests go through the RequestManager that the
 * MenuController supplies. Each call hands its request handle to addSubscription from the base
 * presenter. Only the like request reports back to the view; the share request just logs its
 * outcome.
 */
package com.ralvevex.app608.fragment.gallery.pager;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.gallery.ToggleAlbumItemLikeModel;
import com.ralvevex.app608.util.Logger;

import okhttp3.ResponseBody;

class GalleryPagerPresenter extends GalleryPagerContract.Presenter {
    private static final String TAG = GalleryPagerPresenter.class.getSimpleName();

    /**
     * Receives onToggleLikeSuccess and onToggleLikeError, the only results this presenter reports.
     */
    private final GalleryPagerContract.View mView;
    private final RequestManager mRequestManager;

    /**
     * The RequestManager is read once here, so menuController must not be null when the presenter
     * is built.
     */
    GalleryPagerPresenter(GalleryPagerContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestToggleLike(int itemId) {
        Logger.v(TAG, "requestToggleLike");
        // The item id is wrapped in a model that the like request sends.
        ToggleAlbumItemLikeModel model = new ToggleAlbumItemLikeModel(itemId);
        // The handle that toggleAlbumItemLike returns is passed to addSubscription rather than
        // kept here.
        addSubscription(mRequestManager.toggleAlbumItemLike(model, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody inputData) {
                Logger.v(TAG, "toggleAlbumItemLike, onSuccess");
                mView.onToggleLikeSuccess();
            }

            @Override
            public void onError(RetrofitException e, @Nullable @StringRes Integer errorMessageResId, @Nullable String errorMessage) {
                Logger.v(TAG, "toggleAlbumItemLike, onError");
                mView.onToggleLikeError(errorMessageResId, errorMessage);
            }
        }));
    }

    @Override
    public void requestIncrementAmountOfShares(int itemId) {
        Logger.v(TAG, "requestIncrementAmountOfShares");
        // Unlike the like request, this one takes the item id directly, with no model.
        addSubscription(mRequestManager.incrementAmountOfShares(itemId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody inputData) {
                Logger.v(TAG, "incrementAmountOfShares, onSuccess");
            }

            @Override
            public void onError(RetrofitException e, @Nullable @StringRes Integer errorMessageResId, @Nullable String errorMessage) {
                // A failure is only logged; the view is not told, so a lost share increment leaves
                // no trace on screen.
                Logger.v(TAG, "incrementAmountOfShares, onError");
            }
        }));
    }

}
