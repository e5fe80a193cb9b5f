/*
 * Shows a white-text error Snackbar with a "try again" action that the user cannot swipe away.
 * showSnackbar gets the text from getErrorMsg, builds and shows the Snackbar, and then registers a
 * one-shot pre-draw listener that removes the swipe behaviour once the Snackbar view sits in its
 * parent.
 */
package com.ralvevex.app608.util;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import com.ralvevex.app608.R;

public class ShowErrorSnackbarHelper {

    /**
     * LENGTH_INDEFINITE keeps the Snackbar until code dismisses it or its action is tapped. Once
     * swiping is disabled, actionListener's action is the user's only way to close it.
     */
    public static void showSnackbar(@NonNull View parent, @Nullable @StringRes Integer showErrorMessage, @Nullable String errorMessage, View.OnClickListener actionListener) {
        String errorMsg = getErrorMsg(parent.getContext(), showErrorMessage, errorMessage);
        Snackbar snackbar = Snackbar.make(parent, errorMsg, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.TRY_AGAIN, actionListener).setActionTextColor(Color.WHITE);
        TextView errorTextView = (TextView) snackbar.getView().findViewById(android.support.design.R.id.snackbar_text);
        errorTextView.setTextColor(Color.WHITE);
        snackbar.show();

        preventSwipeToDismiss(snackbar);
    }

    private static void preventSwipeToDismiss(final Snackbar snackbar) {
        snackbar.getView().getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Removing the listener first makes this run once per Snackbar, and returning true
                // lets the frame draw.
                snackbar.getView().getViewTreeObserver().removeOnPreDrawListener(this);
                // The cast assumes the Snackbar was attached inside a CoordinatorLayout. A null
                // behavior drops the swipe-to-dismiss handling.
                CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) snackbar.getView().getLayoutParams();
                layoutParams.setBehavior(null);
                return true;
            }
        });
    }

    private static String getErrorMsg(Context context, @Nullable @StringRes Integer showErrorMessage, @Nullable String errorMessage) {
        // A resource id overrides errorMessage. The generic server error is used only when no id
        // is given and Utils.isEmpty rejects errorMessage.
        if (showErrorMessage != null) {
            errorMessage = context.getString(showErrorMessage);
        } else if (Utils.isEmpty(errorMessage)) {
            errorMessage = context.getString(R.string.ERROR_AN_INTERNAL_SERVER_ERROR);
        }
        return errorMessage;
    }
}
