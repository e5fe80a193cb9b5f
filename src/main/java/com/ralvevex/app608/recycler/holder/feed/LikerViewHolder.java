/*
 * Shows one liker row and opens that user's profile when the row is tapped. The holder passes
 * itself to LikerView as the profile-click listener, then navigates through the menu controller to
 * the clicked like's owner id.
 */
package com.ralvevex.app608.recycler.holder.feed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.LikeModel;
import com.ralvevex.app608.view.LikerView;

public class LikerViewHolder extends RecyclerView.ViewHolder implements LikerView.OnProfileClickedListener {
    
    private final LikerView mLikerView;
    private final MenuController mMenuController;
    
    public LikerViewHolder(View rootView, MenuController menuController) {
        super(rootView);
        // The root view must itself be a LikerView; any other type throws ClassCastException here.
        mLikerView = (LikerView) rootView;
        mMenuController = menuController;
    }
    
    public void bind(LikeModel model) {
        mLikerView.setImageDownloader(mMenuController.getImageDownloader());
        mLikerView.setData(model, this);
    }

    @Override
    public void onProfileClicked(LikeModel clickedLiker) {
        mMenuController.getNavigationController().goProfile(clickedLiker.ownerId());
    }
}
