/*
 * Builds chooser intents for taking a photo, picking one from the gallery, or both, and turns a
 * returned result into a compressed JPEG file. The camera intent writes to a Uri supplied by the
 * caller. getCompressedImageFromResult later uses that same Uri to tell a camera result from a
 * gallery one, then passes the chosen source to ImageCompressor.
 */
package com.ralvevex.app608.util.picker;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.net.Uri;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.util.IntentUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImagePicker {

	private static final String MEDIA_STORE_RETURN_DATA = "return-data";

	public static Intent getPickImageIntent(Context context, Uri filePath) {
		return createChooser(context, takePhotoIntent(filePath), imageFromGalleryIntent());
	}

	/**
	 * Collects whatever IntentUtils.addIntentsToList returns for each picker intent. The last
	 * collected intent is removed to become the chooser's main target, and the rest are added as
	 * initial intents. Returns null when the list ends up empty, so callers must check for null.
	 */
	private static Intent createChooser(Context context, Intent... pickerIntents) {
		List<Intent> intentList = new ArrayList<>();
		for (Intent pickerIntent : pickerIntents) {
			intentList = IntentUtils.addIntentsToList(context, intentList, pickerIntent);
		}

		Intent chooserIntent = null;
		if (intentList.size() > 0) {
			chooserIntent = Intent.createChooser(intentList.remove(intentList.size() - 1), context.getString(R.string.CHOOSE_OPTION));
			chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toArray(new Parcelable[0]));
		}

		return chooserIntent;
	}

	private static Intent takePhotoIntent(Uri filePath) {
		Intent takePhotoIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		takePhotoIntent.putExtra(MEDIA_STORE_RETURN_DATA, true);
		takePhotoIntent.putExtra(MediaStore.EXTRA_OUTPUT, filePath);
		return takePhotoIntent;
	}

	static Intent getTakePhotoPickerIntent(Context context, Uri filePath) {
		return createChooser(context, takePhotoIntent(filePath));
	}

	private static Intent imageFromGalleryIntent() {
		return new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
	}

	static Intent getImageGalleryPickerIntent(Context context) {
		return createChooser(context, imageFromGalleryIntent());
	}

	public static String getCompressedImageFromResult(Context context,
													 Intent imageReturnedIntent,
													 Uri filePath,
													 String definedOutputPath,
													 Point requiredSize) {
		final boolean isCamera;

		// A camera result is assumed only when an output Uri was given and the result carries no
		// data Uri; a gallery pick that returns data uses that data even if filePath is set.
		if (filePath != null && (imageReturnedIntent == null || imageReturnedIntent.getData() == null)) {
			isCamera = true;
		} else {
			isCamera = false;
		}

		Uri selectedImage;
		if (isCamera) {
			File imageFile = new File(filePath.getPath());
			selectedImage = Uri.fromFile(imageFile);
		} else {
			selectedImage = imageReturnedIntent.getData();
		}


		String outputPath;
		if (definedOutputPath != null) {
			outputPath = definedOutputPath;
		} else {
			// Without a defined path, a new random-UUID .jpeg file under Configuration.PROJECT_DIR
			// is used, so each call writes a distinct file.
			outputPath = Configuration.PROJECT_DIR + "/" + UUID.randomUUID() + ".jpeg";
		}

		ImageCompressor.compressImage(context, selectedImage.toString(), outputPath, requiredSize);

		return outputPath;
	}
}
