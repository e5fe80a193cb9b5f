/*
 * Sends the finalize-purchase screen's network requests and forwards each outcome to its view.
 * Each of the three request methods asks the RequestManager taken from the MenuController to start
 * a call. It hands that call a ResponseSubscriber that routes onSuccess to the view's matching
 * success callback and routes onError to the matching error callback, with the message id and
 * text. The returned handle is passed to addSubscription. No state is kept between calls beyond
 * the view and the request manager, so requests may overlap and their callbacks arrive
 * independently.
 */
package com.ralvevex.app608.fragment.shop.finalize;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.feedback.FeedbackModel;
import com.ralvevex.app608.model.shop.DiscountAmount;
import com.ralvevex.app608.model.shop.PurchaseRequestModel;
import com.ralvevex.app608.model.shop.PurchaseResponse;
import com.ralvevex.app608.util.Logger;

import java.util.List;

class FinalizePurchasePresenter extends FinalizePurchaseContract.Presenter {

    private static final String TAG = FinalizePurchasePresenter.class.getSimpleName();

    private final FinalizePurchaseContract.View mView;
    private final RequestManager mRequestManager;

    /**
     * The request manager is read once here; every request this presenter makes goes through that
     * same instance.
     */
    FinalizePurchasePresenter(FinalizePurchaseContract.View view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestFeedbackQuestions(int feedbackType) {
        // feedbackType is passed through unchanged; the view receives either the question list or
        // the error id and message.
        addSubscription(mRequestManager.getQuestions(feedbackType, new ResponseSubscriber<List<FeedbackModel>>() {
            @Override
            public void onSuccess(List<FeedbackModel> response) {
                mView.onRequestFeedbackQuestionsSuccess(response);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                mView.onRequestFeedbackQuestionsError(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void requestCouponDiscount(String couponCode) {
        addSubscription(mRequestManager.getCouponDiscount(couponCode, new ResponseSubscriber<DiscountAmount>() {
            @Override
            public void onSuccess(DiscountAmount response) {
                // Only the discount value is logged; the view receives the whole DiscountAmount
                // object.
                Logger.v(TAG, "getCouponDiscount, onSuccess, discount " + response.discount());
                mView.onRequestCouponDiscountSuccess(response);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "getCouponDiscount, onError");
                mView.onRequestCouponDiscountError(errorId, errorMsg);
            }
        }));
    }

    @Override
    public void requestMakePurchase(PurchaseRequestModel purchaseRequestModel) {
        Logger.v(TAG, "requestMakePurchase");
        // The request model is sent exactly as given; this presenter does no checking of its
        // contents.
        addSubscription(mRequestManager.makePurchase(purchaseRequestModel, new ResponseSubscriber<PurchaseResponse>() {
            @Override
            public void onSuccess(PurchaseResponse responseBody) {
                Logger.v(TAG, "makePurchase, onSuccess");
                mView.onRequestMakePurchaseSuccess(responseBody);
            }

            @Override
            public void onError(RetrofitException error, Integer errorId, String detailsMsg) {
                Logger.v(TAG, "makePurchase, onError");
                mView.onRequestMakePurchaseError(errorId, detailsMsg);
            }
        }));
    }
}
