/*
 * Builds the main feed list, with an optional user profile header at position 0 followed by feed
 * entries. Each entry's model type picks a view type, which picks the layout and holder class, and
 * bind casts the holder back by that same view type. A like animation, the menu controller and a
 * collapse state map are shared by all rows. Bind calls that carry payloads skip a full rebind and
 * instead forward focus events, which start or stop playback of single video entries.
 */
package com.ralvevex.app608.recycler.adapter.feed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.account.UserProfile;
import com.ralvevex.app608.model.eventbus.feed.FeedFocusLostEvent;
import com.ralvevex.app608.model.eventbus.feed.FeedFocusReachedEvent;
import com.ralvevex.app608.model.feed.FeedModel;
import com.ralvevex.app608.recycler.holder.feed.FeedImageViewHolder;
import com.ralvevex.app608.recycler.holder.feed.FeedMultipleViewHolder;
import com.ralvevex.app608.recycler.holder.feed.FeedProductViewHolder;
import com.ralvevex.app608.recycler.holder.feed.FeedTextOnlyViewHolder;
import com.ralvevex.app608.recycler.holder.feed.FeedUserProfileViewHolder;
import com.ralvevex.app608.recycler.holder.feed.FeedVideoViewHolder;
import com.ralvevex.app608.recycler.holder.feed.PlayableViewHolder;

import java.util.List;

