package com.ralvevex.app608.adapter;

import android.content.Context;
import android.database.DataSetObserver;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListAdapter;
import android.widget.SpinnerAdapter;

/**
 * Puts a "nothing selected" row before the items of another spinner adapter: position 0 shows the
 * given layout while the spinner is closed and cannot be picked from the drop-down; item i of the
 * wrapped adapter sits at position i + 1.
 */
public class NothingSelectedSpinnerAdapter implements SpinnerAdapter, ListAdapter {

    /**
     * Rows put before the wrapped items; every position past 0 is shifted back by this.
     */
    private static final int EXTRA = 1;

    private final SpinnerAdapter mAdapter;
    private final int mNothingSelectedLayout;
    private final Context mContext;
    private final LayoutInflater mInflater;

    public NothingSelectedSpinnerAdapter(SpinnerAdapter adapter, @LayoutRes int nothingSelectedLayout, Context context) {
        mAdapter = adapter;
        mNothingSelectedLayout = nothingSelectedLayout;
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // Inflated anew each time and convertView is ignored, because the placeholder row
            // takes no part in recycling.
            return mInflater.inflate(mNothingSelectedLayout, parent, false);
        }
        // With three wrapped items, positions 1 to 3 map to wrapped positions 0 to 2.
        return mAdapter.getView(position - EXTRA, convertView, parent);
    }

    /**
     * The drop-down offers only the real items; the first row is an empty view.
     */
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (position == 0) {
            // A fresh blank view, never one handed to the wrapped adapter.
            return new View(mContext);
        }
        return mAdapter.getDropDownView(position - EXTRA, convertView, parent);
    }

    @Override
    public int getCount() {
        // One more than the wrapped count, so an empty wrapped adapter still has the placeholder
        // at position 0.
        return mAdapter.getCount() + EXTRA;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no item.
        return position == 0 ? null : mAdapter.getItem(position - EXTRA);
    }

    @Override
    public long getItemId(int position) {
        // Position 0 has no id of its own, so -1 is returned.
        return position == 0 ? -1 : mAdapter.getItemId(position - EXTRA);
    }

    /**
     * The first row is never recycled for an item row.
     */
    @Override
    public int getItemViewType(int position) {
        return position == 0 ? Adapter.IGNORE_ITEM_VIEW_TYPE : mAdapter.getItemViewType(position - EXTRA);
    }

    @Override
    public int getViewTypeCount() {
        // The placeholder's type is IGNORE_ITEM_VIEW_TYPE, which needs no slot, so the wrapped
        // count stands.
        return mAdapter.getViewTypeCount();
    }

    @Override
    public boolean hasStableIds() {
        return mAdapter.hasStableIds();
    }

    @Override
    public boolean isEmpty() {
        // Counts only the wrapped items, not the placeholder row.
        return mAdapter.isEmpty();
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        // Observers go straight to the wrapped adapter, so its changes reach the spinner.
        mAdapter.registerDataSetObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mAdapter.unregisterDataSetObserver(observer);
    }

    @Override
    public boolean areAllItemsEnabled() {
        // False because position 0 is disabled, so the list asks isEnabled row by row.
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        return position != 0;
    }
}
