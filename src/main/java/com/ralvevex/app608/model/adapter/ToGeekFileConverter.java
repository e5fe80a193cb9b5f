package com.ralvevex.app608.model.adapter;

import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.model.file.ServerAttachment;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns chat and post attachments into files for the full screen gallery, one for one in the
 * same order: a video (type 1) keeps its file as the video and its thumbnail as the image, any
 * other attachment is shown as an image.
 */
public class ToGeekFileConverter {

    public List<GeekFile> convert(List<ServerAttachment> attachments) {
        List<GeekFile> files = new ArrayList<>();
        // attachments must not be null; an empty list gives an empty result.
        for (ServerAttachment attachment : attachments) {
            GeekFile file = new GeekFile();
            // Only type 1 is treated as a video; any other value, known or not, becomes an image.
            if (attachment.type() == 1) {
                file.setVideoName(attachment.fileName());
                file.setImageName(attachment.thumbnail());
            } else {
                file.setImageName(attachment.fileName());
            }
            // The size is copied for both kinds.
            file.setMediaSize(attachment.mediaSize());
            files.add(file);
        }
        return files;
    }
}
