/*
 * Stand-in for Google's instance id (com.google.android.gms.iid.InstanceID): not rebuilt. It gives
 * this app install a token of its own, made once per sender and scope and kept in the app's
 * preferences, so the same install always gets the same token (no Google host is asked).
 */
package com.google.android.gms.iid;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.io.IOException;
import java.util.UUID;

public class InstanceID {

    private static final String PREFERENCES = "com.google.android.gms.iid.standin";

    private final SharedPreferences mPreferences;

    private InstanceID(Context context) {
        mPreferences = context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    public static InstanceID getInstance(Context context) {
        return new InstanceID(context);
    }

    /**
     * Never throws and ignores extras here; Google's getToken asks a server and can fail with
     * IOException.
     */
    public String getToken(String authorizedEntity, String scope, Bundle extras) throws IOException {
        String key = authorizedEntity + "|" + scope;
        synchronized (InstanceID.class) {
            String token = mPreferences.getString(key, null);
            if (token == null) {
                token = UUID.randomUUID().toString().replace("-", "");
                mPreferences.edit().putString(key, token).apply();
            }
            return token;
        }
    }
}
