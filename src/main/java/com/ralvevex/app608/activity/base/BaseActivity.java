/*
 * Shared base for the app's activities that pulls its collaborators from the application's
 * injector and exposes them through BaseContract. onResume registers the activity as the
 * application's current one and stamps a session start. onPause unregisters it and adds the
 * elapsed time to the marketing popup counter, and onDestroy unregisters again and clears the
 * login dialog flag. The template and brand color are derived lazily from the stored brand and
 * cached per instance, while the currency and user id are read from the stored account on every
 * call.
 */
package com.ralvevex.app608.activity.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import butterknife.BindColor;

import com.ralvevex.app608.MainApplication;
import com.ralvevex.app608.R;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.component.stat.LoginPopupConfig;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.ralvevex.app608.component.stat.UserDataPopupConfig;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.model.template.TemplateFactory;
import com.ralvevex.app608.model.tool.CurrenciesManager;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.util.Logger;

import javax.inject.Inject;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

public class BaseActivity extends AppCompatActivity implements BaseContract {

    private static final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Set in onCreate; onResume, onPause and onDestroy all rely on it, so they need onCreate to
     * have run first.
     */
    private MainApplication mMainApplication;
    private AbstractTemplate mCachedTemplate;
    /**
     * Boxed so that null means the color has not been resolved yet; once set, it is never
     * recomputed for this instance.
     */
    private Integer mCachedBrandColor;
    /**
     * Wall-clock milliseconds stamped in onResume and read back in onPause.
     */
    private long mSessionStartTime;

    /**
     * These fields are package-visible rather than private because BaseActivity_MembersInjector,
     * in the same package, assigns them directly.
     */
    @Inject
    AccountManager mAccountManager;
    @Inject
    CurrenciesManager mCurrenciesManager;
    @Inject
    MarketingPopupConfig mMarketingPopupConfig;
    @Inject
    NotificationHandler mNotificationHandler;
    @Inject
    RequestManager mRequestManager;
    @Inject
    LoginPopupConfig mLoginPopupConfig;
    @Inject
    UserDataPopupConfig mUserDataPopupConfig;
    @Inject
    UnreadMessagesConfig mUnreadMessagesConfig;
    @Inject
    ImageDownloader mImageDownloader;
    @Inject
    MyCartManager mMyCartManager;
    @Inject
    AppConfigStorage mAppConfigStorage;
    /**
     * Filled from the colorPrimary resource by BaseActivity_ViewBinding; getBrandColor uses it as
     * the fallback.
     */
    @BindColor(R.color.colorPrimary)
    int mPrimaryColor;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreate");
        mMainApplication = (MainApplication) getApplicationContext();
        // Injection runs before super.onCreate, so the injected fields are already set when the
        // superclass's creation code runs.
        mMainApplication.getInjector().inject(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        // Pairs with clearReferences in onPause and onDestroy, so the application's current
        // activity is the last one resumed and not yet paused.
        mMainApplication.setCurrentActivity(this);

        mSessionStartTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        clearReferences();

        Logger.v(TAG, "onPause");

        long sessionEndTime = System.currentTimeMillis();
        // Example: resumed at 10000 ms and paused at 15500 ms gives 5500 ms, logged as 5.5 sec and
        // added to the marketing popup's accumulated duration.
        long sessionDuration = sessionEndTime - mSessionStartTime;
        Logger.v(TAG, "onPause, sessionDuration " + sessionDuration / 1000f + " sec");
        mMarketingPopupConfig.increaseTillShareDuration(sessionDuration);
        Logger.v(TAG, "onPause, tillShareSessionDuration " + mMarketingPopupConfig.tillShareSessionDuration() / 1000f + " sec");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        clearReferences();
        // Clears the dialog-shown flag whenever this activity is destroyed, whether or not this
        // activity showed the dialog.
        mLoginPopupConfig.setDialogShown(false);
    }

    private void clearReferences() {
        Activity currActivity = mMainApplication.getCurrentActivity();
        // Only clears the registration if it still points at this instance, so an activity that
        // registered itself in the meantime keeps its place.
        if (this.equals(currActivity))
            mMainApplication.setCurrentActivity(null);
    }

    // CALLIGRAPHY for all activities
    @Override
    protected void attachBaseContext(Context newBase) {
        // The wrap happens at attach time, before onCreate, so views that subclasses inflate later
        // use the wrapped context.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    public AppConfigStorage appConfigStorage() {
        return mAppConfigStorage;
    }

    @Override
    public AccountManager getAccountManager() {
        return mAccountManager;
    }

    @Override
    public CurrenciesManager getCurrenciesManager() {
        return mCurrenciesManager;
    }

    @Override
    public Currency getCurrency() {
        // With an account, the currency is looked up by the id stored in the account settings;
        // without one, the manager's default is returned. The account is restored on every call
        // rather than cached.
        return mAccountManager.isAccountExist()
                ? mCurrenciesManager.findById(mAccountManager.restoreAccount().settings().currencyId())
                : mCurrenciesManager.getDefault();
    }

    @Override
    public MarketingPopupConfig getMarketingPopupConfig() {
        return mMarketingPopupConfig;
    }

    @Override
    public LoginPopupConfig getLoginPopupConfig() {
        return mLoginPopupConfig;
    }

    @Override
    public UserDataPopupConfig getUserDataPopupConfig() {
        return mUserDataPopupConfig;
    }

    @Override
    public UnreadMessagesConfig getUnreadMessagesConfig() {
        return mUnreadMessagesConfig;
    }

    @Override
    public NotificationHandler getNotificationHandler() {
        return mNotificationHandler;
    }

    @Override
    public RequestManager getRequestManager() {
        return mRequestManager;
    }

    @Override
    public MyCartManager getMyCartManager() {
        return mMyCartManager;
    }

    @Override
    public ImageDownloader getImageDownloader() {
        return mImageDownloader;
    }

    @Override
    public Integer getLoggedUserId() {
        // Returns null rather than a sentinel id when no account is stored, so callers must check
        // before unboxing.
        return mAccountManager.isAccountExist() ? mAccountManager.restoreAccount().id() : null;
    }

    @Override
    public AbstractTemplate getTemplate() {
        // Built once per activity instance from the brand's template type; later changes to the
        // stored brand are not picked up by this instance. With no brand, the default look is used.
        if (mCachedTemplate == null) {
            // Depends on onCreate having injected mAppConfigStorage; an earlier call would fail
            // with a NullPointerException.
            AppBrand appBrand = mAppConfigStorage.appBrand();
            mCachedTemplate = TemplateFactory.create(appBrand != null ? appBrand.templateType() : 0);
        }
        return mCachedTemplate;
    }

    @Override
    public int getBrandColor() {
        Logger.v(TAG, "getBrandColor");
        if (mCachedBrandColor == null) {
            AppBrand appBrand = mAppConfigStorage.appBrand();
            // A brand without a parsed color falls back to the primary color, and that fallback is
            // cached just like a brand color.
            if (appBrand != null && appBrand.parsedColor() != null) {
                mCachedBrandColor = appBrand.parsedColor();
            } else {
                mCachedBrandColor = mPrimaryColor;
            }
        }
        return mCachedBrandColor;
    }
}
