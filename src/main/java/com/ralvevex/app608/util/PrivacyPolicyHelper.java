/*
 * Fills a TextView with an agreement sentence in which the privacy policy, the terms of use and
 * optionally the business terms are clickable. There are two fixed English sentences, each with
 * hard-coded character offsets for its links. The privacy and terms links open
 * TermsAndConditionsFragment as a dialog, with a flag choosing which document it shows. The
 * business-terms link opens a PDF through the NavigationController.
 */
package com.ralvevex.app608.util;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.NavigationController;
import com.ralvevex.app608.fragment.TermsAndConditionsFragment;

public class PrivacyPolicyHelper {

    public static void setPrivacySpannable(TextView privacyText, final FragmentManager fragmentManager, int privacyTextColor,
                                           final int businessTermsColor, final String termsOfUseFileName, String businessTermsName, final NavigationController navigationController) {
        int privacyStartIdx, privacyEndIdx, termsStartIdx, termsEndIdx, businessTermsStartIdx, businessTermsEndIdx;
        String privacyStr;
        // The offsets below are tied to the exact wording of each literal; any change to the text
        // means recounting them.
        if(Utils.isEmpty(termsOfUseFileName)) {
            privacyStr = "I agree to the privacy policy and terms of use";
            privacyStartIdx = 15;
            privacyEndIdx = 30;
            // "terms of use" is 12 characters and starts right after "... and ", at 34, so it ends
            // at 46, the sentence length.
            termsStartIdx = 34;
            termsEndIdx = 46;
            businessTermsStartIdx = 48;
            // These business-terms offsets are never used in this branch, because that link is
            // added only when a file name is present.
            businessTermsEndIdx = 0;
        } else {
            privacyStr = "I agree to the privacy policy, terms of use" + " and " + businessTermsName;
            privacyStartIdx = 15;
            privacyEndIdx = 30;
            // In this sentence the terms follow ", " and start at 31, ending at 43, where " and "
            // begins.
            termsStartIdx = 31;
            termsEndIdx = 43;
            // 43 plus the five characters of " and " puts businessTermsName at 48, running to the
            // end of the text.
            businessTermsStartIdx = 48;
            businessTermsEndIdx = privacyStr.length();
        }

        LinkSpannableBuilder spannableBuilder =
                new LinkSpannableBuilder(privacyStr, privacyTextColor);
        spannableBuilder.addLink(privacyStartIdx, privacyEndIdx, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTermsAndConditions(fragmentManager, true);
            }
        });
        spannableBuilder.addLink(termsStartIdx, termsEndIdx, new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                showTermsAndConditions(fragmentManager, false);
            }
        });
        // Same test as above, so the business link exists exactly when its text was appended to
        // the sentence.
        if(!Utils.isEmpty(termsOfUseFileName)) {
            spannableBuilder
                    .addLink(businessTermsStartIdx, businessTermsEndIdx, businessTermsColor, new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            // The title is resolved from the clicked view's resources at click
                            // time, not when the text is set.
                            String termsOfUseTitle = widget.getResources().getString(R.string.OUR_TERMS_OF_USE);
                            showBusinessTermsOfUse(termsOfUseFileName, termsOfUseTitle, navigationController);
                        }
                    });
        }
        privacyText.setText(spannableBuilder.build());
        // Without LinkMovementMethod, the TextView would not deliver touches to the
        // ClickableSpans.
        privacyText.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the selection flash that would otherwise show over a
        // tapped link.
        privacyText.setHighlightColor(Color.TRANSPARENT);
    }

    private static void showBusinessTermsOfUse(String termsOfUseFileName, String titleText, NavigationController navigationController) {
        navigationController.goPdfView(termsOfUseFileName, titleText);
    }

    private static void showTermsAndConditions(FragmentManager fragmentManager, boolean privacyPolicy) {
        // true selects the privacy policy and false the terms of use.
        TermsAndConditionsFragment termsAndConditionsFragment = TermsAndConditionsFragment.newInstance(privacyPolicy);
        termsAndConditionsFragment.show(fragmentManager, TermsAndConditionsFragment.TAG);
    }
}
