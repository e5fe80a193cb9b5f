/*
 * Renders a chat room's messages from the caller's list using ten row kinds: a text row and four
 * single-attachment rows for own messages, and the same five for the others' messages.
 * getItemViewType picks the kind from the sole attachment's type and then shifts it by five for a
 * message that is not own. onCreateViewHolder maps each value to its layout and holder, passing
 * the retry listener only to own rows and the audio listener to rows that play audio.
 * onBindViewHolder binds by the holder's class.
 */
package com.ralvevex.app608.recycler.adapter.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.holder.chat.message.MyMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.MySingleAudioMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.MySingleFileMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.MySingleImageMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.MySingleVideoMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.SomebodyMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.SomebodySingleAudioMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.SomebodySingleFileMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.SomebodySingleImageMessageViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.SomebodySingleVideoMessageViewHolder;
import com.ralvevex.app608.view.audioplayer.AudioPlayerState;
import com.ralvevex.app608.view.audioplayer.AudioView;

import java.util.List;

/**
 * Messages of a chat room, newest first. A message with no text and one attachment gets the row of
 * that attachment's type (0 image, 1 video, 2 audio, 4 file); any other message gets the text row
 * with its attachment lists. Own messages and the others' each have their five rows.
 */
public class ChatRoomAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Own kinds use 0 to 4 and the others' kinds use 5 to 9 in the same order, so adding 5 turns
     * any own kind into the matching kind for the others. Any change to these values must keep
     * that offset of 5.
     */
    private static final int VIEW_TYPE_MY_MESSAGE = 0;
    private static final int VIEW_TYPE_MY_IMAGE = 1;
    private static final int VIEW_TYPE_MY_VIDEO = 2;
    private static final int VIEW_TYPE_MY_AUDIO = 3;
    private static final int VIEW_TYPE_MY_FILE = 4;
    private static final int VIEW_TYPE_SOMEBODY_MESSAGE = 5;
    private static final int VIEW_TYPE_SOMEBODY_IMAGE = 6;
    private static final int VIEW_TYPE_SOMEBODY_VIDEO = 7;
    private static final int VIEW_TYPE_SOMEBODY_AUDIO = 8;
    private static final int VIEW_TYPE_SOMEBODY_FILE = 9;

    /**
     * The caller's list, used without a copy; its order is the display order.
     */
    private final List<ChatMessage> mMessages;
    private final MenuController mMenuController;
    /**
     * Only the holders of own messages receive this listener.
     */
    private final OnMessageRetryClicked mOnMessageRetryClicked;
    /**
     * Given to the own text and audio rows and to the others' text and audio rows; the image,
     * video and file rows do not receive it.
     */
    private final OnAudioPlayPauseClicked mOnAudioPlayPauseClicked;

    public ChatRoomAdapter(List<ChatMessage> messages, MenuController menuController,
                           OnMessageRetryClicked onMessageRetryClicked,
                           OnAudioPlayPauseClicked onAudioPlayPauseClicked) {
        mMessages = messages;
        mMenuController = menuController;
        mOnMessageRetryClicked = onMessageRetryClicked;
        mOnAudioPlayPauseClicked = onAudioPlayPauseClicked;
    }

    @Override
    public int getItemViewType(int position) {
        ChatMessage message = mMessages.get(position);
        // The text row is the default. It stays when the single-attachment test fails or when the
        // attachment's type is none of 0, 1, 2 and 4.
        int viewType = VIEW_TYPE_MY_MESSAGE;
        if (message.hasOnlyOneAttachment()) {
            // Example: one attachment of type 1 gives VIEW_TYPE_MY_VIDEO (2), which becomes 7 for
            // another person's message. A type of 3 keeps the text row, 0 or 5.
            switch (message.firstAttachment().type()) {
                case 0:
                    viewType = VIEW_TYPE_MY_IMAGE;
                    break;
                case 1:
                    viewType = VIEW_TYPE_MY_VIDEO;
                    break;
                case 2:
                    viewType = VIEW_TYPE_MY_AUDIO;
                    break;
                case 4:
                    viewType = VIEW_TYPE_MY_FILE;
                    break;
            }
        }
        // the others' rows follow the own rows in the same order
        return message.isOwn() ? viewType : viewType + VIEW_TYPE_SOMEBODY_MESSAGE;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // Each case inflates its own layout and builds the holder that goes with it.
        switch (viewType) {
            case VIEW_TYPE_MY_IMAGE:
                return new MySingleImageMessageViewHolder(inflate(inflater, R.layout.item_chat_my_image, parent),
                        mMenuController, mOnMessageRetryClicked);
            case VIEW_TYPE_MY_VIDEO:
                return new MySingleVideoMessageViewHolder(inflate(inflater, R.layout.item_chat_my_video, parent),
                        mMenuController, mOnMessageRetryClicked);
            case VIEW_TYPE_MY_AUDIO:
                return new MySingleAudioMessageViewHolder(inflate(inflater, R.layout.item_chat_my_audio, parent),
                        mMenuController, mOnMessageRetryClicked, mOnAudioPlayPauseClicked);
            case VIEW_TYPE_MY_FILE:
                return new MySingleFileMessageViewHolder(inflate(inflater, R.layout.item_chat_my_file, parent),
                        mMenuController, mOnMessageRetryClicked);
            case VIEW_TYPE_SOMEBODY_MESSAGE:
                return new SomebodyMessageViewHolder(inflate(inflater, R.layout.item_chat_somebody_message, parent),
                        mMenuController, mOnAudioPlayPauseClicked);
            case VIEW_TYPE_SOMEBODY_IMAGE:
                return new SomebodySingleImageMessageViewHolder(
                        inflate(inflater, R.layout.item_chat_somebody_image, parent), mMenuController);
            case VIEW_TYPE_SOMEBODY_VIDEO:
                return new SomebodySingleVideoMessageViewHolder(
                        inflate(inflater, R.layout.item_chat_somebody_video, parent), mMenuController);
            case VIEW_TYPE_SOMEBODY_AUDIO:
                return new SomebodySingleAudioMessageViewHolder(
                        inflate(inflater, R.layout.item_chat_somebody_audio, parent), mMenuController,
                        mOnAudioPlayPauseClicked);
            case VIEW_TYPE_SOMEBODY_FILE:
                return new SomebodySingleFileMessageViewHolder(
                        inflate(inflater, R.layout.item_chat_somebody_file, parent), mMenuController);
            // The default covers VIEW_TYPE_MY_MESSAGE (0) and any value not listed above, so an
            // own text row is the fallback.
            default:
                return new MyMessageViewHolder(inflate(inflater, R.layout.item_chat_my_message, parent),
                        mMenuController, mOnMessageRetryClicked, mOnAudioPlayPauseClicked);
        }
    }

    /**
     * Inflates without attaching the row to parent, because RecyclerView attaches rows itself;
     * parent still supplies the layout params.
     */
    private static View inflate(LayoutInflater inflater, int layoutId, ViewGroup parent) {
        return inflater.inflate(layoutId, parent, false);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChatMessage message = mMessages.get(position);
        // The first instanceof that matches chooses the bind. A holder class that extends one
        // tested earlier would therefore be bound by the earlier branch.
        if (holder instanceof MyMessageViewHolder) {
            ((MyMessageViewHolder) holder).bind(message);
        } else if (holder instanceof MySingleImageMessageViewHolder) {
            ((MySingleImageMessageViewHolder) holder).bind(message);
        } else if (holder instanceof MySingleVideoMessageViewHolder) {
            ((MySingleVideoMessageViewHolder) holder).bind(message);
        } else if (holder instanceof MySingleAudioMessageViewHolder) {
            ((MySingleAudioMessageViewHolder) holder).bind(message);
        } else if (holder instanceof MySingleFileMessageViewHolder) {
            ((MySingleFileMessageViewHolder) holder).bind(message);
        } else if (holder instanceof SomebodyMessageViewHolder) {
            ((SomebodyMessageViewHolder) holder).bind(message);
        } else if (holder instanceof SomebodySingleImageMessageViewHolder) {
            ((SomebodySingleImageMessageViewHolder) holder).bind(message);
        } else if (holder instanceof SomebodySingleVideoMessageViewHolder) {
            ((SomebodySingleVideoMessageViewHolder) holder).bind(message);
        } else if (holder instanceof SomebodySingleAudioMessageViewHolder) {
            ((SomebodySingleAudioMessageViewHolder) holder).bind(message);
        } else if (holder instanceof SomebodySingleFileMessageViewHolder) {
            ((SomebodySingleFileMessageViewHolder) holder).bind(message);
        }
    }

    @Override
    public int getItemCount() {
        return mMessages.size();
    }

    /**
     * Called from an own message that failed to send when its retry button is tapped.
     */
    public interface OnMessageRetryClicked {
        /**
         * The message is passed whole, so the listener gets the same object that is in the list.
         */
        void onRetryClicked(ChatMessage message);
    }

    /**
     * Called when an audio attachment's play/pause is tapped, with the state before the tap.
     */
    public interface OnAudioPlayPauseClicked {
        /**
         * The attachment and the AudioView are passed together, so the listener has both the file
         * and the view that was tapped.
         */
        void onPlayPauseClicked(ServerAttachment attachment, AudioView audioView, AudioPlayerState state);
    }
}
