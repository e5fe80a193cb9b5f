/*
 * Declares the view and presenter roles for the about-us screen. The view takes map, drawer,
 * location, phone-number and pull-to-refresh callbacks, plus the result of an app details request.
 * The presenter is an abstract BasePresenter that makes that request for a brand ID.
 */
package com.ralvevex.app608.fragment.about.aboutus;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.about.AppDetailsModel;
import com.ralvevex.app608.recycler.adapter.about.LocationAdapter;
import com.ralvevex.app608.recycler.adapter.about.PhoneNumberAdapter;
import com.google.android.gms.maps.OnMapReadyCallback;

interface AboutUsContract {

    interface View extends OnMapReadyCallback, OnDrawerOptionEnabled, LocationAdapter.OnLocationClickedListener,
            PhoneNumberAdapter.OnPhoneClickedListener, SwipeRefreshLayout.OnRefreshListener {
        void onRequestAppDetailsSuccess(AppDetailsModel appDetails);

        /**
         * Failure counterpart of onRequestAppDetailsSuccess, given a string resource ID and a
         * message.
         */
        void onRequestAppDetailsError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {
        abstract void requestAppDetails(int brandID);
        abstract void setAppSharedTrue();
    }
}
