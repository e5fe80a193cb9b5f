/*
 * Lists the comments on a feed entry and tracks which single comment, if any, is being edited.
 * Every row receives the editing id at bind time, so each change to that id triggers a full
 * refresh. Comments can be replaced wholesale, appended one at a time, edited in place by id, or
 * removed by object.
 */
package com.ralvevex.app608.recycler.adapter.feed;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.recycler.holder.feed.CommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends RecyclerView.Adapter<CommentViewHolder> {

    private final List<FeedModel> mComments = new ArrayList<>();
    private final MenuController mMenuController;
    /**
     * Null means no comment is in edit mode; otherwise it holds the id of the comment being
     * edited.
     */
    private Integer mEditingCommentId = null;

    public CommentAdapter(MenuController menuController) {
        mMenuController = menuController;
    }

    public void add(List<FeedModel> commentList) {
        // The incoming list replaces the current comments entirely; the adapter keeps its own
        // list, so later changes to commentList are not seen.
        mComments.clear();
        mComments.addAll(commentList);
        notifyDataSetChanged();
    }

    public void add(FeedModel comment) {
        mComments.add(comment);
        // With a single item the whole set is refreshed; with more, only the new last row is
        // inserted, so for a third comment that is position 2.
        if (mComments.size() == 1) { // 1st one added
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mComments.size() - 1);
        }
    }

    public void edit(int editedCommentId, String newText) {
        for (int i = 0; i < mComments.size(); i++) {
            FeedModel comment = mComments.get(i);
            if (comment.id() == editedCommentId) {
                // Only the first comment with a matching id changes; clearing the editing id then
                // refreshes every row, which also shows the new text. An unknown id changes
                // nothing and keeps edit mode.
                comment.setText(newText);
                setEditingCommentId(null);
                break;
            }
        }
    }

    public void delete(FeedModel model) {
        // indexOf matches by equals; a model not in the list is ignored.
        int index = mComments.indexOf(model);
        if (index != -1) {
            mComments.remove(index);
            notifyItemRemoved(index);
        }
    }

    public void setEditingCommentId(Integer editingCommentId) {
        mEditingCommentId = editingCommentId;
        notifyDataSetChanged();
    }

    public boolean isEmpty() {
        return mComments.isEmpty();
    }

    public int lastPosition() {
        // An empty list also gives 0, so callers can scroll there without a range check.
        return isEmpty() ? 0 : mComments.size() - 1;
    }


    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        return new CommentViewHolder(root, mMenuController);
    }

    @Override
    public void onBindViewHolder(CommentViewHolder holder, int position) {
        holder.bind(mComments.get(position), mEditingCommentId);
    }

    @Override
    public int getItemCount() {
        return mComments.size();
    }

}
