/*
 * Dagger module that builds the networking stack as singletons. A 10 MiB disk Cache and the
 * AccountManager feed an OkHttpClient, and that client plus an underscore-naming Gson feed the
 * Retrofit instance. Picasso gets its own OkHttpClient and image cache, and the ImageDownloader
 * wraps that Picasso. The API client's interceptors add auth, app id and version headers to each
 * request and post an event on the default EventBus when a response is 401. Application, Context
 * and AccountManager come in as parameters and are not built here.
 */
package com.ralvevex.app608.component.module;

import android.app.Application;
import android.content.Context;
import android.widget.ImageView;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.component.AccountManager;
import com.ralvevex.app608.component.network.HttpCodes;
import com.ralvevex.app608.component.network.ImageDownloader;
import com.ralvevex.app608.component.network.RxErrorHandlingCallAdapterFactory;
import com.ralvevex.app608.model.eventbus.UnauthorizedReceivedEvent;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.ServerUrlBuilder;
import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jakewharton.picasso.OkHttp3Downloader;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import okhttp3.Cache;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

@Module
public class RestModule {
    private static final String TAG = RestModule.class.getSimpleName();

    private static final String AUTH_HEADER_NAME = "Authorization";
    /**
     * The trailing space matters: the header value becomes "bearer " followed directly by the
     * stored token.
     */
    private static final String AUTH_PREFIX = "bearer ";
    private static final String APP_ID_HEADER_NAME = "appId";
    private static final String VERSION_HEADER_NAME = "appVersion";

    @Provides @Singleton
    Cache provideOkHttpCache(Application application) {
        // 10 * 1024 * 1024 = 10,485,760 bytes of on-disk HTTP cache, kept in the application's
        // cache directory.
        int cacheSize = 10 * 1024 * 1024;
        return new Cache(application.getCacheDir(), cacheSize);
    }

    @Provides @Singleton
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Field names map to lower-case words joined by underscores, e.g. a field firstName is
        // read and written as first_name, unless @SerializedName overrides it.
        gsonBuilder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES);
        return gsonBuilder.create();
    }

    @Provides @Singleton
    OkHttpClient provideOkHttpClient(final AccountManager accountManager, Cache cache) {
        OkHttpClient.Builder httpClientBuilder = new OkHttpClient.Builder();
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                // Without a stored token the request goes out with no Authorization header.
                if (accountManager.isTokenExist()) {
                    requestBuilder.addHeader(AUTH_HEADER_NAME, AUTH_PREFIX + accountManager.restoreAccessToken());
                }
                // The appId header always carries the fixed value 608, whether or not a token
                // exists.
                requestBuilder.addHeader(APP_ID_HEADER_NAME, String.valueOf(608));
                Request request = requestBuilder.build();

                Response response = chain.proceed(request);
                // The 401 is reported but not swallowed: the same response is still returned, so
                // the calling Observable also receives it. The event is posted on whatever thread
                // runs this call.
                if (response.code() == HttpCodes.UNAUTHORIZED) {
                    Logger.v(TAG, "Unauthorized request: " + request.url());
                    EventBus.getDefault().post(new UnauthorizedReceivedEvent());
                }

                return response;
            }
        });
        // Runs inside the first interceptor's proceed call and adds the appVersion header with a
        // fixed string.
        httpClientBuilder.addInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Request.Builder requestBuilder = chain.request().newBuilder();
                requestBuilder.addHeader(VERSION_HEADER_NAME, "4.12.2");
                return chain.proceed(requestBuilder.build());
            }
        });
        // Connect, read and write each get 60 seconds instead of OkHttp's defaults.
        httpClientBuilder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS);
        return httpClientBuilder.cache(cache).build();
    }

    @Provides @Singleton
    Retrofit provideRetrofit(Gson gson, OkHttpClient okHttpClient) {
        // Retrofit asks call adapter factories in the order they were added.
        // RxErrorHandlingCallAdapterFactory therefore gets the first chance at each return type,
        // and RxJavaCallAdapterFactory only handles types it declines.
        return new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(gson))
                .addCallAdapterFactory(RxErrorHandlingCallAdapterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(Configuration.url("https://server.example/api/"))
                .client(okHttpClient)
                .build();
    }

    @Provides @Singleton
    Picasso providePicasso(Context context) {
        // 50 * 1024 * 1024 = 52,428,800 bytes. The same limit sizes both the disk cache and the
        // in-memory LruCache.
        final int IMAGES_CACHE_MAX_SIZE = 50 * 1024 * 1024;

        File httpCacheDirectory = new File(context.getCacheDir(), "image_cache");
        Cache cache = new Cache(httpCacheDirectory, IMAGES_CACHE_MAX_SIZE);
        // A separate client with no interceptors: image requests carry none of the Authorization,
        // appId or appVersion headers and use OkHttp's default timeouts, not the 60-second ones.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.cache(cache);
        OkHttpClient okHttpClient = builder.build();

        return new Picasso.Builder(context)
                .memoryCache(new LruCache(IMAGES_CACHE_MAX_SIZE))
                .downloader(new OkHttp3Downloader(okHttpClient))
                .build();
    }

    @Provides @Singleton
    ImageDownloader provideImageDownloader(final Picasso picasso) {
        // Each method starts an asynchronous Picasso request on the shared singleton, showing the
        // placeholder until the image arrives.
        return new ImageDownloader() {
            @Override
            public void downloadArtyGeekImage(File localImage, int placeholderDrawableId, ImageView targetView) {
                picasso.load(localImage).placeholder(placeholderDrawableId).into(targetView);
            }
            @Override
            public void downloadArtyGeekImage(String filenameOnServer, int placeholderDrawableId, ImageView targetView) {
                // Server filenames become full URLs through ServerUrlBuilder.imageUrl.
                // downloadSimpleImage below passes its URL to Picasso unchanged.
                picasso.load(ServerUrlBuilder.imageUrl(filenameOnServer)).placeholder(placeholderDrawableId).into(targetView);
            }
            @Override
            public void downloadSimpleImage(String remoteUrl, int placeholderDrawableId, ImageView targetView) {
                picasso.load(remoteUrl).placeholder(placeholderDrawableId).into(targetView);
            }
            @Override
            public void downloadArtyGeekImage(String filenameOnServer, int placeholderDrawableId, int errorDrawableId, ImageView targetView) {
                picasso.load(ServerUrlBuilder.imageUrl(filenameOnServer)).placeholder(placeholderDrawableId).error(errorDrawableId).into(targetView);
            }
            @Override
            public void downloadResizedArtyGeekImage(String filenameOnServer, int placeholderDrawableId, int sizePx, ImageView targetView) {
                // Scales the image to fit inside a sizePx by sizePx square while keeping its
                // aspect ratio.
                picasso.load(ServerUrlBuilder.imageUrl(filenameOnServer)).placeholder(placeholderDrawableId).resize(sizePx, sizePx).centerInside().into(targetView);
            }
            @Override
            public void prefetchArtyGeekImage(String filenameOnServer) {
                // fetch downloads into Picasso's caches without a target view, so a later load of
                // the same URL can be served from cache.
                picasso.load(ServerUrlBuilder.imageUrl(filenameOnServer)).fetch();
            }
        };
    }
}
