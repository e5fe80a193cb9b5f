/*
 * Adds an id and a list of emoji variants to the base question text, both filled by Gson. The
 * getters return the stored list itself, and toString shows the id and the inherited text.
 */
package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * A question answered by picking one of its emoji variants.
 */
public class EmojiQuestion extends BaseQuestion {

    private static final long serialVersionUID = -7776867254293971277L;

    @SerializedName("emojiQuestionId")
    private int mEmojiQuestionId;

    @SerializedName("variants")
    private List<EmojiVariantsModel> mVariants;

    public int getEmojiQuestionId() {
        return mEmojiQuestionId;
    }

    public List<EmojiVariantsModel> getVariants() {
        return mVariants;
    }

    @Override
    public String toString() {
        return EmojiQuestion.class.getSimpleName() + ", emojiQuestionId<" + mEmojiQuestionId + ">, text<" + getText() + ">";
    }
}
