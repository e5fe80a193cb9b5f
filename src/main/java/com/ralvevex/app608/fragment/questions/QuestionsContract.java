/*
 * Declares both sides of the feedback questionnaire: a presenter that submits collected answers,
 * and a view told of success or shown an error toast.
 */
package com.ralvevex.app608.fragment.questions;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.feedback.AnswerModel;

interface QuestionsContract {

    abstract class Presenter extends BasePresenter {
        abstract void sendFeedback(AnswerModel feedbackModel);
    }

    interface View {
        void onSendFeedbackSuccess();
        void showErrorToast(@StringRes Integer errorId, String errorMsg);
    }
}
