package com.ralvevex.app608.activity.menu;

import android.content.ContentResolver;
import android.content.Context;

import com.ralvevex.app608.activity.base.BaseContract;
import com.ralvevex.app608.base.fragment.BasePresenter;

/**
 * Contract between the menu activity and its presenter. The presenter keeps the app locale, the
 * stored cart and the device token; the view hands out the shared components it reads.
 */
interface MenuContract {

    /**
     * The view adds nothing to BaseContract; the presenter reads only the shared components it
     * hands out.
     */
    interface View extends BaseContract {
    }

    abstract class Presenter extends BasePresenter {
        /**
         * Runs before the activity's views are made, so they are inflated in the chosen language.
         */
        abstract void setAppLocale(Context baseContext);

        /**
         * Logs out: the account is removed whatever the server answers.
         */
        abstract void requestUnregisterDeviceToken(ContentResolver contentResolver);

        /**
         * Counterpart of storeCart: reads back the cart that storeCart kept.
         */
        abstract void restoreCart();

        abstract void storeCart();
    }
}
