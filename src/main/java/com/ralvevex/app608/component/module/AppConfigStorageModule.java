/*
 * Supplies the app-wide AppConfigStorage, which saves a downloaded AppConfig into
 * SharedPreferences as Gson JSON and serves its parts back through an in-memory cache. store()
 * splits the config into shop schedule, navigation items, delivery providers, brand, settings and
 * terms of use, writing each under its own key while also filling the matching cache field, and
 * hands currencies to CurrenciesManager. Each reader returns its cached field when set and
 * otherwise restores it from preferences on first use, so values survive a restart without a new
 * download. isValid() decides whether the saved config is usable.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.model.about.DailySchedule;
import com.ralvevex.app608.model.about.ShopSchedule;
import com.ralvevex.app608.model.about.TermsOfUse;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.model.settings.AppConfig;
import com.ralvevex.app608.model.settings.AppSettings;
import com.ralvevex.app608.model.settings.DeliveryProvider;
import com.ralvevex.app608.model.settings.NavigationItem;
import com.ralvevex.app608.model.tool.CurrenciesManager;
import com.ralvevex.app608.util.ListParameterizedType;
import com.ralvevex.app608.util.Utils;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Module
public class AppConfigStorageModule {

    /**
     * One preference key per config part; renaming a key leaves data saved under the old name
     * unread.
     */
    private static final String SHOP_SCHEDULE_PREF = "SHOP_SCHEDULE_PREF";
    private static final String NAVIGATION_ITEMS_PREF = "NAVIGATION_ITEMS_PREF";
    private static final String DELIVERY_PROVIDERS_PREF = "DELIVERY_PROVIDERS_PREF";
    private static final String APP_BRAND_PREF = "APP_BRAND_PREF";
    private static final String APP_SETTINGS_PREF = "APP_SETTINGS_PREF";
    private static final String TERMS_OF_USE_PREF = "TERMS_OF_USE_PREF";
    private static final String TERMS_OF_USE_FILE_NAME_PREF = "TERMS_OF_USE_FILE_NAME_PREF";

    @Provides
    @Singleton
    AppConfigStorage provideAppConfigStorage(final SharedPreferences preferences, final Gson gson, final CurrenciesManager currenciesManager) {
        return new AppConfigStorage() {

            // Cache fields, one per config part; null means not yet stored or restored in this
            // process, and the private store helpers overwrite them.
            private ShopSchedule mShopSchedule;
            private List<NavigationItem> mNavigationItems;
            private List<DeliveryProvider> mDeliveryProviders;
            private AppBrand mAppBrand;
            private AppSettings mAppSettings;
            private TermsOfUse mTermsOfUse;

            @Override
            public void store(AppConfig appConfig) {
                // appConfig must be non-null, and both list getters must return non-null lists
                // because their store helpers copy them with addAll. Parts are written one by one,
                // so an exception part-way leaves the earlier parts updated and the later ones as
                // they were.
                storeShopSchedule(appConfig.timeOffsetInHours(), appConfig.dailySchedules());
                storeNavigationItems(appConfig.navigationItems());
                storeDeliveryProviders(appConfig.deliveryProviders());
                storeAppBrand(appConfig.brand());
                storeAppSettings(appConfig.settings());
                storeTermsOfUseFileName(appConfig.getTermsOfUseFileName());
                storeTermsOfUse(appConfig.getTermsOfUse());
                currenciesManager.store(appConfig.currencies());
            }

            @Override
            public boolean isValid() {
                // Uses the getters rather than the fields so a config saved in an earlier run is
                // restored before checking; an empty navigation list yields false even when brand
                // and settings exist.
                List<NavigationItem> navigationItems = navigationItems();
                return (!Utils.isEmpty(navigationItems) && (appBrand() != null && appSettings() != null));
            }

            @Override
            public TermsOfUse termsOfUse() {
                // A null restore result is not kept, so preferences are read again on the next
                // call.
                if(mTermsOfUse == null)
                    mTermsOfUse = restoreJsonObject(TERMS_OF_USE_PREF, TermsOfUse.class);
                
                return mTermsOfUse;
            }

            @Override
            public String termsOfUseFileName() {
                // Not cached; the name is stored as a JSON string, so a.pdf is saved with
                // surrounding quotes and restored as a.pdf.
                return restoreJsonObject(TERMS_OF_USE_FILE_NAME_PREF, String.class);
            }

            private void storeShopSchedule(int timeOffsetInHours, List<DailySchedule> dailySchedules) {
                // The schedule object is built here from the offset and the daily list, so readers
                // get one ShopSchedule rather than the two raw values.
                this.mShopSchedule = new ShopSchedule(timeOffsetInHours, dailySchedules);
                storeJsonObject(this.mShopSchedule,SHOP_SCHEDULE_PREF);
            }
            
            private void storeTermsOfUseFileName(String fileName) {
                storeJsonObject(fileName,TERMS_OF_USE_FILE_NAME_PREF);
            }

            private void storeTermsOfUse(TermsOfUse termsOfUse) {
                this.mTermsOfUse = termsOfUse;
                storeJsonObject(termsOfUse,TERMS_OF_USE_PREF);
            }
            
            @Override
            public ShopSchedule shopSchedule() {
                if(mShopSchedule == null)
                    mShopSchedule = restoreJsonObject(SHOP_SCHEDULE_PREF, ShopSchedule.class);
                
                return mShopSchedule;
            }

            private void storeNavigationItems(List<NavigationItem> navigationItems) {
                // A fresh copy keeps the cache independent of the caller's list if that list
                // changes after store returns.
                this.mNavigationItems = new ArrayList<>();
                this.mNavigationItems.addAll(navigationItems);
                
                storeJsonObject(this.mNavigationItems, NAVIGATION_ITEMS_PREF);
            }

            @Override
            public List<NavigationItem> navigationItems() {
                // Unlike the single-object getters, a missing or empty stored list still caches an
                // empty list, so later calls skip preferences and never return null.
                if (this.mNavigationItems == null) {
                    this.mNavigationItems = new ArrayList<>();
                    List<NavigationItem> items = restoreJsonList(NAVIGATION_ITEMS_PREF, NavigationItem.class);
                    if(!Utils.isEmpty(items))
                        this.mNavigationItems.addAll(items);
                }
                
                return this.mNavigationItems;
            }
			
            @Override
            public String findNavigationItemTitle(int type) {
                // Searches only the in-memory list without restoring from preferences, so it
                // returns null until store() or navigationItems() has filled the cache, and also
                // when no item has the type; the first match wins.
                if (this.mNavigationItems != null) {
                    for(NavigationItem item : this.mNavigationItems) {
                        if(item.type() == type)
                            return item.name();
                    }
                }
                
                return null;
            }

            private void storeDeliveryProviders(List<DeliveryProvider> deliveryProviders) {
                this.mDeliveryProviders = new ArrayList<>();
                this.mDeliveryProviders.addAll(deliveryProviders);
                
                storeJsonObject(this.mDeliveryProviders, DELIVERY_PROVIDERS_PREF);
            }

            @Override
            public List<DeliveryProvider> deliveryProviders() {
                if (this.mDeliveryProviders == null) {
                    this.mDeliveryProviders = new ArrayList<>();
                    List<DeliveryProvider> providers = restoreJsonList(DELIVERY_PROVIDERS_PREF, DeliveryProvider.class);
                    // A null check suffices because restoreJsonList gives null when nothing is
                    // stored; an empty stored list adds nothing.
                    if (providers != null)
                        this.mDeliveryProviders.addAll(providers);
                }

                return this.mDeliveryProviders;
            }

            private void storeAppBrand(AppBrand appBrand) {
                this.mAppBrand = appBrand;
                storeJsonObject(this.mAppBrand, APP_BRAND_PREF);
            }

            @Override
            public AppBrand appBrand() {
                if (this.mAppBrand == null) {
                    this.mAppBrand = restoreJsonObject(APP_BRAND_PREF, AppBrand.class);
                }
                
                return this.mAppBrand;
            }

            private void storeAppSettings(AppSettings appSettings) {
                mAppSettings = appSettings;
                this.storeJsonObject(this.mAppSettings, APP_SETTINGS_PREF);
            }

            @Override
            public AppSettings appSettings() {
                if (mAppSettings == null) {
                    mAppSettings = restoreJsonObject(APP_SETTINGS_PREF, AppSettings.class);
                }
                
                return mAppSettings;
            }

            // apply() updates the in-memory preferences immediately, so a restore right after a
            // store sees the new JSON before the disk write finishes.
            private void storeJsonObject(Object object, String prefName) {
                String json = gson.toJson(object);
                preferences.edit().putString(prefName, json).apply();
            }

            private <T> T restoreJsonObject(String prefName, Class<T> classOfT) {
                String json = preferences.getString(prefName, null);
                return gson.fromJson(json, classOfT);
            }

            // Yields null when nothing is stored under the key
            private <T> List<T> restoreJsonList(String prefName, Class<T> classOfT) {
                String json = preferences.getString(prefName, "");
                return gson.fromJson(json, new ListParameterizedType(classOfT));
            }
        };
    }
}
