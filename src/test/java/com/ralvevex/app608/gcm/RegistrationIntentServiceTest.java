/*
 * Checks that after log-in the device's GCM token ends up on the StandIn server under the device's
 * ANDROID_ID. The activity only records the service start, so the test builds
 * RegistrationIntentService itself and runs its handler on its own thread.
 */
package com.ralvevex.app608.gcm;

import android.content.Intent;
import android.provider.Settings;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.AccountApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class RegistrationIntentServiceTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    @Test
    public void theDeviceTokenReachesTheServerAfterLogIn() throws Exception {
        MenuActivity activity = mStandIn.startPaidMenu();
        // The final lookup on the server uses this same id.
        Settings.Secure.putString(activity.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        AccountApi accounts = mStandIn.server().area(AccountApi.class);
        String accessToken = accounts.issueTokens(accounts.createAccount("ann@example.com")).get("access_token").getAsString();
        activity.getAccountManager().storeToken(accessToken, null);
        activity.onRegisterDeviceToken();
        // Robolectric records the start without running it; this is the intent handed to the
        // service below.
        final Intent started = shadowOf(activity).getNextStartedService();
        final RegistrationIntentService service = Robolectric.buildIntentService(RegistrationIntentService.class, started)
                .create().get();
        // As the service's worker thread: it waits there for the server's answer on the main thread.
        final Thread worker = new Thread(() -> service.onHandleIntent(started));
        worker.start();
        // Running the main looper while the worker waits lets the server's answer be delivered;
        // the wait ends once the worker thread returns.
        MainLooper.runUntil(() -> !worker.isAlive());

        // The token InstanceID gives for the app's sender id and the GCM scope, which the server
        // must hold.
        String token = InstanceID.getInstance(activity).getToken(activity.getString(R.string.gcm_defaultSenderId),
                GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);
        assertEquals(token, mStandIn.server().area(AccountApi.class).deviceToken("device-1"));
    }
}
