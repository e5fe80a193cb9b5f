/*
 * Binds shop dimension models to rows of a spinner-style list, using one row layout for both the
 * closed view and the drop-down entries. Each row shows the name, a discount percentage badge and
 * the prices. The currency and the price-hiding setting are read from the menu controller each
 * time a row is bound, so every bind reflects their current values. Rows are recycled through a
 * holder stored as the view's tag.
 */
package com.ralvevex.app608.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.shop.ShopDimensionModel;
import com.ralvevex.app608.recycler.util.ProductListPriceHelper;

import java.util.List;

public class DimensionAdapter extends ArrayAdapter<ShopDimensionModel> {

    private final LayoutInflater mInflater;

    private final MenuController mMenuController;

    public DimensionAdapter(@NonNull Context context,
                            @LayoutRes int resource,
                            @NonNull List<ShopDimensionModel> objects,
                            MenuController menuController) {
        super(context, resource, objects);
        mInflater = LayoutInflater.from(context);
        mMenuController = menuController;
    }

    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return rowView(convertView, parent, position);
    }

    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        return rowView(convertView, parent, position);
    }

    /**
     * Inflates item_dimension only when no recycled view is given and caches its four text views
     * in a holder set as the tag. A recycled row reuses that holder, so every field below is set
     * again on each bind to overwrite values left over from another position.
     */
    private View rowView(View convertView, ViewGroup parent, int position) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.item_dimension, parent, false);
            holder.mTitleView = convertView.findViewById(R.id.title);
            holder.mPercentsView = convertView.findViewById(R.id.percents);
            holder.mOldPriceView = convertView.findViewById(R.id.old_price);
            holder.mPriceView = convertView.findViewById(R.id.product_price);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        ShopDimensionModel dimension = getItem(position);
        holder.mTitleView.setText(dimension.name());
        Currency currency = mMenuController.getCurrency();
        // The badge needs both a discount flag and a known currency, so a discounted item shows no
        // badge while the currency is null. Its text is still set while it is hidden.
        boolean showDiscount = dimension.isDiscount() && currency != null;
        holder.mPercentsView.setVisibility(showDiscount ? View.VISIBLE : View.GONE);
        holder.mPercentsView.setText(dimension.discount() + "%");
        // Prices are hidden entirely when the app settings say so or no currency is available. The
        // helper receives both price views and decides what each one shows.
        boolean hidePriceCompletely = mMenuController.appConfigStorage().appSettings().isPricesHidden() || currency == null;
        ProductListPriceHelper.showDimensionPrices(hidePriceCompletely, dimension, currency, holder.mPriceView, holder.mOldPriceView);
        return convertView;
    }

    /**
     * Caches the row's views so a recycled row skips the findViewById lookups.
     */
    private static class ViewHolder {
        TextView mTitleView;
        TextView mPercentsView;
        TextView mOldPriceView;
        TextView mPriceView;
    }
}
