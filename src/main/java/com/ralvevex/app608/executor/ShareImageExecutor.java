/*
 * Shares a server image with a watermark. share builds an RxJava chain that skips an empty image
 * name and shows a progress dialog. On an IO thread it then downloads a resized copy, stamps the
 * logo, saves it under PROJECT_DIR and notifies the media store. Back on the main thread it closes
 * the dialog and either starts the share intent or shows an error toast.
 */
package com.ralvevex.app608.executor;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.util.BitmapUtils;
import com.ralvevex.app608.util.IntentUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.ServerUrlBuilder;
import com.ralvevex.app608.util.Utils;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

import java.io.File;
import java.io.IOException;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class ShareImageExecutor extends BaseShareExecutor {
    private static final String TAG = ShareImageExecutor.class.getSimpleName();

    /**
     * Size passed to BitmapUtils.getResizedBitmap when fetching the image.
     */
    private static final int TARGET_WIDTH = 500;
    private static final int TARGET_HEIGHT = 500;

    private ShareImage mShareImage;

    public ShareImageExecutor(Context context, String text, String imageName, File logoFile) {
        super(context);
        mShareImage = new ShareImage(imageName, text, logoFile);
    }

    @Override
    public void share() {
        Logger.v(TAG, "share");
        // The returned Subscription is what cancel and isCancelled in the base class act on.
        mSubscription = Observable.just(mShareImage)
                .filter(new Func1<ShareImage, Boolean>() {
                    @Override
                    public Boolean call(ShareImage shareImage) {
                        // An empty name ends the chain here, so no dialog, download or toast
                        // follows.
                        return !Utils.isEmpty(shareImage.getImageName());
                    }
                })
                .doOnNext(new Action1<ShareImage>() {
                    @Override
                    public void call(ShareImage shareImage) {
                        // Runs before observeOn, on the thread that called share, so the dialog is
                        // shown from that thread.
                        showProgress();
                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Func1<ShareImage, Observable<String>>() {
                    @Override
                    public Observable<String> call(ShareImage shareImage) {
                        Bitmap downloadedBitmap = downloadBitmap();
                        if (downloadedBitmap == null) {
                            // a null path makes the next step show the "image too big" toast
                            return Observable.just((String) null);
                        }
                        Bitmap resultBitmap = BitmapUtils.addWaterMark(mContext, downloadedBitmap, shareImage.getLogoFile());
                        // The name is appended with no separator; for example, the image name
                        // "a.jpg" gives PROJECT_DIR followed directly by "a.jpg".
                        String savedImagePath = Configuration.PROJECT_DIR + shareImage.getImageName();
                        File savedImage = BitmapUtils.saveBitmap(resultBitmap, savedImagePath);
                        BitmapUtils.notifyMediaStorage(mContext, savedImage);
                        return Observable.just(savedImagePath);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Action1<String>() {
                    @Override
                    public void call(String savedImageFilePath) {
                        // The dialog closes on both outcomes, before the result is shown.
                        tryCloseProgress();
                        if (savedImageFilePath != null) {
                            IntentUtils.startShareImageIntent(mContext, savedImageFilePath, mShareImage.getText());
                        } else {
                            ShowToastHelper.show(mContext, R.string.IMAGE_TOO_BIG, ToastType.ERROR);
                        }
                    }
                })
                .subscribe();
    }

    private void showProgress() {
        Logger.v(TAG, "showProgress");
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.PREPARING_IMAGE));
        mProgressDialog.show();
    }

    private Bitmap downloadBitmap() {
        Logger.v(TAG, "downloadBitmap");
        // Stays null when either caught error occurs, so an IOException leads to the same
        // IMAGE_TOO_BIG toast as an OutOfMemoryError.
        Bitmap image = null;
        try {
            image = BitmapUtils.getResizedBitmap(mContext, Uri.parse(ServerUrlBuilder.imageUrl(mShareImage.getImageName())), TARGET_WIDTH, TARGET_HEIGHT);
        } catch (OutOfMemoryError e) {
            Logger.v(TAG, "ERROR: downloadBitmap, OutOfMemoryError");
        } catch (IOException e) {
            e.printStackTrace();
        }
        return image;
    }

}
