/*
 * Requests storage and location permissions; both permission listeners then fetch the app
 * configuration, and only the grant listener also starts the location service. A received config
 * is checked, stored, and followed by downloads of the brand image and then the watermark, for
 * whichever is named but not yet on disk. The chain ends in startMenuActivity unless the config is
 * null (the view closes) or a check or the config request fails (only a message is shown). Both
 * subscriptions are kept so onDestroy can cancel them.
 */
package com.ralvevex.app608.activity.splash;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import com.ralvevex.app608.component.AppConfigStorage;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.model.settings.AppConfig;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.model.template.TemplateFactory;
import com.ralvevex.app608.util.ExternalFilePathUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app608.util.permission.PermissionHelper;

import java.io.File;

import okhttp3.ResponseBody;

import rx.Subscription;

class SplashPresenter implements SplashContract.Presenter {

    private static final String TAG = SplashPresenter.class.getSimpleName();

    /**
     * Asked for together; the storage permission is checked again on its own before any image
     * download.
     */
    private static final String[] REQUIRED_PERMISSIONS = {
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION
    };

    private final SplashContract.View mView;
    private final RequestManager mRequestManager;
    private final Context mContext;
    private final AppConfigStorage mAppConfigStorage;

    /**
     * Each field is overwritten by the latest request, so onDestroy can only cancel the most
     * recent config and image calls.
     */
    private Subscription mAppConfigSubscription;
    private Subscription mImageDownloaderSubscriber;

    /**
     * Replaced on every attemptRequestAppConfig, so permission results always reach the newest
     * helper.
     */
    private PermissionHelper mPermissionHelper;

    /**
     * Takes the concrete activity because it serves as context and view and also supplies the
     * request manager and config storage.
     */
    SplashPresenter(SplashActivity activity) {
        mContext = activity;
        mView = activity;
        mRequestManager = activity.getRequestManager();
        mAppConfigStorage = activity.appConfigStorage();
    }

    @Override
    public void onDestroy() {
        Logger.v(TAG, "onDestroy");

        if (mAppConfigSubscription != null && !mAppConfigSubscription.isUnsubscribed()) {
            mAppConfigSubscription.unsubscribe();
        }

        if (mImageDownloaderSubscriber != null && !mImageDownloaderSubscriber.isUnsubscribed()) {
            mImageDownloaderSubscriber.unsubscribe();
        }
    }

