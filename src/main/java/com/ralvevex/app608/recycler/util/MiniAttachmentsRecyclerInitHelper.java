/*
 * Fills the three attachment lists of a chat message bubble: images and videos in a grid, and
 * files and audio in vertical lists. For each kind, the list gets a new layout manager and adapter
 * when the message has such attachments, and is hidden otherwise. This means a reused row shows no
 * list left over from an earlier message. The menu controller, white-style flag and audio
 * play/pause callback are passed on to the adapters.
 */
package com.ralvevex.app608.recycler.util;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.chat.ChatMessage;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAdapter;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomAudioAttachmentAdapter;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomFileAttachmentAdapter;
import com.ralvevex.app608.recycler.adapter.chat.ChatRoomImageVideoAttachmentAdapter;
import com.ralvevex.app608.recycler.holder.chat.message.MiniAudioViewHolder;
import com.ralvevex.app608.recycler.holder.chat.message.MiniFileViewHolder;
import com.ralvevex.app608.util.MeasureUtils;
import com.ralvevex.app608.util.Utils;

import java.util.List;

public class MiniAttachmentsRecyclerInitHelper {

    /**
     * isWhite goes only to the file and audio adapters; the image/video grid does not take it.
     */
    public static void init(ChatMessage message,
                            MenuController menuController,
                            boolean isWhite,
                            RecyclerView imageVideoRecycler,
                            RecyclerView fileRecycler,
                            RecyclerView audioRecycler,
                            ChatRoomAdapter.OnAudioPlayPauseClicked onAudioPlayPauseClicked) {
        List<ServerAttachment> imageVideoAttachments = message.imageVideoAttachments();
        // Each kind is checked on its own, so a message can show any mix of the three lists.
        if (!Utils.isEmpty(imageVideoAttachments)) {
            showImageVideoRecycler(imageVideoAttachments, imageVideoRecycler, menuController);
        } else {
            imageVideoRecycler.setVisibility(View.GONE);
        }

        List<ServerAttachment> fileAttachments = message.fileAttachments();
        if (!Utils.isEmpty(fileAttachments)) {
            showFileRecycler(fileAttachments, fileRecycler, menuController, isWhite);
        } else {
            fileRecycler.setVisibility(View.GONE);
        }

        List<ServerAttachment> audioAttachments = message.audioAttachments();
        if (!Utils.isEmpty(audioAttachments)) {
            showAudioRecycler(audioAttachments, audioRecycler, menuController, isWhite, onAudioPlayPauseClicked);
        } else {
            audioRecycler.setVisibility(View.GONE);
        }
    }

    private static void showImageVideoRecycler(List<ServerAttachment> imageVideoAttachments,
                                               RecyclerView imageVideoRecycler,
                                               MenuController menuController) {
        Context recyclerContext = imageVideoRecycler.getContext();
        imageVideoRecycler.setVisibility(View.VISIBLE);
        // Fixed size lets RecyclerView skip relayout of itself when the adapter's contents change.
        imageVideoRecycler.setHasFixedSize(true);

        int maximumSpan = 3;
        // The column count follows the attachment count, up to 3: 1 item gives 1 column, 2 give 2,
        // and 5 give 3. Only lists that Utils.isEmpty reports as non-empty reach here; a zero
        // count would make spanNumber 0, and the division below would throw.
        int spanNumber = imageVideoAttachments.size() < maximumSpan ? imageVideoAttachments.size() : maximumSpan;
        // Items split a 300 dp width: 1 column gives 300 dp, 2 give 150 dp, and 3 give 100 dp. The
        // value is then converted to pixels for the current display.
        int itemSizeDp = 300 / spanNumber;
        int itemSizePx = MeasureUtils.dp2px(recyclerContext.getResources(), itemSizeDp);
        RecyclerView.LayoutManager imageVideoLayoutManager = new GridLayoutManager(recyclerContext, spanNumber);
        imageVideoRecycler.setLayoutManager(imageVideoLayoutManager);

        // The adapter receives the pixel size, so grid cells are sized from the column count
        // chosen above.
        RecyclerView.Adapter attachmentAdapter = new ChatRoomImageVideoAttachmentAdapter(imageVideoAttachments, menuController, itemSizePx);
        imageVideoRecycler.setAdapter(attachmentAdapter);
    }

    private static void showFileRecycler(List<ServerAttachment> fileAttachments,
                                         RecyclerView fileRecycler,
                                         MenuController menuController,
                                         boolean isWhite) {
        fileRecycler.setVisibility(View.VISIBLE);
        fileRecycler.setHasFixedSize(true);

        // LinearLayoutManager with only a context lays the files out vertically.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(fileRecycler.getContext());
        fileRecycler.setLayoutManager(layoutManager);

        RecyclerView.Adapter<MiniFileViewHolder> fileAdapter = new ChatRoomFileAttachmentAdapter(fileAttachments, menuController, isWhite);
        fileRecycler.setAdapter(fileAdapter);
    }

    private static void showAudioRecycler(List<ServerAttachment> audioAttachments,
                                          RecyclerView audioRecycler,
                                          MenuController menuController,
                                          boolean isWhite,
                                          ChatRoomAdapter.OnAudioPlayPauseClicked onAudioPlayPauseClicked) {
        audioRecycler.setVisibility(View.VISIBLE);
        audioRecycler.setHasFixedSize(true);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(audioRecycler.getContext());
        audioRecycler.setLayoutManager(layoutManager);

        // The play/pause callback is passed straight through to the audio adapter; this helper
        // does not call it.
        RecyclerView.Adapter<MiniAudioViewHolder> fileAdapter = new ChatRoomAudioAttachmentAdapter(
                audioAttachments,
                menuController,
                isWhite,
                onAudioPlayPauseClicked
        );
        audioRecycler.setAdapter(fileAdapter);
    }
}
