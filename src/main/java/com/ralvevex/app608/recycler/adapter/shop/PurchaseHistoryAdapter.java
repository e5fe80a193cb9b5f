/*
 * Lists purchases as rows of the purchase history layout. The menu controller goes to each holder
 * when it is made, and bind gives the holder the purchase at its position.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.history.PurchaseModel;
import com.ralvevex.app608.recycler.holder.shop.PurchaseHistoryViewHolder;

import java.util.List;

/**
 * The user's past purchases. The owner's list is shared, so the owner removes a purchase from it
 * and tells the adapter which row went.
 */
public class PurchaseHistoryAdapter extends RecyclerView.Adapter<PurchaseHistoryViewHolder> {

    private final List<PurchaseModel> mPurchases;
    private final MenuController mMenuController;

    public PurchaseHistoryAdapter(List<PurchaseModel> purchases, MenuController menuController) {
        // Held by reference and never copied, so a removal from the owner's list changes the row
        // count at once. The owner must then notify the adapter of that position, or the shown
        // rows and the data disagree.
        mPurchases = purchases;
        mMenuController = menuController;
    }

    @Override
    public PurchaseHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_purchase_history, parent, false);
        return new PurchaseHistoryViewHolder(root, mMenuController);
    }

    @Override
    public void onBindViewHolder(PurchaseHistoryViewHolder holder, int position) {
        holder.bind(mPurchases.get(position));
    }

    @Override
    public int getItemCount() {
        return mPurchases.size();
    }
}
