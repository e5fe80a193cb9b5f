/*
 * Realm get and set pairs for account settings: a show-notifications flag, a language id and a
 * currency id.
 */
package io.realm;

public interface RAccountSettingsRealmProxyInterface {
    public boolean realmGet$mIsShowNotifications();
    public void realmSet$mIsShowNotifications(boolean value);
    public int realmGet$mLanguageId();
    public void realmSet$mLanguageId(int value);
    public int realmGet$mCurrencyId();
    public void realmSet$mCurrencyId(int value);
}
