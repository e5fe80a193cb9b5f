/*
 * Shows an album's items full screen in a pager, with like and share buttons for the current page.
 * On Lollipop and later, a static copy of the start photo is shown until the shared-element enter
 * transition ends. A like tap flips the item's state and count locally and then asks the
 * presenter; an error flips it back, as does stopping the fragment while the answer is still
 * pending. The like indicator is redrawn for the current page whenever scrolling settles or a like
 * flips. Sharing asks the presenter to count the share and hands the current image to a
 * ShareHelper.
 */
package com.ralvevex.app608.fragment.gallery.pager;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.view.ViewPager;
import android.transition.Transition;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.adapter.GalleryItemsPagerAdapter;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.model.gallery.GalleryItem;
import com.ralvevex.app608.model.tool.ShareMessageBuilder;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.MultiplyClickPreventor;
import com.ralvevex.app608.util.ShareHelper;
import com.ralvevex.app608.util.ViewUtils;
import com.ralvevex.app608.util.listener.SimpleTransitionListener;
import com.ralvevex.app608.view.TransitionFragment;
import com.ralvevex.app608.view.VelocityViewPager;

import java.io.Serializable;
import java.util.List;

public class GalleryPagerFragment extends TransitionFragment implements GalleryPagerContract.View {
    
    public static final String TAG = GalleryPagerFragment.class.getSimpleName();
    
    /**
     * Present only on Lollipop and later; onViewCreated consumes it once.
     */
    private static final String SHOULD_ANIMATE_TRANSITION_EXTRA = "SHOULD_ANIMATE_TRANSITION_EXTRA";
    private static final String ALBUM_NAME_EXTRA = "ALBUM_NAME_EXTRA";
    private static final String ITEMS_EXTRA = "ITEMS_EXTRA";
    private static final String POSITION_EXTRA = "POSITION_EXTRA";
    
    @BindView(R.id.root) FrameLayout mRoot;
    @BindView(R.id.view_pager) VelocityViewPager mViewPager;
    @BindView(R.id.bottom_pane) LinearLayout mBottomPane;
    @BindView(R.id.like_button) ImageView mLikeButton;
    @BindView(R.id.share_button) ImageView mShareButton;
    @BindView(R.id.likes_count) TextView mLikesCount;
    @BindView(R.id.animated_like) ImageView mAnimatedLike;
    @BindView(R.id.gallery_photo) ImageView mGalleryPhoto;
    @BindView(R.id.gallery_photo_background) View mGalleryPhotoBackground;
    
    private MenuController mMenuController;
    
    private GalleryPagerContract.Presenter mPresenter;
    
    private List<GalleryItem> mItems;

    /**
     * Taken from the template; it drives the backgrounds, icons, placeholder and text color chosen
     * in onViewCreated and initAppearance.
     */
    private boolean mIsWhiteBackground;
    
    /**
     * Drawable for an unliked item, which depends on the background; initAppearance sets it, so it
     * must run before the first updateLikeIndicator, as onViewCreated does.
     */
    @DrawableRes
    private int mLikeNormal;
    
    private Animation mLikeAnimation;
    
    /**
     * Non-null only between a share tap and the next permission result; onPause cancels its task,
     * and onRequestPermissionsResult consumes it.
     */
    private ShareHelper mShareHelper;
    
    /**
     * True while a like request sent from onLikeClicked has not been answered; either callback
     * clears it, and onStop uses it to revert an unanswered toggle.
     */
    private boolean mLikeToggleReceiving = false;
    
    /**
     * The item whose like was last tapped; toggles and rollbacks apply to it.
     */
    private GalleryItem mLikeToggleItem;
    
