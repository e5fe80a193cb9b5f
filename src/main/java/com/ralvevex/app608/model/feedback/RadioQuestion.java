/*
 * A Gson-mapped question whose answer is one of its radio buttons. The question text comes from
 * BaseQuestion through getText(). This class adds its own id and the list of choices.
 */
package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A question answered by picking one of its radio buttons.
 */
public class RadioQuestion extends BaseQuestion {

    private static final long serialVersionUID = -392435041755188841L;

    @SerializedName("radioQuestionId")
    private int mRadioQuestionId;

    @SerializedName("radioButtons")
    private List<RadioButtonModel> mRadioButtons;

    public int getRadioQuestionId() {
        return mRadioQuestionId;
    }

    /**
     * Returns the held list itself. It is null when the JSON has no radioButtons key, because
     * nothing sets a default.
     */
    public List<RadioButtonModel> getRadioButtons() {
        return mRadioButtons;
    }

    @Override
    public String toString() {
        return RadioQuestion.class.getSimpleName() + ", radioQuestionId<" + mRadioQuestionId + ">, text<" + getText() + ">";
    }
}
