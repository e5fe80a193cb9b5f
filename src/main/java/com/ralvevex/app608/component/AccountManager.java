/*
 * Contract for storing and reading back the user's access and refresh tokens and Account. It also
 * answers whether a token or account exists and updates single profile fields. Tokens and the
 * account may be stored or returned as null.
 */
package com.ralvevex.app608.component;

import android.support.annotation.Nullable;

import com.ralvevex.app608.model.account.Account;

public interface AccountManager {
    void storeToken(@Nullable String accessToken, @Nullable String refreshToken);
    boolean isTokenExist();
    boolean isAccountExist();
    @Nullable String restoreAccessToken();
    @Nullable String restoreRefreshToken();
    @Nullable Account restoreAccount();
    void storeAccount(@Nullable Account account);
    void removeAccount();
    void setAccountEmail(String email);
    void setAccountPhoneNumber(String phoneNumber);
    void setAccountUserName(String firstName, String lastName);
}
