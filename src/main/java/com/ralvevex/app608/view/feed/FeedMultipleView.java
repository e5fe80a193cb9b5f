/*
 * Shows a feed post with several attachments: the author header, the post text, a collage of the
 * attachments and the social options bar. The MenuController and the like animation must be set
 * before bindModel, since binding passes them to the header, the bar and the collage. Unlike the
 * single-image view, it keeps no model and registers no click listener of its own.
 */
package com.ralvevex.app608.view.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.view.CollageView;
import com.ralvevex.app608.view.ExpandableTextView;

public class FeedMultipleView extends BaseFeedView {

    private FeedUserInfoView mUserInfoView;
    private ExpandableTextView mCommentView;
    private CollageView mCollageView;
    private FeedSocialOptionsView mSocialOptionsView;
    /**
     * Overlay that the social options bar shows while its like animation plays.
     */
    private ImageView mAnimatedLikeView;

    private MenuController mMenuController;
    /**
     * May stay null, in which case the bar skips the like animation.
     */
    private Animation mLikeAnimation;

    public FeedMultipleView(final Context context) {
        super(context);
        init();
    }

    public FeedMultipleView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedMultipleView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);

        final View rootView = inflate(getContext(), R.layout.feed_multiple_layout, this);
        mUserInfoView = (FeedUserInfoView) rootView.findViewById(R.id.user_info);
        mCommentView = (ExpandableTextView) rootView.findViewById(R.id.comment);
        mCollageView = (CollageView) rootView.findViewById(R.id.collage_view);
        mAnimatedLikeView = (ImageView) rootView.findViewById(R.id.animated_like);
        mSocialOptionsView = (FeedSocialOptionsView) rootView.findViewById(R.id.social_options);
    }

    @NonNull
    public FeedMultipleView setMenuController(@NonNull final MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    @NonNull
    public FeedMultipleView setLikeAnimation(final Animation likeAnimation) {
        mLikeAnimation = likeAnimation;
        return this;
    }

    @Override
    public void bindModel(@NonNull final FeedModel feedModel, final SparseBooleanArray expandedMessages, final int position) {
        mUserInfoView
                .setMenuController(mMenuController)
                .bindModel(feedModel);
        mCommentView.setText(feedModel.text());
        // Each bind sends the overlay, the animation and the controller again, then binds;
        // bindModel there cancels any like animation left from a previous item.
        mSocialOptionsView
                .setAnimatedLikeView(mAnimatedLikeView)
                .setLikeAnimation(mLikeAnimation)
                .setMenuController(mMenuController)
                .bindModel(feedModel);
        // The collage gets the model's full attachments list, not only the first file as the
        // single-image view uses.
        mCollageView
                .setMenuController(mMenuController)
                .setAttachments(feedModel.attachments());
    }
}
