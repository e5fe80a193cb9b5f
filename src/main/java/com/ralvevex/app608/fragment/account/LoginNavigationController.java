/*
 * Switches a login flow between its login, sign-up, password-reset and social-login screens.
 */
package com.ralvevex.app608.fragment.account;

public interface LoginNavigationController {
    void goLogin();
    void goSignIn();
    void goForgetPassword();
    void goSocialLogin(int socialType);
}
