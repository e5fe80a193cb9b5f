/*
 * Fills a BaseActivity's injectable fields by first running the injector supplied for
 * AppCompatActivity and then assigning one value from each of eleven providers. The providers are
 * handed in once, through the constructor or the static create method, and kept for the life of
 * this injector, so one injector can fill many activity instances. Because the fields are assigned
 * directly, they must stay non-private and the activity must stay in this package.
 */
package com.ralvevex.app608.activity.base;

import android.support.v7.app.AppCompatActivity;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.component.stat.LoginPopupConfig;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.ralvevex.app608.component.stat.UserDataPopupConfig;
import com.ralvevex.app608.model.tool.CurrenciesManager;
import com.ralvevex.app608.model.tool.MyCartManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseActivity_MembersInjector implements MembersInjector<BaseActivity> {
  /**
   * Runs before the field assignments so any members declared for AppCompatActivity are filled
   * first.
   */
  private final MembersInjector<AppCompatActivity> supertypeInjector;
  private final Provider<AccountManager> mAccountManagerProvider;
  private final Provider<CurrenciesManager> mCurrenciesManagerProvider;
  private final Provider<MarketingPopupConfig> mMarketingPopupConfigProvider;
  private final Provider<NotificationHandler> mNotificationHandlerProvider;
  private final Provider<RequestManager> mRequestManagerProvider;
  private final Provider<LoginPopupConfig> mLoginPopupConfigProvider;
  private final Provider<UserDataPopupConfig> mUserDataPopupConfigProvider;
  private final Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider;
  private final Provider<ImageDownloader> mImageDownloaderProvider;
  private final Provider<MyCartManager> mMyCartManagerProvider;
  /**
   * All provider fields are final, so the set of dependencies is fixed once the injector is built.
   */
  private final Provider<AppConfigStorage> mAppConfigStorageProvider;

  public BaseActivity_MembersInjector(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<CurrenciesManager> mCurrenciesManagerProvider,
      Provider<MarketingPopupConfig> mMarketingPopupConfigProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider,
      Provider<RequestManager> mRequestManagerProvider,
      Provider<LoginPopupConfig> mLoginPopupConfigProvider,
      Provider<UserDataPopupConfig> mUserDataPopupConfigProvider,
      Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<MyCartManager> mMyCartManagerProvider,
      Provider<AppConfigStorage> mAppConfigStorageProvider) {
    // These assert statements only execute when assertions are enabled; otherwise a null provider
    // is stored and only fails later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mAccountManagerProvider != null;
    this.mAccountManagerProvider = mAccountManagerProvider;
    assert mCurrenciesManagerProvider != null;
    this.mCurrenciesManagerProvider = mCurrenciesManagerProvider;
    assert mMarketingPopupConfigProvider != null;
    this.mMarketingPopupConfigProvider = mMarketingPopupConfigProvider;
    assert mNotificationHandlerProvider != null;
    this.mNotificationHandlerProvider = mNotificationHandlerProvider;
    assert mRequestManagerProvider != null;
    this.mRequestManagerProvider = mRequestManagerProvider;
    assert mLoginPopupConfigProvider != null;
    this.mLoginPopupConfigProvider = mLoginPopupConfigProvider;
    assert mUserDataPopupConfigProvider != null;
    this.mUserDataPopupConfigProvider = mUserDataPopupConfigProvider;
    assert mUnreadMessagesConfigProvider != null;
    this.mUnreadMessagesConfigProvider = mUnreadMessagesConfigProvider;
    assert mImageDownloaderProvider != null;
    this.mImageDownloaderProvider = mImageDownloaderProvider;
    assert mMyCartManagerProvider != null;
    this.mMyCartManagerProvider = mMyCartManagerProvider;
    assert mAppConfigStorageProvider != null;
    this.mAppConfigStorageProvider = mAppConfigStorageProvider;
  }

  @Override
  public void injectMembers(BaseActivity instance) {
    // A null activity is rejected up front with a NullPointerException instead of failing partway
    // through the assignments.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each get is called once per injection, so whether two activities share an instance depends
    // on how the provider is scoped, not on this class.
    instance.mAccountManager = mAccountManagerProvider.get();
    instance.mCurrenciesManager = mCurrenciesManagerProvider.get();
    instance.mMarketingPopupConfig = mMarketingPopupConfigProvider.get();
    instance.mNotificationHandler = mNotificationHandlerProvider.get();
    instance.mRequestManager = mRequestManagerProvider.get();
    instance.mLoginPopupConfig = mLoginPopupConfigProvider.get();
    instance.mUserDataPopupConfig = mUserDataPopupConfigProvider.get();
    instance.mUnreadMessagesConfig = mUnreadMessagesConfigProvider.get();
    instance.mImageDownloader = mImageDownloaderProvider.get();
    instance.mMyCartManager = mMyCartManagerProvider.get();
    // Adding a dependency means a new field, a constructor parameter, a create parameter passed in
    // the same position, and an assignment here.
    instance.mAppConfigStorage = mAppConfigStorageProvider.get();
  }

  public static MembersInjector<BaseActivity> create(
      MembersInjector<AppCompatActivity> supertypeInjector,
      Provider<AccountManager> mAccountManagerProvider,
      Provider<CurrenciesManager> mCurrenciesManagerProvider,
      Provider<MarketingPopupConfig> mMarketingPopupConfigProvider,
      Provider<NotificationHandler> mNotificationHandlerProvider,
      Provider<RequestManager> mRequestManagerProvider,
      Provider<LoginPopupConfig> mLoginPopupConfigProvider,
      Provider<UserDataPopupConfig> mUserDataPopupConfigProvider,
      Provider<UnreadMessagesConfig> mUnreadMessagesConfigProvider,
      Provider<ImageDownloader> mImageDownloaderProvider,
      Provider<MyCartManager> mMyCartManagerProvider,
      Provider<AppConfigStorage> mAppConfigStorageProvider) {
    // Forwards its arguments unchanged and in the same order to the constructor, returning the
    // injector typed as MembersInjector.
    return new BaseActivity_MembersInjector(
        supertypeInjector,
        mAccountManagerProvider,
        mCurrenciesManagerProvider,
        mMarketingPopupConfigProvider,
        mNotificationHandlerProvider,
        mRequestManagerProvider,
        mLoginPopupConfigProvider,
        mUserDataPopupConfigProvider,
        mUnreadMessagesConfigProvider,
        mImageDownloaderProvider,
        mMyCartManagerProvider,
        mAppConfigStorageProvider);
  }
}
