/*
 * Defines the two-sided contract for the booking summary screen. The presenter starts the
 * feedback-questions request and the booking request. Each request reports back to the view
 * through a matching success or error callback, and every error carries both a string resource id
 * and a message.
 */
package com.ralvevex.app608.fragment.booking.summary;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.model.feedback.FeedbackModel;

import java.util.List;

interface SummaryContract {

    interface View {

        void onRequestFeedbackQuestionsSuccess(List<FeedbackModel> feedbackResponse);

        void onRequestFeedbackQuestionsError(@StringRes Integer errorResId, String errorMessage);

        void onRequestMakeBookSuccess();

        void onRequestMakeBookError(@StringRes Integer errorResId, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestFeedbackQuestions(int typeOfShow);

        /**
         * The summary fragment passes the booking start time in epoch milliseconds and the trimmed
         * comment text.
         */
        abstract void requestMakeBook(BookingStaffModel staff,
                                      List<BookingServiceModel> services,
                                      long timeInMillis,
                                      String comment);
    }
}
