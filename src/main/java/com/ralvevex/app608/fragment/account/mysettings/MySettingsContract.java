/*
 * Defines the contract between the settings screen and its presenter. The View side receives the
 * results of loading and saving account settings: success, or an error given as an optional id and
 * a message. The Presenter side loads and saves settings for a device id and converts currency ids
 * to and from currency spinner positions.
 */
package com.ralvevex.app608.fragment.account.mysettings;

import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.account.AccountSettings;

import java.util.List;

interface MySettingsContract {

    interface View {

        void onGetAccountSuccess(AccountSettings settings, boolean isCurrenciesEmpty);

        void onGetAccountError(Integer errorId, String errorMsg);

        void onSaveAccountSuccess();

        void onSaveAccountError(Integer errorId, String errorMsg);
    }

    abstract class Presenter extends BasePresenter {

        abstract void requestGetAccountSettings(String deviceId);

        abstract void requestSaveAccountSettings(AccountSettings accountSettings, String deviceId);

        abstract List<String> currencyCodes();

        abstract int toSpinnerId(int currencyId);

        abstract int toCurrencyId(int defaultCurrencyId, int spinnerId);

        abstract String serverScreenTitle();
    }
}
