/*
 * onCreate reads the video's duration and limits the seek bar so any start still leaves a whole
 * 15-second window. setStart keeps mStartMs, mEndMs and the label in step. Save disables the
 * button and runs trim on a background thread, then hands the outcome to onTrimmed on the UI
 * thread. trim uses mp4parser: it moves the start back to a sync sample, maps the times to a
 * sample range for each track, and writes the cropped tracks as a new MP4 under PROJECT_DIR.
 */
package com.ralvevex.app608.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import com.coremedia.iso.boxes.Container;
import com.googlecode.mp4parser.authoring.Movie;
import com.googlecode.mp4parser.authoring.Track;
import com.googlecode.mp4parser.authoring.builder.DefaultMp4Builder;
import com.googlecode.mp4parser.authoring.container.mp4.MovieCreator;
import com.googlecode.mp4parser.authoring.tracks.CroppedTrack;
import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.ralvevex.app608.video.processing.VideoMetadataHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Lets the user choose which 15 seconds of a longer video to keep: the seek bar moves the start,
 * save cuts that part into a new MP4 file and returns its Uri as the result's data.
 */
public class VideoTrimmerActivity extends AppCompatActivity {

    private static final String TAG = VideoTrimmerActivity.class.getSimpleName();

    private static final String VIDEO_URI_EXTRA = "VIDEO_URI_EXTRA";
    /**
     * 15 seconds, that is 15000 ms.
     */
    private static final int MAX_DURATION_MS = 15 * 1000;

    private VideoView mVideoView;
    private TextView mTrimTimeView;
    private View mSaveButton;

    private String mVideoPath;
    private int mStartMs;
    private int mEndMs;

    public static void startForResult(Fragment fragment, int requestCode, Uri videoUri) {
        Intent intent = new Intent(fragment.getContext(), VideoTrimmerActivity.class);
        intent.putExtra(VIDEO_URI_EXTRA, videoUri);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_trimmer);
        mVideoView = findViewById(R.id.video_view);
        mTrimTimeView = findViewById(R.id.trim_time);
        mSaveButton = findViewById(R.id.save_button);
        SeekBar seekBar = findViewById(R.id.trim_seek_bar);

        Uri videoUri = getIntent().getParcelableExtra(VIDEO_URI_EXTRA);
        mVideoPath = videoUri.getPath();
        final int duration = VideoMetadataHelper.getDuration(mVideoPath);
        mVideoView.setVideoURI(videoUri);

