/*
 * Bitmap helpers for watermarking, saving as PNG, adding a file to the media gallery, taking a
 * video's first frame and loading a scaled image. addWaterMark copies the source onto a new bitmap
 * and draws a square logo in its bottom-left corner. The logo comes from the given file through
 * getResizedBitmap, or from the bundled drawable.
 */
package com.ralvevex.app608.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.annotation.Nullable;

import com.ralvevex.app608.R;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

public class BitmapUtils {

    private static final int TARGET_HEIGHT = 100;
    private static final int TARGET_WIDTH = 100;

    public static Bitmap addWaterMark(Context context, Bitmap src, File imageFile) {
        Resources resources = context.getResources();
        int w = src.getWidth();
        int h = src.getHeight();
        Bitmap result = Bitmap.createBitmap(w, h, src.getConfig());
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(src, 0f, 0f, null);

        Bitmap logoWaterMark = null;
        // The logo side is the larger of width/7 and height/7 using integer division; for a
        // 1400x700 image that is max(200, 100) = 200, so the logo becomes 200x200.
        int scaleFactor = 7;
        int newWidth = result.getWidth() / scaleFactor;
        int newHeight = result.getHeight() / scaleFactor;
        int newLength = Math.max(newWidth, newHeight);
        // A null file, or one that cannot be read, uses the bundled logo.
        if (imageFile == null) {
            logoWaterMark = BitmapFactory.decodeResource(resources, R.drawable.logo);
        } else {
            try {
                // The file is first decoded into a 100x100 box keeping its aspect ratio, then
                // scaled below to the square side without keeping it.
                logoWaterMark =  getResizedBitmap(context, Uri.fromFile(imageFile), TARGET_HEIGHT, TARGET_WIDTH);
            } catch (IOException e) {
                e.printStackTrace();
                logoWaterMark = BitmapFactory.decodeResource(resources, R.drawable.logo);
            }
        }

        logoWaterMark = Bitmap.createScaledBitmap(logoWaterMark, newLength, newLength, false);

        // x is 0 and the top edge is the image height minus the logo height, so the logo sits
        // flush in the bottom-left corner.
        float logoTopPosition = result.getHeight() - logoWaterMark.getHeight();
        canvas.drawBitmap(logoWaterMark, 0f, logoTopPosition, null);
        return result;
    }

    /**
     * Writes the bitmap as PNG, where the quality value has no effect. Returns null if the file
     * cannot be opened or if flushing or closing fails.
     */
    public static File saveBitmap(Bitmap bitmap, String filePath) {
        File file = new File(filePath);
        OutputStream fOut = null;
        try {
            fOut = new FileOutputStream(file);
        } catch (FileNotFoundException e) {
            return null;
        }

        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
        try {
            fOut.flush();
            fOut.close();
        } catch (IOException e) {
            file = null;
        }
        return file;
    }

    /**
     * Inserts a copy of the image into the MediaStore, using the file name as title and
     * description; a null or missing file is silently ignored.
     */
    public static void notifyMediaStorage(Context context, @Nullable File file) {
        if (file == null)
            return;
        try {
            MediaStore.Images.Media.insertImage(context.getContentResolver(), file.getAbsolutePath(),
                    file.getName(), file.getName());
        } catch (FileNotFoundException e) {
        }
    }

    /**
     * Returns the frame nearest to time 0 microseconds.
     */
    public static Bitmap getThumbnailFromVideo(String filePath) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(filePath);
        Bitmap bitmap = retriever.getFrameAtTime(0);
        try { retriever.release(); } catch (IOException e) { }
        return bitmap;
    }

    /**
     * The height comes first among these parameters but is passed second to resize, which takes
     * width first. Picasso's get loads synchronously and throws if called on the main thread.
     */
    public static Bitmap getResizedBitmap(Context context, Uri imageUri, int height, int width) throws IOException {
        return Picasso.with(context)
                .load(imageUri)
                .resize(width, height)
                .centerInside()
                .get();
    }
}
