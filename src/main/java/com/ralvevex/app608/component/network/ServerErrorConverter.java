/*
 * Translates an error code string sent by the server into the id of a localized Android string
 * resource, so callers can show a readable message. The lookup is a single static switch and holds
 * no state. Any code it does not list yields null, and the caller decides what to show then. Five
 * codes are also exposed as public constants so other code can compare against the same text.
 */
package com.ralvevex.app608.component.network;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralvevex.app608.R;

public class ServerErrorConverter {

    /**
     * These constants double as case labels below. That is legal only because each is a
     * compile-time constant initialized with a literal; assigning one from a method call or a
     * non-final field would stop the switch compiling.
     */
    public static final String ERROR_APPLICATION_IS_STOPPED = "ERROR_APPLICATION_IS_STOPPED";
    public static final String ERROR_COUPON_HAS_BEEN_USED = "ERROR_COUPON_HAS_BEEN_USED";
    public static final String ERROR_MONTHLY_FEE_IS_EXPIRED = "ERROR_MONTHLY_FEE_IS_EXPIRED";
    public static final String ERROR_TIME_FOR_BOOKING_IS_NOT_FREE = "ERROR_TIME_FOR_BOOKING_IS_NOT_FREE";
    public static final String ERROR_TRIAL_PERIOD_IS_EXPIRED = "ERROR_TRIAL_PERIOD_IS_EXPIRED";

