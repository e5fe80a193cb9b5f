/*
 * Supplies the app-wide AccountManager, which keeps sign-in tokens and the user's profile in
 * SharedPreferences. Tokens are plain strings under two keys, and the Account is serialized to
 * JSON with Gson under a third key. The profile setters read the stored Account back, change
 * fields on that copy and pass it to storeAccount to serialize it again. removeAccount clears all
 * three keys, resets the unread-message counter and posts an UpdateMenuAdapterEvent on the default
 * EventBus.
 */
package com.ralvevex.app608.component.module;

import android.content.SharedPreferences;

import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.stat.UnreadMessagesConfig;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.eventbus.chat.UpdateMenuAdapterEvent;
import com.google.gson.Gson;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import org.greenrobot.eventbus.EventBus;

@Module
public class AccountManagerModule {

    /**
     * Preference keys; renaming any of them leaves values already saved under the old key unread.
     */
    private static final String ACCESS_TOKEN_PREF = "ACCESS_TOKEN_PREF";
    private static final String REFRESH_TOKEN_PREF = "REFRESH_TOKEN_PREF";
    private static final String ACCOUNT_PREF = "ACCOUNT_PREF";

    @Provides
    @Singleton
    AccountManager provideAccountManager(final SharedPreferences preferences, final UnreadMessagesConfig unreadMessagesConfig) {
        // The anonymous implementation uses only the captured preferences and
        // unreadMessagesConfig, so it keeps no fields of its own.
        return new AccountManager() {
            @Override
            public void storeToken(String access, String refresh) {
                // Both tokens go through one editor so they are committed together; apply()
                // updates memory at once and writes to disk asynchronously.
                preferences.edit()
                        .putString(ACCESS_TOKEN_PREF, access)
                        .putString(REFRESH_TOKEN_PREF, refresh)
                        .apply();
            }

            @Override
            public boolean isTokenExist() {
                // Only the access token key is checked, so a stored refresh token alone does not
                // count as a token.
                return preferences.contains(ACCESS_TOKEN_PREF);
            }

            @Override
            public String restoreAccessToken() {
                return preferences.getString(ACCESS_TOKEN_PREF, null);
            }

            @Override
            public String restoreRefreshToken() {
                return preferences.getString(REFRESH_TOKEN_PREF, null);
            }

            @Override
            public void setAccountUserName(String firstName, String lastName) {
                // Read-modify-write: the new names persist only because the changed copy is handed
                // back to storeAccount.
                Account account = restoreAccount();
                if (account != null) {
                    account.setFirstName(firstName);
                    account.setLastName(lastName);
                }
                storeAccount(account);
            }

            @Override
            public void setAccountEmail(String email) {
                Account account = restoreAccount();
                if (account != null) {
                    account.setEmail(email);
                }
                storeAccount(account);
            }

            @Override
            public void setAccountPhoneNumber(String phoneNumber) {
                Account account = restoreAccount();
                if (account != null) {
                    account.setPhoneNumber(phoneNumber);
                }
                storeAccount(account);
            }

            @Override
            public void storeAccount(Account account) {
                Gson gson = new Gson();
                String json = gson.toJson(account);
                preferences.edit().putString(ACCOUNT_PREF, json).apply();
            }

            @Override
            public boolean isAccountExist() {
                return preferences.contains(ACCOUNT_PREF);
            }

            @Override
            public Account restoreAccount() {
                Gson gson = new Gson();
                // With nothing stored getString gives null, and Gson returns null for a null
                // string, so callers get null rather than an exception.
                String json = preferences.getString(ACCOUNT_PREF, null);
                return gson.fromJson(json, Account.class);
            }

            @Override
            public void removeAccount() {
                preferences.edit()
                        .remove(ACCESS_TOKEN_PREF)
                        .remove(REFRESH_TOKEN_PREF)
                        .remove(ACCOUNT_PREF)
                        .apply();
                // Runs after the keys are removed, so anything reacting to the posted event
                // already sees the signed-out preferences.
                unreadMessagesConfig.clearUnreadCounter();
                EventBus.getDefault().post(new UpdateMenuAdapterEvent());
            }
        };
    }
}
