/*
 * A scrollable loading screen for a brand. A circular progress view spins until showBrand hides it
 * and reveals the brand info and placeholder image. The logo comes either from a file loaded
 * through ImageDownloader or from a drawable resource, and setColor tints the progress indicator.
 */
package com.ralvevex.app608.view;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.util.Logger;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import java.io.File;

public class BrandPlaceholderView extends ScrollView {
    
    private static final String TAG = BrandPlaceholderView.class.getSimpleName();
    
    private CircularProgressView mProgressBar;
    private LinearLayout mBrandInfo;
    private ImageView mBrandPlaceholder;
    private TextView mBrandHolderText;
    private ImageView mBrandLogo;
    private FrameLayout mContainer;

    public BrandPlaceholderView(Context context) {
        super(context);
        init();
    }

    public BrandPlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BrandPlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        Logger.v(TAG, "init");
        // Stretches the content to the scroll view's full height, so short content still fills the
        // screen instead of sitting at the top.
        setFillViewport(true);
        View view = inflate(getContext(), R.layout.brand_placeholder_layout, this);
        mContainer = (FrameLayout) view.findViewById(R.id.container);
        mProgressBar = (CircularProgressView) view.findViewById(R.id.progress_bar);
        mBrandInfo = (LinearLayout) view.findViewById(R.id.brand_info);
        mBrandPlaceholder = (ImageView) view.findViewById(R.id.brand_placeholder);
        mBrandHolderText = (TextView) view.findViewById(R.id.brand_holder_text);
        mBrandLogo = (ImageView) view.findViewById(R.id.drawer_brand_logo);
    }
    
    public void setColor(int color) {
        mProgressBar.setColor(color);
    }
    
    /**
     * The downloader fills the logo view from logoFile and shows the white placeholder image until
     * then.
     */
    public void setLogoFile(File logoFile, ImageDownloader imageDownloader) {
        imageDownloader.downloadArtyGeekImage(logoFile,
                                       R.drawable.image_placeholder_white,
                                       mBrandLogo);
    }
    
    public void setLogoDrawable(@DrawableRes int logoRes) {
        mBrandLogo.setImageResource(logoRes);
    }
    
    /**
     * Takes a string resource id, not the text itself.
     */
    public void setText(int textRes) {
        mBrandHolderText.setText(textRes);
    }
    
    /**
     * GONE removes the progress view from the layout, so it leaves no empty space.
     */
    public void setProgressVisible(boolean visible) {
        mProgressBar.setVisibility(visible ? VISIBLE : GONE);
    }
    
    /**
     * Hides progress first, then shows the brand views, so both are never visible together through
     * this call.
     */
    public void showBrand() {
        Logger.v(TAG, "showBrand");
        setProgressVisible(false);
        mBrandInfo.setVisibility(VISIBLE);
        mBrandPlaceholder.setVisibility(VISIBLE);
    }
}
