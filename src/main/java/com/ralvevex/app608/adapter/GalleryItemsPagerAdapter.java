/*
 * Builds ViewPager pages for gallery items, each an inflated layout whose zoomable image is
 * downloaded at a fixed resize target. The placeholder image matches the template's fullscreen
 * background colour. Each page is tagged with a string derived from its position, which lets the
 * static resetCurrentZoom find the visible page and undo its zoom without the adapter keeping page
 * references. A page view doubles as the pager's key object, so destroyItem removes it and
 * isViewFromObject compares identity.
 */
package com.ralvevex.app608.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.gallery.GalleryItem;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.view.TouchImageView;
import com.ralvevex.app608.view.VelocityViewPager;

import java.util.List;

public class GalleryItemsPagerAdapter extends PagerAdapter {

    private static final String TAG = GalleryItemsPagerAdapter.class.getSimpleName();

    private static final int TOUCH_IMAGE_ID = R.id.touch_image;

    private static final int TARGET_SIZE = 500;

    private final List<GalleryItem> mItems;

    private final MenuController mMenuController;

    /**
     * The page for the current item must already be attached to the pager, because the view found
     * by its tag is dereferenced directly. The zoom is reset only when that page contains the
     * touch image view.
     */
    public static void resetCurrentZoom(VelocityViewPager viewPager) {
        View currentView = viewPager.findViewWithTag(viewTag(viewPager.getCurrentItem()));
        TouchImageView touchImageView = currentView.findViewById(TOUCH_IMAGE_ID);
        if (touchImageView != null) {
            touchImageView.resetZoom();
        }
    }

    /**
     * For example, position 3 gives "view_tag3". instantiateItem and resetCurrentZoom must both
     * build the tag here so the lookup matches.
     */
    private static String viewTag(int position) {
        return "view_tag" + position;
    }

    public GalleryItemsPagerAdapter(List<GalleryItem> items, MenuController menuController) {
        mItems = items;
        mMenuController = menuController;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        LayoutInflater inflater = (LayoutInflater) container.getContext()
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        Logger.v(TAG, "instantiateItem, position " + position);
        // Inflated with no parent; the view joins the container through addView below.
        View view = inflater.inflate(R.layout.gallery_pager_item, null);
        ImageView imageView = view.findViewById(TOUCH_IMAGE_ID);
        GalleryItem item = mItems.get(position);
        boolean whiteBackground = mMenuController.getTemplate().isWhiteGalleryFullscreen();
        // The placeholder is chosen so its colour matches the white or black fullscreen
        // background.
        int defaultResId = whiteBackground ? R.drawable.image_placeholder_white : R.drawable.image_placeholder_black;
        // Passes the fixed TARGET_SIZE of 500 as the resize target for the downloaded image.
        mMenuController.getImageDownloader().downloadResizedArtyGeekImage(item.imageName(), defaultResId, TARGET_SIZE, imageView);
        // The tag must be set here, or resetCurrentZoom cannot find this page.
        view.setTag(viewTag(position));
        container.addView(view, 0);
        return view;
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
