/*
 * ButterKnife.bind in the constructor fills the @BindView fields and wires the two @OnClick
 * methods, so those ids must exist in the cell's layout. bind stores the model, loads the photo,
 * decides whether to show the out-of-stock overlay, picks the wish icon and hands price display to
 * ProductListPriceHelper. Both click handlers read the model stored by the last bind.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.recycler.util.ProductListPriceHelper;
import com.ralvevex.app608.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

/**
 * Grid cell of the fashion look: photo, name, prices and the wish toggle; tapping the cell opens
 * the product's details, where it goes into the cart.
 */
public class ProductFashionViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    /**
     * Written by bind and read by both click handlers, so a click before the first bind would pass
     * null.
     */
    private ShopProductModel mModel;

    @BindView(R.id.product_photo) ImageView mProductPhotoView;
    @BindView(R.id.out_of_stock_holder) ImageView mOutOfStockHolder;
    @BindView(R.id.product_name) TextView mTitleView;
    @BindView(R.id.starts_from_label) TextView mStartsFromLabel;
    @BindView(R.id.product_price) TextView mPriceView;
    @BindView(R.id.old_price) TextView mOldPrice;
    @BindView(R.id.discount) TextView mDiscountView;
    @BindView(R.id.wish_list) ImageView mWishListView;

    public ProductFashionViewHolder(View itemView, MenuController menuController) {
        super(itemView);
        // This must run before bind, because bind writes into the views it fills in.
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
    }

    public void bind(ShopProductModel model) {
        mModel = model;
        mMenuController.getImageDownloader().downloadArtyGeekImage(model.productPicture(), R.drawable.product_default, mProductPhotoView);
        // Either condition shows the overlay. For example, a product the model counts as in stock
        // but the cart manager refuses still shows it.
        boolean isOutOfStock = !mMenuController.getMyCartManager().canProductBeAdded(model) || model.isOutOfStock();
        mOutOfStockHolder.setVisibility(isOutOfStock ? View.VISIBLE : View.GONE);
        mTitleView.setText(model.name());
        mWishListView.setImageDrawable(model.isWished()
                ? ContextCompat.getDrawable(mWishListView.getContext(), R.drawable.ic_wishlist_pressed)
                : ContextCompat.getDrawable(mWishListView.getContext(), R.drawable.ic_wishlist));
        Currency currency = mMenuController.getCurrency();
        // A missing currency counts as hidden prices, as in the other product cells.
        boolean pricesHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || (currency == null);
        // Both helpers get the same pricesHidden and currency, so a null currency reaches them
        // only with pricesHidden true.
        ProductListPriceHelper.showListProductPrices(pricesHidden, model, currency, mStartsFromLabel, mPriceView, mOldPrice);
        ProductListPriceHelper.showListProductDiscount(pricesHidden, model, currency, mStartsFromLabel, mDiscountView);
    }

    @OnClick(R.id.wish_list)
    void onWishListClicked() {
        MultiplyClickPreventor.prevent(mWishListView);
        EventBus.getDefault().post(new WishButtonClickedEvent(mModel));
    }

    @OnClick(R.id.product_root)
    void onProductClicked() {
        // Opens details for the model bound last, passing the photo view along with it.
        mMenuController.getNavigationController().goProductDetails(mProductPhotoView, mModel, 0);
    }
}
