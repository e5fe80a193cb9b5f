/*
 * Immutable holder for what ShareImageExecutor needs: the server image name, the text to share
 * with it, and the logo file for the watermark.
 */
package com.ralvevex.app608.executor;

import java.io.File;

public class ShareImage {
    private final String mImageName;
    private final String mText;
    private final File mLogoFile;

    public ShareImage(String imageName, String text, File logoFile) {
        mImageName = imageName;
        mText = text;
        mLogoFile = logoFile;
    }

    public String getImageName() {
        return mImageName;
    }

    public String getText() {
        return mText;
    }

    public File getLogoFile() {
        return mLogoFile;
    }
}
