/*
 * Holds one video feed item. The like animation and the menu controller go into the FeedVideoView
 * once at creation, and each bind forwards the model with the expanded-positions array and the
 * position. play and stop from PlayableViewHolder are passed straight to the view, so callers can
 * control playback through that interface without knowing this class.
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
import com.ralvevex.app608.view.feed.FeedVideoView;

public class FeedVideoViewHolder extends RecyclerView.ViewHolder implements PlayableViewHolder {
    
    @BindView(R.id.feed_view)   FeedVideoView mFeedView;
    
    public FeedVideoViewHolder(View rootView, Animation likeAnimation, 
            MenuController menuController) {
        super(rootView);
        ButterKnife.bind(this, rootView);

        mFeedView.setLikeAnimation(likeAnimation)
                .setMenuController(menuController);
    }

    public void bind(FeedModel model, SparseBooleanArray expandedPositions, int position) {
        mFeedView.bindModel(model, expandedPositions, position);
    }

    @Override
    public void play() {
        mFeedView.play();
    }

    @Override
    public void stop() {
        mFeedView.stop();
    }

}
