/*
 * Static helpers for appointment rows. initDeclineButton styles a decline button from the
 * appointment's status code. showDeclineCalendarDialog asks whether to open the calendar at a
 * given start time.
 */
package com.ralvevex.app608.recycler.util;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.history.AppointmentModel;
import com.ralvevex.app608.util.IntentUtils;

public class AppointmentDeclineHelper {

    /**
     * Status 0 gives a grey, clickable decline button. Statuses 1 and 2 turn it into a plain label
     * with no background and no listener. Any other status leaves the view as it was, so a
     * recycled row keeps the previous row's styling.
     */
    public static void initDeclineButton(TextView declineBtn, AppointmentModel model, View.OnClickListener clickListener) {
        switch (model.status()) {
            case 0: {
                declineBtn.setBackgroundResource(R.drawable.grey_button);
                declineBtn.setOnClickListener(clickListener);
                declineBtn.setTextColor(Color.BLACK);
                // Resets to the default typeface, which undoes the bold set by the canceled case
                // when the row is reused.
                declineBtn.setTypeface(null);
                declineBtn.setText(R.string.DECLINE);
                break;
            }
            case 1: {
                declineBtn.setBackground(null);
                declineBtn.setOnClickListener(null);
                // The canceled text uses its own color resource and a bold face, so it stands
                // apart from the black completed label.
                declineBtn.setTextColor(declineBtn.getResources().getColor(R.color.appointment_cancelled));
                declineBtn.setTypeface(null, Typeface.BOLD);
                declineBtn.setText(R.string.CANCELED);
                break;
            }
            case 2: {
                declineBtn.setBackground(null);
                declineBtn.setOnClickListener(null);
                declineBtn.setTextColor(Color.BLACK);
                declineBtn.setTypeface(null);
                declineBtn.setText(R.string.COMPLETED);
                break;
            }
        }
    }

    /**
     * startTime is passed unchanged to the calendar intent helper. The dialog is built and shown
     * at once, so context must be able to host a dialog.
     */
    public static void showDeclineCalendarDialog(final Context context, final long startTime) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.APPOINTMENT_SHOW_CALENDAR_FOR_REMOVE);
        builder.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.SHOW_CALENDAR, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog is dismissed before the calendar opens; the negative button only
                // dismisses.
                dialog.dismiss();
                IntentUtils.startShowingCalendarDateActivity(context, startTime);
            }
        });
        AlertDialog alertDialog = builder.create();
        alertDialog.show();
    }
}
