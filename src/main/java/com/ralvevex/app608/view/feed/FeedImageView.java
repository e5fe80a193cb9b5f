/*
 * Shows a single-image feed post: a header with the author, the post text, the photo sized to its
 * aspect ratio, and the like, comment and share bar. Callers must set the MenuController, and
 * optionally the like animation, before bindModel. Binding hands both to the child views and uses
 * the controller to download the photo. The bound model is kept so that a tap on the photo can
 * open it full screen.
 */
package com.ralvevex.app608.view.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.view.ExpandableTextView;

public class FeedImageView extends BaseFeedView implements View.OnClickListener {

    private ImageView mPhotoView;
    private FeedUserInfoView mUserInfoView;
    private ExpandableTextView mCommentView;
    private FeedSocialOptionsView mSocialOptionsView;
    private FrameLayout mMediaContainer;
    /**
     * Overlay image shared with the social options bar, which shows it while the like animation
     * runs.
     */
    private ImageView mAnimatedLikeView;

    private MenuController mMenuController;
    /**
     * Last bound model, read by onClick for its file name, so it is null until bindModel has run.
     */
    private FeedModel mFeedModel;
    private Animation mLikeAnimation;

    public FeedImageView(final Context context) {
        super(context);
        init();
    }

    public FeedImageView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedImageView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        final View rootView = inflate(getContext(), R.layout.feed_image_layout, this);
        mUserInfoView = (FeedUserInfoView) rootView.findViewById(R.id.user_info);
        mCommentView = (ExpandableTextView) rootView.findViewById(R.id.comment);
        mMediaContainer = (FrameLayout) rootView.findViewById(R.id.media_container);
        mPhotoView = (ImageView) rootView.findViewById(R.id.photo);
        mAnimatedLikeView = (ImageView) rootView.findViewById(R.id.animated_like);
        mSocialOptionsView = (FeedSocialOptionsView) rootView.findViewById(R.id.social_options);

        // Only the photo gets this listener, so onClick handles just R.id.photo.
        mPhotoView.setOnClickListener(this);
    }

    @NonNull
    public FeedImageView setMenuController(@NonNull final MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    @NonNull
    public FeedImageView setLikeAnimation(final Animation likeAnimation) {
        mLikeAnimation = likeAnimation;
        return this;
    }

    @Override
    public void bindModel(@NonNull final FeedModel feedModel, final SparseBooleanArray expandedMessages, final int position) {
        mFeedModel = feedModel;
        // The controller is sent again on each bind so the header and the bar use this view's
        // controller; both call it while binding.
        mUserInfoView
                .setMenuController(mMenuController)
                .bindModel(feedModel);
        mCommentView.setText(feedModel.text());
        mSocialOptionsView
                .setAnimatedLikeView(mAnimatedLikeView)
                .setLikeAnimation(mLikeAnimation)
                .setMenuController(mMenuController)
                .bindModel(feedModel);
        // Sets the container height from the model's first media size, or the default, before the
        // photo is requested.
        FeedMediaAdjustHelper.adjustMediaContainerHeight(mMediaContainer, feedModel);
        mMenuController.getImageDownloader().downloadArtyGeekImage(feedModel.firstFileName(), R.drawable.image_placeholder, mPhotoView);
    }

    @Override
    public void onClick(final View clickedView) {
        switch (clickedView.getId()) {
            case R.id.photo: {
                // Passes the photo view itself along with the same file name it was loaded from.
                mMenuController.getNavigationController().goImageFullScreen(mPhotoView, mFeedModel.firstFileName());
                break;
            }
        }
    }
}
