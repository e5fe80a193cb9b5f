/*
 * Pairs the report-post view with its presenter. The presenter sends a ReportModel, and the view
 * receives either success or the error with an optional message resource and text.
 */
package com.ralvevex.app608.fragment.feed.report;

import android.support.annotation.StringRes;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.feed.ReportModel;

interface ReportFeedContract {

    interface View extends OnDrawerOptionEnabled {
        void onReportFeedSuccess();
        void onReportFeedError(RetrofitException exception, @StringRes Integer resId, String errorMessage);
    }

    abstract class Presenter extends BasePresenter {
        abstract void reportFeed(ReportModel model);
    }

}
