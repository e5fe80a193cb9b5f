package com.ralvevex.app608.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.CalendarContract;
import android.support.v4.app.Fragment;

import java.io.File;
import java.util.List;
import java.util.Locale;

/**
 * Builds and starts the intents that leave the app: browser, store, maps, phone, e-mail, share and
 * calendar.
 */
public class IntentUtils {

    /**
     * Each business app of the platform is published under this prefix followed by its app id.
     */
    private static final String APP_PACKAGE_PREFIX = "com.ralvevex.app";

    /**
     * Throws ActivityNotFoundException when no installed app handles the URL.
     */
    public static void openUrl(Context context, String url) {
        context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public static void openPlayMarket(Context context, int appId) {
        openStorePage(context, APP_PACKAGE_PREFIX + appId);
    }

    public static void openRateApp(Context context) {
        openStorePage(context, context.getPackageName());
    }

    /**
     * The store app when installed, else the store's web page.
     */
    private static void openStorePage(Context context, String packageName) {
        try {
            openUrl(context, "market://details?id=" + packageName);
        } catch (ActivityNotFoundException e) {
            openUrl(context, "https://play.google.com/store/apps/details?id=" + packageName);
        }
    }

    /**
     * Centers the map on the point at the given zoom and drops a pin there.
     */
    public static void openMapApplication(Fragment fragment, float zoom, double latitude, double longitude) {
        String uri = String.format(Locale.US, "geo:%1$f,%2$f?z=%3$d&q=%1$f,%2$f", latitude, longitude, (int) zoom);
        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * Calls at once; the caller asks for the phone permission first.
     */
    public static void startCallPhone(Fragment fragment, String phoneNumber) {
        fragment.startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber)));
    }

    public static void startSendingEmail(Fragment fragment, String email) {
        fragment.startActivity(new Intent(Intent.ACTION_SENDTO, Uri.fromParts("mailto", email, null)));
    }

    public static void startShareTextIntent(Context context, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    public static void startShareImageIntent(Context context, String path, String text) {
        startShareFileIntent(context, "image/*", path, text);
    }

    public static void startShareVideoIntent(Context context, String path, String text) {
        startShareFileIntent(context, "video/*", path, text);
    }

    /**
     * The file is shared as a file:// URI, which the target SDK of the app allows.
     */
    private static void startShareFileIntent(Context context, String mimeType, String path, String text) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType);
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(path)));
        intent.putExtra(Intent.EXTRA_TEXT, text);
        context.startActivity(Intent.createChooser(intent, null));
    }

    /**
     * Opens the calendar app on the day of the given time in milliseconds.
     */
    public static void startShowingCalendarDateActivity(Context context, long time) {
        Uri uri = CalendarContract.CONTENT_URI.buildUpon().appendPath("time").appendPath(String.valueOf(time)).build();
        context.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * Adds one copy of the intent per installed app that handles it, each bound to that app's
     * package, and returns the same list.
     */
    public static List<Intent> addIntentsToList(Context context, List<Intent> list, Intent intent) {
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentActivities(intent, 0);
        for (ResolveInfo resolveInfo : resolveInfos) {
            Intent targetedIntent = new Intent(intent);
            targetedIntent.setPackage(resolveInfo.activityInfo.packageName);
            list.add(targetedIntent);
        }
        return list;
    }
}
