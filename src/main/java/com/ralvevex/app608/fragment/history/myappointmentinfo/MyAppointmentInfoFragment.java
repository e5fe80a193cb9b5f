/*
 * Shows one booking's details: staff photo and name, any comment, the list of services, total
 * duration, price, date, and a decline button. The appointment reaches the fragment as a
 * serialized argument from newInstance and is read back in onViewCreated. The activity must
 * implement MenuController, because onAttach casts it and onViewCreated needs it for the
 * presenter, the image downloader and the service adapter. A decline click disables the button and
 * sends the request through the presenter. The presenter answers through onAppointmentDeclined or
 * showErrorToast, and both turn the button back on.
 */
package com.ralvevex.app608.fragment.history.myappointmentinfo;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.booking.BookingId;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.model.history.AppointmentService;
import com.ralvevex.app608.recycler.adapter.booking.AppointmentServiceAdapter;
import com.ralvevex.app608.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

import java.util.List;

public class MyAppointmentInfoFragment extends BaseFragment implements MyAppointmentInfoContract.View {

    /**
     * The same key writes the appointment in newInstance and reads it in onViewCreated, so both
     * must stay in step.
     */
    private final static String APPOINTMENT_EXTRA = "APPOINTMENT_EXTRA";
    public final static String TAG = MyAppointmentInfoFragment.class.getSimpleName();

    @BindView(R.id.staff_pic) ImageView mStaffImageView;
    @BindView(R.id.staff_name) TextView mStaffNameView;

    @BindView(R.id.services) RecyclerView mServicesRecycler;

    @BindView(R.id.total_time) TextView mTotalTimeView;
    @BindView(R.id.total_price) TextView mTotalPriceView;
    @BindView(R.id.date_and_time) TextView mDateView;

    @BindView(R.id.decline_button) TextView mDeclineButton;

    @BindView(R.id.booking_comment_layout) LinearLayout mCommentLayout;
    @BindView(R.id.booking_comment_tv) TextView mBookingCommentTv;

    private MenuController mMenuController;
    private MyAppointmentInfoContract.Presenter mPresenter;

    /**
     * This is the deserialized copy from the arguments; onAppointmentDeclined changes its status
     * in place so the button can be redrawn.
     */
    private AppointmentModel mAppointment;

    public static MyAppointmentInfoFragment newInstance(AppointmentModel model) {
        MyAppointmentInfoFragment fragment = new MyAppointmentInfoFragment();
        Bundle args = new Bundle();
        args.putSerializable(APPOINTMENT_EXTRA, model);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // Stored here because onViewCreated, which runs after attach, builds the presenter and
        // loads images through this controller.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_my_appointment_info, container, false);
        ButterKnife.bind(this, root);

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // Arguments are always set by newInstance, so a fragment created some other way would fail
        // here on null arguments.
        mAppointment = (AppointmentModel) getArguments().getSerializable(APPOINTMENT_EXTRA);
        mPresenter = new MyAppointmentInfoPresenter(this, mMenuController);

        String staffImage = mAppointment.staff().imageName();
        // With no image name, a local user placeholder is shown; otherwise the download is started
        // with a generic placeholder shown until it finishes.
        if (Utils.isEmpty(staffImage)) {
            mStaffImageView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader().downloadArtyGeekImage(staffImage, R.drawable.image_placeholder, mStaffImageView);
        }
        mStaffNameView.setText(mAppointment.staff().name());
        setBookingComment();

        mServicesRecycler.setHasFixedSize(true);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext());
        mServicesRecycler.setLayoutManager(layoutManager);
        List<AppointmentService> services = mAppointment.services();
        RecyclerView.Adapter<RecyclerView.ViewHolder> servicesAdapter = new AppointmentServiceAdapter(services, mMenuController);
        mServicesRecycler.setAdapter(servicesAdapter);

        // Duration in minutes from millisecond timestamps
        int totalDuration = (int) ((mAppointment.endTime() - mAppointment.startTime()) / 1000 / 60);
        // The division truncates, so 5,459,999 ms between start and end gives 90, and the same
        // count both picks the plural form and fills the text.
        mTotalTimeView.setText(getResources().getQuantityString(R.plurals.MIN, totalDuration, totalDuration));
        // Symbol and price are joined with no separator, e.g. "$" and 25 give "$25".
        mTotalPriceView.setText(mAppointment.currencySymbol() + mAppointment.price());

        String date = TimeUtils.getAppointmentDetailedDate(mAppointment.startTime(), mAppointment.endTime());
        Logger.v(TAG, "onViewCreated, set date " + date);
        mDateView.setText(date);

        // The helper sets up the button from the appointment's current state and attaches the
        // click listener below; onAppointmentDeclined calls it again after the status changes.
        AppointmentDeclineHelper.initDeclineButton(mDeclineButton, mAppointment, mOnDeclineClickedListener);
    }

    /**
     * Makes the comment block visible only for a non-empty comment; otherwise it keeps whatever
     * visibility the layout gives it.
     */
    private void setBookingComment() {
        String bookingComment = mAppointment.getComment();
        if (!Utils.isEmpty(bookingComment)) {
            mCommentLayout.setVisibility(View.VISIBLE);
            mBookingCommentTv.setText(bookingComment);
        }
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        getActivity().setTitle(R.string.BOOKING);
        // Turns the button back on when the screen returns, in case a click had left it disabled.
        mDeclineButton.setEnabled(true);
    }

    @Override
    protected BasePresenter getPresenter() {
        // Null until onViewCreated has created the presenter.
        return mPresenter;
    }

    @Override
    public void showErrorToast(@StringRes Integer errorId, String errorMsg) {
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
        mDeclineButton.setEnabled(true);
    }

    @Override
    public void onAppointmentDeclined() {
        Logger.v(TAG, "onAppointmentDeclined");
        ShowToastHelper.show(getContext(), R.string.APPOINTMENT_WAS_DECLINED, ToastType.SUCCESS);
        mAppointment.setStatusCancelled();
        AppointmentDeclineHelper.initDeclineButton(mDeclineButton, mAppointment, mOnDeclineClickedListener);
        AppointmentDeclineHelper.showDeclineCalendarDialog(getContext(), mAppointment.startTime());
        mDeclineButton.setEnabled(true);
    }

    /**
     * A field initializer, so the listener exists from construction and is ready when
     * onViewCreated passes it to the helper. Disabling the button first blocks repeat requests
     * until the presenter calls back.
     */
    private final View.OnClickListener mOnDeclineClickedListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mDeclineButton.setEnabled(false);
            mPresenter.requestDeclineBooking(new BookingId(mAppointment.id()));
        }
    };

}
