/*
 * Shows a question text above a horizontal strip of emoji images and reports which emoji the user
 * taps. Each setAnswers call with a non-empty list builds a fresh LinearLayoutManager and
 * EmojiAdapter. The adapter creates holders that all share one downloader and one listener, and
 * each bind loads the emoji image and attaches a click handler that passes that item's model to
 * OnEmojiItemClickListener.
 */
package com.ralvevex.app608.view.questions;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.model.feedback.EmojiVariantsModel;
import com.ralvevex.app608.util.Utils;

import java.util.ArrayList;
import java.util.List;

public class EmojiQuestionView extends LinearLayout {

    private TextView mQuestionTv;
    private RecyclerView mEmojiRecycler;

    public EmojiQuestionView(Context context) {
        super(context);
        init();
    }

    public EmojiQuestionView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EmojiQuestionView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(LinearLayout.VERTICAL);
        // Inflating with this as the parent attaches content_emoji_question directly under this
        // vertical layout.
        View root = inflate(getContext(), R.layout.content_emoji_question, this);
        ButterKnife.bind(this, root);
        mQuestionTv = (TextView) root.findViewById(R.id.emoji_questions_tv);
        mEmojiRecycler = (RecyclerView) root.findViewById(R.id.emoji_recycler_view);
    }

    public void setQuestion(String question) {
        mQuestionTv.setText(question);
    }

    /**
     * When Utils.isEmpty reports the list empty the recycler is left untouched, so an adapter from
     * an earlier call keeps showing its old emoji.
     */
    public void setAnswers(List<EmojiVariantsModel> emojiTypes, ImageDownloader imageDownloader, OnEmojiItemClickListener onClickListener) {
        if (!Utils.isEmpty(emojiTypes)) {
            // HORIZONTAL with reverseLayout false lays the items out in list order, not reversed.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
            EmojiAdapter emojiAdapter = new EmojiAdapter(emojiTypes, imageDownloader, onClickListener);
            mEmojiRecycler.setLayoutManager(layoutManager);
            mEmojiRecycler.setAdapter(emojiAdapter);
        }
    }

    private static class EmojiAdapter extends RecyclerView.Adapter<EmojiViewHolder> {

        /**
         * Replaced in the constructor by the caller's list itself, so getItemCount and bind read
         * that same list object.
         */
        private List<EmojiVariantsModel> mEmojiLinks = new ArrayList<>();
        private ImageDownloader mImageDownloader;
        private OnEmojiItemClickListener mOnClickListener;

        EmojiAdapter(List<EmojiVariantsModel> emojiLinks, ImageDownloader imageDownloader, OnEmojiItemClickListener onClickListener) {
            mEmojiLinks = emojiLinks;
            mImageDownloader = imageDownloader;
            mOnClickListener = onClickListener;
        }

        @Override
        public EmojiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_emoji_answer, parent, false);

            // Every holder gets the same downloader and listener, so a recycled holder needs
            // nothing new beyond bind.
            return new EmojiViewHolder(itemView, mImageDownloader, mOnClickListener);
        }

        @Override
        public void onBindViewHolder(EmojiViewHolder holder, int position) {
            // The guard skips binding instead of indexing an empty list; getItemCount already
            // returns 0 then, so positions normally stay within 0 to size minus 1.
            if (!Utils.isEmpty(mEmojiLinks))
                holder.bind(mEmojiLinks.get(position));
        }

        @Override
        public int getItemCount() {
            return mEmojiLinks.size();
        }
    }

    private static class EmojiViewHolder extends RecyclerView.ViewHolder {

        private ImageView mEmojiImageView;
        private ImageDownloader mImageDownloader;
        private OnEmojiItemClickListener mOnEmojiItemClickListener;

        EmojiViewHolder(View itemView, ImageDownloader imageDownloader, OnEmojiItemClickListener onClickListener) {
            super(itemView);
            mEmojiImageView = (ImageView) itemView.findViewById(R.id.emoji_iv);
            mImageDownloader = imageDownloader;
            mOnEmojiItemClickListener = onClickListener;
        }

        /**
         * Runs on every bind, including for recycled holders: the click listener is replaced each
         * time so a tap reports the model now shown, e.g. a holder moved from position 0 to 4
         * reports the fifth model.
         */
        void bind(final EmojiVariantsModel model) {
            mImageDownloader.downloadSimpleImage(model.getUrl(), R.drawable.image_placeholder_white, mEmojiImageView);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mOnEmojiItemClickListener.onItemClick(model);
                }
            });
        }
    }

    /**
     * Receives the EmojiVariantsModel of the tapped item; one instance is shared by all holders of
     * an adapter.
     */
    public interface OnEmojiItemClickListener {
        void onItemClick(EmojiVariantsModel model);
    }
}
