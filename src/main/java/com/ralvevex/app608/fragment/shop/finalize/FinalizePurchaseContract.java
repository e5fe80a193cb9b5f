/*
 * Defines how the purchase-finalizing screen and its presenter talk to each other: the presenter
 * accepts three requests (feedback questions, making a purchase, a coupon discount), and the view
 * gets one success and one error callback for each.
 */
package com.ralvevex.app608.fragment.shop.finalize;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.feedback.FeedbackModel;
import com.ralvevex.app608.model.shop.DiscountAmount;
import com.ralvevex.app608.model.shop.PurchaseRequestModel;
import com.ralvevex.app608.model.shop.PurchaseResponse;

import java.util.List;

interface FinalizePurchaseContract {

    /**
     * The request methods are abstract and package-private, so only classes in this package can
     * call or implement them.
     */
    abstract class Presenter extends BasePresenter {
        abstract void requestFeedbackQuestions(int questionPoolId);
        abstract void requestMakePurchase(PurchaseRequestModel purchase);
        abstract void requestCouponDiscount(String coupon);
    }

    interface View extends OnDrawerOptionEnabled {
        void onRequestMakePurchaseSuccess(PurchaseResponse response);
        void onRequestMakePurchaseError(Integer code, String message);

        void onRequestCouponDiscountSuccess(DiscountAmount amount);
        /**
         * Unlike the other two error callbacks, this one takes a string resource id instead of a
         * numeric code.
         */
        void onRequestCouponDiscountError(@StringRes Integer errorRes, String errorMessage);

        void onRequestFeedbackQuestionsSuccess(List<FeedbackModel> questions);
        void onRequestFeedbackQuestionsError(Integer code, String message);
    }
}
