/*
 * Pairs the staff-picking screen with its presenter. The view combines staff-change, picked-staff,
 * pull-to-refresh and next-tab listener roles with the two result callbacks. The presenter exposes
 * a single staff-list request whose outcome comes back through those callbacks.
 */
package com.ralvevex.app608.fragment.booking.staff;

import android.support.v4.widget.SwipeRefreshLayout;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.booking.OnNextTabEnabledListener;
import com.ralvevex.app608.fragment.booking.OnStaffChangedListener;
import com.ralvevex.app608.fragment.booking.PickedStaffProvider;
import com.ralvevex.app608.model.booking.BookingStaffModel;

import java.util.List;

interface StaffContract {
    
    interface View extends OnStaffChangedListener, PickedStaffProvider, SwipeRefreshLayout.OnRefreshListener, OnNextTabEnabledListener {
        void onRequestStaffListSuccess(List<BookingStaffModel> staffList);
        void onRequestStaffListError(Integer errorCode, String errorMessage);
    }
    
    abstract class Presenter extends BasePresenter {
        abstract void requestStaffList();
    }
}
