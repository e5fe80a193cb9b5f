/*
 * A request body that pairs this device's ANDROID_ID with a push token. create reads the id from
 * the given ContentResolver on every call, and no other code path fills the fields.
 */
package com.ralvevex.app608.model.network;

import android.content.ContentResolver;
import android.provider.Settings;

import com.google.gson.annotations.SerializedName;

/**
 * The push token of this device under its ANDROID_ID; an empty token unregisters the device.
 */
public class DeviceTokenModel {

    @SerializedName("deviceId")
    private String mDeviceId;

    @SerializedName("token")
    private String mToken;

    public static DeviceTokenModel create(ContentResolver contentResolver, String token) {
        DeviceTokenModel model = new DeviceTokenModel();
        // Read at creation time through Settings.Secure. The id sent is whatever the system
        // returns at that moment.
        model.mDeviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        model.mToken = token;
        return model;
    }

    @Override
    public String toString() {
        return DeviceTokenModel.class.getSimpleName() + ", deviceId<" + mDeviceId + ">, token<" + mToken + ">";
    }
}
