/*
 * Shows a user's profile header in a feed: name, photo and a send-message button. The profile and
 * the menu controller are fixed at construction, so bind takes no arguments and redraws from the
 * same profile each time. Tapping the photo opens it full screen. Tapping the button posts a
 * SendUserMessageEvent on the default EventBus for whichever subscriber handles it.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.account.UserProfile;
import com.ralvevex.app608.model.eventbus.profile.SendUserMessageEvent;
import com.ralvevex.app608.util.Utils;

import org.greenrobot.eventbus.EventBus;

public class FeedUserProfileViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    private final UserProfile mUserProfile;

    @BindView(R.id.photo) ImageView mPhotoView;
    @BindView(R.id.user_name) TextView mUserName;
    @BindView(R.id.send_message_button) TextView mSendMessageButton;

    public FeedUserProfileViewHolder(View rootView, MenuController menuController,
                                     UserProfile userProfile) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
        mUserProfile = userProfile;
    }

    public void bind() {
        mUserName.setText(mUserProfile.fullName());
        // An empty image name gets the local user placeholder. Otherwise the image is downloaded,
        // with image_placeholder passed as the placeholder argument.
        if (Utils.isEmpty(mUserProfile.imageName())) {
            mPhotoView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader().downloadArtyGeekImage(mUserProfile.imageName(),
                                                    R.drawable.image_placeholder, mPhotoView);
        }

        // A null logged-in id counts as someone else's profile, so the button stays visible.
        Integer loggedUserId = mMenuController.getLoggedUserId();
        // Unboxes loggedUserId only after the null check, so a null id cannot throw here.
        boolean isOwnProfile = loggedUserId != null && mUserProfile.id() == loggedUserId;
        mSendMessageButton.setVisibility(isOwnProfile ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.photo)
    void onUserPhotoClicked() {
        // This matches the placeholder case in bind: with no image name there is nothing to open
        // full screen, so the tap is ignored.
        if (!Utils.isEmpty(mUserProfile.imageName())) {
            mMenuController.getNavigationController().goImageFullScreen(mPhotoView,
                                                                    mUserProfile.imageName());
        }
    }

    @OnClick(R.id.send_message_button)
    void onSendMessageClicked() {
        EventBus.getDefault().post(new SendUserMessageEvent(mUserProfile));
    }
}
