/*
 * Shows a single image whose name travels in the fragment's arguments. newInstance stores the
 * name, onAttach takes the activity's BaseContract, and onViewCreated asks that contract's image
 * downloader to load the image into the touch image view. The placeholder colour follows the
 * template's gallery setting, so onAttach must run before onViewCreated.
 */
package com.ralvevex.app608.fragment.gallery;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.base.BaseContract;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.view.TouchImageView;

/**
 * Full-screen page of one server image, which the user can zoom and drag.
 */
public class FullscreenGalleryImageFragment extends Fragment {

    public static final String TAG = FullscreenGalleryImageFragment.class.getSimpleName();

    /**
     * Bundle key for the image name; Android keeps fragment arguments when it recreates the
     * fragment.
     */
    private static final String IMAGE_NAME_EXTRA = "IMAGE_NAME_EXTRA";

    private BaseContract mBaseContract;

    /**
     * Create pages through this factory so the image name is stored where onViewCreated reads it.
     */
    public static FullscreenGalleryImageFragment newInstance(String imageName) {
        FullscreenGalleryImageFragment fragment = new FullscreenGalleryImageFragment();
        Bundle args = new Bundle();
        args.putString(IMAGE_NAME_EXTRA, imageName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        return inflater.inflate(R.layout.fragment_fullscreen_image, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TouchImageView image = view.findViewById(R.id.touch_image);
        // The white placeholder is used when the template asks for a white fullscreen gallery, and
        // the black one otherwise.
        int placeholder = mBaseContract.getTemplate().isWhiteGalleryFullscreen()
                ? R.drawable.image_placeholder_white : R.drawable.image_placeholder_black;
        // The image name comes from the arguments set in newInstance, and mBaseContract must
        // already be set by onAttach.
        mBaseContract.getImageDownloader().downloadArtyGeekImage(getArguments().getString(IMAGE_NAME_EXTRA),
                placeholder, image);
    }
}
