/*
 * Contract for keeping a whole AppConfig and reading back its parts separately: brand, settings,
 * navigation items and titles, shop schedule, terms of use and delivery providers. Every reader is
 * nullable, so callers must handle a missing part. isValid is the storage's own yes/no check on
 * what it holds.
 */
package com.ralvevex.app608.component;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.ralvevex.app608.model.about.ShopSchedule;
import com.ralvevex.app608.model.about.TermsOfUse;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.model.settings.AppConfig;
import com.ralvevex.app608.model.settings.AppSettings;
import com.ralvevex.app608.model.settings.DeliveryProvider;
import com.ralvevex.app608.model.settings.NavigationItem;

import java.util.List;

public interface AppConfigStorage {
    void store(@NonNull AppConfig appConfig);
    @Nullable AppBrand appBrand();
    @Nullable AppSettings appSettings();
    @Nullable List<NavigationItem> navigationItems();
    @Nullable String findNavigationItemTitle(int navigationId);
    @Nullable ShopSchedule shopSchedule();
    @Nullable TermsOfUse termsOfUse();
    @Nullable String termsOfUseFileName();
    @Nullable List<DeliveryProvider> deliveryProviders();
    boolean isValid();
}
