/*
 * Renders one shop product in a list row and handles the row's taps, with separate behaviour for
 * products where isPurchase is true. The constructor binds the views through ButterKnife. bind
 * fills them from a ShopProductModel and stores it for the click handlers, so it must run before
 * them. Wish-icon taps post a WishButtonClickedEvent on the default EventBus. Taps on the photo or
 * the starts-from label open details, and add-to-cart either opens details or adds the product and
 * calls the OnUpdateListener.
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
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.recycler.util.ProductListPriceHelper;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.MultiplyClickPreventor;

import org.greenrobot.eventbus.EventBus;

public class ProductViewHolder extends RecyclerView.ViewHolder {

    private final MenuController mMenuController;
    /**
     * Model from the latest bind; showDescription also reads its purchase flag.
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
    /**
     * Add-to-cart is an ImageView icon here, not a text button, so its colour is set on the
     * drawable in bind.
     */
    @BindView(R.id.add_to_cart) ImageView mAddToCartView;

    private final OnUpdateListener mOnUpdateListener;


    public ProductViewHolder(View itemView, MenuController menuController, OnUpdateListener onUpdateListener) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        mMenuController = menuController;
        mOnUpdateListener = onUpdateListener;
    }

    public void bind(ShopProductModel shopProduct) {
        mModel = shopProduct;
        mMenuController.getImageDownloader().downloadArtyGeekImage(shopProduct.productPicture(), R.drawable.product_default, mProductPhotoView);
        boolean canAddToCart = mMenuController.getMyCartManager().canProductBeAdded(shopProduct);
        // Purchase products never show the overlay, because a true isPurchase makes the whole
        // expression false. Example: a purchase product the cart refuses gets false, while a
        // non-purchase product the cart refuses gets true.
        boolean isOutOfStock = !shopProduct.isPurchase() && (!canAddToCart || shopProduct.isOutOfStock());
        mOutOfStockHolder.setVisibility(isOutOfStock ? View.VISIBLE : View.GONE);
        mTitleView.setText(shopProduct.name());
        mWishListView.setImageDrawable(shopProduct.isWished()
                ? ContextCompat.getDrawable(mWishListView.getContext(), R.drawable.ic_wishlist_pressed)
                : ContextCompat.getDrawable(mWishListView.getContext(), R.drawable.ic_wishlist));
        Currency currency = mMenuController.getCurrency();
        // A null currency forces the hidden-price path, just like the app setting.
        boolean pricesHidden = mMenuController.appConfigStorage().appSettings().isPricesHidden() || (currency == null);
        ProductListPriceHelper.showListProductPrices(pricesHidden, shopProduct, currency, mStartsFromLabel, mPriceView, mOldPrice);
        ProductListPriceHelper.showListProductDiscount(pricesHidden, shopProduct, currency, mStartsFromLabel, mDiscountView);

        // Add-to-cart is also hidden for purchase products, which can then only be opened through
        // the photo or the label.
        boolean isAddToCartVisible = !pricesHidden && !isOutOfStock && !shopProduct.isPurchase();
        mAddToCartView.setVisibility(isAddToCartVisible ? View.VISIBLE : View.GONE);
        // The brand colour is applied to the icon drawable through ColorFilterHelper rather than
        // to a GradientDrawable background.
        ColorFilterHelper.colorifyDrawable(mAddToCartView.getDrawable(), mMenuController.getBrandColor());
    }

    @OnClick(R.id.wish_list)
    void onWishListClicked() {
        MultiplyClickPreventor.prevent(mWishListView);
        EventBus.getDefault().post(new WishButtonClickedEvent(mModel));
    }

    @OnClick({R.id.starts_from_label, R.id.product_photo})
    void onDescriptionClicked() {
        showDescription();
    }

    @OnClick(R.id.add_to_cart)
    void onAddToCartClicked() {
        // Products with extra shop items go to details instead of the cart; all others are added,
        // and the listener is told so the list can update.
        if (mModel.hasExtraShopItems()) {
            showDescription();
        } else {
            MyCartManager.onProductAddedToCart(mMenuController, mModel);
            mOnUpdateListener.update();
        }
    }

    private void showDescription() {
        // The last argument is 1 for purchase models and 0 otherwise, unlike the other holders,
        // which always pass 0.
        boolean isPurchase = mModel.isPurchase();
        mMenuController.getNavigationController().goProductDetails(mProductPhotoView, mModel, isPurchase ? 1 : 0);
    }
}
