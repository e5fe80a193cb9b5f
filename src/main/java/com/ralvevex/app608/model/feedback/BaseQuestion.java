package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * A question of the feedback dialog; the kinds differ in how they are answered. It is
 * Serializable because it is kept inside the FeedbackModel passed through a bundle.
 */
public abstract class BaseQuestion implements Serializable {

    /**
     * Each kind of question also has its own value. Changing this one stops stored questions of
     * every kind from reading back.
     */
    private static final long serialVersionUID = -5128330458625611705L;

    @SerializedName("text")
    private String mText;

    public String getText() {
        return mText;
    }

    @Override
    public String toString() {
        // getClass() makes a subclass without its own toString show its real name.
        return getClass().getSimpleName() + ", text<" + mText + ">";
    }
}
