/*
 * Shows the list of people who liked an entry. Its rows are LikerView instances built in code
 * instead of inflated from a layout, each holder gets the menu controller, and the whole list is
 * replaced at once through add.
 */
package com.ralvevex.app608.recycler.adapter.feed;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.LikeModel;
import com.ralvevex.app608.recycler.holder.feed.LikerViewHolder;
import com.ralvevex.app608.view.LikerView;

import java.util.ArrayList;
import java.util.List;

public class LikerAdapter extends RecyclerView.Adapter<LikerViewHolder> {

    private final List<LikeModel> mLikes;
    private final MenuController mMenuController;

    public LikerAdapter(MenuController menuController) {
        // The adapter owns this list, so later changes to a list passed to add have no effect
        // here.
        mLikes = new ArrayList<>();
        mMenuController = menuController;
    }

    public void add(List<LikeModel> models) {
        // Any earlier likes are dropped before the new ones go in, and a full refresh follows; an
        // empty list clears all rows.
        mLikes.clear();
        mLikes.addAll(models);
        notifyDataSetChanged();
    }

    @Override
    public LikerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new LikerViewHolder(new LikerView(parent.getContext()), mMenuController);
    }

    @Override
    public void onBindViewHolder(LikerViewHolder holder, int position) {
        // Position indexes the list directly; there is no header row.
        holder.bind(mLikes.get(position));
    }

    @Override
    public int getItemCount() {
        return mLikes.size();
    }

}
