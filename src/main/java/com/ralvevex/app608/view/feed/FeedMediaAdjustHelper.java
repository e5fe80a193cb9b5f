/*
 * Sets a feed media container to full width and to a height that keeps the first media item's
 * aspect ratio at screen width. It falls back to 400dp when no usable size is known.
 */
package com.ralvevex.app608.view.feed;

import android.content.res.Resources;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.file.MediaSize;
import com.ralvevex.app608.util.MeasureUtils;

public class FeedMediaAdjustHelper {

    private static final int DEFAULT_MEDIA_CONTAINER_HEIGHT_DP = 400;

    public static void adjustMediaContainerHeight(FrameLayout mediaContainer, final FeedModel feedModel) {
        final Resources res = mediaContainer.getResources();
        final int screenWidth = res.getDisplayMetrics().widthPixels;
        int newMediaContainerHeight = MeasureUtils.dp2px(res, DEFAULT_MEDIA_CONTAINER_HEIGHT_DP);

        MediaSize mediaSize = feedModel.firstMediaSize();
        if (mediaSize != null) {
            final int width = mediaSize.width();
            final int height = mediaSize.height();

            // A zero width or height would divide by zero, so such sizes keep the 400dp default.
            if (width != 0 && height != 0) {
                final boolean isVertical = height > width;
                if (isVertical) {
                    // Both branches work out screenWidth * height / width. For example, a 1080px
                    // screen with 600x900 media gives 1080 * 1.5 = 1620px, and a 1000x500 item in
                    // the else branch gives 1080 / 2.0 = 540px.
                    newMediaContainerHeight = (int) (screenWidth * ((float) height / width));
                } else {
                    newMediaContainerHeight = (int) (screenWidth / ((float) width / height));
                }
            }
        }

        // The cast requires the container's parent to be a LinearLayout. setLayoutParams is called
        // again so the changed size triggers a new layout.
        final LinearLayout.LayoutParams containerLayoutParams = (LinearLayout.LayoutParams) mediaContainer.getLayoutParams();
        containerLayoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        containerLayoutParams.height = newMediaContainerHeight;
        mediaContainer.setLayoutParams(containerLayoutParams);
    }
}
