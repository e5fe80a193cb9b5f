/*
 * Runs an external social sign-in page in a WebView and watches each navigation for the login
 * host. When a redirect to that host carries both an access and a refresh token in its URL
 * fragment, the tokens are stored through the activity's account manager and the presenter is
 * asked to fetch the account. The presenter's result comes back through onLoginSuccess or
 * onLoginError. loadSocialLogin posts its page load to the main looper, so it can be called from
 * any thread, but the view must already be created because the posted task uses mWebView directly.
 */
package com.ralvevex.app608.fragment.account.websociallogin;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.Configuration;
import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.base.BaseContract;
import com.ralvevex.app608.base.fragment.BaseFragment;
import com.ralvevex.app608.base.fragment.BasePresenter;
import com.ralvevex.app608.fragment.account.OnLoginCompletedListener;
import com.ralvevex.app608.model.account.Account;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.ErrorHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.ralvevex.app608.util.UrlParamsEncoder;
import com.ralvevex.app608.util.Utils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class WebSocialLoginFragment extends BaseFragment implements WebSocialLoginContract.View {

    public static final String TAG = WebSocialLoginFragment.class.getSimpleName();

    /**
     * Static and bound to the main looper, so posted tasks run on the UI thread, where WebView
     * calls must be made.
     */
    private static final Handler UI_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Redirect target sent to the login endpoint; its host must equal REDIRECTED_HOST for the
     * WebViewClient to detect the end of the login.
     */
    private static final String REDIRECTED_URL = "http://login.example/";
    /**
     * Compared with the host of every URL the WebView navigates to, and also used as the host of
     * the endpoint built in socialLoginUrl.
     */
    private static final String REDIRECTED_HOST = "login.example";

    /**
     * The only two values loadSocialLogin acts on; any other value loads nothing.
     */
    public static final int FACEBOOK_TYPE = 0;
    public static final int INSTAGRAM_TYPE = 1;

    /**
     * Taken from the host activity in onAttach; supplies the account manager and brand colour
     * here, and the request manager to the presenter.
     */
    private BaseContract mBaseContract;
    /**
     * Set only by newInstance and kept in memory, not in the arguments Bundle, so it exists only
     * on the instance newInstance created.
     */
    private OnLoginCompletedListener mOnLoginCompletedListener;
    /**
     * Built in onViewCreated; getPresenter returns null until then.
     */
    private WebSocialLoginPresenter mPresenter;

    @BindView(R.id.progress_bar) CircularProgressView mProgressBar;
    @BindView(R.id.web_view) WebView mWebView;

    public static WebSocialLoginFragment newInstance(OnLoginCompletedListener listener) {
        WebSocialLoginFragment fragment = new WebSocialLoginFragment();
        fragment.mOnLoginCompletedListener = listener;
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        mBaseContract = CastHelper.castActivity(activity, BaseContract.class);
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        android.view.View view = inflater.inflate(R.layout.fragment_web_social_login, container, false);
        // Binds mProgressBar and mWebView from the inflated layout; both stay null until this
        // runs.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(android.view.View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");
        // A new presenter is built on every view creation and replaces any earlier one.
        mPresenter = new WebSocialLoginPresenter(this, mBaseContract);
        mProgressBar.setColor(mBaseContract.getBrandColor());
        mWebView.setWebViewClient(
                new WebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Logger.v(TAG, "shouldOverrideUrlLoading, host <" + Uri.parse(url).getHost() + ">");
                        Uri uri = Uri.parse(url);
                        String host = uri.getHost();
                        // Uri.getHost returns null for URLs without an authority; the isEmpty
                        // check keeps equals from being called on null.
                        if (!Utils.isEmpty(host) && host.equals(REDIRECTED_HOST)) {
                            Logger.v(TAG, "shouldOverrideUrlLoading, on login completed");
                            String accessToken = UrlParamsEncoder.findParameterByKey(uri.getFragment(), "access_token");
                            String refreshToken = UrlParamsEncoder.findParameterByKey(uri.getFragment(), "refresh_token");
                            // Both tokens are required; with only one present, nothing is stored
                            // and no account request is made.
                            if (!Utils.isEmpty(accessToken) && !Utils.isEmpty(refreshToken)) {
                                mBaseContract.getAccountManager().storeToken(accessToken, refreshToken);
                                // The tokens are stored before the account request is started.
                                mPresenter.getAccount();
                            }
                        }
                        // Returns the base class result whether or not the login redirect matched,
                        // so the WebView itself still handles the redirect URL.
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    public void onPageFinished(WebView view, String url) {
                        super.onPageFinished(view, url);
                        Logger.v(TAG, "onPageFinished");
                        // Hides the spinner once a page finishes; nothing in this class shows it
                        // again.
                        mProgressBar.setVisibility(android.view.View.GONE);
                    }
                });
        mWebView.getSettings().setJavaScriptEnabled(true);
    }

    /**
     * Joins the provider name, the redirect URL and the fixed app id 608 into the query of the
     * login endpoint, then passes the string to Configuration.url for its final form.
     */
    private String socialLoginUrl(String provider) {
        return Configuration.url("https://" + REDIRECTED_HOST + "/api/account/externalLogin?" +
                "provider=" + provider + "&" +
                "redirectUrl=" + REDIRECTED_URL + "&" +
                "appId=" + String.valueOf(608));
    }

    /**
     * Only posts the work; the switch runs later on the main thread, so mWebView must be bound by
     * then.
     */
    public void loadSocialLogin(final int socialType) {
        Logger.v(TAG, "loadSocialLogin " + socialType);
        UI_HANDLER.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // A socialType other than the two constants matches no case and leaves the
                        // WebView unchanged.
                        switch (socialType) {
                            case INSTAGRAM_TYPE:
                                mWebView.loadUrl(socialLoginUrl("Instagram"));
                                break;
                            case FACEBOOK_TYPE:
                                mWebView.loadUrl(socialLoginUrl("Facebook"));
                                break;
                        }
                    }
                });
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        // Hides any soft keyboard when the fragment pauses.
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    protected BasePresenter getPresenter() {
        return mPresenter;
    }

    @Override
    public void onLoginSuccess(Account account) {
        Logger.v(TAG, "createGetAccountSubscriber, onSuccess");
        mBaseContract.getAccountManager().storeAccount(account);
        mOnLoginCompletedListener.onLoginCompleted();
    }

    @Override
    public void onLoginError(Integer errorId, String errorMsg) {
        ErrorHelper.showToast(getContext(), errorId, errorMsg);
    }
}
