package com.ralvevex.app608.util.picker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;
import android.support.annotation.Nullable;

import com.ralvevex.app608.util.Logger;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Writes a picked image as a JPEG no larger than the required size, keeping its aspect ratio.
 */
class ImageCompressor {

    private static final String TAG = ImageCompressor.class.getSimpleName();

    /**
     * Used when no size is required: large enough for a full-screen view, small enough to upload.
     */
    private static final Point DEFAULT_SIZE = new Point(1280, 1280);
    private static final int JPEG_QUALITY = 85;

    static void compressImage(Context context, String imageUri, String outputPath, @Nullable Point requiredSize) {
        Point size = requiredSize != null ? requiredSize : DEFAULT_SIZE;
        Uri uri = Uri.parse(imageUri);
        try {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, bounds);
            }
            // Decoding at a power-of-two fraction keeps memory low; the exact fit is scaled below.
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (bounds.outWidth / (options.inSampleSize * 2) >= size.x
                    && bounds.outHeight / (options.inSampleSize * 2) >= size.y) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                Logger.v(TAG, "compressImage, not an image: " + imageUri);
                return;
            }
            float scale = Math.min(1f, Math.min((float) size.x / bitmap.getWidth(), (float) size.y / bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                        Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
            }
            try (OutputStream out = new FileOutputStream(outputPath)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, JPEG_QUALITY, out);
            }
        } catch (IOException e) {
            Logger.v(TAG, "compressImage, " + imageUri + " failed: " + e);
        }
    }
}
