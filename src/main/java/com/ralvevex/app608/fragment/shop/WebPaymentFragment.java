/*
 * Shows a payment page in a WebView and lets the user confirm the purchase once the page redirects
 * to a success path. The hosting activity, taken as a MenuController in onAttach, supplies the
 * brand color, the template that styles the Done menu item and the action run on Done.
 * onViewCreated loads the URL that newInstance put in the arguments. The WebViewClient inspects
 * each redirect and reveals the Done item, which onCreateOptionsMenu creates hidden.
 */
package com.ralvevex.app608.fragment.shop;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.activity.menu.PurchaseCompletionHelper;
import com.ralvevex.app608.fragment.interfaces.OnDrawerOptionEnabled;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.util.CastHelper;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.SoftKeyboardUtils;
import com.github.rahatarmanahmed.cpv.CircularProgressView;

public class WebPaymentFragment extends Fragment implements OnDrawerOptionEnabled {

    public static final String TAG = WebPaymentFragment.class.getSimpleName();

    /**
     * Argument key for the payment URL; newInstance writes it and onViewCreated reads it back.
     */
    private static final String URL_EXTRA = "URL_EXTRA";

    private MenuController mMenuController;
    /**
     * Stays null until onCreateOptionsMenu runs, so the redirect handler checks it before use.
     */
    private MenuItem mDoneItem;

    @BindView(R.id.web_view) WebView mWebView;
    @BindView(R.id.progress_bar) CircularProgressView mProgressBar;

    /**
     * Use this factory rather than the constructor: onViewCreated reads the URL from the arguments
     * and would get no bundle otherwise.
     */
    public static WebPaymentFragment newInstance(String url) {
        WebPaymentFragment fragment = new WebPaymentFragment();
        Bundle args = new Bundle();
        args.putString(URL_EXTRA, url);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this, onCreateOptionsMenu and onOptionsItemSelected are not called, so the Done
        // item would never appear.
        setHasOptionsMenu(true);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Logger.v(TAG, "onAttach");
        // Must happen before onViewCreated and onCreateOptionsMenu, because both read the brand
        // color and the template from this controller.
        mMenuController = CastHelper.castActivity(activity, MenuController.class);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateView");
        View root = inflater.inflate(R.layout.fragment_web_payment, container, false);
        ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.v(TAG, "onViewCreated");

        mProgressBar.setColor(mMenuController.getBrandColor());

        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Logger.v(TAG, "shouldOverrideUrlLoading, url <" + url + ">");
                // A substring test over the whole URL: a redirect to /order/success?id=7 contains
                // "/success" and reveals Done, while paths containing "/fail" or "/cancel" are
                // only logged and leave Done hidden.
                if (url.contains(PaymentResultStatus.SUCCESS)) {
                    Logger.v(TAG, "shouldOverrideUrlLoading, success");
                    // The page can redirect before the options menu exists, and in that case the
                    // success is not reflected in the menu.
                    if (mDoneItem != null) {
                        mDoneItem.setVisible(true);
                    }
                } else if (url.contains(PaymentResultStatus.FAIL) || url.contains(PaymentResultStatus.CANCEL)) {
                    Logger.v(TAG, "shouldOverrideUrlLoading, fail or cancel");
                }
                // The base WebViewClient returns false here, so the WebView goes on loading the
                // redirected URL itself in every branch.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Hidden once the first page finishes and not shown again for later redirects.
                mProgressBar.setVisibility(View.GONE);
            }
        });
        // JavaScript is switched on before loadUrl, so it applies to the first page as well.
        mWebView.getSettings().setJavaScriptEnabled(true);

        String urlToLoad = getArguments().getString(URL_EXTRA);
        mWebView.loadUrl(urlToLoad);
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.v(TAG, "onResume");
        getActivity().setTitle(R.string.FINALIZE_PURCHASE);
    }

    @Override
    public void onPause() {
        super.onPause();
        Logger.v(TAG, "onPause");
        SoftKeyboardUtils.hideKeyboard(getActivity());
    }

    @Override
    public boolean isDrawerEnabled() {
        return false;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        Logger.v(TAG, "onCreateOptionsMenu");
        inflater.inflate(R.menu.menu_fragment_web_payment, menu);

        mDoneItem = menu.findItem(R.id.menu_item_done);
        // Starts hidden; only the success redirect makes it visible.
        mDoneItem.setVisible(false);

        AbstractTemplate template = mMenuController.getTemplate();
        template.initDoneMenuItem(mDoneItem, mMenuController.getBrandColor());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        menu.setGroupVisible(R.id.group_menu_activity, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Logger.v(TAG, "onOptionsItemSelected");
        boolean handled;
        switch (item.getItemId()) {
            case R.id.menu_item_done:
                // Done hands completion to the controller, and the fragment does not check the
                // payment result again.
                PurchaseCompletionHelper.onPurchaseCompleted(mMenuController);
                handled = true;
                break;
            default: handled = super.onOptionsItemSelected(item);
        }
        return handled;
    }

    /**
     * URL path fragments matched by the redirect handler; SUCCESS is the only one that changes the
     * UI.
     */
    interface PaymentResultStatus {
        String SUCCESS = "/success";
        String FAIL = "/fail";
        String CANCEL = "/cancel";
    }

}
