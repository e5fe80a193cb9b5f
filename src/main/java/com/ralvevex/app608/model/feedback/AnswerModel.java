/*
 * Request body carrying the feedback answers. setQuestionAnswerBodies stores the given list as is,
 * and Gson writes it under questionAnswerBodies. Until the setter runs, the field is null and is
 * left out of the JSON.
 */
package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Body carrying the answers given in the feedback dialog.
 */
public class AnswerModel {

    @SerializedName("questionAnswerBodies")
    private List<QuestionAnswerBody> mQuestionAnswerBodies;

    public AnswerModel() {
    }

    public void setQuestionAnswerBodies(List<QuestionAnswerBody> questionAnswerBodies) {
        mQuestionAnswerBodies = questionAnswerBodies;
    }

    @Override
    public String toString() {
        return AnswerModel.class.getSimpleName() + ", questionAnswerBodies<" + mQuestionAnswerBodies + ">";
    }
}
