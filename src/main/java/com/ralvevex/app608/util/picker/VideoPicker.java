package com.ralvevex.app608.util.picker;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.IntentUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds chooser intents for recording a video or picking one from the gallery.
 */
class VideoPicker {

	/**
	 * The camera writes the video to fileUri. Null when no installed app records video.
	 */
	static Intent getVideoCameraIntent(Context context, Uri fileUri) {
		Intent takeVideoIntent = new Intent(MediaStore.ACTION_VIDEO_CAPTURE);
		takeVideoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
		return createChooser(context, takeVideoIntent);
	}

	/**
	 * Null when no installed app picks videos.
	 */
	static Intent getVideoGalleryPickerIntent(Context context) {
		return createChooser(context, new Intent(Intent.ACTION_PICK, MediaStore.Video.Media.EXTERNAL_CONTENT_URI));
	}

	private static Intent createChooser(Context context, Intent pickerIntent) {
		List<Intent> intentList = IntentUtils.addIntentsToList(context, new ArrayList<Intent>(), pickerIntent);
		Intent chooserIntent = null;
		if (intentList.size() > 0) {
			chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), context.getString(R.string.CHOOSE_OPTION));
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
		}
		return chooserIntent;
	}
}
