/*
 * Shows one comment row: avatar, author name, date and text, all bound by setData. When long press
 * is enabled and the logged-in user wrote the comment, a long press opens a popup whose edit and
 * delete items post events on the default EventBus. setImageDownloader and setMenuView should be
 * called before setData. Without a downloader the avatar is not loaded, and the profile click and
 * long press both read mMenuController.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.model.eventbus.feed.CommentDeleteEvent;
import com.ralvevex.app608.model.eventbus.feed.CommentEditEvent;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;

public class CommentView extends LinearLayout implements View.OnLongClickListener {

    private TextView mThreeDotsMenuView;
    private CircleImageView mUserLogoView;
    private TextView mUserNameView;
    private TextView mDateView;
    private TextView mCommentView;
    private ImageDownloader mImageDownloader;
    private FeedModel mComment;
    /**
     * Defaults to false, so long presses are consumed and ignored until it is enabled.
     */
    private boolean mIsLongTapEnabled;
    private MenuController mMenuController;

    public CommentView(Context context) {
        super(context);
        init();
    }

    public CommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public CommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        View view = inflate(getContext(), R.layout.comment_layout, this);
        // inflate with this as root returns this view, so the long-press listener covers the whole
        // row.
        view.setOnLongClickListener(this);
        mThreeDotsMenuView = (TextView) view.findViewById(R.id.menu_button);
        mUserLogoView = (CircleImageView) view.findViewById(R.id.user_logo);
        mUserNameView = (TextView) view.findViewById(R.id.user_name);
        mDateView = (TextView) view.findViewById(R.id.date);
        mCommentView = (TextView) view.findViewById(R.id.user_comment);
    }

    public void setImageDownloader(ImageDownloader imageDownloader) {
        mImageDownloader = imageDownloader;
    }

    public void setMenuView(MenuController menuController) {
        mMenuController = menuController;
    }

    public void setIsOnLongClickEnabled(boolean isLongTapEnabled) {
        mIsLongTapEnabled = isLongTapEnabled;
    }

    public void setData(final FeedModel model, int nameColor) {
        mComment = model;
        // Set logo.
        if (Utils.isEmpty(model.userImageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else if (mImageDownloader != null) {
            mImageDownloader.downloadArtyGeekImage(model.userImageName(), R.drawable.image_placeholder, mUserLogoView);
        }

        // Goto user.
        if (model.isClient()) {
            OnClickListener onLogoNameClickedListener = new OnClickListener() {
                @Override
                public void onClick(View v) {
                    mMenuController.getNavigationController().goProfile(model.userId());
                }
            };
            mUserNameView.setOnClickListener(onLogoNameClickedListener);
            mUserLogoView.setOnClickListener(onLogoNameClickedListener);
        } else {
            mUserNameView.setOnClickListener(null);
            mUserLogoView.setOnClickListener(null);
            mUserNameView.setClickable(false);
            mUserLogoView.setClickable(false);
        }

        // The three-dots button is always hidden; edit and delete are reached by long press
        // instead.
        mThreeDotsMenuView.setVisibility(GONE);

        // Falls back to "Unknown" when the author has no name.
        mUserNameView.setText(Utils.isEmpty(model.userName()) ? "Unknown" : model.userName());
        mUserNameView.setTextColor(nameColor);

        mDateView.setText(TimeUtils.getUserMessageFormattedDate(model.createdOn()));
        mCommentView.setText(model.text());
    }

    @Override
    public boolean onLongClick(View view) {
        // Every path returns true, so the long press is always consumed and no other long-press
        // handling runs.
        if (!mIsLongTapEnabled) {
            return true;
        }

        Integer userId = mMenuController.getLoggedUserId();
        // The popup opens only for comments whose author id equals the logged-in user's id; a
        // logged-out user or an unbound row gets nothing.
        if (userId != null && mComment != null
            && Utils.equalsObjects(mComment.userId(), userId))
        {
            showCommentPopup(view.getContext());
        }

        return true;
    }

    private void showCommentPopup(Context context) {
        // The popup is anchored below the author name.
        PopupMenu popup = new PopupMenu(context, mUserNameView);
        popup.inflate(R.menu.menu_item_comment);

        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    // Both events carry mComment as it is when the item is clicked, which is the
                    // model from the latest setData.
                    case R.id.menu_item_edit:
                        EventBus.getDefault().post(new CommentEditEvent(mComment));
                        break;
                    case R.id.menu_item_delete:
                        EventBus.getDefault().post(new CommentDeleteEvent(mComment));
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
        popup.show();
    }
}
