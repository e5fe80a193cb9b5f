package com.ralvevex.app608.gcm;

import android.content.Intent;

import com.ralvevex.app608.util.Logger;
import com.google.android.gms.iid.InstanceIDListenerService;

/**
 * Reacts to a token change by starting the registration service again, so the server gets the new
 * token.
 */
public class IdListenerService extends InstanceIDListenerService {

    private static final String TAG = IdListenerService.class.getSimpleName();

    /**
     * Called when the InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        Logger.v(TAG, "onTokenRefresh");
        // Fetch the updated token and send it to the server.
        Intent intent = new Intent(this, RegistrationIntentService.class);
        startService(intent);
    }
}
