/*
 * Builds the product details photo pager, where each page shows a file's image and forwards taps
 * on it to a listener with the tapped view and position. Video files also get a play button
 * overlay. On Lollipop and above, only the first page carries the shared-element transition name;
 * the other pages get a placeholder name. The play button's entrance animation is coordinated
 * between instantiateItem and showPlayButtonAnimation, and whichever of the two happens second
 * starts it. Files of unknown type show a default product image with no click listener.
 */
package com.ralvevex.app608.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.util.Logger;

import java.util.List;

public class ProductDetailsPhotosAdapter extends PagerAdapter {

    public interface OnProductPhotoClickedListener {
        void onPhotoClicked(ImageView photoImage, int position);
    }

    private static final String TAG = ProductDetailsPhotosAdapter.class.getSimpleName();

    private final MenuController mMenuController;
    private final List<GeekFile> mFiles;
    private final OnProductPhotoClickedListener mOnProductPhotoClickedListener;

    /**
     * Set by the first video page only. Later video pages show their play button at once, with no
     * animation.
     */
    private boolean mIsFirstInstantiated = false;

    /**
     * Records that the animation was requested before any video page existed, so the first video
     * page runs it as soon as it is created.
     */
    private boolean mShouldShowPendingAnimation = false;
    /**
     * Holds the first video page's animation until it is requested; it is cleared once
     * showPlayButtonAnimation runs it.
     */
    private PlayButtonAnimationRunnable mPendingPlayButtonAnimation;

    public ProductDetailsPhotosAdapter(List<GeekFile> files, OnProductPhotoClickedListener onProductPhotoClickedListener, MenuController menuController) {
        mFiles = files;
        mOnProductPhotoClickedListener = onProductPhotoClickedListener;
        mMenuController = menuController;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        final ImageView imageView;
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.product_details_photo_item, null);
        imageView = view.findViewById(R.id.photo_item);
        // setTransitionName exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            String transitionName = position == 0 ?
                    container.getResources().getString(R.string.transition_name_product_image) :
                    "dummy_transition";
            imageView.setTransitionName(transitionName);
        }
        GeekFile file = mFiles.get(position);
        switch (file.type()) {
            // With no break, a video case falls into the image case. This gives video pages the
            // preview image download and the click listener too.
            case 1: // video; falls through to load its preview image
                Logger.v(TAG, "instantiateItem VIDEO_TYPE");
                View playButtonContainer = view.findViewById(R.id.play_button_container);
                if (!mIsFirstInstantiated) {
                    mIsFirstInstantiated = true;
                    mPendingPlayButtonAnimation = new PlayButtonAnimationRunnable(playButtonContainer);
                    if (mShouldShowPendingAnimation) {
                        mPendingPlayButtonAnimation.run();
                    }
                }
                // If the animation has not run yet, the button appears at full scale. A later run
                // shrinks it to zero and grows it back.
                playButtonContainer.setVisibility(View.VISIBLE);
            case 0: // image
                Logger.v(TAG, "instantiateItem IMAGE_TYPE");
                String image = file.imageName();
                mMenuController.getImageDownloader().downloadArtyGeekImage(image, R.drawable.image_placeholder, imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mOnProductPhotoClickedListener.onPhotoClicked(imageView, position);
                    }
                });
                break;
            // Unknown types keep the default image and get no click handler, so taps on them do
            // nothing.
            default:
                Logger.v(TAG, "instantiateItem UNKNOWN_TYPE");
                imageView.setImageResource(R.drawable.product_default);
                break;
        }
        container.addView(view, 0);
        return view;
    }

    /**
     * If the first video page already exists, the animation runs now and is dropped. Otherwise the
     * request is remembered for instantiateItem to act on.
     */
    public void showPlayButtonAnimation() {
        if (mPendingPlayButtonAnimation != null) {
            mPendingPlayButtonAnimation.run();
            mPendingPlayButtonAnimation = null;
        } else {
            mShouldShowPendingAnimation = true;
        }
    }

    @Override
    public int getCount() {
        return mFiles.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Pops the play button in by scaling it from zero to full size.
     */
    private static class PlayButtonAnimationRunnable implements Runnable {

        private final View mPlayButtonContainer;

        PlayButtonAnimationRunnable(View playButtonContainer) {
            mPlayButtonContainer = playButtonContainer;
        }

        @Override
        public void run() {
            // Scale is set to zero before the button is made visible, so it never flashes at full
            // size before growing.
            mPlayButtonContainer.setScaleX(0);
            mPlayButtonContainer.setScaleY(0);
            mPlayButtonContainer.setVisibility(View.VISIBLE);
            // Posted to the view's message queue, so the scale-up starts after the zero scale has
            // been applied.
            mPlayButtonContainer.post(new Runnable() {
                @Override
                public void run() {
                    mPlayButtonContainer.animate().scaleX(1).scaleY(1);
                }
            });
        }
    }
}
