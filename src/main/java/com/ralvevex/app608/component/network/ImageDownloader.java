/*
 * Loads images into ImageViews with a placeholder while loading. Sources can be a local File, a
 * server filename or a full remote URL. Variants add an error drawable, square resizing, or a
 * cache-only prefetch with no view.
 */
package com.ralvevex.app608.component.network;

import android.widget.ImageView;

import java.io.File;

public interface ImageDownloader {
    void downloadArtyGeekImage(File localImage, int placeholderDrawableId, ImageView targetView);
    void downloadArtyGeekImage(String filenameOnServer, int placeholderDrawableId, ImageView targetView);
    void downloadArtyGeekImage(String filenameOnServer, int placeholderDrawableId, int errorDrawableId, ImageView targetView);
    void downloadResizedArtyGeekImage(String filenameOnServer, int placeholderDrawableId, int sizePx, ImageView targetView);
    void downloadSimpleImage(String remoteUrl, int placeholderDrawableId, ImageView targetView);
    void prefetchArtyGeekImage(String filenameOnServer);
}
