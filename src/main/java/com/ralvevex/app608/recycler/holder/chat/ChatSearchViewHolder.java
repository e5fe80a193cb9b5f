/*
 * Shows one user found by chat search: an avatar, the full name, and a "send message" button
 * styled in the brand color. The adapter passes in a listener at construction. Pressing the button
 * hands it the User stored by the latest bind. mUser stays null until bind runs, so bind must come
 * before any click reaches the listener.
 */
package com.ralvevex.app608.recycler.holder.chat;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.account.User;
import com.ralvevex.app608.recycler.adapter.chat.ChatSearchAdapter;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.stylefactory.ButtonStyleFactory;

import de.hdodenhof.circleimageview.CircleImageView;

public class ChatSearchViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.user_logo) CircleImageView mUserLogoView;
    @BindView(R.id.user_name) TextView mUserName;
    @BindView(R.id.send_message_button) TextView mSendMessageButton;

    private final MenuController mMenuController;
    private final ChatSearchAdapter.OnSendMessageClickListener mOnSendMessageClickListener;
    private User mUser;

    public ChatSearchViewHolder(View root, MenuController menuController, ChatSearchAdapter.OnSendMessageClickListener onSendMessageClickListener) {
        super(root);
        ButterKnife.bind(this, root);

        mMenuController = menuController;
        mOnSendMessageClickListener = onSendMessageClickListener;
    }

    public void bind(User user) {
        mUser = user;
        // A user with no image name gets the local placeholder directly, and no download is
        // started. Otherwise the downloader loads the named image and shows image_placeholder
        // until then.
        if (Utils.isEmpty(user.imageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else {
            mMenuController.getImageDownloader().downloadArtyGeekImage(user.imageName(),
                    R.drawable.image_placeholder,
                    mUserLogoView);
        }

        mUserName.setText(user.fullName());

        // The bordered background and text color are rebuilt from the current brand color on every
        // bind. A recycled holder therefore never keeps an old color.
        mSendMessageButton.setBackground(ButtonStyleFactory.borderedButtonBg(mSendMessageButton.getContext().getResources(), mMenuController.getBrandColor()));
        mSendMessageButton.setTextColor(ButtonStyleFactory.borderedButtonTextColor(mMenuController.getBrandColor()));
    }

    /**
     * The holder's own bound user is forwarded, so the listener needs no adapter position lookup.
     */
    @OnClick(R.id.send_message_button)
    public void onSendMessageClicked() {
        mOnSendMessageClickListener.onSendMessageClicked(mUser);
    }
}
