/*
 * Stand-in for Google Maps' Marker (com.google.android.gms.maps.model): a marker placed on a
 * GoogleMap stand-in; equal only to itself.
 */
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final BitmapDescriptor mIcon;

    public Marker(LatLng position, BitmapDescriptor icon) {
        mPosition = position;
        mIcon = icon;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    /**
     * The icon it was given, or null for the default marker.
     */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
