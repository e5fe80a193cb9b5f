/*
 * Holds a latitude and a longitude read from JSON. A missing key leaves a double at 0, so a point
 * at 0,0 can mean the data was absent.
 */
package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only geographic point of a business location.
 */
public class Coordinates {

    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    public double latitude() {
        return mLatitude;
    }

    public double longitude() {
        return mLongitude;
    }

    @Override
    public String toString() {
        return Coordinates.class.getSimpleName() + ", latitude<" + mLatitude + ">, longitude<" + mLongitude + ">";
    }
}
