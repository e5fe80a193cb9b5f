/*
 * Shows one booked appointment in a list row and turns taps on it into navigation or event-bus
 * messages. The constructor binds the views and keeps the current time and menu controller it was
 * given. bind() must run before any click, because every handler reads the appointment and
 * position it stores. A tap on the row opens the appointment's info screen. A long tap offers a
 * delete popup only when the appointment allows deletion. The decline button is set up by
 * AppointmentDeclineHelper with this holder as its listener.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.booking.DeclineAppointmentEvent;
import com.ralvevex.app608.model.eventbus.booking.DeleteAppointmentEvent;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.recycler.util.AppointmentDeclineHelper;
import com.ralvevex.app608.util.TimeUtils;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class MyAppointmentViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    @BindView(R.id.booking_date_tv)
    TextView mDateView;
    @BindView(R.id.booking_time_tv)
    TextView mHourDayWeekView;
    @BindView(R.id.booking_name_tv)
    TextView mTitleView;
    @BindView(R.id.booking_status_tv)
    TextView mDeclineButton;
    @BindView(R.id.booking_id_tv)
    TextView mBookingIdTv;

    /**
     * Reference time handed to TimeUtils when bind() builds the hour/day/week label.
     */
    private final Calendar mCurrentTime;
    private final MenuController mMenuController;

    private AppointmentModel mAppointment;
    private int mPosition;

    public MyAppointmentViewHolder(View itemView, Calendar currentTime, MenuController menuController) {
        super(itemView);

        ButterKnife.bind(this, itemView);
        mCurrentTime = currentTime;
        mMenuController = menuController;
    }

    public void bind(AppointmentModel appointment, int position) {
        // Stored so the click, long-click and decline handlers act on the row now shown; a
        // recycled holder overwrites both on each bind().
        mAppointment = appointment;
        mPosition = position;

        mBookingIdTv.setText(String.valueOf(appointment.id()));

        String formattedDate = TimeUtils.getAppointmentFormattedDate(appointment.startTime());
        mDateView.setText(formattedDate);
        String formattedTime = TimeUtils.getFormattedHourDayWeekWithoutDST(mCurrentTime, appointment.startTime());
        mHourDayWeekView.setText(formattedTime);

        // The title is the staff member's name and profession joined by a single space.
        mTitleView.setText(appointment.staff().name() + " " + appointment.staff().profession());

        // This holder is passed as the listener, so whatever click the helper wires to it reaches
        // onClick below.
        AppointmentDeclineHelper.initDeclineButton(mDeclineButton, appointment, this);
    }

    @Override
    public void onClick(View v) {
        // The position stored at bind time travels with the appointment, so a subscriber can tell
        // which row the decline came from.
        EventBus.getDefault().post(new DeclineAppointmentEvent(mAppointment, mPosition));
    }

    @SuppressWarnings({"unused", "UnusedReturnValue"})
    @OnClick(R.id.root)
    void onItemClicked() {
        mMenuController.getNavigationController().goAppointmentInfo(mAppointment);
    }

    @SuppressWarnings({"unused", "UnusedReturnValue"})
    @OnLongClick(R.id.root)
    boolean onItemLongClicked(View v) {
        if (mAppointment.isAbleToDelete()) {
            showMyAppointmentPopup(v.getContext());
        }

        // Returning true marks the long press as handled in every case, even when no popup is
        // shown, so the view does not also run the plain click.
        return true;
    }

    private void showMyAppointmentPopup(Context context) {
        // The popup is anchored to the date view, not to the view that was long-pressed.
        PopupMenu popup = new PopupMenu(context, mDateView);
        popup.inflate(R.menu.menu_item_my_appointment);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_item_delete:
                        // Deletion is only announced on the event bus; this holder does not change
                        // the list itself.
                        EventBus.getDefault().post(new DeleteAppointmentEvent(mAppointment));

                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        popup.show();
    }

}
