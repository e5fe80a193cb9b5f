/*
 * Stand-in for Google Maps' MapView (com.google.android.gms.maps): a plain, empty FrameLayout (a map
 * is a renderer) that owns one GoogleMap and hands it to getMapAsync callbacks once "loaded"
 * (GoogleMap.LOAD_MILLIS later on the main looper).
 */
package com.google.android.gms.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private final GoogleMap mMap = new GoogleMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Empty here; Google's view builds its map in onCreate.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap.deliverWhenLoaded(mMap, callback);
    }
}
