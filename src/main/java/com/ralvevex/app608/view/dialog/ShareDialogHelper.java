/*
 * A share prompt built on BaseMarketingDialog. Accepting calls setIsSharedTrue on the popup config
 * and starts a text share of the URL given at construction. Declining or cancelling calls
 * doubleShareTimeThreshold instead.
 */
package com.ralvevex.app608.view.dialog;

import android.content.Context;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.util.IntentUtils;

public class ShareDialogHelper extends BaseMarketingDialog {

    private static final String TAG = ShareDialogHelper.class.getSimpleName();

    /**
     * The text handed to the share intent; it is fixed for this dialog instance.
     */
    private final String mShareUrl;

    public ShareDialogHelper(Context context, MarketingPopupConfig marketingPopupConfig, AbstractTemplate template,
                             int brandColor, String shareUrl) {
        super(context, marketingPopupConfig, template, brandColor, TAG, R.string.SHARE_DIALOG_MESSAGE,
                R.string.SHARE_DIALOG_OK, R.string.SHARE_DIALOG_CANCEL);
        mShareUrl = shareUrl;
    }

    @Override
    protected void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        marketingPopupConfig.setIsSharedTrue();
        IntentUtils.startShareTextIntent(context, mShareUrl);
    }

    @Override
    protected void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        marketingPopupConfig.doubleShareTimeThreshold();
    }
}
