/*
 * Shows one video feed entry: the setters store the menu controller and like animation, and
 * bindModel passes the model and these collaborators to the user-info and social-options children,
 * adjusts the media container and loads the preview thumbnail. play and stop then drive the video
 * view using the file of the last bound model. setMenuController must run before bindModel, and
 * bindModel before play, because those methods read the stored fields without null checks.
 */
package com.ralvevex.app608.view.feed;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.view.ExoVideoView;
import com.ralvevex.app608.view.ExpandableTextView;

public class FeedVideoView extends BaseFeedView {

    private FeedUserInfoView mUserInfoView;
    private ExpandableTextView mCommentView;
    private FrameLayout mMediaContainer;
    private ExoVideoView mExoVideoView;
    private ImageView mAnimatedLikeView;
    private FeedSocialOptionsView mSocialOptionsView;
    private MenuController mMenuController;
    private Animation mLikeAnimation;
    /**
     * Kept from the last bindModel call so play knows which file to start; null until then.
     */
    private FeedModel mFeedModel;

    public FeedVideoView(Context context) {
        super(context);
        init();
    }

    public FeedVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Runs from every constructor; inflating with this as the parent attaches feed_video_layout
     * under this vertical LinearLayout, so the lookups below search its children.
     */
    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View root = inflate(getContext(), R.layout.feed_video_layout, this);
        mUserInfoView = (FeedUserInfoView) root.findViewById(R.id.user_info);
        mCommentView = (ExpandableTextView) root.findViewById(R.id.comment);
        mMediaContainer = (FrameLayout) root.findViewById(R.id.media_container);
        mExoVideoView = (ExoVideoView) root.findViewById(R.id.video_view);
        mAnimatedLikeView = (ImageView) root.findViewById(R.id.animated_like);
        mSocialOptionsView = (FeedSocialOptionsView) root.findViewById(R.id.social_options);
    }

    /**
     * Returns this so it can be chained with setLikeAnimation before bindModel.
     */
    public FeedVideoView setMenuController(MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    public FeedVideoView setLikeAnimation(Animation likeAnimation) {
        mLikeAnimation = likeAnimation;
        return this;
    }

    @Override
    public void bindModel(FeedModel model, SparseBooleanArray collapseStatus, int clickedItemPosition) {

        mFeedModel = model;

        mUserInfoView
                .setMenuController(mMenuController)
                .bindModel(model);

        mCommentView.setText(model.text());

        // The social-options child receives the like image view and animation from this view, so a
        // null animation from a skipped setLikeAnimation call is passed straight through.
        mSocialOptionsView
                .setAnimatedLikeView(mAnimatedLikeView)
                .setLikeAnimation(mLikeAnimation)
                .setMenuController(mMenuController)
                .bindModel(model);

        FeedMediaAdjustHelper.adjustMediaContainerHeight(mMediaContainer, model);
        mExoVideoView.setBrandColor(mMenuController.getBrandColor());
        // The first thumbnail goes into the video view's preview image, with
        // R.drawable.image_placeholder as the fallback, so an image is in place before play is
        // called.
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                model.firstThumbnail(),
                R.drawable.image_placeholder,
                mExoVideoView.preview());
    }

    /**
     * Throws a NullPointerException if bindModel has not run yet, since mFeedModel is still null.
     */
    public void play() {
         mExoVideoView.play(mFeedModel.firstFileName());
    }

    public void stop() {
        mExoVideoView.stop();
    }
}
