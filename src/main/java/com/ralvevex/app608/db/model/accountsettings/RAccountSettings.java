/*
 * Maps AccountSettings to and from a Realm entity with three primitive fields. One class is both
 * the stored entity and its converter, so an unmanaged instance can act as the adapter while
 * toRealmObject creates managed rows. Both conversions read and write through the
 * realmGet$/realmSet$ accessors rather than the fields.
 */
package com.ralvevex.app608.db.model.accountsettings;

import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.account.AccountSettings;

import io.realm.RAccountSettingsRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-persisted form of AccountSettings: the notifications flag, the language id and the
 * currency id.
 */
public class RAccountSettings extends RealmObject implements RealmConvertAdapter<AccountSettings>,
        RAccountSettingsRealmProxyInterface {

    private boolean mIsShowNotifications;

    private int mLanguageId;

    private int mCurrencyId;

    /**
     * An entity instance and an adapter instance are both built through this no-arg constructor.
     */
    public RAccountSettings() {
        // Managed proxy subclasses need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmObject toRealmObject(Realm realm, AccountSettings modelObject) {
        if (modelObject == null) {
            return null;
        }

        // createObject adds a managed row, so this must run inside the caller's open write
        // transaction. The three values are set on that managed object after it exists.
        RAccountSettings settings = realm.createObject(RAccountSettings.class);
        settings.realmSet$mIsShowNotifications(modelObject.showNotifications());
        settings.realmSet$mLanguageId(modelObject.languageId());
        settings.realmSet$mCurrencyId(modelObject.currencyId());
        return settings;
    }

    @Override
    public AccountSettings fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }

        // Throws ClassCastException if an entity of another class is passed in.
        RAccountSettings realmSettings = (RAccountSettings) realmObject;
        // Builds a new plain object that holds copied primitive values, so later changes to the
        // entity do not reach the returned settings.
        AccountSettings settings = new AccountSettings();
        settings.setShowNotifications(realmSettings.realmGet$mIsShowNotifications());
        settings.setLanguageId(realmSettings.realmGet$mLanguageId());
        settings.setCurrencyId(realmSettings.realmGet$mCurrencyId());
        return settings;
    }

    @Override
    public boolean realmGet$mIsShowNotifications() {
        return mIsShowNotifications;
    }

    @Override
    public void realmSet$mIsShowNotifications(boolean value) {
        this.mIsShowNotifications = value;
    }

    @Override
    public int realmGet$mLanguageId() {
        return mLanguageId;
    }

    @Override
    public void realmSet$mLanguageId(int value) {
        this.mLanguageId = value;
    }

    @Override
    public int realmGet$mCurrencyId() {
        return mCurrencyId;
    }

    @Override
    public void realmSet$mCurrencyId(int value) {
        this.mCurrencyId = value;
    }
}
