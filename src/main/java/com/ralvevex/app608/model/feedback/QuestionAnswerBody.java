/*
 * Holds one answer as a Gson request body. The JSON keys sent are the ones in @SerializedName, so
 * renaming the Java fields does not change what goes over the wire.
 */
package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

/**
 * The answer of the client clientId to one question.
 */
public class QuestionAnswerBody {

    @SerializedName("answer")
    private String mAnswer;

    @SerializedName("questionId")
    private int mQuestionId;

    @SerializedName("clientId")
    private int mClientId;

    public QuestionAnswerBody(String answer, int questionId, int clientId) {
        mAnswer = answer;
        mQuestionId = questionId;
        mClientId = clientId;
    }

    @Override
    public String toString() {
        // The client id is left out of this text, so log lines show only the question and the
        // answer.
        return QuestionAnswerBody.class.getSimpleName() + ", questionId<" + mQuestionId + ">, answer<" + mAnswer + ">";
    }
}
