/*
 * Lets the user report a post by picking one of three reasons. newInstance puts the post id into
 * the arguments. A click checks that a reason is chosen and that the user is logged in. It then
 * sends a ReportModel of post id and reason index through the presenter while the button shows
 * progress. The presenter answers with onReportFeedSuccess or onReportFeedError, and both run
 * their UI work through mAfterMorphingExecutor.
 */
package com.ralvevex.app608.fragment.feed.report;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.feed.ReportModel;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

import java.util.List;

public class ReportFeedFragment extends BaseFragment implements ReportFeedContract.View {

    public static final String TAG = ReportFeedFragment.class.getSimpleName();

    private static final String FEED_ID_EXTRA = "FEED_ID_EXTRA";

    /**
     * Order matters here: the list position of the checked button, 0 to 2, is sent as the report
     * type.
     */
    @BindViews({R.id.report_option_1, R.id.report_option_2, R.id.report_option_3})
    List<AppCompatRadioButton> mRadioButtons;
    @BindView(R.id.report_button)
    CircularProgressButton mReportButton;
    private ReportFeedContract.Presenter mPresenter;
    private MenuController mMenuController;
    /**
     * Both result callbacks hand their UI work to this executor rather than running it directly;
     * it is built with the value 1100.
     */
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);

    /**
     * The id is read back in requestReportFeed; without these arguments, getInt yields 0.
     */
    public static ReportFeedFragment newInstance(int feedId) {
        ReportFeedFragment fragment = new ReportFeedFragment();
        Bundle args = new Bundle();
        args.putInt(FEED_ID_EXTRA, feedId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // The host activity must act as the MenuController; onViewCreated and the click handler
        // depend on it.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View parent = inflater.inflate(R.layout.fragment_report_feed, container, false);
        ButterKnife.bind(ReportFeedFragment.this, parent);
        return parent;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // The presenter is built only once the views are bound and the controller from onAttach is
        // set.
        mPresenter = new ReportFeedPresenter(this, mMenuController);
        mReportButton.setIndeterminateProgressMode(true);
        mReportButton.setStrokedStyle(mMenuController.getBrandColor());
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        getActivity().setTitle(R.string.REPORT_POST);
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    private boolean isSomethingChosen() {
        for (AppCompatRadioButton radio : mRadioButtons) {
            if (radio.isChecked()) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Returns the first checked position, or -1 if none is checked. requestReportFeed is reached
     * only after isSomethingChosen, so -1 is never sent from there.
     */
    private int getChosenIndex() {
        for (int i = 0; i < mRadioButtons.size(); i++) {
            if (mRadioButtons.get(i).isChecked()) {
                return i;
            }
        }
        return -1;
    }

    @OnClick(R.id.report_button)
    public void onReportClicked() {
        Logger.v(TAG, "onReportClicked");
        // There are three outcomes. With no reason picked, a hint toast is shown. With no stored
        // token, the user goes to sign-in and nothing is reported. Otherwise the report is sent.
        if (!isSomethingChosen()) {
            ShowToastHelper.show(getContext(), R.string.REPORT_PLEASE_CHOOSE, ToastType.INFO);
        } else {
            if (mMenuController.getAccountManager().isTokenExist()) {
                requestReportFeed();
            } else {
                mMenuController.getNavigationController().goLoginSignIn();
            }
        }
    }
    
    private void requestReportFeed() {
        Logger.v(TAG, "requestReportFeed");
        // For example, post id 17 with the second option checked gives ReportModel(17, 1).
        int feedId = getArguments().getInt(FEED_ID_EXTRA);
        int type = getChosenIndex();
        ReportModel model = new ReportModel(feedId, type);
        // Progress starts before the request, so the button shows work until a callback changes
        // its state.
        mReportButton.setProgressStart();
        mPresenter.reportFeed(model);
    }
    
    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
    
    @Override
    public void onReportFeedSuccess() {
        Logger.v(TAG, "onReportFeedSuccess");
        // The success state is set at once; the toast and leaving the screen by popping the back
        // stack wait for the executor.
        mReportButton.setProgressSuccess();
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                ShowToastHelper.show(getContext(), R.string.FEED_WAS_REPORTED, ToastType.SUCCESS);
                getFragmentManager().popBackStack();
            }
        });
    }
    
    @Override
    public void onReportFeedError(RetrofitException exception, @StringRes final Integer resId, final String errorMessage) {
        Logger.v(TAG, "onReportFeedError");
        // Here even the button's error state waits for the executor; the toast then gets both the
        // resource id and the message text.
        mAfterMorphingExecutor.runPending(new Runnable() {
            @Override
            public void run() {
                mReportButton.setProgressError();
                ErrorHelper.showToast(getContext(), resId, errorMessage);
            }
        });
    }

}
