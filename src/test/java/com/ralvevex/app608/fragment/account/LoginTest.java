/*
 * Walks through the log-in screens nested in MyAccountFragment: log-in, a wrong password, sign-up,
 * keeping sign-up input across pause and resume, the password mail, and social log-in through a
 * web page. setUp fixes the device id, creates one account on the server and stores the paid
 * config, all before the activity is launched. Each screen sits three fragment levels deep
 * (MyAccountFragment, then UserLoginFragment, then the tagged screen). screen() runs the main
 * looper until the innermost view exists, and shown() reads the top fragment of the main
 * container.
 */
package com.ralvevex.app608.fragment.account;

import android.content.DialogInterface;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.fragment.account.editprofile.EditProfileFragment;
import com.ralvevex.app608.fragment.account.forgotpassword.ForgotPasswordFragment;
import com.ralvevex.app608.fragment.account.login.LoginFragment;
import com.ralvevex.app608.fragment.account.signup.SignUpFragment;
import com.ralvevex.app608.fragment.account.websociallogin.WebSocialLoginFragment;
import com.ralvevex.app608.gcm.RegistrationIntentService;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import standin.server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The full-screen log-in screens (MyAccountFragment) against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    private ActivityController<MenuActivity> mMenu;
    private MenuActivity mActivity;

    @Before
    public void setUp() {
        // Sets ANDROID_ID before launch, so the app reads the same device id on every run.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        // The single account; each test types its password correctly or not.
        mStandIn.server().area(AccountApi.class).createAccount("ann@example.com", "secret1");
        mStandIn.storePaidAppConfig();
        mMenu = MainLooper.launch(MenuActivity.class, null);
        mActivity = mMenu.get();
    }

    @Test
    public void logInStoresTheAccountOpensTheScreenAskedForAndRegistersTheDevice() {
        // Asks for edit profile after log-in, so a successful log-in must open that screen in
        // place of MyAccountFragment.
        mActivity.goEditProfileAfterLogin();
        View login = screen(LoginFragment.TAG);
        type(login, R.id.email_edit, "ann@example.com");
        type(login, R.id.password_edit, "secret1");
        login.findViewById(R.id.main_button).performClick();

        MainLooper.runUntil(() -> shown() instanceof EditProfileFragment);
        assertEquals("ann@example.com", mActivity.getAccountManager().restoreAccount().email());
        // MyAccountFragment must be removed by tag, not merely covered.
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(MyAccountFragment.TAG));
        // Signing in must also start the device registration service.
        assertEquals(RegistrationIntentService.class.getName(),
                shadowOf(mActivity).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aWrongPasswordShowsTheServerErrorAndStoresNothing() {
        mActivity.goLoginSignIn();
        View login = screen(LoginFragment.TAG);
        type(login, R.id.email_edit, "ann@example.com");
        type(login, R.id.password_edit, "secret2");
        login.findViewById(R.id.main_button).performClick();

        MainLooper.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast must show the invalid-credentials text, no account may be stored, and the
        // log-in screen must stay.
        assertEquals(mActivity.getString(R.string.ERROR_USERNAME_OR_PASSWORD_IS_INVALID), ShadowToast.getTextOfLatestToast());
        assertFalse(mActivity.getAccountManager().isAccountExist());
        assertTrue(shown() instanceof MyAccountFragment);
    }

    @Test
    public void signUpCreatesTheAccountAndSignsIn() {
        mActivity.goLoginSignIn();
        // The log-in screen's additional button leads to sign-up.
        screen(LoginFragment.TAG).findViewById(R.id.additional_button).performClick();
        View signUp = screen(SignUpFragment.TAG);
        type(signUp, R.id.email_edit, "bob@example.com");
        type(signUp, R.id.password_edit, "secret3");
        type(signUp, R.id.confirm_password_edit, "secret3");
        signUp.findViewById(R.id.terms_check).performClick();
        signUp.findViewById(R.id.main_button).performClick();

        // Sign-up counts as done once the top fragment is no longer MyAccountFragment.
        MainLooper.runUntil(() -> !(shown() instanceof MyAccountFragment));
        assertEquals("bob@example.com", mActivity.getAccountManager().restoreAccount().email());
    }

    @Test
    public void theSignUpStepKeepsItsInputWhenTheAppIsLeftAndResumed() {
        mActivity.goLoginSignIn();
        screen(LoginFragment.TAG).findViewById(R.id.additional_button).performClick();
        type(screen(SignUpFragment.TAG), R.id.email_edit, "bob@example.com");
        // Pause and stop, then start and resume, as when the user leaves the app and comes back;
        // the activity is not recreated.
        mMenu.pause().stop();
        mMenu.start().resume();

        View signUp = screen(SignUpFragment.TAG);
        // The sign-up step, not the log-in one, must be the one shown, with the email still typed
        // in.
        assertTrue(signUp.isShown());
        assertEquals("bob@example.com", ((EditText) signUp.findViewById(R.id.email_edit)).getText().toString());
    }

    @Test
    public void aForgottenPasswordIsMailedAndTheLoginScreenShownAgain() {
        mActivity.goLoginSignIn();
        screen(LoginFragment.TAG).findViewById(R.id.forget_password).performClick();
        View forgot = screen(ForgotPasswordFragment.TAG);
        type(forgot, R.id.email_edit, "ann@example.com");
        forgot.findViewById(R.id.forgot_password_button).performClick();

        MainLooper.runUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(mActivity.getString(R.string.WE_SEND_YOU_NEW_PASSWORD), ShadowToast.getTextOfLatestToast());
        // The server must hold a mail sent to the account.
        assertNotNull(mStandIn.server().area(AccountApi.class).lastMail("ann@example.com"));
        // After the toast the app goes back to the log-in screen without further input.
        MainLooper.runUntil(() -> screen(LoginFragment.TAG).isShown());
    }

    @Test
    public void socialLogInThroughTheProvidersPageSignsIn() throws Exception {
        mActivity.goLoginSignIn();
        screen(LoginFragment.TAG).findViewById(R.id.login_with_facebook).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        final WebView webView = (WebView) screen(WebSocialLoginFragment.TAG).findViewById(R.id.web_view);
        // The provider's page has loaded once the web view has a last URL.
        MainLooper.runUntil(() -> shadowOf(webView).getLastLoadedUrl() != null);

        // The user follows the page's link, which the web view offers to the app first.
        String link = linkOf(shadowOf(webView).getLastLoadedUrl());
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);

        MainLooper.runUntil(() -> !(shown() instanceof MyAccountFragment));
        // The first name comes from the server's social account.
        assertEquals("Facebook", mActivity.getAccountManager().restoreAccount().firstName());
    }

    private Fragment shown() {
        return mActivity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    /** The view of one of the log-in screens, once it is there. */
    private View screen(final String tag) {
        // Any level may not exist yet, so a missing level makes the check return false instead of
        // throwing.
        MainLooper.runUntil(() -> {
            Fragment account = mActivity.getSupportFragmentManager().findFragmentByTag(MyAccountFragment.TAG);
            Fragment userLogin = account == null ? null
                    : account.getChildFragmentManager().findFragmentByTag(UserLoginFragment.TAG);
            Fragment screen = userLogin == null ? null : userLogin.getChildFragmentManager().findFragmentByTag(tag);
            return screen != null && screen.getView() != null;
        });
        // The same path as in the check, now known to exist.
        return mActivity.getSupportFragmentManager().findFragmentByTag(MyAccountFragment.TAG).getChildFragmentManager()
                .findFragmentByTag(UserLoginFragment.TAG).getChildFragmentManager().findFragmentByTag(tag).getView();
    }

    private static void type(View screen, int editId, String text) {
        ((EditText) screen.findViewById(editId)).setText(text);
    }

    /** The link on the page at the url, as the browser would follow it. */
    private static String linkOf(String pageUrl) throws Exception {
        // Fetches the page from its URL with Java's own URL stream, not through the web view.
        try (InputStream in = new URL(pageUrl).openStream()) {
            // \A matches only the start of the input, so next() returns the whole page as one
            // token.
            String page = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            // Takes the first double-quoted href; if none is found, the assert fails and shows the
            // page.
            Matcher href = Pattern.compile("href=\"([^\"]*)\"").matcher(page);
            assertTrue(page, href.find());
            // Undoes the HTML escaping of & in the attribute, as a browser would: a?x=1&amp;y=2
            // becomes a?x=1&y=2.
            return href.group(1).replace("&amp;", "&");
        }
    }
}
