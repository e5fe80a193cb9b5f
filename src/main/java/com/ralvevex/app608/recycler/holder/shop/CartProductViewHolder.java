/*
 * Views are looked up and the click listeners are set once in the constructor. Those listeners
 * read mProduct, which bind replaces each time the row is recycled. bind fills the row from the
 * product and gives the nested list a SubProductAdapter with a removal builder, so sub-product
 * rows use the cart layout. Quantity changes come back through onCounterChanged, because the
 * holder registers itself with the counter.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.TotalPriceable;
import com.ralvevex.app608.model.eventbus.shop.CartSubProductRemovedEvent;
import com.ralvevex.app608.model.eventbus.shop.WishButtonClickedEvent;
import com.ralvevex.app608.model.shop.ShopDimensionModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.tool.MyCartManager;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.recycler.adapter.shop.SubProductAdapter;
import com.ralvevex.app608.util.MultiplyClickPreventor;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.view.BaseIntCounterView;

import org.greenrobot.eventbus.EventBus;

/**
 * One cart entry: its quantity counter, its total with the picked sub-products, a remove button,
 * the wish toggle and the picked sub-products, each of which swipes open to be removed. Every
 * change goes through MyCartManager and then tells the listener.
 */
public class CartProductViewHolder extends RecyclerView.ViewHolder implements BaseIntCounterView.OnCounterChangedListener {

    private final MenuController mMenuController;
    private final OnUpdateListener mOnUpdateListener;

    private final ImageView mPhotoView;
    private final TextView mNameView;
    private final TextView mDimensionView;
    private final TextView mPriceView;
    private final ImageView mWishListView;
    private final BaseIntCounterView mQuantityView;
    private final RecyclerView mSubProductsRecycler;

    /**
     * Set by bind and read by every click and counter callback, so each of them acts on the
     * product the row currently shows.
     */
    private ShopProductModel mProduct;

    public CartProductViewHolder(View itemView, MenuController menuController, OnUpdateListener onUpdateListener) {
        super(itemView);
        mMenuController = menuController;
        mOnUpdateListener = onUpdateListener;

        mPhotoView = itemView.findViewById(R.id.product_photo);
        mNameView = itemView.findViewById(R.id.product_name);
        mDimensionView = itemView.findViewById(R.id.product_dimension);
        mPriceView = itemView.findViewById(R.id.product_price);
        mWishListView = itemView.findViewById(R.id.wish_list);
        mQuantityView = itemView.findViewById(R.id.product_quantity_picker);
        mSubProductsRecycler = itemView.findViewById(R.id.sub_products_recycler);
        // The nested list gets its layout manager once here, and bind only swaps its adapter.
        mSubProductsRecycler.setLayoutManager(new LinearLayoutManager(itemView.getContext()));

        mWishListView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MultiplyClickPreventor.prevent(mWishListView);
                // Only the event is posted here; the wish icon is set only by bind, so it changes
                // when the row is bound again.
                EventBus.getDefault().post(new WishButtonClickedEvent(mProduct));
            }
        });
        itemView.findViewById(R.id.remove_product_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MyCartManager.onProductRemovedFromCart(mMenuController, mProduct);
                // update runs after the manager call, so the listener sees the cart already
                // changed.
                mOnUpdateListener.update();
            }
        });
    }

    public void bind(ShopProductModel product) {
        mProduct = product;
        mMenuController.getImageDownloader().downloadArtyGeekImage(product.productPicture(),
                R.drawable.product_default, mPhotoView);
        mNameView.setText(product.name());

        ShopDimensionModel pickedDimension = product.pickedDimension();
        // The text is set only when a dimension exists. When there is none, the view is hidden, so
        // a recycled row's old text never shows.
        mDimensionView.setVisibility(pickedDimension != null ? View.VISIBLE : View.GONE);
        if (pickedDimension != null) {
            mDimensionView.setText(pickedDimension.name());
        }
        // The cast makes format use its TotalPriceable overload for the product.
        mPriceView.setText(PriceFormatter.format(mMenuController.getCurrency(), (TotalPriceable) product));
        mWishListView.setImageDrawable(ContextCompat.getDrawable(mWishListView.getContext(),
                product.isWished() ? R.drawable.ic_wishlist_pressed : R.drawable.ic_wishlist));

        mQuantityView.setCounter(product.quantityInCart());
        // Cart rows always allow editing, whatever state a recycled counter view held before.
        mQuantityView.setCanEdit(true);
        mQuantityView.setCounterColor(mMenuController.getBrandColor());
        mQuantityView.setOnCounterChangedListener(this);

        // A null list and an empty list are treated the same: no sub-products.
        boolean hasSubProducts = product.pickedSubProducts() != null && !product.pickedSubProducts().isEmpty();
        mSubProductsRecycler.setVisibility(hasSubProducts ? View.VISIBLE : View.GONE);
        // A fresh adapter is built on each bind with a builder for this product, canEditQuantities
        // true and isPurchase false. With none, the adapter is set to null so a recycled row drops
        // the previous product's sub-products.
        mSubProductsRecycler.setAdapter(hasSubProducts
                ? new SubProductAdapter(product, product.pickedSubProducts(), mMenuController,
                        new CartSubProductRemovedEvent.Builder(product), mOnUpdateListener, true, false)
                : null);
    }

    /**
     * The manager refuses a unit more than the stock with a toast; the update then shows the
     * quantity it kept.
     */
    @Override
    public void onCounterChanged(int difference) {
        // Only the sign counts. A difference of +1 or +3 makes one increment call, and -1 or 0
        // makes one decrement call.
        if (difference > 0) {
            MyCartManager.onProductQuantityIncremented(mMenuController, mProduct);
        } else {
            MyCartManager.onProductQuantityDecremented(mMenuController, mProduct);
        }
        // The listener is told after either branch, once per counter change.
        mOnUpdateListener.update();
    }
}
