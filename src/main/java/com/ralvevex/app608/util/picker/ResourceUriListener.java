/*
 * Callback receiving the Uri of a picked, captured or processed resource.
 */
package com.ralvevex.app608.util.picker;

import android.net.Uri;

public interface ResourceUriListener {

	void onUriReceived(Uri uri);
}
