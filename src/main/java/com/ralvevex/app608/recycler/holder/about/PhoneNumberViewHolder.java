/*
 * Shows one phone number in a list row. Taps on the phone view are forwarded to a listener as the
 * number string, not as the whole model.
 */
package com.ralvevex.app608.recycler.holder.about;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.about.PhoneNumber;
import com.ralvevex.app608.recycler.adapter.about.PhoneNumberAdapter;

public class PhoneNumberViewHolder extends RecyclerView.ViewHolder {

    /**
     * Kept from the last bind, so a click on a recycled row reports the number it currently
     * displays.
     */
    private PhoneNumber mPhoneNumber;

    @BindView(R.id.phone_text)
    TextView mPhoneText;

    private final PhoneNumberAdapter.OnPhoneClickedListener mOnPhoneClickedListener;

    public PhoneNumberViewHolder(View root, PhoneNumberAdapter.OnPhoneClickedListener onPhoneClickedListener) {
        super(root);
        ButterKnife.bind(this, root);
        mOnPhoneClickedListener = onPhoneClickedListener;
    }

    public void bind(PhoneNumber phoneNumber) {
        mPhoneNumber = phoneNumber;
        mPhoneText.setText(phoneNumber.phoneNumber());
    }

    @OnClick(R.id.phone)
    void onPhoneClicked() {
        // Sends only the number text; mPhoneNumber is null until bind has run at least once.
        mOnPhoneClickedListener.onPhoneClicked(mPhoneNumber.phoneNumber());
    }

}
