/*
 * Shows a single-file chat message from another member. bind fills in the avatar, the first
 * attachment's display name, a folder icon tinted with the message text color, and the send time.
 * Tapping the avatar opens the owner's profile for CLIENT members. Tapping the message container
 * passes the attachment's display name and a server URL built from its file name to
 * DownloadManagerHelper.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.chat.ChatMember;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.chat.MemberType;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.DownloadManagerHelper;
import com.ralvevex.app608.util.ServerUrlBuilder;
import com.ralvevex.app608.util.TimeUtils;
import com.ralvevex.app608.util.Utils;

public class SomebodySingleFileMessageViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;

    @BindView(R.id.user_logo)
    ImageView mUserLogo;

    @BindView(R.id.message_date)
    TextView mMessageDate;

    @BindView(R.id.folder_icon)
    ImageView mFolderIcon;

    @BindView(R.id.file_name)
    TextView mFileNameView;

    @BindColor(R.color.chat_sb_msg_text)
    int mTextColor;

    private ChatMessage mMessage;

    public SomebodySingleFileMessageViewHolder(View itemView, MenuController menuController) {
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

        mFileNameView.setText(message.firstAttachment().displayName());
        // The color is set on every bind, so recycled rows match the current message's styling.
        mFileNameView.setTextColor(mTextColor);
        // The tint is applied to the drawable the icon already holds; no new image is set.
        ColorFilterHelper.colorifyDrawable(mFolderIcon.getDrawable(), mTextColor);

        mMessageDate.setText(TimeUtils.getChatMessageTime(message.createdOn()));
    }

    @OnClick(R.id.user_logo)
    void onUserLogoClicked() {
        ChatMember messageOwner = mMessage.owner();
        if (messageOwner.memberType() == MemberType.CLIENT)
            mMenuController.getNavigationController().goProfile(messageOwner.id());
    }

    /**
     * The whole message container is the click target, not just the file name text.
     */
    @OnClick(R.id.message_container)
    void onMessageClicked() {
        // Two different attachment fields are used: displayName is the name passed to the helper,
        // and fileName is the one turned into the download URL.
        ServerAttachment fileAttachment = mMessage.firstAttachment();
        DownloadManagerHelper.download(mMenuController, fileAttachment.displayName(),
                ServerUrlBuilder.fileUrl(fileAttachment.fileName()));
    }
}
