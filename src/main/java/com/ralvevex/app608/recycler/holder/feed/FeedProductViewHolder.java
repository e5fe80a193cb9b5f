/*
 * Holds one product feed item. The menu controller is given to the FeedProductView once at
 * creation; unlike the image and video holders, no like animation is set. bind forwards the model,
 * the expanded-positions array and the position, and play and stop are forwarded so the item can
 * be driven through PlayableViewHolder.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.view.feed.FeedProductView;

public class FeedProductViewHolder extends RecyclerView.ViewHolder implements PlayableViewHolder {
    
    @BindView(R.id.feed_view)   FeedProductView mFeedView;
    
    public FeedProductViewHolder(View rootView, MenuController menuController) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        
        mFeedView.setMenuController(menuController);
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
