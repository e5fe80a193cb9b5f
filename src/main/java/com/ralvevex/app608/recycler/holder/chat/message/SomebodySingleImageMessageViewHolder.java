/*
 * Shows a single-image chat message from another member. bind loads the owner's avatar, the first
 * attachment's image by its file name, and the send time. Tapping the avatar opens the owner's
 * profile only for CLIENT members. Tapping the image asks the navigation controller to show that
 * same file name full screen, passing the image view along with it.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.chat.ChatMember;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.MemberType;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;

public class SomebodySingleImageMessageViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;

    @BindView(R.id.user_logo)
    ImageView mUserLogo;

    @BindView(R.id.image_message)
    ImageView mImageView;

    @BindView(R.id.message_date)
    TextView mMessageDate;

    private ChatMessage mMessage;

    public SomebodySingleImageMessageViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        mMenuController = menuController;
        ButterKnife.bind(this, itemView);
    }

    public void bind(ChatMessage message) {
        mMessage = message;

        String ownerLogo = message.owner().imageName();
        if (Utils.isEmpty(ownerLogo))
            mUserLogo.setImageResource(R.drawable.placeholder_user_image);
        else
            mMenuController.getImageDownloader().downloadArtyGeekImage(ownerLogo, R.drawable.image_placeholder, mUserLogo);

        // Unlike the avatar, there is no empty check here: the attachment's file name always goes
        // to the downloader.
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                message.firstAttachment().fileName(), R.drawable.image_placeholder, mImageView);

        mMessageDate.setText(TimeUtils.getChatMessageTime(message.createdOn()));
    }

    @OnClick(R.id.user_logo)
    void onUserLogoClicked() {
        ChatMember messageOwner = mMessage.owner();
        if (messageOwner.memberType() == MemberType.CLIENT)
            mMenuController.getNavigationController().goProfile(messageOwner.id());
    }

    @OnClick(R.id.image_message)
    void onImageClicked() {
        // Reads the attachment from the message stored by bind, so it acts on whatever message
        // this recycled holder last showed.
        mMenuController.getNavigationController().goImageFullScreen(mImageView, mMessage.firstAttachment().fileName());
    }
}
