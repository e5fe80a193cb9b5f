/*
 * Shows one past purchase in a list row. bind fills in the date, id, total and a colored status
 * from a PurchaseModel and remembers the model, and the click handlers then act on that remembered
 * model. A tap asks the navigation controller to open the purchase's products. A long press, when
 * the purchase allows deletion, shows a popup whose delete item posts a PurchaseDeleteEvent on the
 * default EventBus. bind has to run before any click, since the handlers read the stored model.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.shop.PurchaseDeleteEvent;
import com.ralvevex.app608.model.history.PurchaseModel;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.util.TimeUtils;

import org.greenrobot.eventbus.EventBus;

public class PurchaseHistoryViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.purchase_date)
    TextView mDateView;

    @BindView(R.id.purchase_id)
    TextView mPurchaseIdTv;

    @BindView(R.id.price)
    TextView mPriceView;

    @BindView(R.id.status)
    TextView mStatusView;

    private final MenuController mMenuController;
    /**
     * Set by bind and read by every click handler. Null until the first bind.
     */
    private PurchaseModel mPurchase;

    public PurchaseHistoryViewHolder(View root, MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);

        mMenuController = menuController;
    }

    public void bind(PurchaseModel model) {
        mPurchase = model;

        mDateView.setText(TimeUtils.getPurchaseFormattedDate(model.orderedTime()));
        // The ID string resource takes the purchase id as its format argument.
        mPurchaseIdTv.setText(mPurchaseIdTv.getContext().getString(R.string.ID, String.valueOf(model.id())));

        String total = mPriceView.getContext().getString(R.string.TOTAL);
        // For example, with a TOTAL string of "Total", the row reads "Total " followed by the
        // currency-formatted price.
        mPriceView.setText(total + " " + PriceFormatter.format(model.currency(), model.price()));
        // Status codes: 0 new, 1 in progress, 2 delivered, 3 returned
        switch (model.status()) {
            case 0:
                mStatusView.setTextColor(Color.parseColor("#32a7f1"));
                mStatusView.setText(R.string.NEW);
                break;
            case 1:
                mStatusView.setTextColor(Color.parseColor("#f89133"));
                mStatusView.setText(R.string.IN_PROGRESS);
                break;
            case 2:
                mStatusView.setTextColor(Color.parseColor("#6ed85b"));
                mStatusView.setText(R.string.DELIVERED);
                break;
            case 3:
                mStatusView.setTextColor(Color.parseColor("#ff4c22"));
                mStatusView.setText(R.string.RETURNED);
                break;
        }
    }

    @OnClick(R.id.root)
    void onPurchaseClicked() {
        mMenuController.getNavigationController().goPurchaseProducts(mPurchase);
    }

    @OnLongClick(R.id.root)
    boolean onPurchaseLongClicked(View view) {
        // Returning true consumes the long press even when no popup appears, so the tap handler
        // does not also fire afterwards.
        if (mPurchase.isAbleToDelete()) {
            showPurchasePopup(view.getContext());
        }
        return true;
    }

    private void showPurchasePopup(Context context) {
        // The popup is anchored to the date view rather than to the long-pressed root.
        PopupMenu popup = new PopupMenu(context, mDateView);
        popup.inflate(R.menu.menu_item_my_purchase);
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.menu_item_delete:
                        // Deletion itself is left to whichever subscriber receives this event.
                        EventBus.getDefault().post(new PurchaseDeleteEvent(mPurchase));
                        break;
                }
                return false;
            }
        });
        popup.show();
    }
}
