/*
 * Shows a single-video chat message from another member. bind loads the owner's avatar, a preview
 * from the first attachment's thumbnail, and the send time. Tapping the avatar opens the owner's
 * profile only for CLIENT members. Tapping the preview asks the navigation controller to go to a
 * full-screen video view, passing the image view, the thumbnail and the file name.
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

public class SomebodySingleVideoMessageViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;

    @BindView(R.id.user_logo)
    ImageView mUserLogo;

    @BindView(R.id.image_message)
    ImageView mImageView;

    @BindView(R.id.message_date)
    TextView mMessageDate;

    private ChatMessage mMessage;

    public SomebodySingleVideoMessageViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        mMenuController = menuController;
        ButterKnife.bind(this, itemView);
    }

    public void bind(ChatMessage message) {
        mMessage = message;

        String ownerLogo = message.owner().imageName();
        // An empty image name shows the bundled placeholder; any other name is fetched by the
        // downloader.
        if (Utils.isEmpty(ownerLogo))
            mUserLogo.setImageResource(R.drawable.placeholder_user_image);
        else
            mMenuController.getImageDownloader().downloadArtyGeekImage(ownerLogo, R.drawable.image_placeholder, mUserLogo);

        // Shows the attachment's thumbnail rather than its file; the video itself is not loaded in
        // this holder.
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                message.firstAttachment().thumbnail(), R.drawable.image_placeholder, mImageView);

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
        // Both the thumbnail and the file name are read from the message stored by bind, so bind
        // must have run before this tap.
        mMenuController.getNavigationController()
                .goVideoFullScreen(mImageView, mMessage.firstAttachment().thumbnail(), mMessage.firstAttachment().fileName());
    }
}
