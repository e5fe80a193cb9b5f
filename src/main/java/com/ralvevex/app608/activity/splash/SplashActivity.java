/*
 * Runs the splash screen: as soon as it is created it asks its presenter to check permissions and
 * fetch the app configuration, and it asks again on each swipe-to-refresh. The presenter then
 * drives the screen through the view methods: progress indicator, toasts, stopping the refresh
 * spinner, default font, location service and opening the menu. The activity passes permission
 * results and its own destruction on to the presenter. Between onStart and onStop it listens on
 * the default EventBus for a request to switch to the block screen. Each resume records the time,
 * so the menu opens no sooner than a second after the screen appeared.
 */
package com.ralvevex.app608.activity.splash;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.UserLocationService;
import com.ralvevex.app608.activity.BlockScreenActivity;
import com.ralvevex.app608.activity.base.BaseActivity;
import com.ralvevex.app608.activity.menu.MenuActivity;
import com.ralvevex.app608.model.eventbus.ShowBlockScreenEvent;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class SplashActivity extends BaseActivity implements SplashContract.View {

    private static final String TAG = SplashActivity.class.getSimpleName();

    /**
     * Minimum time, in milliseconds, the splash stays up before startMenuActivity opens the menu.
     */
    private static final int SPLASH_DURATION_MIN_MS = 1000;

    @BindView(R.id.progress_bar)
    CircularProgressView mProgressView;

    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout mRefreshLayout;

    private SplashContract.Presenter mPresenter;

    /**
     * Wall-clock time of the latest onResume in milliseconds, used as the base for the
     * minimum-duration check.
     */
    private long mViewShownTime;

    public static void start(final Context context) {
        final Intent intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Views are bound before the presenter starts its work, because the presenter's callbacks
        // reach mProgressView and mRefreshLayout.
        ButterKnife.bind(this);
        Logger.v(TAG, "onCreate");
        mPresenter = new SplashPresenter(this);

        mPresenter.attemptRequestAppConfig(this);

        mRefreshLayout.setColorSchemeColors(getBrandColor());
        // The activity is its own refresh listener, since SplashContract.View extends
        // OnRefreshListener, so each pull restarts the permission and config request through
        // onRefresh.
        mRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger.v(TAG, "onStart");
        // Paired with the unregister in onStop, so the block-screen event is only handled while
        // the activity is started.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        this.mViewShownTime = System.currentTimeMillis();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");

        if (mRefreshLayout != null) {
            // Stops the spinner and its animation when the screen leaves the foreground, so a
            // pending pull does not keep spinning.
            mRefreshLayout.setRefreshing(false);
            mRefreshLayout.destroyDrawingCache();
            mRefreshLayout.clearAnimation();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        Logger.v(TAG, "onRequestPermissionsResult");

        // Only the request code and grant results are passed on; the presenter's permission helper
        // matches them against its own request.
        mPresenter.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger.v(TAG, "onStop");
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.v(TAG, "onDestroy");
        // Lets the presenter unsubscribe its pending config and image requests, so they stop
        // delivering to this destroyed activity.
        mPresenter.onDestroy();
    }

    @Override
    public void onRefresh() {
        Logger.v(TAG, "onRefresh");
        mPresenter.attemptRequestAppConfig(this);
    }

    @Subscribe
    public void onShowBlockScreenReceived(ShowBlockScreenEvent event) {
        Logger.v(TAG, "onShowBlockScreenReceived");
        // The splash closes itself, then launches the block screen with itself as the context.
        finish();
        BlockScreenActivity.start(this);
    }

    @Override
    public void showProgress(int progressColor) {
        Logger.v(TAG, "showProgress");
        mProgressView.setVisibility(View.VISIBLE);
        mProgressView.setColor(progressColor);
    }

    @Override
    public void showToast(String message) {
        Logger.v(TAG, "show, " + message);
        ShowToastHelper.show(this, message, ToastType.SIMPLE);
    }

    @Override
    public void showErrorToast(@StringRes Integer serverErrorId, String serverErrorMsg) {
        Logger.v(TAG, "showErrorToast");
        ErrorHelper.showToast(this, serverErrorId, serverErrorMsg);
    }

    @Override
    public void cancelRefreshing() {
        Logger.v(TAG, "cancelRefreshing");
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void setDefaultFont(String fontName) {
        Logger.v(TAG, "setDefaultFont, " + fontName);
        // A null or empty font name leaves the current Calligraphy default unchanged.
        if (fontName != null && !fontName.isEmpty()) {
            CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
                    .setDefaultFontPath(fontName)
                    .setFontAttrId(R.attr.fontPath)
                    .build());
        }
    }

    @Override
    public void closeView() {
        Logger.v(TAG, "closeView");
        finish();
    }

    @Override
    public void startUserLocationService() {
        Logger.v(TAG, "startUserLocationService");

        Intent service = new Intent(this, UserLocationService.class);
        startService(service);
    }

    @Override
    public void startMenuActivity() {
        Logger.v(TAG, "startMenuActivity");

        // Keep the splash screen visible for at least SPLASH_DURATION_MIN_MS
        final long expiredTime = System.currentTimeMillis() - mViewShownTime;
        // Example: resumed 300 ms ago, so the menu opens after a further 700 ms; at 1000 ms or
        // more it opens at once.
        if (expiredTime < SPLASH_DURATION_MIN_MS) {
            // The Handler binds to the calling thread's Looper and runs the delayed launch there.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    MenuActivity.start(SplashActivity.this);
                    // Finishing after the launch takes the splash out of the back stack.
                    finish();
                }
            }, SPLASH_DURATION_MIN_MS - expiredTime);
        } else {
            MenuActivity.start(this);
            finish();
        }
    }
}
