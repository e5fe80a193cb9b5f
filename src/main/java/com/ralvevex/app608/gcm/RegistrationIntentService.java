/*
 * The IntentService gets an InstanceID token for the sender id stored in resources and registers
 * it with the server through RequestManager. onHandleIntent runs on a worker thread and blocks on
 * a latch until the request's success or error callback releases it. Injection in onCreate sets
 * the request manager before any intent is handled. onDestroy unsubscribes a request that is still
 * pending.
 */
package com.ralvevex.app608.gcm;

import android.app.IntentService;
import android.content.Intent;

import com.ralvevex.app608.MainApplication;
import com.ralvevex.app608.R;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.network.DeviceTokenModel;
import com.ralvevex.app608.util.Logger;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.google.android.gms.iid.InstanceID;

import java.util.concurrent.CountDownLatch;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscription;

/**
 * This service asynchronously obtains the InstanceID token from google
 * service and sends it to the server.
 */
public class RegistrationIntentService extends IntentService {

    private static final String TAG = RegistrationIntentService.class.getSimpleName();

    /**
     * Count 1, released once by whichever callback fires. It is created once for each service
     * instance.
     */
    private CountDownLatch mLatch = new CountDownLatch(1);

    @Inject
    RequestManager mRequestManager;

    @Inject
    AccountManager mAccountManager;

    private Subscription mRegisterDeviceSubscription;

    /**
     * The name passed here is used for the service's worker thread.
     */
    public RegistrationIntentService() {
        super(TAG);
    }

    /**
     * Injection happens here, before onHandleIntent runs, so mRequestManager is set when
     * sendRegistrationToServer uses it.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        Logger.v(TAG, "onCreate");
        ((MainApplication)getApplication()).getInjector().inject(this);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Logger.v(TAG, "onHandleIntent");

        try {

            InstanceID instanceID = InstanceID.getInstance(this);
            String senderId = getString(R.string.gcm_defaultSenderId);
            // getToken is a blocking call, which is acceptable here because onHandleIntent is off
            // the main thread.
            String token = instanceID.getToken(senderId, GoogleCloudMessaging.INSTANCE_ID_SCOPE, null);

            Logger.v(TAG, "GCM SenderId: " + senderId);
            Logger.v(TAG, "GCM Registration Token: " + token);

            // Any exception from getting the token, sending it or waiting on the latch is caught
            // and only logged; nothing retries.
            sendRegistrationToServer(token);
            // Now block until server request completed and countDown called in callback
            mLatch.await();
        } catch (Exception e) {
            Logger.v(TAG, "Failed to complete token refresh " + e);
        }
    }

    /**
     * Sends the registration token to the server.
     *
     * @param token The new token.
     */
    private void sendRegistrationToServer(String token) {
        DeviceTokenModel deviceToken = DeviceTokenModel.create(getContentResolver(), token);
        Logger.v(TAG, "sendRegistrationToServer, token " + deviceToken);

        // The subscription is kept so onDestroy can cancel it.
        mRegisterDeviceSubscription = mRequestManager.registerDevice(deviceToken, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "registerDevice, onSuccess");
                // Both callbacks count down, so the worker thread is released whether the server
                // accepts or rejects the token.
                mLatch.countDown();
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "registerDevice, onError");
                mLatch.countDown();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v(TAG, "onDestroy");
        // Unsubscribes only a request that is still active.
        if (mRegisterDeviceSubscription != null && !mRegisterDeviceSubscription.isUnsubscribed()) {
            mRegisterDeviceSubscription.unsubscribe();
        }
    }
}
