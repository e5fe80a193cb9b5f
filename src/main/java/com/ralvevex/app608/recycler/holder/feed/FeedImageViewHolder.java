/*
 * Holds one image feed item by wrapping a FeedImageView. The constructor applies the like
 * animation and the menu controller once, since they are the same for every row. bind forwards
 * each row's model together with the shared expanded-positions array and its position.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;
import android.view.animation.Animation;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.view.feed.FeedImageView;

public class FeedImageViewHolder extends RecyclerView.ViewHolder {
    
    @BindView(R.id.feed_view)   FeedImageView mFeedView;
    
    public FeedImageViewHolder(View rootView, Animation likeAnimation, 
            MenuController menuController) {
        super(rootView);
        ButterKnife.bind(this, rootView);

        mFeedView.setLikeAnimation(likeAnimation)
                .setMenuController(menuController);
    }

    /**
     * The holder keeps no per-row state; any use of expandedPositions happens inside the view.
     */
    public void bind(FeedModel model, SparseBooleanArray expandedPositions, int position) {
         mFeedView.bindModel(model, expandedPositions, position);
    }

}
