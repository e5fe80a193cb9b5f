/*
 * Base for the drawer adapters: it holds the drawer item list that the subclasses render and lets
 * callers change the counter of one item, picked by its type.
 */
package com.ralvevex.app608.recycler.adapter.drawer;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.model.DrawerItem;

import java.util.List;

public abstract class BaseDrawerAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private final List<DrawerItem> mData;

    public BaseDrawerAdapter(List<DrawerItem> data) {
        mData = data;
    }

    /**
     * Scans in list order and changes only the first item whose type() equals itemType, then
     * returns; later items of the same type keep their counter, and a type with no match leaves
     * the list unchanged.
     */
    public void updateItemCounter(int itemType, int counter) {
        for (DrawerItem item : mData) {
            if (item.type() == itemType) {
                item.setCounter(counter);
                return;
            }
        }
    }

}
