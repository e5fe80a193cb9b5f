/*
 * Streams a file as an HTTP request body in 8192-byte reads. It tells the listener the whole
 * percentage sent each time that number changes, and every report is posted to the main thread.
 * The media type is guessed from the file name.
 */
package com.ralvevex.app608.component.network;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLConnection;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.BufferedSink;

/**
 * Uploads a file in chunks and reports the percentage sent to the listener on the main thread.
 */
public class ProgressRequestBody extends RequestBody {

    private static final int BUFFER_SIZE = 8192;
    private static final String DEFAULT_CONTENT_TYPE = "application/octet-stream";

    private final File mFile;
    private final ProgressResponseSubscriber<?> mListener;
    /**
     * Bound to the main looper at construction, so progress callbacks run on the main thread
     * whichever thread writes the body.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public ProgressRequestBody(File file, ProgressResponseSubscriber<?> listener) {
        mFile = file;
        mListener = listener;
    }

    @Override
    public MediaType contentType() {
        String contentType = URLConnection.guessContentTypeFromName(mFile.getName());
        // The guess goes by the file name alone; a name with no known type falls back to the
        // binary default.
        return MediaType.parse(contentType != null ? contentType : DEFAULT_CONTENT_TYPE);
    }

    @Override
    public long contentLength() throws IOException {
        return mFile.length();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        long fileLength = mFile.length();
        byte[] buffer = new byte[BUFFER_SIZE];
        long uploaded = 0;
        // Starting at -1 makes the first chunk always report, since a percentage is never below 0.
        int lastPercent = -1;
        // try-with-resources closes the file even if the sink throws midway.
        try (InputStream in = new FileInputStream(mFile)) {
            int read;
            // An empty file ends this loop before the first pass, so the division below never
            // meets a zero length.
            while ((read = in.read(buffer)) != -1) {
                sink.write(buffer, 0, read);
                uploaded += read;
                // The product is taken in long arithmetic, so large files do not overflow. For a
                // 20000-byte file the reads give 8192, 16384 and 20000 bytes, which report 40, 81
                // and 100.
                int percent = (int) (100 * uploaded / fileLength);
                // Only a change of the whole percentage is posted.
                if (percent != lastPercent) {
                    lastPercent = percent;
                    postProgress(percent);
                }
            }
        }
    }

    private void postProgress(final int percent) {
        // Without a listener the upload still runs, but nothing is posted.
        if (mListener == null) {
            return;
        }
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                mListener.onProgress(percent);
            }
        });
    }
}
