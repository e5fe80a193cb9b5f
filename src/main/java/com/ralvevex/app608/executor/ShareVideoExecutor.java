/*
 * Shares a server video. share shows a progress dialog and asks RequestManager to download the
 * video by name. It then writes the response body to a file and starts a share intent with the
 * saved path and text. On failure it closes the dialog and shows an error toast.
 */
package com.ralvevex.app608.executor;

import android.content.Context;
import android.support.annotation.StringRes;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.network.RequestManager;
import com.ralvevex.app608.component.network.ResponseSubscriber;
import com.ralvevex.app608.component.network.RetrofitException;
import com.ralvevex.app608.util.ExternalFilePathUtils;
import com.ralvevex.app608.util.IntentUtils;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

import okhttp3.ResponseBody;

import rx.Observable;
import rx.functions.Action1;

public class ShareVideoExecutor extends BaseShareExecutor {
    private static final String TAG = ShareVideoExecutor.class.getSimpleName();

    /**
     * Every download is written under this one file name.
     */
    private static final String SHARED_VIDEO_NAME = "shared_video.mp4";

    private ShareVideo mShareVideo;
    /**
     * Supplied by the caller; its downloadVideo returns the Subscription kept for cancelling.
     */
    private final RequestManager mRequestManager;

    public ShareVideoExecutor(Context context, String videoName, String text, RequestManager requestManager) {
        super(context);
        mShareVideo = new ShareVideo(videoName, text);
        mRequestManager = requestManager;
    }

    @Override
    public void share() {
        Logger.v(TAG, "share");
        // The download runs inside doOnNext and keeps its own subscription, so cancelling stops the
        // request and the share that would follow it.
        Observable.just(mShareVideo)
                .doOnNext(new Action1<ShareVideo>() {
                    @Override
                    public void call(ShareVideo shareVideo) {
                        // Runs on the thread that called share, before the request starts, so the
                        // dialog is up while the download runs.
                        showProgress();
                    }
                })
                .doOnNext(new Action1<ShareVideo>() {
                    @Override
                    public void call(ShareVideo shareVideo) {
                        // Only this assignment sets mSubscription; the outer chain's own
                        // Subscription is dropped.
                        mSubscription = mRequestManager.downloadVideo(mShareVideo.getVideoName(), new ResponseSubscriber<ResponseBody>() {
                            @Override
                            public void onSuccess(ResponseBody response) {
                                // The dialog closes before the body is written to disk, so the
                                // write happens with no dialog showing.
                                tryCloseProgress();
                                // The path returned here is passed straight to the share intent
                                // together with the share text.
                                String downloadedVideoPath = ExternalFilePathUtils.writeResponseBodyToDisk(mContext, SHARED_VIDEO_NAME, response);
                                IntentUtils.startShareVideoIntent(mContext, downloadedVideoPath, mShareVideo.getShareText());
                            }

                            @Override
                            public void onError(RetrofitException exception, @StringRes Integer errorResId, String errorText) {
                                tryCloseProgress();
                                // A resource id supplied with the error takes precedence; when it
                                // is null, the generic DOWNLOADING_VIDEO_ERROR text is used, and
                                // errorText is never shown.
                                ShowToastHelper.show(mContext, ((errorResId != null) ? errorResId : R.string.DOWNLOADING_VIDEO_ERROR), ToastType.ERROR);
                            }
                        });
                    }
                })
                .subscribe();
    }

    private void showProgress() {
        Logger.v(TAG, "showProgress");
        mProgressDialog.setMessage(mContext.getResources().getString(R.string.PREPARING_VIDEO));
        mProgressDialog.show();
    }

}