    @Nullable
    public static Integer getResourceIdByErrorMessage(@NonNull String errorMessage) {
        // Stays null when no case matches, since the switch has no default branch.
        Integer errorResId = null;
        // A String switch compares hashCode first and then equals, so lookup cost does not grow
        // with the number of codes listed.
        switch (errorMessage) {
            // This server code lacks the ERROR_ prefix that its resource name carries, so
            // "AN_INTERNAL_SERVER_ERROR" maps to R.string.ERROR_AN_INTERNAL_SERVER_ERROR, while
            // "ERROR_AN_INTERNAL_SERVER_ERROR" returns null.
            case "AN_INTERNAL_SERVER_ERROR":
                errorResId = R.string.ERROR_AN_INTERNAL_SERVER_ERROR;
                break;
            case "ERROR_USERNAME_OR_PASSWORD_IS_INVALID":
                errorResId = R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID;
                break;
            case "ERROR_CONFIRMATION_CODE_IS_INVALID":
                errorResId = R.string.ERROR_CONFIRMATION_CODE_IS_INVALID;
                break;
            case "ERROR_CATEGORY_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_CATEGORY_ID_IS_INCORRECT;
                break;
            case "ERROR_SERVICE_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_SERVICE_ID_IS_INCORRECT;
                break;
            case "ERROR_STAFF_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_STAFF_ID_IS_INCORRECT;
                break;
            case "ERROR_CATEGORY_PRODUCT_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_CATEGORY_PRODUCT_ID_IS_INCORRECT;
                break;
            case "ERROR_PRODUCT_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_PRODUCT_ID_IS_INCORRECT;
                break;
            case "ERROR_PARENT_PRODUCT_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_PARENT_PRODUCT_ID_IS_INCORRECT;
                break;
            case "ERROR_ACCOUNT_ALREADY_EXISTS":
                errorResId = R.string.ERROR_ACCOUNT_ALREADY_EXISTS;
                break;
            // ERROR_APP_ID_IS_INVALID here and ERROR_APP_ID_IS_INCORRECT below are separate codes
            // with separate resources. Java rejects duplicate case labels, so adding a code equal
            // to an existing one will not compile.
            case "ERROR_APP_ID_IS_INVALID":
                errorResId = R.string.ERROR_APP_ID_IS_INVALID;
                break;
            case "ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS":
                errorResId = R.string.ERROR_ACCOUNT_WITH_SAME_EMAIL_ALREADY_EXISTS;
                break;
            case "ERROR_ACCOUNT_WITH_SAME_PHONENUMBER_ALREADY_EXISTS":
                errorResId = R.string.ERROR_ACCOUNT_WITH_SAME_PHONENUMBER_ALREADY_EXISTS;
                break;
            case "ERROR_SUB_PRODUCT_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_SUB_PRODUCT_ID_IS_INCORRECT;
                break;
            case "ERROR_DAY_OF_WEEK_IS_INCORRECT":
                errorResId = R.string.ERROR_DAY_OF_WEEK_IS_INCORRECT;
                break;
            case "ERROR_TIME_FOR_BOOKING_HAS_INTERSECTION_WITH_LUNCH_TIME":
                errorResId = R.string.ERROR_TIME_FOR_BOOKING_HAS_INTERSECTION_WITH_LUNCH_TIME;
                break;
            case "ERROR_TIME_FOR_BOOKING_IS_EXPIRED":
                errorResId = R.string.ERROR_TIME_FOR_BOOKING_IS_EXPIRED;
                break;
            case "ERROR_CLIENT_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_CLIENT_ID_IS_INCORRECT;
                break;
            case "ERROR_BOOKING_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_BOOKING_ID_IS_INCORRECT;
                break;
            case "ERROR_APP_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_APP_ID_IS_INCORRECT;
                break;
            case "ERROR_FEED_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_FEED_ID_IS_INCORRECT;
                break;
            case "ERROR_PURCHASE_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_PURCHASE_ID_IS_INCORRECT;
                break;
            case "ERROR_CURRENCY_ID_IS_INCORRECT":
                errorResId = R.string.ERROR_CURRENCY_ID_IS_INCORRECT;
                break;
            case "ERROR_PASSWORD_IS_INVALID":
                errorResId = R.string.ERROR_PASSWORD_IS_INVALID;
                break;
            case "ERROR_PHONE_NUMBER_FOR_PURCHASE_IS_REQUIRED":
                errorResId = R.string.ERROR_PHONE_NUMBER_FOR_PURCHASE_IS_REQUIRED;
                break;
            case "ERROR_PHONE_NUMBER_FOR_BOOKING_IS_REQUIRED":
                errorResId = R.string.ERROR_PHONE_NUMBER_FOR_BOOKING_IS_REQUIRED;
                break;
            case "ERROR_TIME_FOR_BOOKING_IS_NOT_AVAILABLE":
                errorResId = R.string.ERROR_TIME_FOR_BOOKING_IS_NOT_AVAILABLE;
                break;
            case "ERROR_COUPON_CODE_IS_INVALID":
                errorResId = R.string.ERROR_COUPON_CODE_IS_INVALID;
                break;
            case "ERROR_PRODUCT_QUANTITY_IS_INCORRECT":
                errorResId = R.string.ERROR_PRODUCT_QUANTITY_IS_INCORRECT;
                break;
            case "ERROR_USER_IS_BLOCKED":
                errorResId = R.string.ERROR_USER_IS_BLOCKED;
                break;
            case "ERROR_COUPON_IS_EXPIRED":
                errorResId = R.string.ERROR_COUPON_IS_EXPIRED;
                break;
            // From here the labels reuse the public constants, so the text callers compare against
            // and the text matched here cannot drift apart.
            case ERROR_TIME_FOR_BOOKING_IS_NOT_FREE:
                errorResId = R.string.ERROR_TIME_FOR_BOOKING_IS_NOT_FREE;
                break;
            case ERROR_TRIAL_PERIOD_IS_EXPIRED:
                errorResId = R.string.ERROR_TRIAL_PERIOD_IS_EXPIRED;
                break;
            case ERROR_MONTHLY_FEE_IS_EXPIRED:
                errorResId = R.string.ERROR_MONTHLY_FEE_IS_EXPIRED;
                break;
            case ERROR_APPLICATION_IS_STOPPED:
                errorResId = R.string.ERROR_APPLICATION_IS_STOPPED;
                break;
            case ERROR_COUPON_HAS_BEEN_USED:
                errorResId = R.string.ERROR_COUPON_HAS_BEEN_USED;
                break;
        }
        return errorResId;
    }
}
