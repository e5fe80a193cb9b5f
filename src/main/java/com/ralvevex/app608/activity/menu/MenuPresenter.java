/*
 * Backs the menu screen with locale, logout and cart persistence work, using the account, request
 * and cart managers taken from the view at construction. Setting the locale resolves a language
 * code and applies it both to the JVM default and to the given context's resources. Unregistering
 * the device token removes the local account whatever the server answers. Storing and restoring
 * the cart share one cart repository. Both repositories are created lazily and handed to
 * addCloseable when first created.
 */
package com.ralvevex.app608.activity.menu;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.support.annotation.StringRes;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.db.repository.acccountsettings.AccountSettingsRepository;
import com.ralvevex.app608.db.repository.mycart.MyCartRealmRepository;
import com.ralvevex.app608.model.account.AccountSettings;
import com.ralvevex.app608.model.network.DeviceTokenModel;
import com.ralvevex.app608.model.shop.CartStorageModel;
import com.ralvevex.app608.model.tool.MyCartManager;

import java.util.Locale;

import okhttp3.ResponseBody;

class MenuPresenter extends MenuContract.Presenter {

    private final static String TAG = MenuPresenter.class.getSimpleName();

    private final MyCartManager mMyCartManager;

    private final RequestManager mRequestManager;

    private final AccountManager mAccountManager;

    private AccountSettingsRepository mAccountSettingsRepository;

    private MyCartRealmRepository mMyCartRealmRepository;

    /**
     * All three collaborators are read from the view here, so the view must be able to supply them
     * before the presenter is built.
     */
    MenuPresenter(MenuContract.View view) {
        mRequestManager = view.getRequestManager();
        mAccountManager = view.getAccountManager();
        mMyCartManager = view.getMyCartManager();
    }

    @Override
    public void setAppLocale(final Context baseContext) {
        String languageCode = getLanguageCode();
        Locale locale = new Locale(languageCode);
        Locale.setDefault(locale);
        // The new Configuration carries only the chosen locale into updateConfiguration, so the
        // context's resources resolve strings for that language.
        Configuration config = new Configuration();
        config.setLocale(locale);
        Resources baseResources = baseContext.getResources();
        baseResources.updateConfiguration(config, baseResources.getDisplayMetrics());
    }

    private AccountSettings requestGetAccountSettingsFromRealm() {
        // The repository is created and registered through addCloseable only once, and later calls
        // reuse it.
        if (mAccountSettingsRepository == null) {
            mAccountSettingsRepository = new AccountSettingsRepository();
            addCloseable(mAccountSettingsRepository);
        }
        return mAccountSettingsRepository.first();
    }

    private String getLanguageCode() {
        // The saved account's language wins, then the first stored settings record, then
        // Locale.getDefault(), which may already hold a locale set by an earlier setAppLocale
        // call; the settings record is read even when an account exists.
        AccountSettings accountSettingsFromRealm = requestGetAccountSettingsFromRealm();
        return mAccountManager.isAccountExist()
                ? mAccountManager.restoreAccount().settings().getLanguageCode()
                : accountSettingsFromRealm != null
                    ? accountSettingsFromRealm.getLanguageCode()
                    : Locale.getDefault().getLanguage();
    }

    @Override
    public void requestUnregisterDeviceToken(ContentResolver contentResolver) {
        DeviceTokenModel deviceToken = DeviceTokenModel.create(contentResolver, "");

        ResponseSubscriber<ResponseBody> unregisterDeviceSubscriber = new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                // Removing the account in both callbacks means logout does not depend on the
                // server reply.
                mAccountManager.removeAccount();
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                mAccountManager.removeAccount();
            }
        };

        // The request is passed to addSubscription so it is tracked with the presenter's other
        // subscriptions.
        addSubscription(mRequestManager.unRegisterDevice(deviceToken, unregisterDeviceSubscriber));
    }

    @Override
    public void restoreCart() {
        // This is the same lazy creation as in storeCart, so whichever runs first creates and
        // registers the shared repository.
        if (mMyCartRealmRepository == null) {
            mMyCartRealmRepository = new MyCartRealmRepository();
            addCloseable(mMyCartRealmRepository);
        }
        CartStorageModel cartStorageModel = mMyCartRealmRepository.first();
        // With no stored cart, the in-memory cart is left unchanged.
        if (cartStorageModel != null) {
            mMyCartManager.setCart(cartStorageModel.getShopProductModels());
        }
    }

    @Override
    public void storeCart() {
        if (mMyCartRealmRepository == null) {
            mMyCartRealmRepository = new MyCartRealmRepository();
            addCloseable(mMyCartRealmRepository);
        }
        // Each call adds a new snapshot of the current cart, while restoreCart reads only the
        // repository's first record.
        CartStorageModel cartStorageModel = new CartStorageModel();
        cartStorageModel.setShopProductModels(mMyCartManager.cart());
        mMyCartRealmRepository.add(cartStorageModel);
    }
}
