/*
 * Draws the like, likes-count, comments and share bar of a feed item and turns taps on it into
 * navigation or EventBus events. bindModel copies the counts and the liked flag from the model and
 * stops any running like animation. setMenuController must come first, because binding reads icons
 * from the controller's template. A like flips the model and the UI at once and posts a
 * FeedLikeEvent. When the overlay view or the animation is missing, liking happens without the
 * animation.
 */
package com.ralvevex.app608.view.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.feed.FeedLikeEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedShareEvent;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class FeedSocialOptionsView extends FrameLayout implements View.OnClickListener {

    private ImageView mLikeButtonView;
    private TextView mLikesButton;
    private ImageView mCommentsIconView;
    private TextView mCommentsCountView;
    private ImageView mShareButtonView;

    /**
     * Bound model; liking changes its liked flag and count in place, so any other reference to the
     * same object sees the change.
     */
    private FeedModel mFeedModel;
    private Animation mLikeAnimation;
    /**
     * Supplied by the parent item view; it lives outside this bar, which only toggles its
     * visibility and animation.
     */
    private ImageView mAnimatedLikeView;
    private MenuController mMenuController;

    public FeedSocialOptionsView(final Context context) {
        super(context);
        init();
    }

    public FeedSocialOptionsView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedSocialOptionsView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final View rootView = inflate(getContext(), R.layout.feed_social_options_layout, this);
        mLikeButtonView = (ImageView) rootView.findViewById(R.id.like_button);
        mLikesButton = (TextView) rootView.findViewById(R.id.likes_button);
        mCommentsIconView = (ImageView) rootView.findViewById(R.id.comments_icon);
        mCommentsCountView = (TextView) rootView.findViewById(R.id.comments_count);
        mShareButtonView = (ImageView) rootView.findViewById(R.id.share_button);

        mLikesButton.setOnClickListener(this);
        mLikeButtonView.setOnClickListener(this);
        mShareButtonView.setOnClickListener(this);
        // The comments button is looked up only to attach the listener.
        rootView.findViewById(R.id.comments_button).setOnClickListener(this);
    }

    @NonNull
    public FeedSocialOptionsView setAnimatedLikeView(final ImageView animatedLikeView) {
        mAnimatedLikeView = animatedLikeView;
        return this;
    }

    @NonNull
    public FeedSocialOptionsView setLikeAnimation(final Animation likeAnimation) {
        mLikeAnimation = likeAnimation;
        return this;
    }

    @NonNull
    public FeedSocialOptionsView setMenuController(final MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    public void bindModel(final FeedModel feedModel) {
        mFeedModel = feedModel;

        final AbstractTemplate template = mMenuController.getTemplate();
        mCommentsIconView.setImageResource(template.feedCommentsIcon());
        mShareButtonView.setImageResource(template.feedShareIcon());

        mCommentsCountView.setText(String.valueOf(feedModel.commentsCount()));
        updateLikeCount(feedModel.likesCount());
        setLiked(feedModel.isLiked());
        // Cancelling here stops an animation started for a previously bound item from showing over
        // the new one.
        cancelLikeAnimation();
    }

    @Override
    public void onClick(final View clickedView) {
        switch (clickedView.getId()){
            case R.id.like_button: {
                onLikeClicked();
                break;
            }
            case R.id.likes_button: {
                mMenuController.getNavigationController().goFeedLikes(mFeedModel.id());
                break;
            }
            case R.id.comments_button: {
                mMenuController.getNavigationController().goFeedComments(mFeedModel.id());
                break;
            }
            case R.id.share_button:
                onShareClicked();
                break;
        }
    }

    /**
     * Example: an unliked post with 3 likes becomes liked with 4, and the animation starts;
     * tapping again gives unliked with 3 and no animation.
     */
    private void onLikeClicked() {
        final boolean newIsLiked = !mFeedModel.isLiked();
        mFeedModel.setIsLiked(newIsLiked);
        setLiked(newIsLiked);

        // The liked flag is set before the post but the count after it, so a subscriber that reads
        // the model during the post sees the new flag with the old count.
        EventBus.getDefault().post(new FeedLikeEvent(mFeedModel));

        // The count moves by one either way with no lower bound; unliking at 1 gives 0, which
        // hides the likes button.
        final int newLikesCount = newIsLiked ? mFeedModel.likesCount() + 1 : mFeedModel.likesCount() - 1;
        mFeedModel.setLikesCount(newLikesCount);
        updateLikeCount(newLikesCount);

        if (newIsLiked) {
            startLikeAnimation();
        }
    }

    private void onShareClicked() {
        MultiplyClickPreventor.prevent(mShareButtonView);
        EventBus.getDefault().post(new FeedShareEvent(mFeedModel));
    }

    private void startLikeAnimation() {
        if (mLikeAnimation != null && mAnimatedLikeView != null) {
            mAnimatedLikeView.setVisibility(VISIBLE);
            // An Animation holds a single listener, so this replaces any listener set by an
            // earlier start; the end callback hides the overlay again.
            mLikeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(final Animation animation) {
                    // unused
                }

                @Override
                public void onAnimationEnd(final Animation animation) {
                    mAnimatedLikeView.setVisibility(INVISIBLE);
                }

                @Override
                public void onAnimationRepeat(final Animation animation) {
                    // unused
                }
            });
            mAnimatedLikeView.startAnimation(mLikeAnimation);
        }
    }

    private void cancelLikeAnimation() {
        if (mLikeAnimation != null && mAnimatedLikeView != null) {
            // cancel stops the animation object and clearAnimation detaches it from the overlay,
            // which is then hidden directly.
            mLikeAnimation.cancel();
            mAnimatedLikeView.clearAnimation();
            mAnimatedLikeView.setVisibility(INVISIBLE);
        }
    }

    private void updateLikeCount(final int likesCount) {
        // A count of zero hides the likes label instead of showing a zero count.
        mLikesButton.setVisibility(likesCount == 0 ? GONE : VISIBLE);
        // The count both picks the plural form from the LIKE plurals and is filled into it as the
        // format argument.
        mLikesButton.setText(mLikesButton.getResources().getQuantityString(R.plurals.LIKE, likesCount, likesCount));
    }

    private void setLiked(final boolean isLiked) {
        // The icons come from the controller's template, so the controller must be set before this
        // runs.
        mLikeButtonView.setImageResource(isLiked ? mMenuController.getTemplate().feedLikeIconPressed() :
                mMenuController.getTemplate().feedLikeIconNormal());
    }
}
