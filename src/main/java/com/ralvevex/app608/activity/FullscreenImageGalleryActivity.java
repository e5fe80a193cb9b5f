/*
 * Both show overloads build the same intent, holding a copy of the files and the start position.
 * They also build a scene-transition bundle that ties the tapped ImageView to TRANSITION_NAME; the
 * fragment overload starts for a result. onCreate reads the list back and gives the pager that
 * same transition name, so the image grows into it. finish writes the pager's current page into
 * the result.
 */
package com.ralvevex.app608.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityOptionsCompat;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.base.BaseActivity;
import com.ralvevex.app608.adapter.FullScreenImageGalleryAdapter;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through images and videos full screen, starting at the tapped one, which grows out of the
 * tapped image. On the way out it hands back the position last shown (POSITION_EXTRA).
 */
public class FullscreenImageGalleryActivity extends BaseActivity {

    private static final String TAG = FullscreenImageGalleryActivity.class.getSimpleName();

    public static final String POSITION_EXTRA = "POSITION_EXTRA";
    private static final String FILES_EXTRA = "FILES_EXTRA";
    private static final String TRANSITION_NAME = "fullscreen_gallery";

    private ViewPager mViewPager;

    /**
     * Opened from a screen that wants the last shown position back in onActivityResult.
     */
    public static void show(Fragment caller, int requestCode, ImageView sharedImage, List<GeekFile> files, int position) {
        Activity activity = caller.getActivity();
        caller.startActivityForResult(intent(activity, files, position), requestCode, options(activity, sharedImage));
    }

    public static void show(Activity activity, ImageView sharedImage, List<GeekFile> files, int position) {
        activity.startActivity(intent(activity, files, position), options(activity, sharedImage));
    }

    private static Intent intent(Context context, List<GeekFile> files, int position) {
        // The list is copied into an ArrayList because the extra must be Serializable and the
        // passed List may not be. The GeekFile elements must be Serializable too, since onCreate
        // reads them back with getSerializableExtra.
        return new Intent(context, FullscreenImageGalleryActivity.class)
                .putExtra(FILES_EXTRA, new ArrayList<>(files))
                .putExtra(POSITION_EXTRA, position);
    }

    private static Bundle options(Activity activity, ImageView sharedImage) {
        return ActivityOptionsCompat.makeSceneTransitionAnimation(activity, sharedImage, TRANSITION_NAME).toBundle();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.v(TAG, "onCreate");
        setContentView(R.layout.activity_fullscreen_image_gallery);
        // The colours are opaque ARGB: 0xFFFFFFFF is white and 0xFF000000 is black.
        findViewById(R.id.root).setBackgroundColor(getTemplate().isWhiteGalleryFullscreen() ? 0xFFFFFFFF : 0xFF000000);
        @SuppressWarnings("unchecked")
        List<GeekFile> files = (List<GeekFile>) getIntent().getSerializableExtra(FILES_EXTRA);
        mViewPager = findViewById(R.id.view_pager);
        // This is the name the options bundle used, so the shared image lands on the pager.
        ViewCompat.setTransitionName(mViewPager, TRANSITION_NAME);
        mViewPager.setAdapter(new FullScreenImageGalleryAdapter(getSupportFragmentManager(), files));
        // A recreated pager restores its own page; setting the item again would jump back to the
        // tapped one.
        if (savedInstanceState == null) {
            mViewPager.setCurrentItem(getIntent().getIntExtra(POSITION_EXTRA, 0));
        }
    }

    @Override
    public void finish() {
        // The result is set before super.finish so it is delivered, with RESULT_OK even on back.
        // If the user swiped from page 2 to page 4, the caller gets 4.
        setResult(RESULT_OK, new Intent().putExtra(POSITION_EXTRA, mViewPager.getCurrentItem()));
        super.finish();
    }
}
