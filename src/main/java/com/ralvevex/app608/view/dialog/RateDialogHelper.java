/*
 * A rating prompt built on BaseMarketingDialog. Accepting calls setIsRatedTrue on the popup config
 * and opens the app-rating screen through IntentUtils. Declining or cancelling calls
 * clearTillRateCounter.
 */
package com.ralvevex.app608.view.dialog;

import android.content.Context;

import com.ralvevex.app608.R;
import com.ralvevex.app608.component.stat.MarketingPopupConfig;
import com.ralvevex.app608.model.template.AbstractTemplate;
import com.ralvevex.app608.util.IntentUtils;

public class RateDialogHelper extends BaseMarketingDialog {

    private static final String TAG = RateDialogHelper.class.getSimpleName();

    public RateDialogHelper(Context context, MarketingPopupConfig marketingPopupConfig, AbstractTemplate template,
                            int brandColor) {
        super(context, marketingPopupConfig, template, brandColor, TAG, R.string.RATE_DIALOG_MESSAGE, R.string.RATE_DIALOG_OK,
                R.string.RATE_DIALOG_CANCEL);
    }

    @Override
    protected void onPositiveButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        marketingPopupConfig.setIsRatedTrue();
        IntentUtils.openRateApp(context);
    }

    @Override
    protected void onNegativeButtonClicked(Context context, MarketingPopupConfig marketingPopupConfig) {
        marketingPopupConfig.clearTillRateCounter();
    }
}
