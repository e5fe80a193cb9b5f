package com.ralvevex.app608.util;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;

/**
 * Records the microphone into an AAC/MP4 file at the given path, at most the given duration long.
 * Stopping when nothing records does nothing; a recording too short to hold any sound leaves no
 * file.
 */
public class AudioRecorderHelper {

    private static final String TAG = AudioRecorderHelper.class.getSimpleName();

    private MediaRecorder mRecorder;
    private String mOutputFilePath;
    private int mMaxDuration;

    public AudioRecorderHelper setOutputFilePath(String outputFilePath) {
        mOutputFilePath = outputFilePath;
        return this;
    }

    public AudioRecorderHelper setMaxDuration(int maxDurationMs) {
        mMaxDuration = maxDurationMs;
        return this;
    }

    public void startRecording() {
        // Ends and releases any recording still running, so a new start never leaves two recorders
        // open.
        stopRecording();
        File outputFile = new File(mOutputFilePath);
        // Creates any missing folders, as the recorder cannot write into a folder that does not
        // exist.
        outputFile.getParentFile().mkdirs();

        mRecorder = new MediaRecorder();
        // The calls must come in this order: source, format, encoder, file, then prepare and
        // start; out of order they throw IllegalStateException.
        try {
            mRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mRecorder.setOutputFile(outputFile.getAbsolutePath());
            // Zero or less sets no limit; at the limit the recorder stops on its own.
            mRecorder.setMaxDuration(mMaxDuration);
            mRecorder.prepare();
            mRecorder.start();
            Logger.v(TAG, "startRecording " + mOutputFilePath);
        } catch (IOException | RuntimeException e) {
            Logger.v(TAG, "startRecording failed: " + e);
            mRecorder.release();
            mRecorder = null;
        }
    }

    public void stopRecording() {
        if (mRecorder == null) {
            return;
        }
        try {
            mRecorder.stop();
            Logger.v(TAG, "stopRecording " + mOutputFilePath);
        } catch (RuntimeException e) {
            // stop() right after start() has no data to finish the file with
            Logger.v(TAG, "stopRecording: nothing recorded");
            new File(mOutputFilePath).delete();
        }
        // Released also after a failed stop, so no recorder outlives this call.
        mRecorder.release();
        mRecorder = null;
    }
}
