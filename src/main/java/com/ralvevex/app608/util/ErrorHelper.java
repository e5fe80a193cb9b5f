/*
 * Shows an error-styled toast, choosing its text in priority order: the given string resource id,
 * else a non-empty raw message, else the generic internal-server-error string.
 */
package com.ralvevex.app608.util;

import android.content.Context;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.toast.ShowToastHelper;

import static com.ralvevex.app608.util.toast.ToastType.ERROR;

public class ErrorHelper {

    public static void showToast(Context context, Integer errorStringId, String message) {
        if (errorStringId != null) {
            ShowToastHelper.show(context, errorStringId.intValue(), ERROR);
        } else if (!Utils.isEmpty(message)) {
            ShowToastHelper.show(context, message, ERROR);
        } else {
            ShowToastHelper.show(context, R.string.ERROR_AN_INTERNAL_SERVER_ERROR, ERROR);
        }
    }

}