    @Override
    public void attemptRequestAppConfig(Activity activity) {
        Logger.v(TAG, "attemptRequestAppConfig");

        OnPermissionGrantedListener onPermissionGrantedListener = new OnPermissionGrantedListener() {
            @Override
            public void onPermissionGranted() {
                Logger.v(TAG, "onPermissionGranted");

                mView.startUserLocationService();
                requestAppConfig();
            }
        };

        OnPermissionDeniedListener onPermissionDeniedListener = new OnPermissionDeniedListener() {
            @Override
            public void onPermissionDenied() {
                Logger.v(TAG, "onPermissionDenied");

                requestAppConfig();
            }
        };

        // A fresh helper per attempt, so each refresh runs the whole permission step again before
        // fetching the config.
        mPermissionHelper = new PermissionHelper(REQUIRED_PERMISSIONS, 
                onPermissionGrantedListener, onPermissionDeniedListener);

        mPermissionHelper.attemptRequestPermissions(activity);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        Logger.v(TAG, "onRequestPermissionsResult");

        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    private void requestAppConfig() {
        Logger.v(TAG, "requestAppConfig");

        mAppConfigSubscription = mRequestManager.getAppConfig(new ResponseSubscriber<AppConfig>() {

            @Override
            public void onSuccess(AppConfig response) {
                Logger.v(TAG, "requestAppConfig, onSuccess, " + response);
                onAppConfigReceived(response);
            }

            @Override
            public void onError(RetrofitException exception, @StringRes Integer errorId, String errorMsg) {
                Logger.v(TAG, "requestAppConfig, onError");
                mView.cancelRefreshing();
                mView.showErrorToast(errorId, errorMsg);
            }
        });
    }

    private void onAppConfigReceived(AppConfig appConfig) {
        Logger.v(TAG, "onAppConfigReceived " + appConfig);
        // A null config is treated as a nonexistent application: a toast, then the view closes.
        if (appConfig == null) {
            mView.showToast("This application doesn't exist");
            mView.closeView();
        } else {
            mView.cancelRefreshing();
            // The font is applied before validation, so a config that fails its checks still sets
            // the font when a brand is present.
            if (appConfig.brand() != null) {
                AbstractTemplate template = TemplateFactory.create(appConfig.brand().templateType());
                String fontName = template.getFontName();
                mView.setDefaultFont(fontName);
            }
            // Checks run in order and the first failure shows its toast; nothing is stored and the
            // menu does not open, so a pull-to-refresh is the way to retry.
            if (!appConfig.isNavigationItemsValid()) {
                mView.showToast("Navigation settings are wrong");
            } else if (!appConfig.isBrandValid()) {
                mView.showToast("The application brand wasn't set up");
            } else if (!appConfig.isSettingsValid()) {
                mView.showToast("The application settings is invalid");
            } else {
                // Stored first because attemptImageDownloading reads the brand back from storage,
                // not from this config.
                mAppConfigStorage.store(appConfig);
                attemptImageDownloading();
            }
        }
    }

    private void attemptImageDownloading() {
        Logger.v(TAG, "attemptImageDownloading");
        AppBrand appBrand = mAppConfigStorage.appBrand();
        // The brand image comes first; the watermark is only tried once the image is unnamed or
        // already on disk. Example: image named and missing downloads the image; image present and
        // watermark missing downloads the watermark; otherwise the menu opens.
        if (!Utils.isEmpty(appBrand.imageName()) &&
                !isLocalImageExist(appBrand.localImagePath(mContext))) {
            downloadImage(appBrand.imageName());
        } else if(!Utils.isEmpty(appBrand.watermark()) &&
                !isLocalImageExist(appBrand.localWatermark(mContext))) {
            downloadImage(appBrand.watermark());
        } else {
            mView.startMenuActivity();
        }
    }

    private boolean isLocalImageExist(String localPath) {
        // A null or empty path counts as a missing file.
        return !Utils.isEmpty(localPath) && new File(localPath).exists();
    }

    private void downloadImage(final String imageName) {
        Logger.v(TAG, "downloadImage <" + imageName + ">");

        // Without write permission nothing is downloaded and the menu opens straight away.
        if (PermissionHelper.isPermissionGranted(mContext,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            requestImageDownloading(imageName);
        } else {
            mView.startMenuActivity();
        }
    }

    private void requestImageDownloading(final String imageName) {
        Logger.v(TAG, "requestImageDownloading");

        Integer color = mAppConfigStorage.appBrand().parsedColor();
        // Progress is tinted with the brand colour, or gray when parsedColor returns null.
        mView.showProgress(color != null ? color : Color.GRAY);

        mImageDownloaderSubscriber = mRequestManager.downloadImage(imageName, new ResponseSubscriber<ResponseBody>() {

            @Override
            public void onSuccess(ResponseBody response) {
                Logger.v(TAG, "createImageDownloaderSubscriber, onSuccess");

                mView.cancelRefreshing();

                // The result of the write is only logged; if the file still doesn't exist, that
                // image is skipped and the menu opens.
                String writtenToDisk = ExternalFilePathUtils.writeResponseBodyToDisk(mContext, imageName, response);
                Logger.v(TAG, "createImageDownloaderSubscriber, writtenToDisk: " + writtenToDisk);

                AppBrand appBrand = mAppConfigStorage.appBrand();
                // The downloaded name is compared with the brand image name to pick which local
                // file to check; any other name is treated as the watermark.
                String localPath = imageName.equals(appBrand.imageName())
                        ? appBrand.localImagePath(mContext) : appBrand.localWatermark(mContext);
                if (isLocalImageExist(localPath)) {
                    // Re-enters the selection so the watermark gets its turn once the image
                    // exists; the loop ends when neither file is missing.
                    attemptImageDownloading();
                } else {
                    mView.startMenuActivity();
                }
            }

            @Override
            public void onError(RetrofitException exception, Integer errorId, String errorMsg) {
                Logger.v(TAG, "createImageDownloaderSubscriber, onError");

                mView.cancelRefreshing();
                mView.showErrorToast(errorId, errorMsg);
                // Unlike a config failure, a failed image download still opens the menu after the
                // error toast.
                mView.startMenuActivity();
            }
        });
    }
}
