/*
 * Shares text, optionally with an image or video attachment, from a Fragment. The constructor
 * picks a ShareTaskProvider from the attachment: text when it is absent or has no file name, image
 * for type 0, video for type 1, and text otherwise. share asks the provider whether external
 * storage is needed. If so, it requests WRITE_EXTERNAL_STORAGE and runs the share on grant; if
 * not, it runs the share directly. Running the share asks the provider for a ShareExecutor and
 * starts it, keeping it so attemptCancelTask can stop it. The hosting fragment must forward
 * permission results to onRequestPermissionsResult.
 */
package com.ralvevex.app608.util;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.executor.ShareExecutor;
import com.ralvevex.app608.executor.ShareImageExecutor;
import com.ralvevex.app608.executor.ShareVideoExecutor;
import com.ralvevex.app608.model.file.ServerAttachment;
import com.ralvevex.app608.model.settings.AppBrand;
import com.ralvevex.app608.model.settings.ShareConfig;
import com.ralvevex.app608.util.permission.OnPermissionDeniedListener;
import com.ralvevex.app608.util.permission.OnPermissionGrantedListener;
import com.ralvevex.app608.util.permission.PermissionHelper;

import java.io.File;
import java.util.concurrent.Callable;

import rx.Observable;
import rx.schedulers.Schedulers;

import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

public class ShareHelper {

    /**
     * needExternalStorage decides whether the storage permission is requested first. provide may
     * start the share itself and return null, in which case there is nothing to cancel.
     */
    public interface ShareTaskProvider {
        boolean needExternalStorage();
        @Nullable
        ShareExecutor provide();
    }

    private static final String TAG = ShareHelper.class.getSimpleName();

    private final Context mContext;
    private final Fragment mFragment;
    private ShareTaskProvider mShareTaskProvider;
    private ShareExecutor mShareExecutor;
    /**
     * Null until a share needs storage, which is why onRequestPermissionsResult checks it before
     * forwarding.
     */
    private PermissionHelper mPermissionHelper;

    public ShareHelper(Fragment fragment, String share, ServerAttachment attachment,
                       RequestManager requestManager, AppBrand appBrand) {
        // Read once here, so the fragment must already be attached, since Fragment.getContext
        // returns null otherwise.
        mContext = fragment.getContext();
        mFragment = fragment;

        if (attachment == null || Utils.isEmpty(attachment.fileName())) {
            mShareTaskProvider = new TextShareTaskProvider(mContext, share);
        }
        else {
            // attachment type: 0 is an image, 1 is a video
            switch (attachment.type()) {
                case 0:
                    mShareTaskProvider = new ImageShareTaskProvider(mContext, appBrand, attachment.fileName(), share);
                    break;
                case 1:
                    mShareTaskProvider = new VideoShareTaskProvider(mContext, requestManager, attachment.fileName(), share);
                    break;
                default:
                    mShareTaskProvider = new TextShareTaskProvider(mContext, share);
                    break;
            }
        }
    }

    public void share() {
        attemptShare();
    }

    public void onRequestPermissionsResult(int requestCode, @NonNull int[] grantResults) {
        if (mPermissionHelper != null) {
            mPermissionHelper.onRequestPermissionsResult(requestCode, grantResults);
        }
    }

    /**
     * Only the executor from the latest share is tracked, and text shares leave it null.
     */
    public void attemptCancelTask() {
        if (mShareExecutor != null && !mShareExecutor.isCancelled()) {
            mShareExecutor.cancel();
        }
    }

    private void attemptShare() {
        Logger.v(TAG, "attemptImageShare");
        if (mShareTaskProvider.needExternalStorage()) {
            OnPermissionGrantedListener onPermissionGrantedListener = new OnPermissionGrantedListener() {
                @Override
                public void onPermissionGranted() {
                    executeShare();
                }
            };
            OnPermissionDeniedListener onPermissionDeniedListener =
                    PermissionHelper.createToastOnDeniedListener(mContext, R.string.PERMISSION_STORAGE_TO_SHARE);
            // Each share that needs storage creates a new helper, replacing the previous one and
            // its pending callbacks.
            mPermissionHelper = new PermissionHelper(WRITE_EXTERNAL_STORAGE,
                    onPermissionGrantedListener, onPermissionDeniedListener);
            mPermissionHelper.attemptRequestPermissions(mFragment);
        }
        else {
            Logger.v(TAG, "attemptImageShare, permission granted, execute sharing");
            executeShare();
        }
    }

