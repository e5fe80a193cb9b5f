/*
 * onCreate takes the RequestManager from the application's injector. Each onStartCommand picks the
 * newest last known location among the enabled providers, sends it, and stops itself with that
 * start's id on success or error. With no known location, it stops at once. onDestroy cancels a
 * request still pending.
 */
package com.ralvevex.app608;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.IBinder;

import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.DeviceLocationModel;
import com.ralvevex.app608.util.Logger;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import rx.Subscription;

/**
 * Sends the device's location to the server once per start, then stops itself. The splash starts it
 * only when the location permissions are granted.
 */
public class UserLocationService extends Service {

    private static final String TAG = UserLocationService.class.getSimpleName();

    @Inject
    RequestManager mRequestManager;

    private Subscription mSendLocationSubscription;

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.v(TAG, "onCreate");
        ((MainApplication) getApplication()).getInjector().inject(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, final int startId) {
        Logger.v(TAG, "onStartCommand");
        Location location = lastKnownLocation();
        if (location == null) {
            Logger.v(TAG, "onStartCommand, no location known");
            // stopSelf(startId) stops the service only if startId is the latest start, so
            // overlapping starts keep it running until the last one finishes.
            stopSelf(startId);
            // START_NOT_STICKY keeps the system from recreating the service after its process is
            // killed.
            return START_NOT_STICKY;
        }

        DeviceLocationModel deviceLocation = DeviceLocationModel.create(getContentResolver(),
                location.getLatitude(), location.getLongitude());
        Logger.v(TAG, "sendLocation, " + deviceLocation);
        // Each start overwrites this field, so only the latest start's request is cancelled in
        // onDestroy.
        mSendLocationSubscription = mRequestManager.sendLocation(deviceLocation, new ResponseSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "sendLocation, onSuccess");
                stopSelf(startId);
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "sendLocation, onError");
                stopSelf(startId);
            }
        });
        return START_NOT_STICKY;
    }

    /**
     * The newest of the enabled providers' last known locations, or null.
     */
    @SuppressLint("MissingPermission")
    private Location lastKnownLocation() {
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        // With true, only enabled providers are listed.
        for (String provider : locationManager.getProviders(true)) {
            Location location = locationManager.getLastKnownLocation(provider);
            // Only a strictly newer time replaces the kept location, so on equal times the
            // provider listed first wins.
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.v(TAG, "onDestroy");
        // If the service is destroyed before the server answers, unsubscribing drops the request,
        // and its callbacks do not run.
        if (mSendLocationSubscription != null && !mSendLocationSubscription.isUnsubscribed()) {
            mSendLocationSubscription.unsubscribe();
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null refuses binding, so the service only runs when it is started.
        return null;
    }
}
