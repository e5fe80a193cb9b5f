/*
 * Runs the two summary requests through the controller's RequestManager and reports their outcome
 * back to the view. Each request gets a ResponseSubscriber whose onSuccess and onError call the
 * matching SummaryContract.View method. The returned subscription is handed to BasePresenter's
 * addSubscription. The presenter keeps no state besides the view and the request manager.
 */
package com.ralvevex.app608.fragment.booking.summary;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.model.feedback.FeedbackModel;
import com.ralvevex.app608.util.Logger;

import java.util.List;

import okhttp3.ResponseBody;

class SummaryPresenter extends SummaryContract.Presenter {

    private static final String TAG = SummaryPresenter.class.getSimpleName();

    private final SummaryContract.View mView;
    private final RequestManager mRequestManager;

    SummaryPresenter(SummaryContract.View view, MenuController menuController) {
       mView = view;
       // Taken from the controller once and reused by both requests.
       mRequestManager = menuController.getRequestManager();
    }

    @Override
    public void requestFeedbackQuestions(int typeOfShow) {
        addSubscription(mRequestManager.getQuestions(typeOfShow,
                new ResponseSubscriber<List<FeedbackModel>>() {
            @Override
            public void onSuccess(List<FeedbackModel> response) {
                mView.onRequestFeedbackQuestionsSuccess(response);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorResId, String errorMessage) {
                // The RetrofitException itself is dropped; only the resource id and the message
                // reach the view.
                mView.onRequestFeedbackQuestionsError(errorResId, errorMessage);
            }
        }));
    }

    @Override
    public void requestMakeBook(BookingStaffModel staff,
                                List<BookingServiceModel> services,
                                long timeInMillis,
                                String comment) {
        Logger.v(TAG, "requestMakeBook");

        addSubscription(mRequestManager.makeBook(
                staff,
                services,
                timeInMillis,
                comment,
                new ResponseSubscriber<ResponseBody>() {
                    @Override
                    public void onSuccess(ResponseBody response) {
                        Logger.v(TAG, "makeBook, onSuccess");
                        mView.onRequestMakeBookSuccess();
                    }

                    @Override
                    public void onError(RetrofitException exception, Integer errorResId, String errorMessage) {
                        Logger.v(TAG, "makeBook, onError");
                        mView.onRequestMakeBookError(errorResId, errorMessage);
                    }
                }
        ));
    }
}