        // The seek bar counts in milliseconds of start time. A 40000 ms video gives max 25000, so
        // the latest start, 25000, ends at 40000. A video of 15 s or less gives max 0, so the
        // start stays at 0.
        seekBar.setMax(Math.max(0, duration - MAX_DURATION_MS));
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // progress is a start time in ms, so the same value also seeks the preview.
                setStart(progress, duration);
                mVideoView.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Playback pauses while the user drags and resumes on release.
                mVideoView.pause();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                mVideoView.start();
            }
        });
        // This sets the first label before any seek-bar event, for example "00:00 - 00:15" for a
        // long video.
        setStart(0, duration);

        findViewById(R.id.cancel_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        mSaveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        mVideoView.start();
    }

    private void setStart(int startMs, int duration) {
        mStartMs = startMs;
        // The end is clamped to the duration: a 10000 ms video started at 0 ends at 10000, not
        // 15000.
        mEndMs = Math.min(duration, startMs + MAX_DURATION_MS);
        mTrimTimeView.setText(formatTime(mStartMs) + " - " + formatTime(mEndMs));
    }

    private static String formatTime(int timeMs) {
        // Integer division drops the milliseconds: 75900 becomes 75 seconds, shown as "01:15".
        int seconds = timeMs / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * Cuts on a background thread; the result goes back on the main thread.
     */
    private void save() {
        // The button stays disabled while a trim runs, so a second tap cannot start another
        // thread; onTrimmed re-enables it only on failure.
        mSaveButton.setEnabled(false);
        mVideoView.pause();
        // The file name carries the current time in ms.
        final String outputPath = Configuration.PROJECT_DIR + "VIDEO_TRIM_" + System.currentTimeMillis() + ".mp4";
        // trim works in seconds, so 12500 ms becomes 12.5.
        final double start = mStartMs / 1000.0;
        final double end = mEndMs / 1000.0;
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean isTrimmed;
                try {
                    trim(mVideoPath, outputPath, start, end);
                    isTrimmed = true;
                } catch (IOException | RuntimeException e) {
                    Logger.v(TAG, "trim failed: " + e);
                    isTrimmed = false;
                }
                // The inner Runnable needs an effectively final copy of the outcome.
                final boolean result = isTrimmed;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onTrimmed(result, outputPath);
                    }
                });
            }
        }, TAG).start();
    }

    private void onTrimmed(boolean isTrimmed, String outputPath) {
        if (isTrimmed) {
            // The caller gets the trimmed file as a file: Uri in the result's data.
            setResult(Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File(outputPath))));
            finish();
        } else {
            mSaveButton.setEnabled(true);
            // On failure the screen stays open with the button enabled, so the user can try again.
            ShowToastHelper.show(this, R.string.SELECTED_TYPE_OF_FILE_IS_NOT_ALLOWED, ToastType.ERROR);
        }
    }

    /**
     * Keeps the samples of every track from start to end (seconds). The start moves back to the
     * video's key frame before it, so the cut video begins with a whole picture.
     */
    private static void trim(String sourcePath, String outputPath, double start, double end) throws IOException {
        Movie movie = MovieCreator.build(sourcePath);
        List<Track> tracks = movie.getTracks();
        // The movie is emptied, then each track is added back in cropped form.
        movie.setTracks(new ArrayList<Track>());

        // Each track that has sync samples can move the start back; the returned time is never
        // later than the input, so with several such tracks the earliest result wins.
        for (Track track : tracks) {
            if (track.getSyncSamples() != null && track.getSyncSamples().length > 0) {
                start = syncSampleTimeBefore(track, start);
            }
        }
        for (Track track : tracks) {
            long[] durations = track.getSampleDurations();
            double timescale = track.getTrackMetaData().getTimescale();
            double time = 0;
            long startSample = 0;
            // If no sample begins at or before end, endSample keeps the track's full length.
            long endSample = durations.length;
            for (int i = 0; i < durations.length; i++) {
                // startSample ends as the last sample beginning at or before start, and endSample
                // as one past the last sample beginning at or before end. With 1 s samples, start
                // 2.0 and end 5.0 give samples 2 to 5.
                if (time <= start) {
                    startSample = i;
                }
                if (time <= end) {
                    endSample = i + 1;
                }
                time += durations[i] / timescale;
            }
            // The end index is exclusive, and the max keeps at least one sample per track.
            movie.addTrack(new CroppedTrack(track, startSample, Math.max(startSample + 1, endSample)));
        }

        // The parent folder is created here in case it is missing.
        new File(outputPath).getParentFile().mkdirs();
        Container container = new DefaultMp4Builder().build(movie);
        // try-with-resources closes the stream even when the write throws.
        try (FileOutputStream out = new FileOutputStream(outputPath)) {
            container.writeContainer(out.getChannel());
        }
    }

    /**
     * This walks the samples until one begins after time, recording the start of each sync sample
     * passed. It expects the sync sample numbers in ascending order, because nextSync only moves
     * forward. With 30 samples per second, sync samples 1 and 31, and a time of 1.5, sample 31
     * begins at 1.0, so 1.0 is returned. If no sync sample is reached, it returns 0.
     */
    private static double syncSampleTimeBefore(Track track, double time) {
        long[] durations = track.getSampleDurations();
        long[] syncSamples = track.getSyncSamples();
        double timescale = track.getTrackMetaData().getTimescale();
        double sampleTime = 0;
        double syncTime = 0;
        int nextSync = 0;
        // The loop ends once a sample begins after time, so later sync samples are never taken.
        for (int i = 0; i < durations.length && sampleTime <= time; i++) {
            // sync sample numbers start at 1
            if (nextSync < syncSamples.length && syncSamples[nextSync] == i + 1) {
                syncTime = sampleTime;
                nextSync++;
            }
            sampleTime += durations[i] / timescale;
        }
        return syncTime;
    }
}
