/*
 * Stand-in for Google's push service client (com.google.android.gms.gcm.GoogleCloudMessaging): the
 * service is not served here and is not rebuilt; only the scope name the app passes is kept.
 */
package com.google.android.gms.gcm;

public class GoogleCloudMessaging {

    public static final String INSTANCE_ID_SCOPE = "GCM";
}
