/*
 * Connects the five view fields of QuestionsDialogFragment to the views with matching ids inside a
 * given root view, and clears them again on unbind. The binding must happen before the fragment
 * touches those fields; QuestionsDialogFragment does it through ButterKnife.bind in
 * onCreateDialog.
 */
package com.ralvevex.app608.fragment.questions;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.questions.EmojiQuestionView;
import com.ralvevex.app608.view.questions.RadioButtonsQuestionView;
import com.ralvevex.app608.view.questions.SimpleQuestionView;

public class QuestionsDialogFragment_ViewBinding implements Unbinder {
  private QuestionsDialogFragment target;

  /**
   * Each lookup throws if the id is missing from the source view or the view there has a different
   * type. A layout mismatch therefore fails at bind time rather than at first use.
   */
  @UiThread
  public QuestionsDialogFragment_ViewBinding(QuestionsDialogFragment target, View source) {
    this.target = target;

    target.mQuestionsLayout = Utils.findRequiredViewAsType(source, R.id.questions_steps_layout, "field 'mQuestionsLayout'", LinearLayout.class);
    target.mQuestionsTypeFlipper = Utils.findRequiredViewAsType(source, R.id.questions_type_flipper, "field 'mQuestionsTypeFlipper'", ViewFlipper.class);
    target.mSimpleQuestionView = Utils.findRequiredViewAsType(source, R.id.simple_question_view, "field 'mSimpleQuestionView'", SimpleQuestionView.class);
    target.mRadioButtonsQuestionView = Utils.findRequiredViewAsType(source, R.id.radio_button_question_view, "field 'mRadioButtonsQuestionView'", RadioButtonsQuestionView.class);
    target.mEmojiQuestionView = Utils.findRequiredViewAsType(source, R.id.emoji_question_view, "field 'mEmojiQuestionView'", EmojiQuestionView.class);
  }

  /**
   * The target reference is cleared before the fields, so a second call finds null and throws
   * IllegalStateException. Nulling the fields drops the fragment's references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    QuestionsDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionsLayout = null;
    target.mQuestionsTypeFlipper = null;
    target.mSimpleQuestionView = null;
    target.mRadioButtonsQuestionView = null;
    target.mEmojiQuestionView = null;
  }
}
