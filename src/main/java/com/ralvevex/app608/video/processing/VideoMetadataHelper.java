/*
 * Reads integer metadata such as rotation and duration from a local video through
 * MediaMetadataRetriever, and rewrites an MP4's video track matrix to set its display rotation.
 * getRotation and getDuration both go through extractIntParameter, which opens a fresh retriever
 * for every call, and getDurationString builds its text on getDuration. rotateVideo does not use
 * the retriever: it parses the whole input with IsoFile, edits the header of each video track and
 * writes the full box tree to a second path.
 */
package com.ralvevex.app608.video.processing;

import android.annotation.TargetApi;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import com.coremedia.iso.IsoFile;
import com.coremedia.iso.boxes.Box;
import com.coremedia.iso.boxes.HandlerBox;
import com.coremedia.iso.boxes.TrackBox;
import com.coremedia.iso.boxes.TrackHeaderBox;
import com.googlecode.mp4parser.util.Matrix;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class VideoMetadataHelper {
    
    /**
     * Only 90, 180 and 270 map to a rotation matrix; any other value, including 0, negative angles
     * and 360, falls back to the identity matrix, so rotateVideo then clears any rotation.
     */
    private static Matrix getMatrixFromRotation(int rotation) {
        switch (rotation) {
            case 90:
                return Matrix.ROTATE_90;
            case 180:
                return Matrix.ROTATE_180;
            case 270:
                return Matrix.ROTATE_270;
            default:
                return Matrix.ROTATE_0;
        }
    }
    
    /**
     * A key missing from the file yields defaultValue; a value that is not a plain integer makes
     * parseInt throw NumberFormatException to the caller.
     */
    private static int extractIntParameter(String videoPath, int key, int defaultValue) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        retriever.setDataSource(videoPath);
        
        String parameter = retriever.extractMetadata(key);
        
        int resultParameter;
        if (parameter == null) {
            resultParameter = defaultValue;
        } else {
            resultParameter = Integer.parseInt(parameter);
        }
        
        try { retriever.release(); } catch (java.io.IOException e) { /* the value is read; a failed release loses nothing */ }
        
        return resultParameter;
    }

    /**
     * The rotation key only exists from API 17, hence the annotation; files without it report 0.
     */
    @TargetApi(17)
    public static int getRotation(String videoPath) {
        return extractIntParameter(videoPath, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, 0);
    }
    
    public static int getDuration(String videoPath) {
        return extractIntParameter(videoPath, MediaMetadataRetriever.METADATA_KEY_DURATION, 0);
    }
    
    /**
     * Only the Uri's path component is used, so the Uri must name a file the retriever can open by
     * path. Example: 125500 ms gives 125 s, 2 minutes and 5 seconds, so "02:05". Minutes are not
     * capped at 59, so 3 hours gives "180:00". A missing or zero duration keeps "00:00".
     */
    public static String getDurationString(Uri videoUri) {
        String duration = "00:00";
        int durationMillis = getDuration(videoUri.getPath());
        if (durationMillis != 0) {
            int minutes =  (durationMillis / 1000) / 60;
            int seconds =  (durationMillis / 1000) % 60;
            duration = String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
        }
        
        return duration;
    }

    /**
     * Returns true only after the rewritten file is written; any IOException while parsing or
     * writing leaves the result false.
     */
    public static boolean rotateVideo(String inputFilePath, String rotatedFilePath, int angle) {
        boolean isSuccess = false;
        try {
            IsoFile file = new IsoFile(inputFilePath);
            List<Box> boxes = file.getMovieBox().getBoxes();
            for (Box box : boxes) {
                if (box instanceof TrackBox) {
                    TrackBox trackBox = (TrackBox) box;
                    HandlerBox handlerBox = trackBox.getMediaBox().getHandlerBox();
                    // Only tracks whose handler type is "vide" get the new matrix, so audio and
                    // other tracks are left as they were. Locale.US keeps the lowercasing
                    // independent of the device locale.
                    if (handlerBox.getHandlerType().toLowerCase(Locale.US).equals("vide")) {
                        TrackHeaderBox trackHeaderBox = trackBox.getTrackHeaderBox();
                        trackHeaderBox.setMatrix(getMatrixFromRotation(angle));
                    }
                }
            }

            FileOutputStream videoFileOutputStream = new FileOutputStream(rotatedFilePath);
            // getBox serializes the whole edited box tree, not just the changed headers, into the
            // output file's channel.
            file.getBox(videoFileOutputStream.getChannel());
            file.close();
            videoFileOutputStream.close();

            isSuccess = true;
        } catch(IOException e) { }
        return isSuccess;
    }

}
