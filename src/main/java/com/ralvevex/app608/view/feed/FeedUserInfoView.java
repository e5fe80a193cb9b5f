/*
 * Renders the header of a feed post: the author's avatar, name and formatted creation date, plus a
 * three-dots menu. Taps on the avatar or the name open the author's profile, but only for models
 * flagged as client posts. The menu is rebuilt on each tap: the logged-in user's own posts get
 * edit and delete, and others' posts get report. Edit and report navigate, while delete posts a
 * FeedDeleteEvent. setMenuController must be called before bindModel, which uses it for the brand
 * color.
 */
package com.ralvevex.app608.view.feed;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.feed.FeedDeleteEvent;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class FeedUserInfoView extends RelativeLayout implements View.OnClickListener {

    private TextView mDateView;
    private TextView mUserNameView;
    private ImageView mUserLogoView;
    /**
     * A TextView used as both the tap target and the anchor for the popup menu.
     */
    private TextView mThreeDotsMenuView;

    private MenuController mMenuController;
    /**
     * Last bound model, read by every click handler.
     */
    private FeedModel mFeedModel;

    public FeedUserInfoView(final Context context) {
        super(context);
        init();
    }

    public FeedUserInfoView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FeedUserInfoView(final Context context, @Nullable final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        final View rootView = inflate(getContext(), R.layout.feed_user_info_layout, this);
        mThreeDotsMenuView = (TextView) rootView.findViewById(R.id.menu_button);
        mUserLogoView = (ImageView) rootView.findViewById(R.id.user_logo);
        mUserNameView = (TextView) rootView.findViewById(R.id.user_name);
        mDateView = (TextView) rootView.findViewById(R.id.date);

        mUserNameView.setOnClickListener(this);
        mUserLogoView.setOnClickListener(this);
        mThreeDotsMenuView.setOnClickListener(this);
    }

    public FeedUserInfoView setMenuController(@NonNull final MenuController menuController) {
        mMenuController = menuController;
        return this;
    }

    public void bindModel(final FeedModel feedModel) {
        mFeedModel = feedModel;
        // An empty image name shows the local user placeholder and skips the download; otherwise
        // the download is given the generic image placeholder.
        if (Utils.isEmpty(feedModel.userImageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader().downloadArtyGeekImage(feedModel.userImageName(), R.drawable.image_placeholder, mUserLogoView);
        }
        // Empty names fall back to the literal text Unknown.
        mUserNameView.setText(Utils.isEmpty(feedModel.userName()) ? "Unknown" : feedModel.userName());
        mUserNameView.setTextColor(mMenuController.getBrandColor());
        mDateView.setText(TimeUtils.getUserMessageFormattedDate(feedModel.createdOn()));
    }

    @Override
    public void onClick(final View clickedView) {
        switch (clickedView.getId()) {
            case R.id.user_logo:
            case R.id.user_name: {
                // Posts not flagged as client posts ignore taps on the avatar and the name.
                if (mFeedModel.isClient()) {
                    // The avatar view is passed for the transition even when the tap was on the
                    // name.
                    mMenuController.getNavigationController().goProfileWithTransition(mFeedModel.userId(), mUserLogoView);
                }
                break;
            }
            case R.id.menu_button: {
                onThreeDotsClicked(clickedView.getContext());
                break;
            }
        }
    }

    private void onThreeDotsClicked(final Context context) {
        // With a null id, isMyFeed is false, so the menu treats the post as someone else's.
        final Integer myId = mMenuController.getLoggedUserId();
        final boolean isMyFeed = myId != null && Utils.equalsObjects(mFeedModel.userId(), myId);

        // A new popup is created on every tap, so item visibility reflects the current logged-in
        // id and model.
        final PopupMenu popup = new PopupMenu(context, mThreeDotsMenuView);
        popup.inflate(R.menu.menu_item_feed);

        final Menu menu = popup.getMenu();
        // Own posts show edit and delete, and other posts show report but not edit or delete.
        menu.findItem(R.id.menu_item_report).setVisible(!isMyFeed);

        menu.findItem(R.id.menu_item_edit).setVisible(isMyFeed);
        menu.findItem(R.id.menu_item_delete).setVisible(isMyFeed);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_item_edit:
                        mMenuController.getNavigationController().goEditPost(mFeedModel);
                        break;
                    case R.id.menu_item_delete:
                        // Delete only posts the event rather than navigating.
                        EventBus.getDefault().post(new FeedDeleteEvent(mFeedModel));
                        break;
                    case R.id.menu_item_report:
                        mMenuController.getNavigationController().goFeedReport(mFeedModel.id());
                        break;
                }
                // Returning false tells PopupMenu that the click was not consumed.
                return false;
            }
        });
        popup.show();
    }
}
