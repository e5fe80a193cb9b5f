package com.ralvevex.app608.component.network;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app608.model.settings.AppConfig;
import com.ralvevex.app608.testing.AppGraph;
import com.ralvevex.app608.testing.CallResult;
import com.ralvevex.app608.testing.Events;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class RequestManagerTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    @Test
    public void appConfigOfAnUnpaidAppShowsTheBlockScreen() {
        // Events counts only what is posted between start and stop, that is, during this one call.
        Events events = new Events().start();
        CallResult<AppConfig> reply = new CallResult<>();
        new AppGraph().requestManager().getAppConfig(reply);
        reply.await();
        events.stop();

        // The error message is the server's code string.
        assertEquals("ERROR_TRIAL_PERIOD_IS_EXPIRED", reply.errorMsg());
        assertEquals(1, events.of(ShowBlockScreenEvent.class).size());
    }

    @Test
    public void appConfigOfAPaidAppPassesItsChecks() {
        mStandIn.server().setPaid(true);
        CallResult<AppConfig> reply = new CallResult<>();
        new AppGraph().requestManager().getAppConfig(reply);
        AppConfig appConfig = reply.await().result();

        assertTrue(appConfig.isNavigationItemsValid());
        assertTrue(appConfig.isBrandValid());
        assertTrue(appConfig.isSettingsValid());
    }

    @Test
    public void a401WithAStoredAccountRefreshesTheTokensAndRepeatsTheCall() {
        AccountManager accountManager = signedInWithStaleAccessToken(true);
        CallResult<Account> reply = new CallResult<>();
        new AppGraph().requestManager().getAccount(reply);

        // The account's email shows the repeated call succeeded with the new access token.
        assertEquals("refresh@example.com", reply.await().result().email());
        // The stored access token was replaced by the refresh.
        assertNotEquals("stale", accountManager.restoreAccessToken());
    }

    @Test
    public void aFailedRefreshGivesTheCallerTheOriginal401() {
        signedInWithStaleAccessToken(false);
        CallResult<Account> reply = new CallResult<>();
        new AppGraph().requestManager().getAccount(reply);
        reply.await();

        // The error still holds the response of the first 401, not that of the failed refresh.
        assertEquals(401, reply.error().getResponse().code());
        // The error is also mapped to the unauthorized string resource.
        assertEquals(Integer.valueOf(R.string.ERROR_USER_IS_UNAUTHORIZED), reply.errorResId());
    }

    /**
     * An account stored with an access token the server does not know and, when valid, a refresh token it issued.
     */
    private AccountManager signedInWithStaleAccessToken(boolean validRefreshToken) {
        mStandIn.server().setPaid(true);
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        int userId = accounts.createAccount("refresh@example.com");
        // issueTokens returns a JSON object; only its refresh_token is kept for the valid case.
        String refreshToken = accounts.issueTokens(userId).get("refresh_token").getAsString();
        AccountManager accountManager = new AppGraph().accountManager();
        // "stale" is an access token the server never issued, so the first call gets a 401;
        // "unknown" makes the refresh fail as well.
        accountManager.storeToken("stale", validRefreshToken ? refreshToken : "unknown");
        // An empty Account gives the manager a stored account, which the refresh path is tested
        // with.
        accountManager.storeAccount(new Account());
        return accountManager;
    }
}
