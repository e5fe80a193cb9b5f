/*
 * A Gson-mapped free-text question. Its id is read from the simpleQuestionId key, and the text
 * comes from BaseQuestion through getText().
 */
package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * A question answered with free text.
 */
public class SimpleQuestion extends BaseQuestion {

    private static final long serialVersionUID = -253999069821914142L;

    /**
     * Stays 0 when the JSON has no simpleQuestionId key, since the int field keeps its default.
     */
    @SerializedName("simpleQuestionId")
    private int mSimpleQuestionId;

    public int getSimpleQuestionId() {
        return mSimpleQuestionId;
    }

    @Override
    public String toString() {
        return SimpleQuestion.class.getSimpleName() + ", simpleQuestionId<" + mSimpleQuestionId + ">, text<" + getText() + ">";
    }
}
