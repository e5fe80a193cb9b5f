/*
 * Builds plain-text share messages from string resources, with the platform line separator between
 * the parts.
 */
package com.ralvevex.app608.model.tool;

import android.content.Context;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.settings.ShareConfig;
import com.ralvevex.app608.model.shop.ShopProductModel;

public class ShareMessageBuilder {

    /**
     * The layout is the invitation naming the app, then the name and formatted price on one line,
     * the description, a blank line, the product link and a closing line break.
     */
    public static String createShareProductMessage(Context context, ShareConfig shareConfig, ShopProductModel product, String formattedPrice) {
        StringBuilder shareMessageBuilder = new StringBuilder();

        String appName = context.getString(R.string.app_name);
        String comeMessage = context.getString(R.string.PRODUCT_SHARE_INVITATION, appName);
        shareMessageBuilder.append(comeMessage);
        shareMessageBuilder.append(System.getProperty("line.separator"));

        shareMessageBuilder.append(product.name())
                .append(" ")
                .append(formattedPrice);

        shareMessageBuilder.append(System.getProperty("line.separator"));
        shareMessageBuilder.append(product.description());
        shareMessageBuilder.append(System.getProperty("line.separator"));
        shareMessageBuilder.append(System.getProperty("line.separator"));
        shareMessageBuilder.append(getProductShareLink(shareConfig, String.valueOf(product.id())));
        shareMessageBuilder.append(System.getProperty("line.separator"));
        return shareMessageBuilder.toString();
    }

    /**
     * Fills the configured pattern by replacing every occurrence of the key with the id. For
     * example, the pattern shop/item/KEY with key KEY and id 42 gives shop/item/42.
     */
    private static String getProductShareLink(ShareConfig shareConfig, String productId) {
        return shareConfig.getProductPattern().replace(shareConfig.getReplaceableKey(), productId);
    }

    /**
     * The invitation, one blank line, then the URL, with no trailing separator.
     */
    public static String createShareGalleryMessage(Context context, String shareUrl) {
        String appName = context.getString(R.string.app_name);
        String comeMessage = context.getString(R.string.GALLERY_SHARE_INVITATION, appName);
        return comeMessage +
                System.getProperty("line.separator") +
                System.getProperty("line.separator") +
                shareUrl;
    }
}
