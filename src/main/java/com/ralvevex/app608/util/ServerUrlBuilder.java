/*
 * Builds media URLs by appending an id to a per-type upload path (images, videos, sounds, files)
 * that is first passed through Configuration.url. The id is appended as given, with no encoding.
 */
package com.ralvevex.app608.util;

import com.ralvevex.app608.Configuration;

public class ServerUrlBuilder {

    public static String imageUrl(String imageId) {
        return Configuration.url("https://media-host.example/api/uploads/images/") + imageId;
    }

    public static String videoUrl(String videoId) {
        return Configuration.url("https://media-host.example/api/uploads/videos/") + videoId;
    }

    public static String audioUrl(String audioId) {
        return Configuration.url("https://media-host.example/api/uploads/sounds/") + audioId;
    }

    public static String fileUrl(String fileId) {
        return Configuration.url("https://media-host.example/api/uploads/files/") + fileId;
    }

}
