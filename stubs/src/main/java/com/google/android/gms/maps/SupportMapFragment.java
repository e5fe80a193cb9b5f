/*
 * Stand-in for Google Maps' SupportMapFragment (com.google.android.gms.maps): a support Fragment with
 * a plain, empty view (a map is a renderer) that owns one GoogleMap and hands it to getMapAsync
 * callbacks once "loaded" (GoogleMap.LOAD_MILLIS later on the main looper).
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SupportMapFragment extends Fragment {

    private final GoogleMap mMap = new GoogleMap();

    public SupportMapFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        GoogleMap.deliverWhenLoaded(mMap, callback);
    }
}
