package com.ralvevex.app608.model.feedback;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * One choice of a radio question; its id is sent back as the answer. It is Serializable because
 * it is kept inside its question.
 */
public class RadioButtonModel implements Serializable {

    /**
     * Changing this number makes choices serialized under the old one fail Java deserialization
     * with InvalidClassException.
     */
    private static final long serialVersionUID = 936282225147063223L;

    @SerializedName("radioButtonId")
    private int mRadioButtonId;

    @SerializedName("value")
    private String mValue;

    /**
     * Only Gson fills the fields; there are no setters, so a choice stays as loaded.
     */
    public int getRadioButtonId() {
        return mRadioButtonId;
    }

    public String getValue() {
        return mValue;
    }

    @Override
    public String toString() {
        return RadioButtonModel.class.getSimpleName() + ", radioButtonId<" + mRadioButtonId + ">, value<" + mValue + ">";
    }
}