    public static String getFeedShareLink(ShareConfig shareConfig, String feedId) {
        // String.replace swaps every occurrence of the key, e.g. pattern "feed/KEY" with key "KEY"
        // and id "42" gives "feed/42".
        return shareConfig.getFeedPattern().replace(shareConfig.getReplaceableKey(), feedId);
    }

    private void executeShare() {
        Logger.v(TAG, "executeWatermarkShare");

        // Overwrites any earlier executor, so a previous share can no longer be cancelled through
        // this helper.
        mShareExecutor = mShareTaskProvider.provide();
        if (mShareExecutor != null) {
            mShareExecutor.share();
        }
    }

    private static class TextShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final String mShareText;

        TextShareTaskProvider(Context context, String shareText) {
            mContext = context;
            mShareText = shareText;
        }

        @Override
        public boolean needExternalStorage() {
            return false;
        }

        @Nullable
        @Override
        public ShareExecutor provide() {
            // The text share intent is started on an io scheduler thread and the method returns
            // null, so no executor is kept.
            Observable.fromCallable(new Callable<Object>() {
                @Override
                public Object call() throws Exception {
                    IntentUtils.startShareTextIntent(mContext, mShareText);
                    return null;
                }
            }).subscribeOn(Schedulers.io()).subscribe();

            return null;
        }
    }

    private static class ImageShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final AppBrand mAppBrand;
        private final String mShareImageName;
        private final String mShareText;

        ImageShareTaskProvider(Context context, AppBrand appBrand, String shareImagePath, String shareText) {
            mContext = context;
            mAppBrand = appBrand;
            mShareImageName = shareImagePath;
            mShareText = shareText;
        }

        @Override
        public boolean needExternalStorage() {
            return true;
        }

        @Nullable
        @Override
        public ShareExecutor provide() {
            // Returns null for an empty name, although the constructor already routes attachments
            // without a file name to the text provider.
            return !Utils.isEmpty(mShareImageName) ?
                    new ShareImageExecutor(mContext, mShareText, mShareImageName, getLogoFile()) : null;
        }

        /**
         * Returns the local watermark file only when the brand defines a watermark, its local path
         * is non-empty and the file exists; otherwise it returns null.
         */
        private File getLogoFile() {
            File watermarkFile = null;

            String localWatermark = mAppBrand.localWatermark(mContext);
            boolean isWatermarkFileExist = !Utils.isEmpty(mAppBrand.watermark())
                    && !Utils.isEmpty(localWatermark) && new File(localWatermark).exists();

            if (isWatermarkFileExist) {
                Logger.v(TAG, "getLogoFile, return local file");
                watermarkFile = new File(localWatermark);
            }
            else {
                Logger.v(TAG, "getLogoFile, null, use drawable");
            }

            return watermarkFile;
        }
    }

    private static class VideoShareTaskProvider implements ShareTaskProvider {

        private final Context mContext;
        private final RequestManager mRequestManager;
        private final String mShareVideoName;
        private final String mShareText;

        VideoShareTaskProvider(Context context, RequestManager requestManager, String shareVideoPath, String shareText) {
            mContext = context;
            mRequestManager = requestManager;
            mShareVideoName = shareVideoPath;
            mShareText = shareText;
        }

        @Override
        public boolean needExternalStorage() {
            return true;
        }

        @Nullable
        @Override
        public ShareExecutor provide() {
            // The video executor takes the file name before the share text, the reverse of the
            // image executor's argument order.
            return !Utils.isEmpty(mShareVideoName) ?
                    new ShareVideoExecutor(mContext, mShareVideoName, mShareText, mRequestManager) : null;
        }
    }
}
