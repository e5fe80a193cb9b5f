/*
 * Declares the all-businesses map screen's presenter and view. The presenter loads business
 * locations; the view receives the list or an error and, by extending the Google Maps callbacks,
 * also acts as map-ready callback, info window adapter and info window click listener.
 */
package com.ralvevex.app608.fragment.about.allbusinessesmap;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.about.AppDetailsOnMapModel;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.List;

interface AllBusinessesMapContract {

    abstract class Presenter extends BasePresenter {

        abstract void requestGetAllBusinessesLocation();

    }

    /**
     * A single object passed to getMapAsync, setInfoWindowAdapter and setOnInfoWindowClickListener
     * serves all three roles.
     */
    interface View extends OnMapReadyCallback, GoogleMap.InfoWindowAdapter, GoogleMap.OnInfoWindowClickListener {

        void onRequestAllBusinessesLocationSuccess(List<AppDetailsOnMapModel> appDetailsOnMap);

        void onRequestAllBusinessesLocationError(Integer errorId, String errorMsg);
    }
}
