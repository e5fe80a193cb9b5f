/*
 * A horizontal row for one liker, showing a round avatar, a name and a view-profile button filled
 * from a LikeModel. init fixes the row to full width, 60 dp high with 15 dp side padding,
 * converted to pixels by dp2px. setData fills the views and, for clients only, routes clicks to an
 * OnProfileClickedListener.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.model.feed.LikeModel;
import com.ralvevex.app608.util.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

public class LikerView extends LinearLayout {

    private static final int SIDE_PADDINGS_DP = 15;
    private static final int HEIGHT_DP = 60;

    private CircleImageView mUserLogoView;
    private TextView mUserNameView;
    private TextView mViewProfileButton;
    /**
     * Set by the caller through setImageDownloader; it may stay null.
     */
    private ImageDownloader mImageDownloader;

    public LikerView(Context context) {
        super(context);
        init();
    }

    public LikerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public LikerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Layout params set here give a full-width row of fixed height; padding applies to both sides
     * and not to top or bottom.
     */
    private void init() {
        setOrientation(HORIZONTAL);
        int paddings = dp2px(SIDE_PADDINGS_DP);
        setPadding(paddings, 0, paddings, 0);
        int height = dp2px(HEIGHT_DP);
        LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        setLayoutParams(params);

        View root = inflate(getContext(), R.layout.liker_layout, this);

        mUserLogoView = (CircleImageView) root.findViewById(R.id.user_logo);
        mUserNameView = (TextView) root.findViewById(R.id.user_name);
        mViewProfileButton = (TextView) root.findViewById(R.id.view_profile_button);
    }

    public void setImageDownloader(ImageDownloader imageDownloader) {
        mImageDownloader = imageDownloader;
    }

    /**
     * Without an ImageDownloader a non-empty avatar is left unchanged. Click listeners are set
     * only for clients and cleared for non-clients.
     */
    public void setData(final LikeModel liker, final OnProfileClickedListener onProfileClickedListener) {
        // An empty image name always shows the user placeholder, downloader or not.
        if (Utils.isEmpty(liker.ownerImageName())) {
            mUserLogoView.setImageResource(R.drawable.placeholder_user_image);
        } else if (mImageDownloader != null) {
            mImageDownloader.downloadArtyGeekImage(liker.ownerImageName(), R.drawable.image_placeholder, mUserLogoView);
        }
        // Falls back to "Unknown" when the name is empty.
        mUserNameView.setText(Utils.isEmpty(liker.ownerName()) ? "Unknown" : liker.ownerName());
        mViewProfileButton.setVisibility(liker.isClient() ? VISIBLE : GONE);

        // One listener is shared by the avatar, name and button, and passes the liker captured by
        // this call.
        if (liker.isClient()) {
            OnClickListener profileClickedListener = new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onProfileClickedListener.onProfileClicked(liker);
                }
            };
            mUserLogoView.setOnClickListener(profileClickedListener);
            mUserNameView.setOnClickListener(profileClickedListener);
            mViewProfileButton.setOnClickListener(profileClickedListener);
        } else {
            // Clearing the listeners matters when the same row is filled again: a non-client would
            // otherwise keep the previous liker's click handler.
            mUserLogoView.setOnClickListener(null);
            mUserNameView.setOnClickListener(null);
            mViewProfileButton.setOnClickListener(null);
        }
    }

    /**
     * Multiplies by screen density and rounds to nearest: at density 2.625, 15 dp is 39.375 plus
     * 0.5, giving 39 px.
     */
    private int dp2px(int dp) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public interface OnProfileClickedListener {

        void onProfileClicked(LikeModel liker);
    }
}
