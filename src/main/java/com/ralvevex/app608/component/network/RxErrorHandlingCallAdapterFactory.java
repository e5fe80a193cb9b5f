/*
 * Wraps Retrofit's RxJava call adapter so that an Observable returned by a call fails with a
 * RetrofitException. An HTTP error, an I/O failure or any other throwable is mapped to the
 * matching kind. Retrofit asks the factory for an adapter per method. The inner wrapper delegates
 * the response type and adaptation, then replaces the Observable's error on its way out.
 */
package com.ralvevex.app608.component.network;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.HttpException;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

import rx.Observable;
import rx.functions.Func1;

/**
 * Makes the RxJava call adapter's observables fail with a RetrofitException only, which
 * RequestManager and ResponseSubscriber rely on.
 */
public final class RxErrorHandlingCallAdapterFactory extends CallAdapter.Factory {

    private final RxJavaCallAdapterFactory mOriginal;

    /**
     * Private so that instances come only from create.
     */
    private RxErrorHandlingCallAdapterFactory() {
        mOriginal = RxJavaCallAdapterFactory.create();
    }

    public static CallAdapter.Factory create() {
        return new RxErrorHandlingCallAdapterFactory();
    }

    @Override
    @SuppressWarnings("unchecked")
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        CallAdapter<?, ?> wrapped = mOriginal.get(returnType, annotations, retrofit);
        // A null here means the RxJava factory cannot handle this return type; passing the null on
        // lets Retrofit try its other adapter factories.
        if (wrapped == null) {
            return null;
        }
        return new RxCallAdapterWrapper<>(retrofit, (CallAdapter<Object, Object>) wrapped);
    }

    /**
     * Keeps the Retrofit instance so that HTTP errors can later parse their error bodies with its
     * converters.
     */
    private static final class RxCallAdapterWrapper<R> implements CallAdapter<R, Object> {

        private final Retrofit mRetrofit;
        private final CallAdapter<R, Object> mWrapped;

        RxCallAdapterWrapper(Retrofit retrofit, CallAdapter<R, Object> wrapped) {
            mRetrofit = retrofit;
            mWrapped = wrapped;
        }

        @Override
        public Type responseType() {
            // Delegating keeps the body type the same as without the wrapper, so response
            // converters are chosen as before.
            return mWrapped.responseType();
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object adapt(Call<R> call) {
            Object adapted = mWrapped.adapt(call);
            // Anything the wrapped adapter returns that is not an Observable is handed back
            // untouched, and its errors keep their own types.
            if (!(adapted instanceof Observable)) {
                return adapted;
            }
            // onErrorResumeNext swaps the failure for a new error Observable, so subscribers'
            // onError receives the mapped exception.
            return ((Observable<Object>) adapted).onErrorResumeNext(new Func1<Throwable, Observable<Object>>() {
                @Override
                public Observable<Object> call(Throwable throwable) {
                    return Observable.error(asRetrofitException(throwable));
                }
            });
        }

        private RetrofitException asRetrofitException(Throwable throwable) {
            // An error that is already a RetrofitException is passed through as it is, not wrapped
            // a second time.
            if (throwable instanceof RetrofitException) {
                return (RetrofitException) throwable;
            }
            if (throwable instanceof HttpException) {
                Response response = ((HttpException) throwable).response();
                // The URL is read from the raw OkHttp request behind the response. Keeping the
                // response and Retrofit lets getErrorBodyAs decode the body later.
                return RetrofitException.httpError(response.raw().request().url().toString(), response, mRetrofit);
            }
            if (throwable instanceof IOException) {
                // Any other I/O failure counts as the server being unreachable, giving the NETWORK
                // kind.
                return RetrofitException.networkError((IOException) throwable);
            }
            // Everything else, runtime exceptions included, becomes UNEXPECTED, with the original
            // kept as the cause.
            return RetrofitException.unexpectedError(throwable);
        }
    }
}
