/*
 * Shows a feed post with no media: the author header, the post text and the social options bar.
 * The MenuController must be set before bindModel, since it is handed to both child views on each
 * bind. The bar gets no like overlay or animation, so liking from this view updates the icon and
 * the count without animating.
 */
package com.ralvevex.app608.view.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.View;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.view.ExpandableTextView;

public class FeedTextOnlyView extends BaseFeedView {

    private FeedUserInfoView mUserInfoView;
    private ExpandableTextView mCommentView;
    private FeedSocialOptionsView mSocialOptionsView;

    /**
     * The only reference this view keeps; it is forwarded to the children, not used directly.
     */
    private MenuController mMenuController;

    public FeedTextOnlyView(final Context context) {
        super(context);
        init();
    }

    public FeedTextOnlyView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedTextOnlyView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(VERTICAL);
        final View rootView = inflate(getContext(), R.layout.feed_text_only_layout, this);
        mUserInfoView = (FeedUserInfoView) rootView.findViewById(R.id.user_info);
        mCommentView = (ExpandableTextView) rootView.findViewById(R.id.comment);
        mSocialOptionsView = (FeedSocialOptionsView) rootView.findViewById(R.id.social_options);
    }

    @NonNull
    public FeedTextOnlyView setMenuController(@NonNull final MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    @Override
    public void bindModel(@NonNull final FeedModel feedModel, final SparseBooleanArray expandedMessages, final int position) {
        // The header also gets the controller first, because it uses it for the avatar download
        // and the name color.
        mUserInfoView
                .setMenuController(mMenuController)
                .bindModel(feedModel);
        mCommentView.setText(feedModel.text());
        // setMenuController precedes bindModel because the bar reads the controller's template
        // while binding.
        mSocialOptionsView
                .setMenuController(mMenuController)
                .bindModel(feedModel);
    }
}
