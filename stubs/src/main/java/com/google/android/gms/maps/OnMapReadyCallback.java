/*
 * Stand-in for Google Maps' OnMapReadyCallback (com.google.android.gms.maps): the maps library is
 * served only for AndroidX, and a map is a renderer, so the maps package here is a plain stand-in.
 */
package com.google.android.gms.maps;

public interface OnMapReadyCallback {

    void onMapReady(GoogleMap googleMap);
}
