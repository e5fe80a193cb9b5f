/*
 * Shows the feedback questions dialog for a FeedbackModel unless a fragment with the dialog's tag
 * is already in the FragmentManager, so repeated calls don't stack copies.
 */
package com.ralvevex.app608.util;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.ralvevex.app608.fragment.questions.QuestionsDialogFragment;
import com.ralvevex.app608.model.feedback.FeedbackModel;

public class ShowFeedbackPopupHelper {

    public static void showFeedbackPopup(FragmentManager fragmentManager, FeedbackModel feedbackModel) {
        Fragment fragment = fragmentManager.findFragmentByTag(QuestionsDialogFragment.TAG);
        if (fragment == null) {
            QuestionsDialogFragment questionsDialogFragment = QuestionsDialogFragment.newInstance(feedbackModel);
            questionsDialogFragment.show(fragmentManager, QuestionsDialogFragment.TAG);
        }
    }
}
