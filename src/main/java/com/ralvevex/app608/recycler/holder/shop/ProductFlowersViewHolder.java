/*
 * Displays one shop product in a list row with photo, name, prices, discount, an out-of-stock
 * overlay, a wish-list icon and an add-to-cart button. The constructor binds the row's views
 * through ButterKnife. bind then fills them from a ShopProductModel and keeps that model for the
 * click handlers, so bind must run before any click is handled. A wish-icon click posts a
 * WishButtonClickedEvent on the default EventBus, and a photo click opens product details. An
 * add-to-cart click either opens details or adds the product directly and notifies the
 * OnUpdateListener.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.graphics.drawable.GradientDrawable;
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
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.recycler.util.ProductListPriceHelper;
import com.ralvevex.app608.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class ProductFlowersViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    /**
     * Model from the latest bind call; every click handler reads it, so it is null until bind has
     * run.
     */
    private ShopProductModel mModel;

    @BindView(R.id.product_photo) ImageView mProductPhotoView;
    @BindView(R.id.out_of_stock_holder) ImageView mOutOfStockHolder;
    @BindView(R.id.product_name) TextView mProductName;
    @BindView(R.id.starts_from_label) TextView mStartsFromLabel;
    @BindView(R.id.product_price) TextView mPriceView;
    @BindView(R.id.old_price) TextView mOldPriceView;
    @BindView(R.id.discount) TextView mDiscountView;
    @BindView(R.id.wish_list) ImageView mWishListView;
    @BindView(R.id.add_to_cart) TextView mAddToCartView;

    /**
     * String resource id for the add-to-cart label, supplied by whoever creates the holder and
     * applied again on every bind.
     */
    private final int mAddToCartTextId;
    private final OnUpdateListener mOnUpdateListener;


    /**
     * ButterKnife.bind runs first so that the annotated view fields are set before bind or any
     * click handler uses them.
     */
    public ProductFlowersViewHolder(View itemView, MenuController menuController, int addToCartTextId, OnUpdateListener onUpdateListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
        mAddToCartTextId = addToCartTextId;
        mOnUpdateListener = onUpdateListener;
    }

    public void bind(ShopProductModel model) {
        mModel = model;

        mMenuController.getImageDownloader().downloadArtyGeekImage(model.productPicture(), R.drawable.product_default, mProductPhotoView);
        // A product counts as out of stock when the cart manager refuses it or the model itself is
        // flagged. Either case shows the overlay and, further down, hides add-to-cart.
        boolean isOutOfStock = !mMenuController.getMyCartManager().canProductBeAdded(model) || model.isOutOfStock();
        mOutOfStockHolder.setVisibility(isOutOfStock ? View.VISIBLE : View.GONE);
        mProductName.setText(model.name());
        mWishListView.setImageDrawable(model.isWished()
                ? ContextCompat.getDrawable(mWishListView.getContext(), R.drawable.ic_wishlist_pressed)
                : ContextCompat.getDrawable(mWishListView.getContext(), R.drawable.ic_wishlist));
        Currency currency = mMenuController.getCurrency();
        // Prices are hidden when settings say so or when no currency is set, so a null currency
        // never reaches the price helper together with pricesHidden false.
        boolean pricesHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || (currency == null);
        ProductListPriceHelper.showListProductPrices(pricesHidden, model, currency, mStartsFromLabel, mPriceView, mOldPriceView);
        ProductListPriceHelper.showListProductDiscount(pricesHidden, model, currency, mStartsFromLabel, mDiscountView);

        // Example: prices shown and product in stock gives VISIBLE; hidden prices or out of stock,
        // either alone, gives GONE.
        boolean isAddToCartVisible = !pricesHidden && !isOutOfStock;
        mAddToCartView.setVisibility(isAddToCartVisible ? View.VISIBLE : View.GONE);
        mAddToCartView.setText(mAddToCartTextId);
        // The cast requires the button background to be a GradientDrawable; any other background
        // type throws ClassCastException here.
        GradientDrawable addToOrderDrawable = (GradientDrawable) mAddToCartView.getBackground();
        addToOrderDrawable.setColor(mMenuController.getBrandColor());
        // A zero-width stroke leaves only the brand-colour fill drawn.
        addToOrderDrawable.setStroke(0, 0);
    }

    @OnClick(R.id.wish_list)
    void onWishListClicked() {
        MultiplyClickPreventor.prevent(mWishListView);
        // The wish state is not changed here; the event carries the current model and subscribers
        // to WishButtonClickedEvent act on it.
        EventBus.getDefault().post(new WishButtonClickedEvent(mModel));
    }

    @OnClick(R.id.add_to_cart)
    void onAddToCartClicked() {
        // Products with extra shop items are never added from the list and open the details screen
        // like a photo tap. All other products go straight into the cart, and the listener is told
        // so the list can update.
        if (mModel.hasExtraShopItems()) {
            showDescription();
        } else {
            MyCartManager.onProductAddedToCart(mMenuController, mModel);
            mOnUpdateListener.update();
        }
    }

    @OnClick(R.id.product_photo)
    void onViewMoreClicked() {
        showDescription();
    }

    private void showDescription() {
        // The photo view is passed with the model, and the last argument is always 0 in this
        // holder.
        mMenuController.getNavigationController().goProductDetails(mProductPhotoView, mModel, 0);
    }
}
