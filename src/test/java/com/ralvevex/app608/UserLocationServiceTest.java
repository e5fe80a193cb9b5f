package com.ralvevex.app608;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.provider.Settings;

import com.google.gson.JsonObject;
import com.ralvevex.app608.activity.splash.SplashActivity;
import com.ralvevex.app608.testing.MainLooper;
import com.ralvevex.app608.testing.StandIn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.DeviceApi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserLocationServiceTest {

    @Rule
    public final StandIn mStandIn = new StandIn();

    @Test
    public void theSplashStartsItWhenLocationIsAllowedAndItSendsTheDevicesLocation() {
        mStandIn.server().setPaid(true);
        Application application = RuntimeEnvironment.getApplication();
        shadowOf(application).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Settings.Secure.putString(application.getContentResolver(), Settings.Secure.ANDROID_ID, "device-2");
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(32.0853);
        location.setLongitude(34.7818);
        location.setTime(1000);
        LocationManager locationManager = (LocationManager) application.getSystemService(Application.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // An enabled provider with a last known fix gives the service a position without any live
        // updates.
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        MainLooper.launch(SplashActivity.class, null);
        // Robolectric only records the start request; the next line builds and starts the service
        // by hand with that intent.
        Intent started = shadowOf(application).getNextStartedService();
        assertEquals(UserLocationService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(UserLocationService.class, started).create().startCommand(0, 1);
        DeviceApi devices = mStandIn.server().area(DeviceApi.class);
        MainLooper.runUntil(() -> devices.location("device-2") != null);

        JsonObject sent = devices.location("device-2");
        assertEquals(32.0853, sent.get("latitude").getAsDouble(), 1e-9);
        assertEquals(34.7818, sent.get("longitude").getAsDouble(), 1e-9);
    }
}
