/*
 * Holds one multi-item feed entry. Setup that is the same for every row, the like animation and
 * the menu controller, is applied to the FeedMultipleView once in the constructor. bind runs per
 * row and forwards the model, the expanded-positions array and the position unchanged.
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
import com.ralvevex.app608.view.feed.FeedMultipleView;

public class FeedMultipleViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.feed_view)
    FeedMultipleView mFeedView;

    public FeedMultipleViewHolder(View rootView, Animation likeAnimation,
                                  MenuController menuController) {
        super(rootView);
        ButterKnife.bind(this, rootView);

        mFeedView.setLikeAnimation(likeAnimation)
                  .setMenuController(menuController);
    }

    
    public void bind(FeedModel model, SparseBooleanArray expandedPositions, int position) {
        mFeedView.bindModel(model, expandedPositions, position);
    }
}
