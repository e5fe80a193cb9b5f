package com.ralvevex.app608.fragment.profile.myprofile;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.account.MyProfile;
import com.ralvevex.app608.model.booking.BookingId;
import com.ralvevex.app608.model.shop.ShopProductModel;

import java.util.List;

/**
 * Contract between the profile screen and its presenter; the view receives results, the presenter
 * issues requests.
 */
interface MyProfileContract {
    interface View extends OnDrawerOptionEnabled {
        void onMyProfileReceived(MyProfile profile);
        void onWishListReceived(List<ShopProductModel> wishList);
        void onProductRemovedFromWishList(int productId);
        void onPurchaseDeleted(int purchaseId);
        void onAppointmentDeleted(int appointmentId);
        void onAppointmentDeclined();
        /**
         * Either argument may carry the error; errorId is boxed so it can be null when only a
         * message is given.
         */
        void showErrorToast(@StringRes Integer errorId, String errorMsg);
    }

    /**
     * Extends BasePresenter so the fragment can hand it out through getPresenter().
     */
    abstract class Presenter extends BasePresenter {
        abstract void requestGetMyProfile();
        abstract void requestMyWishList();
        abstract void requestDeleteFromWishList(int productId);
        abstract void requestDeletePurchase(int purchaseId);
        abstract void requestDeleteBooking(int appointmentId);
        /**
         * A decline result carries no id, so the view has to remember which appointment it asked
         * about.
         */
        abstract void requestDeclineBooking(BookingId bookingId);
    }
}
