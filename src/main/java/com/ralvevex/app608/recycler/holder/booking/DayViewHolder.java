/*
 * Draws one calendar day cell for booking and routes taps according to the day type. bind stores
 * the model, then chooses the text, backgrounds, enabled state and click listener from the type
 * code. Ordinary days report the model and the adapter to a DayAdapter listener, while busy days
 * show an info toast instead. For today's date, a marker stroked in the brand color is then placed
 * over the day text.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.booking.BookingDateModel;
import com.ralvevex.app608.recycler.adapter.booking.DayAdapter;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

import java.util.Locale;

public class DayViewHolder extends RecyclerView.ViewHolder {

    /**
     * Read by the ordinary-day listener when the click happens, so it refers to the model from the
     * latest bind.
     */
    private BookingDateModel mDate;

    @BindView(R.id.day_item_root)
    RelativeLayout mDayButtonView;

    @BindView(R.id.day)
    TextView mDayView;

    private final MenuController mMenuController;
    private final DayAdapter.OnDateModelClickedListener mOnDateModelClickedListener;
    /**
     * Passed back with each click so the listener can act on the adapter that owns this cell.
     */
    private final RecyclerView.Adapter mAdapter;

    /**
     * Both listeners are created once per holder; bind only swaps which one is attached.
     */
    private View.OnClickListener mOnBusyDayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ShowToastHelper.show(mDayButtonView.getContext(), R.string.CANNOT_BOOK_MESSAGE,
                    ToastType.INFO);
        }
    };
    private View.OnClickListener mOnOrdinaryDayClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            mOnDateModelClickedListener.onDateModelClicked(mDate, mAdapter);
        }
    };

    public DayViewHolder(View itemView, MenuController menuController,
                         DayAdapter.OnDateModelClickedListener onDateModelClickedListener,
                         RecyclerView.Adapter adapter) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
        mOnDateModelClickedListener = onDateModelClickedListener;
        mAdapter = adapter;
    }

    public void bind(BookingDateModel model) {
        mDate = model;

        // 0: no date, 1: ordinary date, 3: busy date
        switch (model.type()) {
            // Empty cell: it has no text and is disabled, so taps do not trigger any listener left
            // from an earlier bind.
            case 0: {
                mDayView.setText("");
                mDayButtonView.setEnabled(false);
                mDayButtonView.setBackground(null);
                mDayView.setBackgroundResource(R.drawable.no_date_bg);
                break;
            }
            case 1: {
                // Example: day 7 is shown as "7", with digits formatted for the default locale.
                mDayView.setText(String.format(Locale.getDefault(), "%d", model.day()));
                mDayButtonView.setEnabled(true);
                mDayButtonView.setBackgroundResource(R.drawable.white_bg_button);
                mDayView.setBackgroundResource(R.drawable.ordinary_date_bg);
                mDayButtonView.setOnClickListener(mOnOrdinaryDayClickListener);
                break;
            }
            // Busy days stay enabled so that a tap can show the toast explaining they cannot be
            // booked.
            case 3: {
                mDayView.setText(String.format(Locale.getDefault(), "%d", model.day()));
                mDayButtonView.setEnabled(true);
                mDayButtonView.setBackground(null);
                mDayView.setBackgroundResource(R.drawable.busy_date_bg);
                mDayButtonView.setOnClickListener(mOnBusyDayClickListener);
                break;
            }
            // Any other type value changes nothing, so the cell keeps whatever the previous bind
            // set.
            default: {
                break;
            }
        }

        // Runs after the switch so the today background replaces the background chosen for the
        // type.
        if (model.isToday()) {
            // mutate gives this cell its own drawable state, so setting the stroke does not change
            // other users of today_date_bg.
            GradientDrawable gradient = (GradientDrawable) mDayView.getContext().getResources()
                    .getDrawable(R.drawable.today_date_bg).mutate();
            if (gradient != null) {
                // The stroke width of 3 is in pixels.
                gradient.setStroke(3, mMenuController.getBrandColor());
                mDayView.setBackground(gradient);
            }
        }
    }
}
