/*
 * Stand-in for Google Maps' GoogleMap (com.google.android.gms.maps): draws nothing (a map is a
 * renderer) but keeps what the app gives it: the markers, the camera and the info window adapter
 * and click listener, which the getters hand to whoever looks at the map (a test, in place of a
 * person tapping a marker's window).
 */
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class GoogleMap {

    /**
     * How long the map takes to load before onMapReady, on the main looper's clock (under
     * Robolectric's paused looper it passes when the test advances that clock).
     */
    static final long LOAD_MILLIS = 500;

    private final List<Marker> mMarkers = new ArrayList<>();
    private CameraUpdate mCamera;
    private InfoWindowAdapter mInfoWindowAdapter;
    private OnInfoWindowClickListener mOnInfoWindowClickListener;

    public interface InfoWindowAdapter {

        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnInfoWindowClickListener {

        void onInfoWindowClick(Marker marker);
    }

    GoogleMap() {
    }

    /**
     * Calls back on the main thread once the map has loaded, as a map view or fragment does for
     * getMapAsync: never at once, so data asked for before the map usually comes first.
     */
    static void deliverWhenLoaded(final GoogleMap map, final OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onMapReady(map);
            }
        }, LOAD_MILLIS);
    }

    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        mInfoWindowAdapter = adapter;
    }

    public void setOnInfoWindowClickListener(OnInfoWindowClickListener listener) {
        mOnInfoWindowClickListener = listener;
    }

    /**
     * Jumps straight to the update; Google's map moves there over time.
     */
    public void animateCamera(CameraUpdate update) {
        mCamera = update;
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(options.getPosition(), options.getIcon());
        mMarkers.add(marker);
        return marker;
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        mMarkers.clear();
    }

    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    public CameraUpdate getCamera() {
        return mCamera;
    }

    public InfoWindowAdapter getInfoWindowAdapter() {
        return mInfoWindowAdapter;
    }

    public OnInfoWindowClickListener getOnInfoWindowClickListener() {
        return mOnInfoWindowClickListener;
    }
}
