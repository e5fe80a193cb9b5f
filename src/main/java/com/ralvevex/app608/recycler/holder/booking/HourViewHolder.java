/*
 * Renders one selectable booking hour. bind styles the row as selected or normal and wires the row
 * click to the supplied listener. It formats the hour against the Calendar passed in at
 * construction, and shows a minutes label only when the slot has a duration.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.booking.BookingDayHour;
import com.ralvevex.app608.recycler.adapter.booking.HourAdapter;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.TimeUtils;

import java.util.Calendar;

public class HourViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.hour)
    TextView mHour;

    @BindView(R.id.duration)
    TextView mDuration;

    @BindView(R.id.icon)
    ImageView mIcon;

    /**
     * Reference time passed to TimeUtils when formatting each slot's hour; the same instance is
     * used for every bind.
     */
    private final Calendar mCurrentTime;
    private final MenuController mMenuController;

    public HourViewHolder(View root, Calendar currentTime, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);
        mCurrentTime = currentTime;
        mMenuController = menuController;
    }

    public void bind(BookingDayHour time, boolean isSelected, final HourAdapter.OnHourClickedListener onHourClickedListener) {
        // A selected row gets a 3-pixel brand-colored stroke on its current background and a
        // selected icon tinted with the brand color.
        if (isSelected) {
            // mutate keeps the stroke from spreading to other views that share the drawable; the
            // cast requires the background to be a GradientDrawable.
            GradientDrawable gradient = (GradientDrawable) itemView.getBackground().mutate();
            gradient.setStroke(3, mMenuController.getBrandColor());
            mIcon.setImageDrawable(ContextCompat.getDrawable(mIcon.getContext(), R.drawable.ic_time_selected));
            ColorFilterHelper.colorifyDrawable(mIcon.getDrawable(), mMenuController.getBrandColor());
        } else {
            // Resetting the background resource removes any stroke left on this recycled row by an
            // earlier selected bind.
            itemView.setBackgroundResource(R.drawable.hour_item_bg_normal);
            mIcon.setImageDrawable(ContextCompat.getDrawable(mIcon.getContext(), R.drawable.ic_time_normal));
            mIcon.setBackgroundColor(Color.WHITE);
        }

        // A new listener is set on each bind, so the row calls the listener passed for its current
        // position.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onHourClickedListener.onHourClicked();
            }
        });
        String formattedHour = TimeUtils.getFormattedHourMinWithoutDST(mCurrentTime, time.dateTime());
        // A zero duration hides the label with GONE so it takes no space; a duration of 30 shows
        // the plural minutes text for 30.
        if (time.duration() != 0) {
            String durationText = mHour.getContext().getResources()
                    .getQuantityString(R.plurals.MIN, time.duration(), time.duration());
            mDuration.setText(durationText);
            mDuration.setVisibility(View.VISIBLE);
        } else {
            mDuration.setVisibility(View.GONE);
        }
        mHour.setText(formattedHour);
    }
}
