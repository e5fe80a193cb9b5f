/*
 * Shows a question text with a single EditText answer; setQuestion clears the previous answer,
 * getAnswer returns the typed text trimmed, and setOnActionClickListener forwards the keyboard
 * editor action from the answer field.
 */
package com.ralvevex.app608.view.questions;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevex.app608.R;

public class SimpleQuestionView extends LinearLayout {

    private TextView mQuestionTv;
    private EditText mAnswerEt;

    public SimpleQuestionView(Context context) {
        super(context);
        init();
    }

    public SimpleQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SimpleQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View root = inflate(getContext(), R.layout.content_simple_question, this);
        ButterKnife.bind(this, root);
        mQuestionTv = (TextView) root.findViewById(R.id.simple_question_tv);
        mAnswerEt = (EditText) root.findViewById(R.id.simple_answer_et);
    }

    public void setOnActionClickListener(TextView.OnEditorActionListener onActionClickListener) {
        mAnswerEt.setOnEditorActionListener(onActionClickListener);
    }

    public void setQuestion(String question) {
        // Clearing before showing the new question keeps an answer to an earlier question from
        // carrying over.
        mAnswerEt.setText("");
        mQuestionTv.setText(question);
    }

    /**
     * Leading and trailing whitespace is removed, e.g. "  yes " becomes "yes", and an all-space
     * answer becomes an empty string.
     */
    public String getAnswer() {
        return mAnswerEt.getText().toString().trim();
    }
}
