package com.ralvevex.app608.gcm;

import android.os.Bundle;

import com.ralvevex.app608.MainApplication;
import com.ralvevex.app608.component.notification.NotificationHandler;
import com.ralvevex.app608.util.Logger;
import com.google.android.gms.gcm.GcmListenerService;

import javax.inject.Inject;

/**
 * Receives push messages and passes their data bundle on to NotificationHandler.
 */
public class NotificationListenerService extends GcmListenerService {

    private static final String TAG = NotificationListenerService.class.getSimpleName();

    @Inject
    NotificationHandler mNotificationHandler;

    @Override
    public void onCreate() {
        super.onCreate();
        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    /**
     * Called when message is received.
     *
     * @param from SenderID of the sender.
     * @param bundle Data bundle containing message data as key/value pairs.
     */
    @Override
    public void onMessageReceived(String from, Bundle bundle) {
        Logger.v(TAG, "onMessageReceived");
        // The whole bundle is logged, including any message content.
        Logger.dumpBundle(TAG, bundle);
        Logger.v(TAG, "From: " + from);

        mNotificationHandler.post(bundle);
    }
}
