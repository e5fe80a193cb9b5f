/*
 * Renders one row of the chat history list: the partner's avatar and name, a preview of the last
 * message, and an unread-count badge tinted with the brand color. bind stores the ChatConversation
 * and fills every view. Row clicks and receiveNewMessage then work on that stored model, so bind
 * must run before either. receiveNewMessage changes the shared conversation object in place and
 * refreshes only the preview and badge, leaving the avatar and name as bind set them.
 */
package com.ralvevex.app608.recycler.holder.chat;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.chat.ChatConversation;
import com.ralvevex.app608.model.chat.ChatMember;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.util.LastMessageBuilder;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ChatHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_logo) CircleImageView mUserLogoView;
    @BindView(R.id.user_name) TextView mUserNameView;
    @BindView(R.id.user_comment) TextView mMessage;
    @BindView(R.id.new_messages_count) TextView mNewMessagesCountView;

    private final MenuController mMenuController;
    private ChatConversation mModel;

    public ChatHistoryViewHolder(View root, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);
        mMenuController = menuController;
    }

    public void bind(ChatConversation model) {
        mModel = model;

        List<ChatMember> members = model.members();

        // Avatar and name are filled only when the conversation has exactly one member. With zero
        // or several members, null is passed for both, so the downloader gets a null image name
        // and the name view gets null text.
        String userImage = null;
        if (members.size() == 1)
            userImage = members.get(0).imageName();

        mMenuController.getImageDownloader().downloadArtyGeekImage(userImage,
                R.drawable.image_placeholder,
                R.drawable.placeholder_user_image,
                mUserLogoView);

        String userName = null;
        if (members.size() == 1)
            userName = members.get(0).fullName();
        mUserNameView.setText(userName);
        mMessage.setText(LastMessageBuilder.getLastMessage(model));

        int amount = model.amountOfNewMessages();
        // Both branches set visibility because recycled holders keep the state of their previous
        // row. A count of 3 shows "3"; zero or a negative count hides the badge.
        if (amount > 0) {
            mNewMessagesCountView.setText(String.valueOf(amount));
            mNewMessagesCountView.setVisibility(View.VISIBLE);
        } else {
            mNewMessagesCountView.setVisibility(View.GONE);
        }

        // The badge background must be a GradientDrawable, or the cast throws ClassCastException.
        // It is recolored on every bind, even while the badge is hidden.
        GradientDrawable background = (GradientDrawable) mNewMessagesCountView.getBackground();
        background.setColor(mMenuController.getBrandColor());
    }

    @OnClick(R.id.root)
    public void onRootClicked() {
        mMenuController.getNavigationController().goExistedChatRoom(mModel);
    }

    /**
     * Called for a live message on an already bound row. The last message is stored in the model
     * so that later rebinds show it too.
     */
    public void receiveNewMessage(ChatMessage lastMessage) {
        mModel.setLastMessage(lastMessage);
        // An own message means everything is read, so the count resets to 0 and the badge hides.
        // Otherwise the stored count grows by one, for example from 2 to 3, and the badge shows
        // "3".
        if (lastMessage.isOwn()) {
            mModel.setAmountOfNewMessages(0);
            mNewMessagesCountView.setVisibility(View.GONE);
        } else {
            mModel.setAmountOfNewMessages(mModel.amountOfNewMessages() + 1);
            mNewMessagesCountView.setText(String.valueOf(mModel.amountOfNewMessages()));
            mNewMessagesCountView.setVisibility(View.VISIBLE);
        }
        // The raw message body is used here, whereas bind builds the preview through
        // LastMessageBuilder.
        mMessage.setText(lastMessage.body());
    }
}
