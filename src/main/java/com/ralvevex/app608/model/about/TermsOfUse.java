package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only terms of use of the business: the PDF file name and the consent text.
 */
public class TermsOfUse {

    @SerializedName("fileName")
    private String mFileName;

    @SerializedName("text")
    private String mText;

    /**
     * Unlike the other models these getters use a get prefix; Gson reads the fields, so the method
     * names do not affect parsing.
     */
    public String getFileName() {
        return mFileName;
    }

    public String getText() {
        return mText;
    }

    @Override
    public String toString() {
        return TermsOfUse.class.getSimpleName() + ", fileName<" + mFileName + ">, text<" + mText + ">";
    }
}
