/*
 * Shows a feedback questionnaire in a dialog, one question at a time, and submits all answers
 * together at the end. onCreateDialog reads the FeedbackModel from the arguments. It builds one
 * step indicator per question and a flat question list ordered simple, radio, then emoji, so a
 * list index and a step tag are the same number. Each answer listener saves an answer for the
 * current index, then either advances or, after the last question, switches to the progress child
 * and hands the collected answers to the presenter. The presenter calls back onSendFeedbackSuccess
 * or showErrorToast. Success dismisses the dialog, and every dismissal posts a DismissDialogEvent.
 */
package com.ralvevex.app608.fragment.questions;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.eventbus.shop.DismissDialogEvent;
import com.ralvevex.app608.model.feedback.AnswerModel;
import com.ralvevex.app608.model.feedback.BaseQuestion;
import com.ralvevex.app608.model.feedback.EmojiQuestion;
import com.ralvevex.app608.model.feedback.EmojiVariantsModel;
import com.ralvevex.app608.model.feedback.FeedbackModel;
import com.ralvevex.app608.model.feedback.QuestionAnswerBody;
import com.ralvevex.app608.model.feedback.RadioButtonModel;
import com.ralvevex.app608.model.feedback.RadioQuestion;
import com.ralvevex.app608.model.feedback.SimpleQuestion;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.view.AnimatedDialogFragment;
import com.ralvevex.app608.view.questions.EmojiQuestionView;
import com.ralvevex.app608.view.questions.RadioButtonsQuestionView;
import com.ralvevex.app608.view.questions.SimpleQuestionView;
import com.ralvevex.app608.view.questions.StepView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class QuestionsDialogFragment extends AnimatedDialogFragment implements QuestionsContract.View {

    public static final String TAG = QuestionsDialogFragment.class.getSimpleName();

    /**
     * Key under which newInstance stores the model and initQuestions reads it back.
     */
    private static final String QUESTIONS_PREF = "QUESTIONS_PREF";

    /**
     * Indexes passed to setDisplayedChild: each selects the flipper child for one question type,
     * and PROGRESS_BAR_CHILD selects the view shown while answers are being sent.
     */
    private static final int SIMPLE_QUESTION_CHILD = 0;
    private static final int RADIO_QUESTION_CHILD = 1;
    private static final int EMOJI_QUESTION_CHILD = 2;
    private static final int PROGRESS_BAR_CHILD = 3;

    @BindView(R.id.questions_steps_layout) LinearLayout mQuestionsLayout;
    @BindView(R.id.questions_type_flipper) ViewFlipper mQuestionsTypeFlipper;

    @BindView(R.id.simple_question_view) SimpleQuestionView mSimpleQuestionView;
    @BindView(R.id.radio_button_question_view) RadioButtonsQuestionView mRadioButtonsQuestionView;
    @BindView(R.id.emoji_question_view) EmojiQuestionView mEmojiQuestionView;

    private QuestionsContract.Presenter mPresenter;
    private MenuController mMenuController;
    private DialogInterface.OnDismissListener mOnDismissListener;
    private AlertDialog mAlertDialog;

    private View mRoot;
    private FeedbackModel mFeedbackModel;
    /**
     * Questions in the order they are asked; an index here equals a step tag and a value of
     * mCurrentStepPosition.
     */
    private List<BaseQuestion> mQuestionsList;
    /**
     * Answers appended in the order they are given, then sent together as one AnswerModel after
     * the last question.
     */
    private List<QuestionAnswerBody> mQuestionAnswerModels;
    /**
     * Index of the question on screen, from 0 to the question count minus 1.
     */
    private int mCurrentStepPosition;
    private int mBrandColor;

    /**
     * Stores the model as a Serializable argument, so it is read back in onCreateDialog and is
     * still there when the fragment is recreated.
     */
    public static QuestionsDialogFragment newInstance(@NonNull FeedbackModel feedbackQuestions) {
        final Bundle args = new Bundle();
        args.putSerializable(QUESTIONS_PREF, feedbackQuestions);
        QuestionsDialogFragment result = new QuestionsDialogFragment();
        result.setArguments(args);
        return result;
    }

    /**
     * The host activity must act as MenuController. The brand color is read here because onAttach
     * runs before onCreateDialog, where the step views are built with it.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mBrandColor = mMenuController.getBrandColor();
    }

    /**
     * Order matters here. Views are bound before anything touches them, the presenter exists
     * before any answer can trigger sendFeedback, and both lists are created before initQuestions
     * fills them and shows the first question.
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mRoot = getActivity().getLayoutInflater().inflate(R.layout.dialog_fragment_questions,
                null);
        ButterKnife.bind(this, mRoot);
        mPresenter = new QuestionsPresenter(this, mMenuController);

        initFlipperAnimation();
        mQuestionAnswerModels = new ArrayList<>();
        mQuestionsList = new ArrayList<>();
        initQuestions();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(mRoot);
        mAlertDialog = builder.create();
        // The title feature is requested right after create and before the dialog is shown, since
        // a Window accepts feature requests only before its content is installed.
        mAlertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return mAlertDialog;
    }

    /**
     * Runs on every dismissal, including the one in onSendFeedbackSuccess. It posts the model's
     * getTypeOfShow value on the default EventBus so subscribers learn which showing ended.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        EventBus.getDefault().post(new DismissDialogEvent(mFeedbackModel.getTypeOfShow()));
    }

    private void initFlipperAnimation() {
        mQuestionsTypeFlipper.setInAnimation(getContext(), R.anim.slide_in_left_flipper);
        mQuestionsTypeFlipper.setOutAnimation(getContext(), R.anim.slide_out_right_flipper);
    }

    /**
     * Called after each saved answer. With 4 questions at position 2, the test 3 < 4 holds, so the
     * position becomes 3 and the last question is shown. At position 3, the test 4 < 4 fails, so
     * the progress child is displayed and every collected answer goes to the presenter in one
     * AnswerModel.
     */
    private void showNextQuestionIfExist() {
        int count = questionsCount();
        if (mCurrentStepPosition + 1 < count) {
            mCurrentStepPosition++;
            setStepViewVisible();
            showQuestion();
        } else {
            mQuestionsTypeFlipper.setDisplayedChild(PROGRESS_BAR_CHILD);
            AnswerModel answerModel = new AnswerModel();
            answerModel.setQuestionAnswerBodies(mQuestionAnswerModels);
            mPresenter.sendFeedback(answerModel);
        }
    }

    /**
     * Picks the flipper child and the view to fill from the runtime type of the question at the
     * current index. A question of any other type leaves the flipper as it was but still marks its
     * step.
     */
    private void showQuestion() {
        BaseQuestion questionModel = mQuestionsList.get(mCurrentStepPosition);
        if (questionModel instanceof SimpleQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(SIMPLE_QUESTION_CHILD);
            initSimpleQuestion((SimpleQuestion)questionModel);
        } else if (questionModel instanceof RadioQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(RADIO_QUESTION_CHILD);
            initRadioQuestion((RadioQuestion)questionModel);
        } else if (questionModel instanceof EmojiQuestion) {
            mQuestionsTypeFlipper.setDisplayedChild(EMOJI_QUESTION_CHILD);
            initEmojiQuestion((EmojiQuestion)questionModel);
        }
        setStepViewVisible();
    }

    /**
     * Finds the step by the Integer tag set in addQuestionsSteps; the boxed position matches that
     * tag through equals. Steps are only ever switched on here, so earlier steps stay marked as
     * the questions advance.
     */
    private void setStepViewVisible() {
        StepView stepView = (StepView)mRoot.findViewWithTag(mCurrentStepPosition);
        stepView.setStepSelected(true);
    }

    /**
     * One view serves every simple question, so the listener and text are set again each time it
     * is reused.
     */
    private void initSimpleQuestion(SimpleQuestion questionModel) {
        mSimpleQuestionView.setOnActionClickListener(mOnEditorActionListener);
        mSimpleQuestionView.setQuestion(questionModel.getText());
    }

    private void initRadioQuestion(RadioQuestion questionModel) {
        List<RadioButtonModel> answers = questionModel.getRadioButtons();
        mRadioButtonsQuestionView.setQuestion(questionModel.getText());
        mRadioButtonsQuestionView.setAnswers(answers);
        mRadioButtonsQuestionView.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    private void initEmojiQuestion(EmojiQuestion questionModel) {
        mEmojiQuestionView.setQuestion(questionModel.getText());
        mEmojiQuestionView.setAnswers(questionModel.getVariants(),
                mMenuController.getImageDownloader(),
                mOnEmojiItemClickListener);
    }

    /**
     * Each question type exposes its id through its own getter, so the id is read after a type
     * check; an unknown type leaves the id at 0. Each answer also carries the id of the account
     * restored by the account manager. Answers are appended, never replaced, so the list follows
     * answering order.
     */
    private void saveAnswer(String answer) {
        BaseQuestion questionModel = mQuestionsList.get(mCurrentStepPosition);
        int questionId = 0;
        if (questionModel instanceof SimpleQuestion) {
            SimpleQuestion simpleQuestion = ((SimpleQuestion) questionModel);
            questionId = simpleQuestion.getSimpleQuestionId();
        } else if (questionModel instanceof RadioQuestion) {
            RadioQuestion radioButtonsModel = ((RadioQuestion) questionModel);
            questionId = radioButtonsModel.getRadioQuestionId();
        } else if (questionModel instanceof EmojiQuestion) {
            EmojiQuestion emojiAnswersModel = ((EmojiQuestion) questionModel);
            questionId = emojiAnswersModel.getEmojiQuestionId();
        }
        QuestionAnswerBody questionAnswerModel = new QuestionAnswerBody(answer, questionId,
                mMenuController.getAccountManager().restoreAccount().id());
        mQuestionAnswerModels.add(questionAnswerModel);
    }

    @Override
    public void showErrorToast(@StringRes Integer errorId, String errorMsg) {
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }

    /**
     * Returns the presenter to the base dialog fragment; it stays null until onCreateDialog has
     * run.
     */
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    /**
     * Only the DONE action saves the typed text and advances. Returning false leaves the event
     * unconsumed, so the default handling of that action still runs.
     */
    private TextView.OnEditorActionListener mOnEditorActionListener =
            new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(final TextView v, final int actionId, final KeyEvent event) {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                saveAnswer(mSimpleQuestionView.getAnswer());
                showNextQuestionIfExist();
            }
            return false;
        }
    };

    /**
     * Any change of the checked button counts as the answer, so a single selection both records
     * the choice and moves on.
     */
    private RadioGroup.OnCheckedChangeListener mOnCheckedChangeListener =
            new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(final RadioGroup group, @IdRes final int checkedId) {
            saveAnswer(mRadioButtonsQuestionView.getAnswer());
            showNextQuestionIfExist();
        }
    };

    /**
     * The chosen variant is stored as its string form.
     */
    private EmojiQuestionView.OnEmojiItemClickListener mOnEmojiItemClickListener =
            new EmojiQuestionView.OnEmojiItemClickListener() {
        @Override
        public void onItemClick(EmojiVariantsModel emojiAnswerModel) {
            saveAnswer(String.valueOf(emojiAnswerModel.getVariant()));
            showNextQuestionIfExist();
        }
    };

    /**
     * Builds one step per question before the list is filled, so the first showQuestion can find
     * step 0. When the model is missing, the steps and the list both stay empty and nothing is
     * shown.
     */
    public void initQuestions() {
        mFeedbackModel = (FeedbackModel)getArguments().getSerializable(QUESTIONS_PREF);
        if (mFeedbackModel != null) {
            int numberOfQuestions = questionsCount();
            for (int i = 0; i < numberOfQuestions; i++) {
                addQuestionsSteps(i, numberOfQuestions);
            }
            fillQuestionsList();
        }
    }

    /**
     * Concatenating simple, radio, then emoji questions fixes the order in which they are asked.
     * That order must line up with the step tags 0 to count minus 1. With no questions, nothing is
     * shown.
     */
    private void fillQuestionsList() {
        mQuestionsList.addAll(mFeedbackModel.getSimpleQuestions());
        mQuestionsList.addAll(mFeedbackModel.getRadioQuestions());
        mQuestionsList.addAll(mFeedbackModel.getEmojiQuestions());
        if (!mQuestionsList.isEmpty()) {
            showQuestion();
        }
    }

    /**
     * With 3 questions, steps tagged 0, 1 and 2 are added, and only step 2, which equals
     * lastStepNumber - 1, hides its divider. Each call also sets the position to 0, so the first
     * question shown is index 0.
     */
    private void addQuestionsSteps(int stepNumber, int lastStepNumber) {
        mCurrentStepPosition = 0;
        StepView stepView = new StepView(getContext(), mBrandColor);
        stepView.setTag(stepNumber);
        stepView.setStepSelected(false);
        boolean setVisibilityDivider = stepNumber == lastStepNumber - 1 ? false : true;
        stepView.setDividerVisibility(setVisibilityDivider);
        mQuestionsLayout.addView(stepView);
    }

    /**
     * Sums the sizes of the three question lists; mFeedbackModel must be non-null.
     */
    private int questionsCount() {
        return mFeedbackModel.getSimpleQuestions().size() +
                mFeedbackModel.getRadioQuestions().size() +
                mFeedbackModel.getEmojiQuestions().size();
    }

    /**
     * Dismissing here also runs onDismiss, which posts its event. The submitted answers are then
     * written out through Logger.v, one entry each.
     */
    @Override
    public void onSendFeedbackSuccess() {
        ShowToastHelper.show(getContext(), R.string.SEND_FEEDBACK_SUCCESS, ToastType.SUCCESS);
        mAlertDialog.dismiss();
        for (QuestionAnswerBody answerModel : mQuestionAnswerModels) {
            Logger.v(TAG, answerModel.toString());
        }
    }
}
