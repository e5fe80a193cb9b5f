/*
 * Drives the profile screen's network work: every request method logs its call, asks the
 * RequestManager taken from the MenuController for one server operation, and registers the
 * returned subscription through addSubscription from the base presenter. Each callback then
 * forwards to the view, success to a specific method and failure to showErrorToast with the error
 * resource id and message unchanged. The presenter keeps no state besides the view and the request
 * manager, so results reach the view in whatever order the responses arrive.
 */
package com.ralvevex.app608.fragment.profile.myprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.account.MyProfile;
import com.ralvevex.app608.model.booking.BookingId;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

import okhttp3.ResponseBody;

class MyProfilePresenter extends MyProfileContract.Presenter {

    private static final String TAG = MyProfilePresenter.class.getSimpleName();

    private final MyProfileContract.View mView;
    private final RequestManager mRequestManager;

    /**
     * The request manager is read once here, so menuController must already supply it when the
     * presenter is built.
     */
    MyProfilePresenter(MyProfileContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestGetMyProfile() {
        Logger.v(TAG, "requestGetMyProfile");
        // The profile is passed to the view as received, with no check or transformation.
        addSubscription(mRequestManager.getMyProfile(new ResponseSubscriber<MyProfile>() {
            @Override
            public void onSuccess(MyProfile myProfile) {
                Logger.v(TAG, "getMyProfile, onSuccess");
                mView.onMyProfileReceived(myProfile);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "getMyProfile, onError");
                mView.showErrorToast(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void requestMyWishList() {
        Logger.v(TAG, "requestMyWishList");
        // The full list from one response is passed through unchanged, and the log line relies on
        // the list's toString.
        addSubscription(mRequestManager.getWishProducts(new ResponseSubscriber<List<ShopProductModel>>() {
            @Override
            public void onSuccess(List<ShopProductModel> wishList) {
                Logger.v(TAG, "getWishProducts, onSuccess, response " + wishList);
                mView.onWishListReceived(wishList);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "getWishProducts, onError " + errorMsg);
                mView.showErrorToast(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void requestDeleteFromWishList(final int productId) {
        Logger.v(TAG, "requestDeleteFromWishList, " + productId);
        // productId is final so the anonymous callback can capture it; the response body is
        // ignored, and the captured id tells the view which product to drop.
        addSubscription(mRequestManager.deleteProductFromWishlist(productId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "deleteProductFromWishlist, onSuccess");
                mView.onProductRemovedFromWishList(productId);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "deleteProductFromWishlist, onError");
                mView.showErrorToast(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void requestDeletePurchase(final int purchaseId) {
        Logger.v(TAG, "requestDeletePurchase");
        // As with wish list deletion, the captured purchaseId, not the response, identifies what
        // the view should remove, and a failure only triggers the error toast.
        addSubscription(mRequestManager.deletePurchase(purchaseId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                mView.onPurchaseDeleted(purchaseId);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                mView.showErrorToast(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void requestDeleteBooking(final int bookingId) {
        Logger.v(TAG, "requestDeleteBooking");
        // bookingId is captured for the success callback, which reports it through
        // onAppointmentDeleted rather than a booking-specific method.
        addSubscription(mRequestManager.deleteBooking(bookingId, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                mView.onAppointmentDeleted(bookingId);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                mView.showErrorToast(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void requestDeclineBooking(BookingId id) {
        Logger.v(TAG, "requestDeclineBooking");
        // Unlike the delete calls, success carries no identifier back to the view, so
        // onAppointmentDeclined only signals that a decline finished.
        addSubscription(mRequestManager.declineBooking(id, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "declineBooking, onSuccess");
                mView.onAppointmentDeclined();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "declineBooking, onError");
                mView.showErrorToast(errorId, errorMsg);
            }
        }));
    }
}
