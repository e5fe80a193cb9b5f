/*
 * Shows a two-button AlertDialog built around a MarketingDialogView. It leaves the message, button
 * labels and button reactions to subclasses, which pass string resources to the constructor and
 * implement the two handlers. The positive button calls onPositiveButtonClicked and dismisses the
 * dialog. The negative button and cancelling (back press or outside touch) both call
 * onNegativeButtonClicked, so subclasses treat a decline and a cancel alike. Each show() builds a
 * fresh dialog and view from the stored fields.
 */
package com.ralvevex.app608.view.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.StringRes;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.util.Logger;

public abstract class BaseMarketingDialog {

    private final Context mContext;
    private final MarketingPopupConfig mMarketingPopupConfig;
    private final int mBrandColor;
    private final AbstractTemplate mTemplate;
    /**
     * Tag passed to Logger for every event, so each subclass's dialog events can be told apart.
     */
    private final String mLogTag;
    @StringRes
    private final int mDialogMessageId;
    @StringRes
    private final int mPositiveButtonTextId;
    @StringRes
    private final int mNegativeButtonTextId;

    public BaseMarketingDialog(Context context, MarketingPopupConfig marketingPopupConfig, AbstractTemplate template,
                               int brandColor, String logTag, @StringRes int dialogMessageId, @StringRes int positiveButtonTextId,
                               @StringRes int negativeButtonTextId) {
        mContext = context;
        mMarketingPopupConfig = marketingPopupConfig;
        mBrandColor = brandColor;
        mTemplate = template;
        mLogTag = logTag;
        mDialogMessageId = dialogMessageId;
        mPositiveButtonTextId = positiveButtonTextId;
        mNegativeButtonTextId = negativeButtonTextId;
    }

    public void show() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

        MarketingDialogView dialogView = new MarketingDialogView(mContext, mTemplate, mBrandColor);
        dialogView.setMessage(mDialogMessageId);
        alertDialog.setView(dialogView);

        // Cancelling is routed to the negative handler. Dismissing from a button does not fire the
        // cancel listener, so each button tap runs its handler only once.
        alertDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                Logger.v(mLogTag, "onCancel");

                onNegativeButtonClicked(mContext, mMarketingPopupConfig);
            }
        });

        final AlertDialog dialog = alertDialog.create();
        // The window animation is set on the created dialog before show(), so it applies to the
        // entrance.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.show();

        // Button listeners are attached after show(). Each captures the final dialog so it can
        // dismiss it after its handler returns.
        dialogView.setPositiveButton(mPositiveButtonTextId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v(mLogTag, "onClick, positive");

                onPositiveButtonClicked(mContext, mMarketingPopupConfig);

                dialog.dismiss();
            }
        });

        dialogView.setNegativeButton(mNegativeButtonTextId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.v(mLogTag, "onClick, negative");

                onNegativeButtonClicked(mContext, mMarketingPopupConfig);

                dialog.dismiss();
            }
        });
    }

    protected abstract void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig);

    protected abstract void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig);
}
