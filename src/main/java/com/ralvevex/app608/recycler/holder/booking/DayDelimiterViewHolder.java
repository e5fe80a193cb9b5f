/*
 * Row that shows the date text of a BookingHourDelimiter as a separator in booking lists.
 */
package com.ralvevex.app608.recycler.holder.booking;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.booking.BookingHourDelimiter;

public class DayDelimiterViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.delimiter_date)
    TextView mDateView;

    public DayDelimiterViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * Shows date() exactly as supplied, with no formatting done here.
     */
    public void bind(BookingHourDelimiter hourModel) {
        mDateView.setText(hourModel.date());
    }
}
