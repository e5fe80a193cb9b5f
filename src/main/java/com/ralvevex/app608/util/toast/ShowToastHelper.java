/*
 * Shows short Toasty toasts styled by ToastType. The resource-id overload resolves the string and
 * hands it to the String overload, which picks the error, info, success or plain style.
 */
package com.ralvevex.app608.util.toast;

import android.content.Context;
import android.support.annotation.StringRes;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

public class ShowToastHelper {

    public static void show(Context context, String message, ToastType type) {
        // ERROR, INFO and SUCCESS pass true to show their icon, while SIMPLE uses the plain style
        // with no such flag. Each of the four ToastType values has a case, so every value shows a
        // toast.
        switch (type) {
            case ERROR: {
                Toasty.error(context, message, Toast.LENGTH_SHORT, true).show();
                break;
            }
            case INFO: {
                Toasty.info(context, message, Toast.LENGTH_SHORT, true).show();
                break;
            }
            case SUCCESS: {
                Toasty.success(context, message, Toast.LENGTH_SHORT, true).show();
                break;
            }
            case SIMPLE: {
                Toasty.normal(context, message, Toast.LENGTH_SHORT).show();
                break;
            }
        }
    }

    public static void show(Context context, @StringRes int messageId, ToastType type) {
        // A null context returns before getString, so nothing is shown and nothing is thrown. The
        // String overload has no such check.
        if (context == null) {
            return;
        }
        String message = context.getString(messageId);
        show(context, message, type);
    }

}
