/*
 * Sends the collected answers through the activity's RequestManager and reports the outcome back
 * to the dialog view.
 */
package com.ralvevex.app608.fragment.questions;

import android.support.annotation.StringRes;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.feedback.AnswerModel;

import okhttp3.ResponseBody;

class QuestionsPresenter extends QuestionsContract.Presenter {

    private static final String TAG = QuestionsPresenter.class.getSimpleName();

    private final QuestionsContract.View mView;
    private final RequestManager mRequestManager;

    /**
     * Keeps the fragment as its view and takes only the request manager from the controller.
     */
    QuestionsPresenter(QuestionsDialogFragment view, MenuController menuController) {
        mView = view;
        mRequestManager = menuController.getRequestManager();
    }

    /**
     * The request's subscription goes to addSubscription from the base presenter. Success calls
     * onSendFeedbackSuccess; failure passes the error string resource and the error details to
     * showErrorToast.
     */
    @Override
    public void sendFeedback(final AnswerModel answerModel) {
        addSubscription(mRequestManager.sendAnswers(answerModel, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
                mView.onSendFeedbackSuccess();
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorMsg, String errorDetails) {
                mView.showErrorToast(errorMsg, errorDetails);
            }
        }));
    }
}
