/*
 * Fluent wrapper that configures a RecyclerView. Each method applies one setting to the recycler
 * immediately and returns the same helper, so calls chain. Decorations accumulate, so calling a
 * divider method twice adds two decorations.
 */
package com.ralvevex.app608.util;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.recycler.decoration.FourSquareBorderItemDecoration;

public class RecyclerInitHelper {

    private final RecyclerView mRecycler;

    public RecyclerInitHelper(RecyclerView recycler) {
        mRecycler = recycler;
    }

    public RecyclerInitHelper addSimpleDivider() {
        mRecycler.addItemDecoration(new DividerItemDecoration(
                mRecycler.getContext(), DividerItemDecoration.VERTICAL));
        return this;
    }

    public RecyclerInitHelper addFourSquareBorderDivider() {
        mRecycler.addItemDecoration(new FourSquareBorderItemDecoration(
                mRecycler.getContext()));
        return this;
    }

    public RecyclerInitHelper setHasFixedSize() {
        // Tells the RecyclerView that adapter content changes do not alter its own size, which
        // lets it skip a full relayout on those changes.
        mRecycler.setHasFixedSize(true);
        return this;
    }

    public RecyclerInitHelper setLinearLayout() {
        // LinearLayoutManager defaults to a vertical, non-reversed list.
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager((mRecycler.getContext()));
        mRecycler.setLayoutManager(layoutManager);
        return this;
    }

    public RecyclerInitHelper setAdapter(RecyclerView.Adapter adapter) {
        mRecycler.setAdapter(adapter);
        return this;
    }

}
