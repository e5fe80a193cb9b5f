package com.ralvevex.app608.recycler.adapter.shop;

import android.support.v7.widget.RecyclerView;

import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.recycler.filter.ProductsListFilter;

import java.util.List;

/**
 * Base of the product list adapters: shows the owner's product list, or the part of it whose
 * names contain a search text. The owner's list is shared, so changing it and calling
 * notifyDataSetChanged updates the rows. A row's update() redraws the list.
 */
public abstract class FilteredProductsListAdapter<VH extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<VH> implements OnUpdateListener {

    private final List<ShopProductModel> mProducts;
    protected final MenuController mMenuController;
    private List<ShopProductModel> mShownProducts;

    public FilteredProductsListAdapter(List<ShopProductModel> products, MenuController menuController) {
        mProducts = products;
        // Until a filter runs, the shown list is the owner's list itself, so owner changes show
        // directly.
        mShownProducts = products;
        mMenuController = menuController;
    }

    /**
     * Product names are matched in lower case, so the text is lowered too; an empty text shows
     * every product.
     */
    public void filterList(String text) {
        // Filtering always starts from the full list, so widening the text brings hidden products
        // back. A null text throws here.
        new ProductsListFilter(mProducts, this).filter(text.toLowerCase());
    }

    public void setList(List<ShopProductModel> products) {
        // This only swaps the reference and does not redraw; notifyDataSetChanged, for instance
        // through update(), must follow.
        mShownProducts = products;
    }

    protected ShopProductModel getItem(int position) {
        // Positions index the shown list, not the full one.
        return mShownProducts.get(position);
    }

    @Override
    public int getItemCount() {
        return mShownProducts.size();
    }

    @Override
    public void update() {
        notifyDataSetChanged();
    }
}
