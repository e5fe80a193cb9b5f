/*
 * Builds a dialog that shows either the privacy policy or the terms and conditions text, chosen by
 * a boolean that newInstance stores in the arguments. onCreateDialog inflates the layout, binds
 * mTermsText with ButterKnife, fills it in and hides the title. onStart then recolours the cancel
 * button.
 */
package com.ralvevex.app608.fragment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.util.Logger;

public class TermsAndConditionsFragment extends DialogFragment {

    public  static final String TAG = TermsAndConditionsFragment.class.getSimpleName();

    private static final String IS_POLICY_EXTRA = "IS_POLICY_EXTRA";

    @BindView(R.id.terms_text)
    TextView mTermsText;


    public static TermsAndConditionsFragment newInstance(boolean isPrivacyPolicy) {
        TermsAndConditionsFragment fragment = new TermsAndConditionsFragment();
        Bundle args = new Bundle();
        args.putBoolean(IS_POLICY_EXTRA, isPrivacyPolicy);
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Logger.v(TAG, "onCreateDialog");
        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());

        dialog.setNegativeButton(R.string.CANCEL, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });

        // Inflated with no parent because the AlertDialog supplies the container when setView
        // attaches it.
        View root = getActivity().getLayoutInflater().inflate(R.layout.fragment_terms_and_conditions, null);
        // Must run before setText below, since mTermsText is only assigned by this binding.
        ButterKnife.bind(this, root);

        if (getArguments().getBoolean(IS_POLICY_EXTRA)) {
            mTermsText.setText(R.string.PRIVACY_POLICY_TEXT);
        } else {
            mTermsText.setText(R.string.TERMS_AND_CONDITIONS_TEXT);
        }

        dialog.setView(root);

        AlertDialog alertDialog = dialog.create();
        // Requested on the dialog after it is created but before it is shown, because window
        // features must be set before its content is installed.
        alertDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        return alertDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.v(TAG, "onStart");
        // The dialog's buttons exist only once it has been shown, which super.onStart triggers, so
        // getButton is called after that.
        AlertDialog dialog = (AlertDialog) getDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(Color.parseColor("#999999"));
    }
}
