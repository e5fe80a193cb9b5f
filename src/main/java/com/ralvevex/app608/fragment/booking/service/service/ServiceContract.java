/*
 * Pairs the service-picking screen with its presenter in a view/presenter split. The view takes
 * the presenter's result or error for a service request, and it also takes the callbacks of its
 * child fragments and parent, gathered from the listener interfaces it extends. The presenter only
 * needs to load services for a staff member.
 */
package com.ralvevex.app608.fragment.booking.service.service;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.booking.OnNextTabEnabledListener;
import com.ralvevex.app608.fragment.booking.OnServiceAddedListener;
import com.ralvevex.app608.fragment.booking.OnServiceDeselectedListener;
import com.ralvevex.app608.fragment.booking.OnSwitchedToServiceCategoryItemsListener;
import com.ralvevex.app608.fragment.booking.OnSwitchedToServiceCategoryListener;
import com.ralvevex.app608.fragment.booking.PickedServicesProvider;
import com.ralvevex.app608.model.booking.BookingServicesModel;

interface ServiceContract {

    interface View extends OnSwitchedToServiceCategoryItemsListener, PickedServicesProvider,
            OnSwitchedToServiceCategoryListener, OnServiceAddedListener, OnNextTabEnabledListener,
            OnServiceDeselectedListener {

        void onRequestServicesSuccess(BookingServicesModel model);

        /**
         * The error ID is a boxed Integer, so it may be null. The implementation passes both
         * values unchanged to its toast helper.
         */
        void onRequestServicesError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        /**
         * Package-private, so only classes in this package can start the request; the answer comes
         * back through the View's success or error method.
         */
        abstract void requestServices(int staffId);
    }
}
