/*
 * Holds a feedback form read by Gson: whether it is active, when it is shown, and its questions in
 * three lists, one per kind of question. The getters hand out the stored lists themselves. Any
 * list missing from the JSON is null.
 */
package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Read-only set of feedback questions shown before (typeOfShow 0) or after (1) a booking or a
 * purchase. It is Serializable because it is passed through a bundle.
 */
public class FeedbackModel implements Serializable {

    private static final long serialVersionUID = 2618157988220928648L;

    @SerializedName("isActive")
    private boolean mIsActive;

    @SerializedName("typeOfShow")
    private int mTypeOfShow;

    @SerializedName("simpleQuestions")
    private List<SimpleQuestion> mSimpleQuestions;

    @SerializedName("radioQuestions")
    private List<RadioQuestion> mRadioQuestions;

    @SerializedName("emojiQuestions")
    private List<EmojiQuestion> mEmojiQuestions;

    public boolean isActive() {
        return mIsActive;
    }

    public int getTypeOfShow() {
        return mTypeOfShow;
    }

    public List<SimpleQuestion> getSimpleQuestions() {
        return mSimpleQuestions;
    }

    public List<RadioQuestion> getRadioQuestions() {
        return mRadioQuestions;
    }

    public List<EmojiQuestion> getEmojiQuestions() {
        return mEmojiQuestions;
    }

    @Override
    public String toString() {
        // Only the active flag and the show type are logged, not the questions.
        return FeedbackModel.class.getSimpleName() + ", isActive<" + mIsActive + ">, typeOfShow<" + mTypeOfShow + ">";
    }
}