    /**
     * The list is cast to Serializable, so the caller must pass a list that is one; position must
     * index into it, since onViewCreated reads that item directly.
     */
    public static GalleryPagerFragment newInstance(String albumName, List<GalleryItem> items, int position) {
        GalleryPagerFragment fragment = new GalleryPagerFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ALBUM_NAME_EXTRA, albumName);
        bundle.putSerializable(ITEMS_EXTRA, (Serializable) items);
        bundle.putInt(POSITION_EXTRA, position);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            bundle.putBoolean(SHOULD_ANIMATE_TRANSITION_EXTRA, true);
        }
        fragment.setArguments(bundle);
        return fragment;
    }
    
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Shared-element transitions exist only from Lollipop on, which matches the versions on
        // which newInstance sets the animate flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Transition transition = (Transition) getSharedElementEnterTransition();
            if (transition != null) {
                transition.addListener(new SimpleTransitionListener() {
                    @Override
                    public void onTransitionEnd(Transition transition) {
                        // Once the enter transition ends, the static photo and its backdrop made
                        // visible in onViewCreated are hidden after a delay of 200.
                        ViewUtils.setVisibilityDelayed(mGalleryPhoto, View.GONE, 200);
                        ViewUtils.setVisibilityDelayed(mGalleryPhotoBackground, View.GONE, 200);
                    }
                });
            }
        }
    }
    
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_gallery_item_pager, container, false);
        ButterKnife.bind(this, root);
        return root;
    }
    
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        mPresenter = new GalleryPagerPresenter(this, mMenuController);
        mIsWhiteBackground = mMenuController.getTemplate().isWhiteGalleryFullscreen();
        Bundle args = getArguments();
        mItems = (List<GalleryItem>) args.getSerializable(ITEMS_EXTRA);
        int position = args.getInt(POSITION_EXTRA);
        if (args.getBoolean(SHOULD_ANIMATE_TRANSITION_EXTRA, false)) {
            mGalleryPhotoBackground.setVisibility(View.VISIBLE);
            mGalleryPhoto.setVisibility(View.VISIBLE);
            // Removing the flag means a later view recreation leaves the overlay hidden, since
            // getBoolean then falls back to false.
            args.remove(SHOULD_ANIMATE_TRANSITION_EXTRA);
        }
        mLikeAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.like_appear);
        mViewPager.setOnPageChangeListener(this);
        // Keeps every page alive: the limit counts pages on each side of the current one, so the
        // list size covers all of them.
        mViewPager.setOffscreenPageLimit(mItems.size());
        mViewPager.setAdapter(new GalleryItemsPagerAdapter(mItems, mMenuController));
        mViewPager.setCurrentItem(position);
        initAppearance();
        updateLikeIndicator(position);
        int placeholderRes = mIsWhiteBackground ? R.drawable.image_placeholder_white : R.drawable.image_placeholder_black;
        String currentImageName = mItems.get(position).imageName();
        // Loads the start item's image into the overlay view, using the placeholder that matches
        // the background.
        mMenuController.getImageDownloader().downloadArtyGeekImage(currentImageName, placeholderRes, mGalleryPhoto);
    }
    
    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        getActivity().setTitle(getArguments().getString(ALBUM_NAME_EXTRA));
    }
    
    private void initAppearance() {
        mBottomPane.setBackgroundResource(mIsWhiteBackground ? R.drawable.white_gradient_title_bg : R.drawable.black_gradient_title_bg);
        mLikeNormal = mIsWhiteBackground ? R.drawable.ic_gallery_grey_like_normal : R.drawable.ic_gallery_white_like_normal;
        int backgroundColor = mIsWhiteBackground ? 0xFFFFFFFF : 0xFF000000;
        mRoot.setBackgroundColor(backgroundColor);
        mGalleryPhotoBackground.setBackgroundColor(backgroundColor);
        mLikeButton.setImageResource(mLikeNormal);
        int shareIcon = mIsWhiteBackground ? R.drawable.ic_gallery_grey_share : R.drawable.ic_gallery_white_share;
        mShareButton.setImageResource(shareIcon);
        mLikesCount.setTextColor(mIsWhiteBackground ? Color.parseColor("#adadad") : 0xFFFFFFFF);
    }
    
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Logger.v(TAG, "onRequestPermissionsResult, requestCode[" + requestCode + "]");
        // The helper serves one permission result and is then dropped; with no pending share, the
        // result is ignored here.
        if (mShareHelper != null) {
            mShareHelper.onRequestPermissionsResult(requestCode, grantResults);
            mShareHelper = null;
        }
    }
    
    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // Cancels any share task still running when the fragment leaves the foreground; the helper
        // itself stays in the field.
        if (mShareHelper != null) {
            mShareHelper.attemptCancelTask();
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        Logger.v(TAG, "onStop");
        // An unanswered like is rolled back on stop: the flag is cleared first, and toggleLike
        // then flips the last tapped item again.
        if (mLikeToggleReceiving) {
            mLikeToggleReceiving = false;
            toggleLike();
        }
    }
    
    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }
    
    /**
     * Shows the pressed icon for a liked item and otherwise the background-dependent normal icon,
     * with the item's count as plain text.
     */
    private void updateLikeIndicator(int position) {
        Logger.v(TAG, "updateLikeIndicator");
        GalleryItem item = mItems.get(position);
        mLikesCount.setText(String.valueOf(item.likesCount()));
        mLikeButton.setImageResource(item.isLiked() ? R.drawable.ic_gallery_like_pressed : mLikeNormal);
    }
    
    private void startLikeAnimation() {
        mAnimatedLike.setVisibility(View.VISIBLE);
        // The listener is set again on each start; when the animation ends, the overlaid like
        // image is hidden again.
        mLikeAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                mAnimatedLike.setVisibility(View.GONE);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        }); 
        mAnimatedLike.startAnimation(mLikeAnimation);
    }
    
    private void toggleLike() {
        // Works on the item last tapped; flips like state and count locally before the server
        // confirms.
        GalleryItem item = mLikeToggleItem;
        boolean newIsLiked = !item.isLiked();
        item.setIsLiked(newIsLiked);
        // Example: a liked item with 5 likes becomes unliked with 4, and toggling again restores
        // it to liked with 5.
        item.setLikesCount(newIsLiked ? item.likesCount() + 1 : item.likesCount() - 1);
        // The animation plays whenever the new state is liked, which includes an error rollback of
        // an unlike.
        if (newIsLiked) {
            startLikeAnimation();
        }
        // The indicator follows the current page, which may differ from the one toggled above.
        updateLikeIndicator(mViewPager.getCurrentItem());
    }
    
    private GalleryItem currentItem() {
        return (mItems.get(mViewPager.getCurrentItem()));
    }
    
    @OnClick(R.id.like_button)
    public void onLikeClicked() {
        Logger.v(TAG, "onLikeClicked");
        MultiplyClickPreventor.prevent(mLikeButton);
        // The item is captured before the request, so the callbacks and onStop act on it even if
        // the page changes in the meantime.
        mLikeToggleItem = currentItem();
        toggleLike();
        mLikeToggleReceiving = true;
        mPresenter.requestToggleLike(mLikeToggleItem.id());
    }
    
    @OnClick(R.id.share_button)
    public void onShareClicked() {
        Logger.v(TAG, "onShareClicked");
        // The share count is requested before the share itself, whether or not the share later
        // completes.
        mPresenter.requestIncrementAmountOfShares(currentItem().id());
        MultiplyClickPreventor.prevent(mShareButton);
        String shareMessage = ShareMessageBuilder.createShareGalleryMessage(getContext(), mMenuController.appConfigStorage().appSettings().getShareConfig().getApp());
        
        // The attachment names the current item's image; the helper is kept in the field so that
        // onPause and permission results can reach it.
        mShareHelper = new ShareHelper(this, shareMessage, new ServerAttachment(mItems.get(mViewPager.getCurrentItem()).imageName(), 0), null, mMenuController.appConfigStorage().appBrand());
        mShareHelper.share();
    }
    
    @Override
    public boolean isDrawerEnabled() {
        return false;
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Any scroll movement resets the zoom of the pager's pages through the adapter.
        GalleryItemsPagerAdapter.resetCurrentZoom(mViewPager);
    }
    
    @Override
    public void onPageSelected(int position) {
        // skip
    }
    
    @Override
    public void onPageScrollStateChanged(int state) {
        switch (state) {
            case ViewPager.SCROLL_STATE_IDLE:
                Logger.v(TAG, "onPageScrollStateChanged");
                // When scrolling settles, the pager is set to its own current page and the
                // indicator is redrawn for it; onPageSelected is empty, so this is where the
                // indicator tracks swipes.
                int position = mViewPager.getCurrentItem();
                if (mViewPager != null) {
                    mViewPager.setCurrentItem(position);
                }
                updateLikeIndicator(position);
                break;
            default:
                // nothing
        }
    }
    
    @Override
    public void onToggleLikeSuccess() {
        mLikeToggleReceiving = false;
    }
    
    @Override
    public void onToggleLikeError(@StringRes Integer errorId, String errorMsg) {
        mLikeToggleReceiving = false;
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
        // On error the toast is shown and the last tapped item is flipped back, which restores its
        // earlier state and count.
        toggleLike();
    }
}
