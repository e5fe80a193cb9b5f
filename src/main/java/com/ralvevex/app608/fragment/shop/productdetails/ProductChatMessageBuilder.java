/*
 * Builds the opening chat message about a product from its name, an already formatted price, its
 * description and, when present, its first file. The caller supplies the price text, and the
 * builder reads the product to fill one new message that it returns.
 */
package com.ralvevex.app608.fragment.shop.productdetails;

import com.ralvevex.app608.model.chat.ChatInitialMessage;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.model.shop.ShopProductModel;

class ProductChatMessageBuilder {

    public static ChatInitialMessage build(ShopProductModel product, String currentFormattedPrice) {
        String productTitle = product.name();
        // Name and price share the first line, and the description follows after the platform line
        // separator; for example "Mug" and "$5" give "Mug $5", a line break, then the description.
        String productInfo = productTitle + " " + currentFormattedPrice + System.getProperty("line.separator") + product.description();

        ChatInitialMessage initialMessage = new ChatInitialMessage();
        initialMessage.setBody(productInfo);

        GeekFile firstFile = product.firstFile();
        // With no files, the message carries only the text body.
        if (firstFile == null) {
            return initialMessage;
        }

        // 0 - image, 1 - video
        switch (firstFile.type()) {
            // For an image, the image name is the file to send and the title plus ".jpg" is the
            // name users see.
            case 0: {
                ServerAttachment imageAttachment = new ServerAttachment();
                imageAttachment.setType(0);
                imageAttachment.setFileName(firstFile.imageName());
                imageAttachment.setDisplayName(productTitle + ".jpg");
                initialMessage.setAttachment(imageAttachment);
            } break;
            // For a video, the image name serves as the thumbnail while the video name is the file
            // itself.
            case 1: {
                ServerAttachment videoAttachment = new ServerAttachment();
                videoAttachment.setType(1);
                videoAttachment.setDisplayName(productTitle + ".mp4");
                videoAttachment.setThumbnail(firstFile.imageName());
                videoAttachment.setFileName(firstFile.videoName());
                initialMessage.setAttachment(videoAttachment);
            } break;
            // Any other type leaves the message without an attachment.
            default:
                break;
        }

        return initialMessage;
    }

}
