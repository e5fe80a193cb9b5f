/*
 * Tests the login popup that MenuActivity shows when an account request is answered with 401. The
 * first test signs nothing in, requests the account twice and checks that only one popup appears
 * and that logging in through it stores the account. The second test stores a stale access token
 * beside a valid refresh token and checks that the request still succeeds with no popup. Both
 * tests use the getAccount helper, which waits for the reply on the main looper while the popup's
 * event reaches the menu.
 */
package com.ralvevex.app608.fragment.account.logindialog;

import android.app.Dialog;
import android.os.Looper;
import android.provider.Settings;
import android.support.v4.app.Fragment;
import android.widget.EditText;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The login popup MenuActivity offers when a call answers 401.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogFragmentTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    private MenuActivity mActivity;

    @Before
    public void setUp() {
        mActivity = mStandIn.startPaidMenu();
        // Gives the device a fixed Settings.Secure.ANDROID_ID, so any code that reads it sees the
        // same value in each test.
        Settings.Secure.putString(mActivity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
    }

    @Test
    public void a401WithoutLogInShowsThePopupOnceAndItLogsIn() {
        mStandIn.server().area(AccountApi.class).createAccount("ann@example.com", "secret1");
        // No token is stored, so each of these two requests is answered with 401.
        getAccount();
        getAccount();

        // Counts every LoginDialogFragment attached to the menu; the second 401 must not add
        // another.
        int popups = 0;
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            popups += fragment instanceof LoginDialogFragment ? 1 : 0;
        }
        assertEquals(1, popups);
        Dialog dialog = ((LoginDialogFragment) mActivity.getSupportFragmentManager()
                .findFragmentByTag(LoginDialogFragment.TAG)).getDialog();
        dialog.findViewById(R.id.go_to_login_btn).performClick();
        // Lets the dialog switch to its log-in form before the fields are looked up and filled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        ((EditText) dialog.findViewById(R.id.email_edit)).setText("ann@example.com");
        ((EditText) dialog.findViewById(R.id.password_edit)).setText("secret1");
        dialog.findViewById(R.id.login_button).performClick();

        // The dialog closes once the log-in succeeds, so the stored account is read only after
        // that.
        MainLooper.runUntil(() -> !dialog.isShowing());
        assertEquals("ann@example.com", mActivity.getAccountManager().restoreAccount().email());
    }

    @Test
    public void a401ThatTheRefreshMendsKeepsTheAccountAndShowsNoPopup() {
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        int userId = accounts.createAccount("ann@example.com", "secret1");
        AccountManager accountManager = mActivity.getAccountManager();
        // Pairs the stale access token with a real refresh token, so the 401 can be mended by a
        // refresh.
        accountManager.storeToken("stale", accounts.issueTokens(userId).get("refresh_token").getAsString());
        // The stored account is empty, so the email checked below can only come from the server's
        // reply.
        accountManager.storeAccount(new Account());

        assertEquals("ann@example.com", getAccount().email());
        assertTrue(accountManager.isAccountExist());
        assertNull(mActivity.getSupportFragmentManager().findFragmentByTag(LoginDialogFragment.TAG));
    }

    /** Asks the server for the account as the screens do; the popup's event reaches the menu meanwhile. */
    private Account getAccount() {
        CallResult<Account> reply = new CallResult<>();
        mActivity.getRequestManager().getAccount(reply);
        // Returns null when the reply carries an error, so a refused request and a missing account
        // look the same to the caller.
        return reply.awaitOnScreen().error() == null ? reply.result() : null;
    }
}
