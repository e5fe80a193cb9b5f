/*
 * Turns Rx callbacks into two abstract callbacks: each value goes to onSuccess. Each error,
 * expected to be a RetrofitException, is first mapped to a string resource id and, when the server
 * sent one, its error message; then the three-argument onError is called. Three specific server
 * messages also post a ShowBlockScreenEvent on the default EventBus.
 */
package com.ralvevex.app608.component.network;

import android.support.annotation.Nullable;
import android.support.annotation.StringRes;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.Utils;

import java.io.IOException;
import java.net.HttpURLConnection;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Response;

import rx.Subscriber;

public abstract class ResponseSubscriber<T> extends Subscriber<T> {

    private static final String TAG = ResponseSubscriber.class.getSimpleName();

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        Logger.v(TAG, "onError, throwable " + e.toString());
        RetrofitException error = (RetrofitException) e;
        Logger.v(TAG, "onError, " + error.getKind().toString());

        Integer errorMessageId = null;
        String errorMessage = null;
        // Error kinds other than NETWORK and HTTP leave both the id and the message null.
        switch (error.getKind()) {
            case NETWORK:
                errorMessageId = R.string.ERROR_NO_NETWORK;
                break;
            case HTTP:
                Response response = error.getResponse();
                // A 401 gets the unauthorized message without reading the response body.
                if (null != response && HttpURLConnection.HTTP_UNAUTHORIZED == response.code()) {
                    errorMessageId = R.string.ERROR_USER_IS_UNAUTHORIZED;
                } else {
                    try {
                        ServerErrorModel errorResponse = error.getErrorBodyAs(ServerErrorModel.class);
                        // A null parsed body or an empty message leaves both values null.
                        if (null != errorResponse && !Utils.isEmpty(errorResponse.message())) {
                            errorMessage = errorResponse.message();
                            // The raw server message is kept next to the looked-up resource id, so
                            // implementations receive both.
                            errorMessageId = ServerErrorConverter.getResourceIdByErrorMessage(errorMessage);

                            if (errorMessage.equals("ERROR_TRIAL_PERIOD_IS_EXPIRED") ||
                                    errorMessage.equals("ERROR_MONTHLY_FEE_IS_EXPIRED") ||
                                    errorMessage.equals("ERROR_APPLICATION_IS_STOPPED")) {
                                // Posted in addition to the normal error callback below, not
                                // instead of it.
                                EventBus.getDefault().post(new ShowBlockScreenEvent());
                            }
                        }
                    } catch (IOException error1) {
                        // A body that cannot be read is reported as an internal server error.
                        errorMessageId = R.string.ERROR_AN_INTERNAL_SERVER_ERROR;
                    }
                }
                break;
        }

        onError(error, errorMessageId, errorMessage);
    }

    @Override
    public void onNext(T object) {
        onSuccess(object);
    }

    public abstract void onSuccess(T responseObject);
    /**
     * Either value may be null, and both are null for unknown error kinds.
     */
    public abstract void onError(RetrofitException exception,
                                 @Nullable @StringRes Integer errorStringResId,
                                 @Nullable String errorMsg);
}
