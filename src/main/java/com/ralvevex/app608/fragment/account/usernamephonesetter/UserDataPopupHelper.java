/*
 * Decides, each time a feed message is about to be sent, whether to show the name and phone dialog
 * instead of sending it. A missing account always sends the message and leaves the counter alone.
 * With an account, the dialog type is chosen from which of first name and phone are empty. The
 * dialog is shown only if a type was chosen and the popup config allows it. Showing it resets the
 * feed counter and does not send the message. Otherwise the message goes through the callback and
 * the counter is incremented.
 */
package com.ralvevex.app608.fragment.account.usernamephonesetter;

import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;

import com.ralvevex.app608.component.stat.UserDataPopupConfig;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.util.Utils;

public class UserDataPopupHelper {

    public static void showEnterUserDataPopupIfNecessary(String feedMessage, UserDataPopupConfig dataPopupConfig, Account account,
                                                         FragmentManager fragmentManager, MakeRequestCallback makeRequestCallback) {
        // With no account there is nothing to fill in, so the request is made and the feed counter
        // is not touched.
        if (account == null) {
            makeRequestCallback.makeRequest(feedMessage);
            return;
        }

        UserNamePhoneDialogFragment userNamePhoneDialogFragment = getNamePhoneDialogFragment(account);
        if (isShowPopup(userNamePhoneDialogFragment, dataPopupConfig)) {
            // On this path makeRequest is never called, so this feed message is not sent.
            userNamePhoneDialogFragment.show(fragmentManager, UserNamePhoneDialogFragment.TAG);
            dropFeedCounter(dataPopupConfig);
        } else {
            makeRequestCallback.makeRequest(feedMessage);
            // Each message sent while the popup stays hidden counts towards isShowCounterReached.
            dataPopupConfig.incrementFeedCounter();
        }
    }

    @Nullable
    private static UserNamePhoneDialogFragment getNamePhoneDialogFragment(Account account) {
        // Both fields are checked first so an account missing both gets the two-step dialog rather
        // than ONLY_NAME. A null result means nothing is missing.
        if (Utils.isEmpty(account.firstName()) && Utils.isEmpty(account.phoneNumber())) {
            return UserNamePhoneDialogFragment.newInstance(ShowPopupType.BOTH_FIELDS);
        } else if (Utils.isEmpty(account.firstName())) {
            return UserNamePhoneDialogFragment.newInstance(ShowPopupType.ONLY_NAME);
        } else if (Utils.isEmpty(account.phoneNumber())) {
            return UserNamePhoneDialogFragment.newInstance(ShowPopupType.ONLY_PHONE);
        }
        return null;
    }

    private static void dropFeedCounter(UserDataPopupConfig userDataPopupConfig) {
        userDataPopupConfig.setFirstShown();
        userDataPopupConfig.dropFeedCounter();
    }

    /**
     * After the first show, setFirstShown makes the second operand false. Later shows then wait
     * until increments at the send path, counted from the drop at the last show, reach the
     * threshold.
     */
    private static boolean isShowPopup(UserNamePhoneDialogFragment userNamePhoneDialogFragment, UserDataPopupConfig userDataPopupConfig) {
        return userNamePhoneDialogFragment != null
                /* is necessary to show popup once the first time even ignore feed counter */
                && (userDataPopupConfig.isShowCounterReached() || !userDataPopupConfig.isFirstShown());
    }
}
