/*
 * Holds one text-only feed item. The menu controller goes into the FeedTextOnlyView once at
 * creation, and each bind only forwards the model, the shared expanded-positions array and the
 * position, leaving all per-row state to the view.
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
import com.ralvevex.app608.view.feed.FeedTextOnlyView;

public class FeedTextOnlyViewHolder extends RecyclerView.ViewHolder {
    
    @BindView(R.id.feed_view)   FeedTextOnlyView mFeedView;
    
    public FeedTextOnlyViewHolder(View rootView, MenuController menuController) {
        super(rootView);
        ButterKnife.bind(this, rootView);
        
        mFeedView.setMenuController(menuController);
    }

    public void bind(FeedModel model, SparseBooleanArray expandedPositions, int position) {
        mFeedView.bindModel(model, expandedPositions, position);
    }

}
