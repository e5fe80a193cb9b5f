/*
 * Shows one feed comment row by handing the model, the image downloader, the menu controller and
 * the brand colour to a CommentView. It then marks the row whose id matches the comment being
 * edited: that row gets a pressed-style background and has long-click turned off. Every other row
 * gets the normal background with long-click on.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.view.CommentView;

public class CommentViewHolder extends RecyclerView.ViewHolder {
    
    private final MenuController mMenuController;
    
    @BindView(R.id.comment_view)        CommentView mCommentView;
    @BindColor(R.color.white_button_pressed) int mEditingBgColor;
    
    public CommentViewHolder(View rootView, MenuController menuController) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        mMenuController = menuController;
    }
    
    /**
     * A null editCommentId means no comment is in edit mode. Both branches set the long-click flag
     * and the background because a recycled holder would otherwise keep the previous row's state.
     */
    public void bind(FeedModel model, Integer editCommentId) {
        mCommentView.setImageDownloader(mMenuController.getImageDownloader());
        mCommentView.setMenuView(mMenuController);
        mCommentView.setData(model, mMenuController.getBrandColor());
        
        if (editCommentId != null && model.id() == editCommentId) {
            mCommentView.setIsOnLongClickEnabled(false);
            mCommentView.setBackgroundColor(mEditingBgColor);
        } else {
            mCommentView.setIsOnLongClickEnabled(true);
            mCommentView.setBackgroundResource(R.drawable.white_bg_button);
        }
    }

}
