package com.ralvevex.app608.model.settings;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only drawer entry: its type picks the screen and the icon, its name is the title.
 */
public class NavigationItem {

    /**
     * Gson fills these fields by reflection; a missing key leaves type 0 and name null.
     */
    @SerializedName("type")
    private int mType;

    @SerializedName("name")
    private String mName;

    public int type() {
        return mType;
    }

    public String name() {
        return mName;
    }

    @Override
    public String toString() {
        return NavigationItem.class.getSimpleName() + ", type<" + mType + ">, name<" + mName + ">";
    }
}
