/*
 * Connects ChatHistoryFragment's fields to its inflated layout: the constructor looks up the
 * refresh layout, recycler and placeholder by id, failing through findRequiredViewAsType when one
 * is missing or of another type, and loads the CHAT string into mTitle. unbind sets the three view
 * fields to null and drops the target, so a second call throws IllegalStateException; mTitle keeps
 * its value.
 */
package com.ralvevex.app608.fragment.chat.history;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.view.PlaceholderView;
import com.ralvevex.app608.view.RecyclerViewWithEmptyPlaceholder;

public class ChatHistoryFragment_ViewBinding implements Unbinder {
    private ChatHistoryFragment target;

    @UiThread
    public ChatHistoryFragment_ViewBinding(ChatHistoryFragment target, View source) {
        this.target = target;

        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mRefreshLayout'", SwipeRefreshLayout.class);
        target.mRecycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecycler'", RecyclerViewWithEmptyPlaceholder.class);
        target.mPlaceholder = Utils.findRequiredViewAsType(source, R.id.empty_placeholder, "field 'mPlaceholder'", PlaceholderView.class);
        Context context = source.getContext();
        target.mTitle = context.getResources().getString(R.string.CHAT);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChatHistoryFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecycler = null;
        target.mPlaceholder = null;
    }
}
