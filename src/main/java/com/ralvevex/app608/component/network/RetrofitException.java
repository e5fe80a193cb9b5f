package com.ralvevex.app608.component.network;

import android.support.annotation.Nullable;

import java.io.IOException;
import java.lang.annotation.Annotation;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The one error type every server call ends with: an HTTP error reply, a network failure, or any
 * other failure. RxErrorHandlingCallAdapterFactory turns each call's error into one.
 */
public class RetrofitException extends RuntimeException {

    /**
     * NETWORK: the server could not be reached; HTTP: it replied with a non-2xx code; UNEXPECTED:
     * anything else, e.g. a reply that could not be parsed.
     */
    public enum Kind {
        NETWORK,
        HTTP,
        UNEXPECTED
    }

    private final String mUrl;
    private final Response mResponse;
    private final Kind mKind;
    private final Retrofit mRetrofit;

    public static RetrofitException httpError(String url, Response response, Retrofit retrofit) {
        // Code 404 with message "Not Found" gives "404 Not Found".
        String message = response.code() + " " + response.message();
        // Only HTTP errors keep the Retrofit, which getErrorBodyAs needs to find a converter.
        return new RetrofitException(message, url, response, Kind.HTTP, null, retrofit);
    }

    public static RetrofitException networkError(IOException exception) {
        // No url and no response, since no reply arrived; the IOException is kept as the cause.
        return new RetrofitException(exception.getMessage(), null, null, Kind.NETWORK, exception, null);
    }

    public static RetrofitException unexpectedError(Throwable exception) {
        return new RetrofitException(exception.getMessage(), null, null, Kind.UNEXPECTED, exception, null);
    }

    private RetrofitException(String message, String url, Response response, Kind kind, Throwable exception, Retrofit retrofit) {
        // The cause is kept, so the original stack trace stays in the chain.
        super(message, exception);
        mUrl = url;
        mResponse = response;
        mKind = kind;
        mRetrofit = retrofit;
    }

    /**
     * Null unless the kind is HTTP.
     */
    @Nullable
    public Response getResponse() {
        return mResponse;
    }

    public Kind getKind() {
        return mKind;
    }

    /**
     * Parses the error reply's body with the call's own converter; null when there is no body.
     */
    @Nullable
    public <T> T getErrorBodyAs(Class<T> type) throws IOException {
        // For the other kinds both response and Retrofit are null, so returning here keeps
        // mRetrofit from being dereferenced while null.
        if (mResponse == null || mResponse.errorBody() == null) {
            return null;
        }
        // The converter the Retrofit would use for a body of this type, looked up with no
        // annotations.
        Converter<ResponseBody, T> converter = mRetrofit.responseBodyConverter(type, new Annotation[0]);
        return converter.convert(mResponse.errorBody());
    }

    @Override
    public String toString() {
        // The cause is left out; it stays reachable through getCause().
        return RetrofitException.class.getSimpleName() + ", kind<" + mKind + ">, url<" + mUrl + ">, message<" + getMessage() + ">";
    }
}
