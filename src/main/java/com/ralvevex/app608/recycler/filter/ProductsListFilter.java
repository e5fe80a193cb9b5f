/*
 * Filters a product list by name and hands the matches to a FilteredProductsListAdapter.
 * performFiltering refills one reused result list on each call. publishResults passes that same
 * list object to the adapter and refreshes it, so the adapter ends up holding the filter's own
 * list.
 */
package com.ralvevex.app608.recycler.filter;

import android.widget.Filter;

import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.adapter.shop.FilteredProductsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class ProductsListFilter extends Filter {

    private final List<ShopProductModel> mProductsList;
    private final List<ShopProductModel> mFilteredProductsList;
    private final FilteredProductsListAdapter mAdapter;

    public ProductsListFilter(List<ShopProductModel> productsList, FilteredProductsListAdapter adapter) {
        mProductsList = productsList;
        mFilteredProductsList = new ArrayList<>();
        mAdapter = adapter;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        // Cleared first so that matches from the previous query do not remain.
        mFilteredProductsList.clear();
        final FilterResults results = new FilterResults();

        for (ShopProductModel item : mProductsList) {
            // The name is lowercased and trimmed before the substring test, while the constraint
            // is compared exactly as passed in.
            if (item.name().toLowerCase().trim().contains(constraint)) {
                mFilteredProductsList.add(item);
            }
        }
        results.values = mFilteredProductsList;
        results.count = mFilteredProductsList.size();

        return results;
    }

    @Override
    protected void publishResults(CharSequence constraint, FilterResults results) {
        // Reads the field rather than results.values; in this class both refer to the same list.
        mAdapter.setList(mFilteredProductsList);
        mAdapter.notifyDataSetChanged();
    }
}
