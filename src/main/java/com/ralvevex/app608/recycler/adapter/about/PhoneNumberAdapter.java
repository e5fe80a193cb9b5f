package com.ralvevex.app608.recycler.adapter.about;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.model.about.PhoneNumber;
import com.ralvevex.app608.recycler.holder.about.PhoneNumberViewHolder;

import java.util.List;

/**
 * Adapter for a business's phone numbers. It uses the caller's list without copying it; a tap on a
 * row hands its number to the listener given at construction.
 */
public class PhoneNumberAdapter extends RecyclerView.Adapter<PhoneNumberViewHolder> {

    private final List<PhoneNumber> mPhoneNumbers;
    private final OnPhoneClickedListener mOnPhoneClickedListener;

    /**
     * The list is held as given and must not be null, since the row count reads its size directly.
     */
    public PhoneNumberAdapter(List<PhoneNumber> phoneNumbers, OnPhoneClickedListener listener) {
        mPhoneNumbers = phoneNumbers;
        mOnPhoneClickedListener = listener;
    }

    @Override
    public PhoneNumberViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_phone_number, parent, false);
        // The listener is fixed per holder at creation, so every row reports to the same one.
        return new PhoneNumberViewHolder(root, mOnPhoneClickedListener);
    }

    @Override
    public void onBindViewHolder(PhoneNumberViewHolder holder, int position) {
        holder.bind(mPhoneNumbers.get(position));
    }

    @Override
    public int getItemCount() {
        return mPhoneNumbers.size();
    }

    /**
     * Called from the holder when a phone row is tapped.
     */
    public interface OnPhoneClickedListener {
        /**
         * Gets the number as a plain string, not the PhoneNumber model.
         */
        void onPhoneClicked(String phoneNumber);
    }
}
