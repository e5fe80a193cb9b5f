/*
 * Shows one product in a list row with photo, name, description, prices, discount and an
 * add-to-cart button, and has no wish-list control. ButterKnife fills the view fields in the
 * constructor. bind copies a ShopProductModel into those views and stores it for the click
 * handlers, which therefore depend on bind having run first. Tapping the photo or the view-more
 * control opens product details. Add-to-cart opens details for products with extra shop items and
 * otherwise adds the product to the cart and calls the OnUpdateListener.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.recycler.util.ProductListPriceHelper;

public class ProductRestaurantViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    /**
     * Model from the latest bind; the add-to-cart and details handlers read it.
     */
    private ShopProductModel mModel;

    @BindView(R.id.product_photo) ImageView mProductPhotoView;
    @BindView(R.id.out_of_stock_holder) ImageView mOutOfStockHolder;
    @BindView(R.id.product_name) TextView mProductName;
    @BindView(R.id.starts_from_label) TextView mStartsFromLabel;
    @BindView(R.id.product_description) TextView mProductDescription;
    @BindView(R.id.product_price) TextView mPriceView;
    @BindView(R.id.old_price) TextView mOldPriceView;
    @BindView(R.id.discount) TextView mDiscountView;
    @BindView(R.id.add_to_cart) TextView mAddToCartView;

    private final int mAddToCartTextId;
    private final OnUpdateListener mOnUpdateListener;

    public ProductRestaurantViewHolder(View itemView, MenuController menuController, int addToCartTextId, OnUpdateListener onUpdateListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
        mAddToCartTextId = addToCartTextId;
        mOnUpdateListener = onUpdateListener;
    }

    public void bind(ShopProductModel model) {
        mModel = model;

        // Out of stock means the cart manager refuses the product or the model is flagged. The
        // result drives both the overlay here and add-to-cart visibility further down.
        boolean isOutOfStock = !mMenuController.getMyCartManager().canProductBeAdded(model) || model.isOutOfStock();
        mOutOfStockHolder.setVisibility(isOutOfStock ? View.VISIBLE : View.GONE);

        mMenuController.getImageDownloader().downloadArtyGeekImage(
                model.productPicture(), R.drawable.product_default, mProductPhotoView);
        mProductName.setText(model.name());
        // The description text is shown in this holder only, in its own product_description view.
        mProductDescription.setText(model.description());
        // Only the fill colour is set, and the stroke stays as the background defines it. The cast
        // requires the background to be a GradientDrawable.
        GradientDrawable addToOrderDrawable = (GradientDrawable) mAddToCartView.getBackground();
        addToOrderDrawable.setColor(mMenuController.getBrandColor());
        mAddToCartView.setText(mAddToCartTextId);

        Currency currency = mMenuController.getCurrency();
        // A missing currency is treated the same as prices hidden by the app settings.
        boolean pricesHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || (currency == null);
        // Example: settings hide prices gives GONE even for an in-stock product; prices shown,
        // currency set and in stock gives VISIBLE.
        boolean isAddToCartVisible = !pricesHidden && !isOutOfStock;
        mAddToCartView.setVisibility(isAddToCartVisible ? View.VISIBLE : View.GONE);
        ProductListPriceHelper.showListProductPrices(pricesHidden, model, currency, mStartsFromLabel, mPriceView, mOldPriceView);
        ProductListPriceHelper.showListProductDiscount(pricesHidden, model, currency, mStartsFromLabel, mDiscountView);
    }

    @OnClick(R.id.add_to_cart)
    void onAddToCartClicked() {
        // Products with extra shop items are sent to details instead of the cart; all others are
        // added, and the listener is told so the list can update.
        if (mModel.hasExtraShopItems()) {
            showDescription();
        } else {
            MyCartManager.onProductAddedToCart(mMenuController, mModel);
            mOnUpdateListener.update();
        }
    }

    /**
     * One handler serves both the photo and the view_more_info control, so both lead to the same
     * details screen.
     */
    @OnClick({R.id.product_photo, R.id.view_more_info})
    void onViewMoreClicked() {
        showDescription();
    }

    private void showDescription() {
        // Always passes 0 as the last argument.
        mMenuController.getNavigationController().goProductDetails(mProductPhotoView, mModel, 0);
    }
}
