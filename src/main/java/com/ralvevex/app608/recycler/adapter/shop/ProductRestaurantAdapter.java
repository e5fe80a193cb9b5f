/*
 * Binds products from the base class's filtered list to rows of the restaurant layout. It passes
 * the menu controller, the button text resource and itself to each holder, as the flowers adapter
 * does.
 */
package com.ralvevex.app608.recycler.adapter.shop;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.holder.shop.ProductRestaurantViewHolder;

import java.util.List;

/**
 * Product list of the restaurant look; addToCartTextId is the string resource of its add-to-cart
 * button.
 */
public class ProductRestaurantAdapter extends FilteredProductsListAdapter<ProductRestaurantViewHolder> {

    /**
     * One resource id serves all rows of this adapter and is set once in the constructor.
     */
    private final int mAddToCartTextId;

    public ProductRestaurantAdapter(List<ShopProductModel> products, MenuController menuController, int addToCartTextId) {
        super(products, menuController);
        mAddToCartTextId = addToCartTextId;
    }

    @Override
    public ProductRestaurantViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_product_restaurant, parent, false);
        return new ProductRestaurantViewHolder(root, mMenuController, mAddToCartTextId, this);
    }

    @Override
    public void onBindViewHolder(ProductRestaurantViewHolder holder, int position) {
        // getItem reads the filtered list, so the position maps to the shown product, not to the
        // owner's full list.
        holder.bind(getItem(position));
    }
}
