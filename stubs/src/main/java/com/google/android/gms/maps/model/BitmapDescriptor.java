/*
 * Stand-in for Google Maps' BitmapDescriptor (com.google.android.gms.maps.model): a marker icon,
 * kept as the hue of the default marker it stands for.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {

    private final float mHue;

    BitmapDescriptor(float hue) {
        mHue = hue;
    }

    public float getHue() {
        return mHue;
    }
}
