/*
 * Holds an error body that Gson fills from the JSON keys "error" and "message", and picks one
 * readable text from it.
 */
package com.ralvevex.app608.component.network;

import android.support.annotation.Nullable;

import com.ralvevex.app608.util.Utils;
import com.google.gson.annotations.SerializedName;

public class ServerErrorModel {

    @SerializedName("error")
    private String mError;

    @SerializedName("message")
    private String mMessage;

    /**
     * Prefers "message" over "error": a body with both "error":"X" and "message":"Y" gives Y, a
     * body with only "error":"X" gives X, and null comes back when Utils.isEmpty holds for both.
     */
    @Nullable
    public String message() {
        if (!Utils.isEmpty(mMessage)) {
            return mMessage;
        }
        if (!Utils.isEmpty(mError)) {
            return mError;
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder(ServerErrorModel.class.getSimpleName());
        stringBuilder.append(", mError<").append(mError).append(">");
        stringBuilder.append(", mMessage<").append(mMessage).append(">");
        return stringBuilder.toString();
    }
}
