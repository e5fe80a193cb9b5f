/*
 * Starts the trimming activity for a video and rebuilds its returned Uri as a file Uri for the
 * listener.
 */
package com.ralvevex.app608.util.picker;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;

import com.ralvevex.app608.activity.VideoTrimmerActivity;

import java.io.File;

class VideoTrimmerOpener {

	private final int mRequestCode;

	VideoTrimmerOpener(int requestCode) {
		mRequestCode = requestCode;
	}

	void openPicker(Fragment fragment, Uri videoUri) {
		VideoTrimmerActivity.startForResult(fragment, mRequestCode, videoUri);
	}

	void onActivityResult(Intent data, ResourceUriListener resourceUriListener) {
		Uri trimmedUri = data.getData();
		// Only the path of the returned Uri is kept and rewrapped, so the listener gets a
		// file-scheme Uri.
		Uri commentVideoUri = Uri.fromFile(new File(trimmedUri.getPath()));
		resourceUriListener.onUriReceived(commentVideoUri);
	}
}
