/*
 * A horizontal collage of two to four attachment tiles. setAttachments picks the arrangement from
 * the list size: two tiles side by side, three as one tile left with two stacked right, and four
 * or more as two columns of two. Only the first four attachments get tiles. Each tile is an image
 * or a video thumbnail with a play marker. Tapping any tile opens the full-screen gallery at that
 * tile's index over the whole list. setMenuController must be called before setAttachments,
 * because tile creation uses its image downloader.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.adapter.ToGeekFileConverter;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.util.MeasureUtils;

import java.util.List;

public class CollageView extends LinearLayout {

    /**
     * One shared params object with weight 1 is given to every tile and column, so siblings split
     * the space equally; changing it would affect them all.
     */
    private LinearLayout.LayoutParams mLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       ViewGroup.LayoutParams.MATCH_PARENT,
                                                                       1);
    private List<ServerAttachment> mAttachments;
    private MenuController mMenuController;

    public CollageView(Context context) {
        super(context);
        init();
    }

    public CollageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CollageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
    }

    /**
     * position is captured for the gallery start index. The whole mAttachments list is converted
     * at click time, so it reflects the list set most recently.
     */
    private ImageView createImage(final int position, String nameImage) {
        final ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(mLayoutParams);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        mMenuController.getImageDownloader().downloadArtyGeekImage(nameImage,
                                                                   R.drawable.image_placeholder,
                                                                   imageView);
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                mMenuController.getNavigationController()
                               .goFullScreenGallery(imageView,
                                                    new ToGeekFileConverter().convert(mAttachments),
                                                    position);
            }
        });
        return imageView;
    }

    /**
     * The thumbnail fills the frame, and a 48dp play icon is centered on top of it.
     */
    private FrameLayout createVideo(int position, String nameImage) {
        FrameLayout frameLayout = new FrameLayout(getContext());
        frameLayout.setLayoutParams(mLayoutParams);

        ImageView imageView = createImage(position, nameImage);
        frameLayout.addView(imageView);

        ImageView playMarker = new ImageView(getContext());
        Resources res = getResources();
        FrameLayout.LayoutParams posterLayoutParams =
                new FrameLayout.LayoutParams(MeasureUtils.dp2px(res, 48),
                                             MeasureUtils.dp2px(res, 48),
                                             Gravity.CENTER);
        playMarker.setLayoutParams(posterLayoutParams);
        playMarker.setImageDrawable(ContextCompat.getDrawable(getContext(),
                                                              R.drawable.ic_post_attach_video));
        frameLayout.addView(playMarker);

        return frameLayout;
    }

    /**
     * Type 1 tiles load the attachment's thumbnail() as a video tile; every other type loads its
     * fileName() as a plain image.
     */
    private View createTile(int index) {
        ServerAttachment attachment = mAttachments.get(index);
        // Type 1 is a video attachment
        if (attachment.type() == 1) {
            return createVideo(index, attachment.thumbnail());
        } else {
            return createImage(index, attachment.fileName());
        }
    }

    private LinearLayout createVerticalLinearLayout() {
        LinearLayout linearLayout = new LinearLayout(getContext());
        linearLayout.setOrientation(VERTICAL);
        linearLayout.setLayoutParams(mLayoutParams);
        return linearLayout;
    }

    public CollageView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    public void setAttachments(List<ServerAttachment> attachments) {
        // Null, empty and single-item lists are rejected with IllegalArgumentException.
        if (attachments == null || attachments.size() <= 1) {
            throw new IllegalArgumentException("images must be not null and more than 1");
        }

        this.mAttachments = attachments;
        // Clears old tiles so that calling again replaces the collage instead of adding to it.
        removeAllViews();
        switch (attachments.size()) {
            case 2: {
                addView(createTile(0));
                addView(createTile(1));
                break;
            }
            case 3: {
                addView(createTile(0));
                LinearLayout rightImages = createVerticalLinearLayout();
                rightImages.addView(createTile(1));
                rightImages.addView(createTile(2));
                addView(rightImages);
                break;
            }
            // Covers four or more attachments. Items after index 3 get no tile but still appear in
            // the gallery, because it receives the full list.
            default: {
                LinearLayout leftImages = createVerticalLinearLayout();
                leftImages.addView(createTile(0));
                leftImages.addView(createTile(1));
                addView(leftImages);

                LinearLayout rightImages = createVerticalLinearLayout();
                rightImages.addView(createTile(2));
                rightImages.addView(createTile(3));
                addView(rightImages);
                break;
            }
        }
    }
}
