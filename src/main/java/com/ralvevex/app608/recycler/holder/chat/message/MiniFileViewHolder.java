/*
 * Shows one file attachment of a chat message as an icon and a name, and starts a download when
 * the row is tapped. bind stores the attachment and applies either the white or the grey palette.
 * The click handler builds the server URL from the attachment's file name and passes it, together
 * with the display name, to DownloadManagerHelper.
 */
package com.ralvevex.app608.recycler.holder.chat.message;

import android.graphics.Color;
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
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.DownloadManagerHelper;
import com.ralvevex.app608.util.ServerUrlBuilder;

public class MiniFileViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.folder_icon)
    ImageView mFolderIcon;
    @BindView(R.id.file_name)
    TextView mFileNameView;

    @BindColor(R.color.chat_sb_msg_text)
    int mGreyTextColor;

    private final MenuController mMenuController;
    private final boolean mIsWhite;
    /**
     * The last attachment passed to bind. The click handler reads it, so bind must run before any
     * tap.
     */
    private ServerAttachment mAttachment;

    public MiniFileViewHolder(View view, MenuController menuController, boolean isWhite) {
        super(view);
        ButterKnife.bind(this, view);
        mMenuController = menuController;
        mIsWhite = isWhite;
    }

    public void bind(ServerAttachment attachment) {
        mAttachment = attachment;
        if (mIsWhite) {
            // The white branch leaves the folder icon's drawable untinted.
            mFileNameView.setTextColor(Color.WHITE);
        } else {
            // Only the grey theme tints the icon, using the same grey as the file name text.
            ColorFilterHelper.colorifyDrawable(mFolderIcon.getDrawable(), mGreyTextColor);
            mFileNameView.setTextColor(mGreyTextColor);
        }
        mFileNameView.setText(attachment.displayName());
    }

    @OnClick(R.id.message_container)
    void onMessageClicked() {
        // The URL comes from fileName() through ServerUrlBuilder. displayName(), the same text
        // shown in the row, is passed as a separate argument.
        DownloadManagerHelper.download(mMenuController, mAttachment.displayName(), ServerUrlBuilder.fileUrl(mAttachment.fileName()));
    }
}
