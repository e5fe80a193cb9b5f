/*
 * Immutable holder for the server video name and the text that ShareVideoExecutor shares along
 * with the downloaded file.
 */
package com.ralvevex.app608.executor;

public class ShareVideo {
    private final String mVideoName;
    private final String mShareText;

    public ShareVideo(String videoName, String shareText) {
        mVideoName = videoName;
        mShareText = shareText;
    }

    public String getVideoName() {
        return mVideoName;
    }

    public String getShareText() {
        return mShareText;
    }
}
