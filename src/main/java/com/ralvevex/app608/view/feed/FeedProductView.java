/*
 * Shows a shop product post as either a video player or a photo, chosen from the model's type,
 * followed by the post text. bindModel records the model and the video flag, sizes the media
 * container, then shows one media view and hides the other. play and stop act only when the last
 * bound item was a video, so calling them on a photo item does nothing. A tap on the photo opens
 * it full screen, and a tap on the shop button opens the product details.
 */
package com.ralvevex.app608.view.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.view.ExoVideoView;
import com.ralvevex.app608.view.ExpandableTextView;

public class FeedProductView extends BaseFeedView implements View.OnClickListener {

    private ExpandableTextView mCommentView;
    private FrameLayout mMediaContainer;
    private ImageView mPhotoView;
    private ExoVideoView mExoVideoView;

    private MenuController mMenuController;
    private FeedModel mFeedModel;
    /**
     * Set on each bind; it is false before the first bind, which keeps play and stop inert until
     * then.
     */
    private boolean mIsVideo;

    public FeedProductView(final Context context) {
        super(context);
        init();
    }

    public FeedProductView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedProductView(final Context context, @Nullable final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        final View rootView = inflate(getContext(), R.layout.feed_product_layout, this);
        mMediaContainer = (FrameLayout) rootView.findViewById(R.id.media_container);
        mPhotoView = (ImageView) rootView.findViewById(R.id.photo);
        mExoVideoView = (ExoVideoView) rootView.findViewById(R.id.video_view);
        mCommentView = (ExpandableTextView) rootView.findViewById(R.id.comment);
        mPhotoView.setOnClickListener(this);
        // The shop button is looked up only to attach the listener and is not kept in a field.
        rootView.findViewById(R.id.view_shop_product).setOnClickListener(this);
    }

    public FeedProductView setMenuController(@NonNull final MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    @Override
    public void bindModel(@NonNull final FeedModel feedModel, final SparseBooleanArray expandedMessages, final int position) {
        mFeedModel = feedModel;
        // type 5 is a video feed item
        mIsVideo = feedModel.type() == 5;

        FeedMediaAdjustHelper.adjustMediaContainerHeight(mMediaContainer, feedModel);
        // Visibility is set in both branches because the same view can be bound again with the
        // other media type.
        if (mIsVideo) {
            mExoVideoView.setVisibility(VISIBLE);
            mPhotoView.setVisibility(GONE);
            mExoVideoView.setBrandColor(mMenuController.getBrandColor());
            // The video view shows the model's thumbnail as a preview; the video file itself is
            // used only by play.
            mMenuController.getImageDownloader().downloadArtyGeekImage(feedModel.firstThumbnail(), R.drawable.image_placeholder, mExoVideoView.preview());
        } else {
            mExoVideoView.setVisibility(GONE);
            mPhotoView.setVisibility(VISIBLE);
            mMenuController.getImageDownloader().downloadArtyGeekImage(feedModel.firstFileName(), R.drawable.image_placeholder, mPhotoView);
        }
        mCommentView.setText(feedModel.text());
    }

    public void play() {
        if (mIsVideo) {
            // Plays from the first file name, the same field a photo item loads as its image.
            mExoVideoView.play(mFeedModel.firstFileName());
        }
    }

    public void stop() {
        if (mIsVideo) {
            mExoVideoView.stop();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.photo: {
                mMenuController.getNavigationController().goImageFullScreen(mPhotoView, mFeedModel.firstFileName());
                break;
            }
            case R.id.view_shop_product: {
                mMenuController.getNavigationController().goProductDetails(mFeedModel.productId());
                break;
            }
        }
    }
}
