package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of an emoji question: the variant number sent back as the answer and the full URL of
 * its picture. It is Serializable because it is kept inside its question.
 */
public class EmojiVariantsModel implements Serializable {

    /**
     * Variants are kept inside serialized questions. Changing this value makes stored questions
     * fail to read back.
     */
    private static final long serialVersionUID = -5677788744747932359L;

    @SerializedName("variant")
    private int mVariant;

    /**
     * A full URL, used as is rather than joined to a base path.
     */
    @SerializedName("url")
    private String mUrl;

    public int getVariant() {
        return mVariant;
    }

    public String getUrl() {
        return mUrl;
    }

    @Override
    public String toString() {
        return EmojiVariantsModel.class.getSimpleName() + ", variant<" + mVariant + ">, url<" + mUrl + ">";
    }
}
