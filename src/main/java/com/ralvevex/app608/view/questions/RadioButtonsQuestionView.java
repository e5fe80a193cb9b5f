/*
 * Shows a question with a RadioGroup whose buttons setAnswers rebuilds from RadioButtonModel
 * items; getAnswer reads the checked button's id, which is the model's radio button id, as a
 * string.
 */
package com.ralvevex.app608.view.questions;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.feedback.RadioButtonModel;

import java.util.List;

public class RadioButtonsQuestionView extends LinearLayout {

    private TextView mQuestionTv;
    private RadioGroup mAnswersRadioGroup;

    public RadioButtonsQuestionView(Context context) {
        super(context);
        init();
    }

    public RadioButtonsQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RadioButtonsQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View root = inflate(getContext(), R.layout.content_radio_buttons_question, this);
        ButterKnife.bind(this, root);
        mQuestionTv = (TextView) root.findViewById(R.id.radio_button_question_tv);
        mAnswersRadioGroup = (RadioGroup) root.findViewById(R.id.radio_button_answers_rg);
    }

    /**
     * With nothing checked RadioGroup reports -1, so this returns "-1"; after a button with id 3
     * is checked it returns "3".
     */
    public String getAnswer() {
        return String.valueOf(mAnswersRadioGroup.getCheckedRadioButtonId());
    }

    public void setAnswers(List<RadioButtonModel> answers) {
        // The listener is cleared first so clearCheck and removing the old buttons fire no change
        // events; it is not restored, so callers must call setOnCheckedChangeListener again after
        // each setAnswers.
        mAnswersRadioGroup.setOnCheckedChangeListener(null);
        mAnswersRadioGroup.clearCheck();
        mAnswersRadioGroup.removeAllViews();
        for (RadioButtonModel model : answers) {
            RadioButton radioButton = new RadioButton(getContext());
            radioButton.setText(model.getValue());
            // The model's id becomes the view id, which is what getAnswer returns; answers need
            // distinct ids for the group to tell the buttons apart.
            radioButton.setId(model.getRadioButtonId());
            mAnswersRadioGroup.addView(radioButton);
        }
    }

    public void setOnCheckedChangeListener(RadioGroup.OnCheckedChangeListener onCheckedChangeListener) {
        mAnswersRadioGroup.setOnCheckedChangeListener(onCheckedChangeListener);
    }

    public void setQuestion(String question) {
        mQuestionTv.setText(question);
    }
}
