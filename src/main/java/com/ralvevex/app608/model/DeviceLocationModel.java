/*
 * Holds a device id with a latitude and longitude; create fills all three in one step, and Gson
 * writes them under the keys deviceId, latitude and longitude.
 */
package com.ralvevex.app608.model;

import android.content.ContentResolver;
import android.provider.Settings;

import com.google.gson.annotations.SerializedName;

/**
 * The device's last known position, sent under the device's ANDROID_ID.
 */
public class DeviceLocationModel {

    @SerializedName("deviceId")
    private String mDeviceId;

    @SerializedName("latitude")
    private double mLatitude;

    @SerializedName("longitude")
    private double mLongitude;

    /**
     * A static factory is the only way to set the fields, because the class has no setters or
     * constructor arguments. The coordinates are stored as given, with no range check.
     */
    public static DeviceLocationModel create(ContentResolver contentResolver, double latitude, double longitude) {
        DeviceLocationModel model = new DeviceLocationModel();
        // Reads ANDROID_ID from the secure settings through the given resolver, so this needs a
        // resolver tied to the app's context.
        model.mDeviceId = Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID);
        model.mLatitude = latitude;
        model.mLongitude = longitude;
        return model;
    }

    @Override
    public String toString() {
        return DeviceLocationModel.class.getSimpleName() + ", deviceId<" + mDeviceId + ">, latitude<" + mLatitude + ">, longitude<" + mLongitude + ">";
    }
}