public class FeedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final List<FeedModel> mFeeds;
    private final UserProfile mUserProfile;
    /**
     * A single Animation instance is loaded once and handed to the image, video and multiple
     * holders.
     */
    private final Animation mLikeAnimation;
    private final MenuController mMenuController;
    /**
     * One collapse map is passed to every entry row together with its adapter position, so
     * collapse state lives in the adapter and not in any holder.
     */
    private final SparseBooleanArray mCollapseStatus;

    private static final int VIEW_TYPE_USER_PROFILE = 0;
    private static final int VIEW_TYPE_TEXT_ONLY = 1;
    private static final int VIEW_TYPE_IMAGE = 2;
    private static final int VIEW_TYPE_VIDEO = 3;
    private static final int VIEW_TYPE_MULTIPLE = 4;
    private static final int VIEW_TYPE_PRODUCT_IMAGE = 5;
    private static final int VIEW_TYPE_PRODUCT_VIDEO = 6;

    public FeedAdapter(Context context, List<FeedModel> modelsList, UserProfile userProfile, MenuController menuController) {
        mFeeds = modelsList;
        mUserProfile = userProfile;
        mMenuController = menuController;
        mLikeAnimation = AnimationUtils.loadAnimation(context, R.anim.like_appear);
        mCollapseStatus = new SparseBooleanArray();
    }

    @Override
    public int getItemCount() {
        // A non-null profile adds a header row, so 5 feed entries give 6 rows.
        return mUserProfile != null ? mFeeds.size() + 1 : mFeeds.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType;
        // With a header, position 0 is always the profile and never reads a feed entry.
        if (mUserProfile != null && position == 0) {
            viewType = VIEW_TYPE_USER_PROFILE;
        } else {
            FeedModel feedItem = getItem(position);
            // feed model types 0..5 map to view types 1..6
            switch (feedItem.type()) {
                case 0: {
                    viewType = VIEW_TYPE_TEXT_ONLY;
                } break;
                case 1: {
                    viewType = VIEW_TYPE_IMAGE;
                } break;
                case 2: {
                    viewType = VIEW_TYPE_VIDEO;
                } break;
                case 3: {
                    viewType = VIEW_TYPE_MULTIPLE;
                } break;
                case 4: {
                    viewType = VIEW_TYPE_PRODUCT_IMAGE;
                } break;
                case 5: {
                    viewType = VIEW_TYPE_PRODUCT_VIDEO;
                } break;
                default: {
                    // Any model type outside 0 to 5 fails fast here, before a holder is created or
                    // bound.
                    throw new IllegalStateException("Unknown item type for " + feedItem);
                }
            }
        }

        return viewType;
    }

    private FeedModel getItem(int position) {
        // Converts an adapter position to a list index; with a profile, position 3 reads
        // mFeeds.get(2). Passing 0 while a profile is set would ask for index -1.
        return mUserProfile != null ? mFeeds.get(position - 1) : mFeeds.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_USER_PROFILE: {
                View root = inflater.inflate(R.layout.item_feed_user_header, parent, false);
                // Only this holder receives the profile object; the profile is fixed for the
                // adapter's life because the field is final.
                viewHolder = new FeedUserProfileViewHolder(root, mMenuController, mUserProfile);
            } break;
            case VIEW_TYPE_TEXT_ONLY: {
                View root = inflater.inflate(R.layout.item_feed_text_only, parent, false);
                viewHolder = new FeedTextOnlyViewHolder(root, mMenuController);
            } break;
            case VIEW_TYPE_IMAGE: {
                View root = inflater.inflate(R.layout.item_feed_image, parent, false);
                viewHolder = new FeedImageViewHolder(root, mLikeAnimation, mMenuController);
            } break;
            case VIEW_TYPE_VIDEO: {
                View root = inflater.inflate(R.layout.item_feed_video, parent, false);
                viewHolder = new FeedVideoViewHolder(root, mLikeAnimation, mMenuController);
            } break;
            case VIEW_TYPE_MULTIPLE: {
                View root = inflater.inflate(R.layout.item_feed_multiple, parent, false);
                viewHolder = new FeedMultipleViewHolder(root, mLikeAnimation, mMenuController);
            } break;
            case VIEW_TYPE_PRODUCT_IMAGE: {
                // Product image and product video share one layout and holder class; the separate
                // view types keep their counts apart for the RecyclerView pool.
                View root = inflater.inflate(R.layout.item_feed_product, parent, false);
                viewHolder = new FeedProductViewHolder(root, mMenuController);
            } break;
            case VIEW_TYPE_PRODUCT_VIDEO: {
                View root = inflater.inflate(R.layout.item_feed_product, parent, false);
                viewHolder = new FeedProductViewHolder(root, mMenuController);
            } break;
            default: {
                throw new IllegalStateException("There's no type that matches " + viewType);
            }
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Full bind used when no payload is involved.
        bind(holder, position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> events) {
        // An empty payload list means a plain update, such as one started by notifyDataSetChanged,
        // so the row is rebound in full.
        if (events == null || events.isEmpty()) { // when you call for instance notifyDataSetChanged()
            bind(holder, position);
        } else {
            // Non-empty payloads carry focus events; the row is not rebound, and its shown data
            // stays as it was.
            dispatchEvents(holder, position, events);
        }
    }

    public void updateFeedData(int position) {
        // Takes an adapter position, header included, not a feed list index; no payload is sent,
        // so the row gets a full bind.
        notifyItemChanged(position);
    }

    private void bind(RecyclerView.ViewHolder holder, int position) {
        // The view type is worked out again from the position, and each cast relies on
        // onCreateViewHolder having built the matching holder class for it.
        int viewType = getItemViewType(position);
        switch (viewType) {
            case VIEW_TYPE_USER_PROFILE: {
                ((FeedUserProfileViewHolder) holder).bind();
            } break;
            case VIEW_TYPE_TEXT_ONLY: {
                ((FeedTextOnlyViewHolder) holder).bind(getItem(position), mCollapseStatus, position);
            } break;
            case VIEW_TYPE_IMAGE: {
                ((FeedImageViewHolder) holder).bind(getItem(position), mCollapseStatus, position);
            } break;
            case VIEW_TYPE_VIDEO: {
                FeedVideoViewHolder feedVideoViewHolder = (FeedVideoViewHolder) holder;
                feedVideoViewHolder.bind(getItem(position), mCollapseStatus, position);
                // Video rows are marked not recyclable on every bind, so RecyclerView will not
                // reuse them for other positions while the flag is set.
                feedVideoViewHolder.setIsRecyclable(false);
            } break;
            case VIEW_TYPE_MULTIPLE: {
                ((FeedMultipleViewHolder) holder).bind(getItem(position), mCollapseStatus, position);
            } break;
            case VIEW_TYPE_PRODUCT_IMAGE: {
                ((FeedProductViewHolder) holder).bind(getItem(position), mCollapseStatus, position);
            } break;
            case VIEW_TYPE_PRODUCT_VIDEO: {
                ((FeedProductViewHolder) holder).bind(getItem(position), mCollapseStatus, position);
            } break;
        }
    }

    /**
     * Payloads are handled in order, so if one list holds both a reached and a lost event, the
     * later one decides whether playback ends up running.
     */
    private void dispatchEvents(RecyclerView.ViewHolder holder, int position, List<Object> eventList) {
        for (Object event : eventList) {
            // Holders that are not PlayableViewHolder ignore every event; playback is also limited
            // to models whose isSingleVideo() is true.
            if (holder instanceof PlayableViewHolder) {
                if (event instanceof FeedFocusReachedEvent && getItem(position).isSingleVideo()) {
                    PlayableViewHolder playableHolder = (PlayableViewHolder) holder;
                    playableHolder.play();
                }
                if (event instanceof FeedFocusLostEvent && getItem(position).isSingleVideo()) {
                    PlayableViewHolder playableHolder = (PlayableViewHolder) holder;
                    playableHolder.stop();
                }
            }
        }
    }

}
