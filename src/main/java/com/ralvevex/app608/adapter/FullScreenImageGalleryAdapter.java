/*
 * Supplies one full-screen fragment per gallery file to a ViewPager, with the page count equal to
 * the list size. Files of type 1 get a video fragment built from the whole file. Every other type
 * gets an image fragment built from only the image name. The list is kept by reference, not
 * copied.
 */
package com.ralvevex.app608.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.ralvevex.app608.fragment.gallery.FullscreenGalleryImageFragment;
import com.ralvevex.app608.fragment.gallery.FullscreenGalleryVideoFragment;
import com.ralvevex.app608.model.file.GeekFile;

import java.util.List;

public class FullScreenImageGalleryAdapter extends FragmentStatePagerAdapter {

    public static final String TAG = FullScreenImageGalleryAdapter.class.getSimpleName();

    private final List<GeekFile> mFiles;

    public FullScreenImageGalleryAdapter(FragmentManager fm, List<GeekFile> files) {
        super(fm);
        mFiles = files;
    }

    @Override
    public Fragment getItem(int position) {
        GeekFile file = mFiles.get(position);
        // type 1 is a video file
        boolean isVideo = file.type() == 1;
        return isVideo ? FullscreenGalleryVideoFragment.newInstance(file) : FullscreenGalleryImageFragment.newInstance(file.imageName());
    }

    @Override
    public int getCount() {
        return mFiles.size();
    }
}
