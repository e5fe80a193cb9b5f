/*
 * Pairs an address string with a nested Coordinates object. Both are read from JSON and returned
 * without copies.
 */
package com.ralvevex.app608.model.about;

import com.google.gson.annotations.SerializedName;

/**
 * Read-only business location: its address and its point on the map.
 */
public class Location {

    @SerializedName("address")
    private String mAddress;

    @SerializedName("coordinates")
    private Coordinates mCoordinates;

    public String address() {
        return mAddress;
    }

    public Coordinates coordinates() {
        return mCoordinates;
    }

    @Override
    public String toString() {
        // Appends the toString of Coordinates, so the latitude and longitude show on the same
        // line, or null if the coordinates are absent.
        return Location.class.getSimpleName() + ", address<" + mAddress + ">, coordinates<" + mCoordinates + ">";
    }
}
