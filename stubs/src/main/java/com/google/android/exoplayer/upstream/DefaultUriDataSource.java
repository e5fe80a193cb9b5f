/*
 * Stand-in for ExoPlayer v1's DefaultUriDataSource (com.google.android.exoplayer.upstream).
 */
package com.google.android.exoplayer.upstream;

import android.content.Context;

public class DefaultUriDataSource implements DataSource {

    /**
     * Context and user agent are ignored; nothing is fetched.
     */
    public DefaultUriDataSource(Context context, String userAgent) {
    }
}
