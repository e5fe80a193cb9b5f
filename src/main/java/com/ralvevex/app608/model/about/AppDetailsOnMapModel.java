/*
 * Holds one business for a map marker: an id, a name and its locations, read from the annotated
 * JSON keys and exposed only through getters.
 */
package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Read-only business shown on the map of all businesses.
 */
public class AppDetailsOnMapModel {

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("locations")
    private List<Location> mLocations;

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    /**
     * Null when the JSON has no locations key. Each Location carries its own Coordinates.
     */
    public List<Location> locations() {
        return mLocations;
    }

    @Override
    public String toString() {
        return AppDetailsOnMapModel.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">";
    }
}
