/*
 * Shows the last step of a booking and sends it through SummaryPresenter when the user confirms.
 * setData fills in the staff member, the picked services, the start time, the total duration and
 * the total price. On confirm, a missing account goes to sign-in and an incomplete one opens the
 * personal-info dialog; otherwise the button morphs into progress, and the presenter's success or
 * error callback drives what follows. Active feedback questionnaires fetched at view creation are
 * split in two: a before-booking popup is shown at once, and the booking completes only when the
 * after-booking popup's dismissal arrives over EventBus. Post-animation actions are held in
 * mPendingRunnable and run through a delayed executor, so they survive a pause and resume.
 */
package com.ralvevex.app608.fragment.booking.summary;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.BookingCompletionHelper;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.fragment.account.personalinfosetter.PersonalInfoSetterDialogFragment;
import com.ralvevex.app608.fragment.booking.OnBookingErrorListener;
import com.ralvevex.app608.fragment.booking.OnScheduleTabClickedListener;
import com.ralvevex.app608.fragment.booking.OnServiceTabClickedListener;
import com.ralvevex.app608.fragment.booking.OnStaffTabClickedListener;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.booking.BookingReceipt;
import com.ralvevex.app608.model.booking.BookingServiceModel;
import com.ralvevex.app608.model.booking.BookingStaffModel;
import com.ralvevex.app608.model.eventbus.shop.DismissDialogEvent;
import com.ralvevex.app608.model.feedback.FeedbackModel;
import com.ralvevex.app608.model.settings.AppSettings;
import com.ralvevex.app608.recycler.adapter.booking.PickedServiceAdapter;
import com.ralvevex.app608.recycler.holder.booking.PickedServiceViewHolder;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.PendingUIExecutor;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.util.ShowFeedbackPopupHelper;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.view.cpb.CircularProgressButton;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SummaryFragment extends BaseFragment implements SummaryContract.View {

    public static final String TAG = SummaryFragment.class.getSimpleName();
    /**
     * Shared by every instance; setData posts through it, so fields and views are always updated
     * on the main thread whatever thread the caller is on.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * Created in onViewCreated, so it is null until the view exists; getPresenter hands it to the
     * base fragment.
     */
    private SummaryContract.Presenter mPresenter;
    private MenuController mMenuController;
    @BindView(R.id.date_and_time)
    TextView mDateView;
    @BindView(R.id.total_time)
    TextView mTotalTimeView;
    @BindView(R.id.total_price)
    TextView mTotalPriceView;
    @BindView(R.id.comment_input_et)
    EditText mCommentInputEt;
    @BindView(R.id.confirm_booking_button)
    CircularProgressButton mConfirmButton;
    @BindView(R.id.staff_pic)
    CircleImageView mStaffPic;
    @BindView(R.id.staff_name)
    TextView mStaffName;
    @BindView(R.id.service_tags_recycler)
    RecyclerView mServiceTagsRecycler;

    private OnStaffTabClickedListener mOnStaffTabClickedListener;
    private OnServiceTabClickedListener mOnServiceTabClickedListener;
    private OnScheduleTabClickedListener mOnScheduleTabClickedListener;
    private OnBookingErrorListener mOnBookingErrorListener;
    /**
     * Booking selection filled by setData; onConfirmClicked and the completion receipt read these
     * fields, so setData must have run before the user confirms.
     */
    private BookingStaffModel mStaff;
    private List<BookingServiceModel> mServices = new ArrayList<>();
    private long mStartTime;
    private AppSettings mAppSettings;
    private AccountManager mAccountManager;
    /**
     * Action to run once the button has finished morphing. It stays set until it has run, so
     * onResume can replay it after onPause cancelled the delayed run. Each runnable clears it as
     * its last step.
     */
    private Runnable mPendingRunnable;
    // delay in ms before running the pending action after the button animation
    private PendingUIExecutor mAfterMorphingExecutor = new PendingUIExecutor(1100L);
    /**
     * Active questionnaires from the latest feedback response, split by show type. They are never
     * reset, so a later response only overwrites the types it contains.
     */
    private FeedbackModel mBeforeFeedbackQuestions;
    private FeedbackModel mAfterFeedbackQuestions;

    /**
     * The arguments bundle stays empty; the booking data is supplied afterwards through setData.
     */
    public static SummaryFragment newInstance() {
        SummaryFragment fragment = new SummaryFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        Logger.v(TAG, "onAttach");

        // The host activity must be a MenuController. Settings and the account manager are read
        // once here and reused by onViewCreated and the confirm flow.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
        mAppSettings = mMenuController.appConfigStorage().appSettings();
        mAccountManager = mMenuController.getAccountManager();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.v(TAG, "onCreate");

        // The parent fragment must implement all four listener interfaces, because section clicks
        // and booking errors are delegated to it.
        Fragment parent = getParentFragment();
        mOnStaffTabClickedListener = CastHelper.castFragment(parent, OnStaffTabClickedListener.class);
        mOnServiceTabClickedListener = CastHelper.castFragment(parent, OnServiceTabClickedListener.class);
        mOnScheduleTabClickedListener = CastHelper.castFragment(parent, OnScheduleTabClickedListener.class);
        mOnBookingErrorListener = CastHelper.castFragment(parent, OnBookingErrorListener.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_booking_summary, container, false);
        ButterKnife.bind(this, root);
        // Paired with the unregister in onDestroyView, so each created view registers exactly
        // once; EventBus rejects registering the same subscriber twice.
        EventBus.getDefault().register(this);
        return root;
    }

    @Override
    public void onViewCreated(View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);

        Logger.v(TAG, "onViewCreated");

        mPresenter = new SummaryPresenter(this, mMenuController);

        // Questions are fetched only for an existing account with booking feedback enabled.
        // Otherwise both questionnaire fields stay null, and a successful booking goes straight to
        // openCalendar.
        if (mAccountManager.isAccountExist() && mAppSettings.hasBookingFeedback()) {
            mPresenter.requestFeedbackQuestions(0);
        }

        mConfirmButton.setIndeterminateProgressMode(true);
        mConfirmButton.setStrokedStyle(mMenuController.getBrandColor());
    }

    @Override
    public void onPause() {
        super.onPause();

        Logger.v(TAG, "onPause");

        // Drops any in-flight progress state and restores the stroked brand style, so the button
        // is back in its idle look when the screen returns.
        mConfirmButton.setProgressCancel();
        mConfirmButton.setStrokedStyle(mMenuController.getBrandColor());

        // Only the delayed run is cancelled; mPendingRunnable is kept so that onResume starts it
        // again with a fresh delay.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.cancel();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        Logger.v(TAG, "onResume");

        // Replays an action interrupted by onPause. For example, the booking-completion step runs
        // again if the user left during the 1100 ms wait.
        if (mPendingRunnable != null) {
            mAfterMorphingExecutor.runPending(mPendingRunnable);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    public void setData(final BookingStaffModel staff,
                        final List<BookingServiceModel> services,
                        final long dateTimeInMillis,
                        final int totalDuration) {
        // Posted rather than run inline, so the work happens on the main thread after the current
        // message. The runnable touches bound views, so it relies on the view having been created
        // by the time it runs.
        UI_HANDLER.post(new Runnable() {
            @Override
            public void run() {
                mStaff = staff;

                initBookingInfo();
                initServices(services, totalDuration);
                initDateAndTime(dateTimeInMillis);
            }
        });
    }

    private void initBookingInfo() {
        String staffImage = mStaff.imageName();
        // An empty image name falls back to the local placeholder instead of a download.
        if (Utils.isEmpty(staffImage)) {
            mStaffPic.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader().downloadArtyGeekImage(staffImage, R.drawable.image_placeholder, mStaffPic);
        }
        mStaffName.setText(mStaff.name());
    }

    private void initServices(List<BookingServiceModel> services, int totalDuration) {
        // Cleared first so that a repeated setData replaces the previous selection instead of
        // appending to it. The incoming list must be non-empty, since get(0) below throws
        // IndexOutOfBoundsException otherwise.
        mServices.clear();

        // type 1 is a group of services, which takes the given total duration
        boolean isGroupOfService = services.get(0).type() == 1;
        if (isGroupOfService) {
            // This changes the caller's model object itself, since addAll below copies references.
            // totalDuration and the receipt then see the group's full length.
            services.get(0).setDuration(totalDuration);
        }
        mServices.addAll(services);

        mServiceTagsRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mServiceTagsRecycler.setLayoutManager(layoutManager);
        // The layout manager and adapter are rebuilt on every setData call over the same mServices
        // list.
        RecyclerView.Adapter<PickedServiceViewHolder> adapter = new PickedServiceAdapter(mServices, mMenuController, null);
        mServiceTagsRecycler.setAdapter(adapter);

        // Recomputed from mServices rather than taken from the totalDuration argument, so waiting
        // times are included. The plurals lookup picks the right minutes string for the count.
        int totalTime = totalDuration();
        mTotalTimeView.setText(getResources().getQuantityString(R.plurals.MIN, totalTime, totalTime));

        // Prices are summed in the controller's current currency.
        mTotalPriceView.setText(PriceFormatter.format(mMenuController.getCurrency(), totalPrice()));
    }

    private void initDateAndTime(long dateAndTimeInMillis) {
        // Stores the start time that is later used by the booking request and by endTime.
        mStartTime = dateAndTimeInMillis;
        Calendar startingTime = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        mDateView.setText(TimeUtils.getFormattedDateHourWithoutDST(startingTime, dateAndTimeInMillis));
    }

    private double totalPrice() {
        // Sums each service's price for the current currency id; an empty list gives 0.
        double price = 0;
        for (BookingServiceModel service : mServices) {
            price += service.price(mMenuController.getCurrency().id());
        }
        return price;
    }

    private int totalDuration() {
        // Adds each service's duration plus its waiting time, where -1 means no waiting. For
        // example, services of 30 and 45 minutes with waiting times 10 and -1 give 85. The
        // compound assignment narrows the long waiting time back to int.
        int duration = 0;
        for (BookingServiceModel service : mServices) {
            duration += service.duration();
            long waitingTime = service.waitingTime();
            if (waitingTime != -1) {
                duration += waitingTime;
            }
        }
        return duration;
    }

    private long endTime() {
        // Start plus totalDuration minutes on a GMT calendar, returned again as epoch
        // milliseconds. For example, a 10:00 start with 85 minutes ends at 11:25.
        Calendar c = Calendar.getInstance(Configuration.GMT_TIME_ZONE);
        c.setTimeInMillis(mStartTime);
        c.add(Calendar.MINUTE, this.totalDuration());
        return c.getTimeInMillis();
    }

    @OnClick({R.id.staff_section, R.id.services_section, R.id.date_section})
    public void onButtonClicked(View v) {
        Logger.v(TAG, "onButtonClicked");

        // Each section hands navigation back to the parent fragment's matching tab; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.staff_section:
                mOnStaffTabClickedListener.onStaffTabClicked();
                break;
            case R.id.services_section:
                mOnServiceTabClickedListener.onServiceTabClicked();
                break;
            case R.id.date_section:
                mOnScheduleTabClickedListener.onScheduleTabClicked();
                break;
        }
    }

    @OnClick(R.id.confirm_booking_button)
    public void onConfirmClicked() {
        // Account state is re-read on every click, so signing in or completing the profile between
        // clicks changes which branch is taken.
        Account account = mMenuController.getAccountManager().restoreAccount();
        if (account == null) {
            mMenuController.getNavigationController().goLoginSignIn();
        } else if (!account.isValidForPurchaseOrBooking()) {
            PersonalInfoSetterDialogFragment dialog = PersonalInfoSetterDialogFragment.newInstance();
            dialog.show(getChildFragmentManager(), PersonalInfoSetterDialogFragment.TAG);
        } else {
            // Progress starts before the request so the button spins while the request is pending.
            mConfirmButton.setProgressStart();
            mPresenter.requestMakeBook(mStaff, mServices, mStartTime, mCommentInputEt.getText().toString().trim());
        }
    }

    @Override
    public void onRequestFeedbackQuestionsSuccess(List<FeedbackModel> feedbackResponse) {
        // Inactive entries are skipped, and a later active entry of the same show type replaces an
        // earlier one.
        for (FeedbackModel feedbackModel : feedbackResponse) {
            if (feedbackModel.isActive()) {

                // 0 - shown before booking, 1 - shown after booking
                int feedbackType = feedbackModel.getTypeOfShow();
                switch (feedbackType) {
                    case 0:
                        mBeforeFeedbackQuestions = feedbackModel;
                        break;
                    case 1:
                        mAfterFeedbackQuestions = feedbackModel;
                        break;
                    default:
                        break;
                }
            }
        }
        // Only the before-booking popup is shown now; the after-booking one waits for
        // onRequestMakeBookSuccess.
        if (mBeforeFeedbackQuestions != null) {
            ShowFeedbackPopupHelper.showFeedbackPopup(getChildFragmentManager(), mBeforeFeedbackQuestions);
        }
    }

    @Override
    public void onRequestFeedbackQuestionsError(Integer errorResId, String errorMessage) {
        ErrorHelper.showToast(getContext(), errorResId, errorMessage);
    }

    @Override
    public void onRequestMakeBookSuccess() {
        Logger.v(TAG, "onRequestMakeBookSuccess");
        
        // When an after-booking questionnaire exists, completion is deferred: openCalendar runs
        // only when that popup's DismissDialogEvent arrives.
        if (mAfterFeedbackQuestions != null) {
            ShowFeedbackPopupHelper.showFeedbackPopup(getChildFragmentManager(), mAfterFeedbackQuestions);
        } else {
            openCalendar();
        }
    }

    @Override
    public void onRequestMakeBookError(final Integer errorResId, final String errorMessage) {
        Logger.v(TAG, "onRequestMakeBookError");

        // The error state is applied after the executor's delay, like the success path. The parent
        // listener is told only when a message exists, while the toast is shown in every case.
        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.v(TAG, "onRequestMakeBookError, >>> run");

                mConfirmButton.setProgressError();

                if (errorMessage != null) {
                    mOnBookingErrorListener.onBookingError(errorResId, errorMessage);
                }
                ErrorHelper.showToast(getContext(), errorResId, errorMessage);

                // Cleared at the end so that onResume does not replay an action that has already
                // run.
                mPendingRunnable = null;
                Logger.v(TAG, "onRequestMakeBookError, <<< run");
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    private void openCalendar() {
        // The success styling is set immediately, while the receipt and the completion step wait
        // for the executor's 1100 ms delay.
        mConfirmButton.setProgressSuccess();

        mPendingRunnable = new Runnable() {
            @Override
            public void run() {
                Logger.v(TAG, "onRequestMakeBookSuccess, >>> run");

                // The end time and price are recomputed from the current selection when the
                // runnable runs, not when openCalendar was called.
                BookingReceipt receipt = new BookingReceipt()
                        .setStaff(mStaff)
                        .setServices(mServices)
                        .setStartTime(mStartTime)
                        .setEndTime(endTime())
                        .setPrice(totalPrice());

                BookingCompletionHelper.onBookingCompleted(mMenuController, receipt);

                mPendingRunnable = null;
                Logger.v(TAG, "onRequestMakeBookSuccess, <<< run");
            }
        };
        mAfterMorphingExecutor.runPending(mPendingRunnable);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDismissDialogEvent(DismissDialogEvent event) {
        // 1 - the after-booking feedback popup was dismissed
        if (event.getShowPosition() == 1){
            openCalendar();
        }
    }
    
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
}
