/*
 * Shows one product from a purchase. bind writes the name, quantity and image, plus the dimension
 * name when a dimension was picked, then fills in the unit price and line total in the menu
 * controller's currency. Price and discount come from the picked dimension when there is one,
 * otherwise from the product itself. With a discount, the struck-through old price and old total
 * appear next to the discounted ones. Any picked sub-products are listed in a nested RecyclerView
 * that gets a fresh adapter on each bind.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.Priceable;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.shop.Discountable;
import com.ralvevex.app608.model.shop.ShopDimensionModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.recycler.adapter.shop.PurchasedSubProductAdapter;
import com.ralvevex.app608.util.PriceFormatter;

import java.util.List;

public class PurchasedProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.product_name_tv)
    TextView mProductTitleView;

    @BindView(R.id.product_price_tv)
    TextView mProductPriceTv;

    @BindView(R.id.product_old_price_tv)
    TextView mProductOldPriceView;

    @BindView(R.id.product_image_iv)
    ImageView mProductImageView;

    @BindView(R.id.product_dimens_tv)
    TextView mProductDimensTv;

    @BindView(R.id.product_quantity_tv)
    TextView mProductQuantityTv;

    @BindView(R.id.product_total_tv)
    TextView mProductTotalTv;

    @BindView(R.id.product_old_total_tv)
    TextView mProductOldTotalView;

    @BindView(R.id.product_dimens_layout)
    LinearLayout mProductDimensLayout;

    @BindView(R.id.sub_products_recycler)
    RecyclerView mSubProductsRecycler;

    /**
     * Supplies the current currency and the image downloader, and is passed on to the sub-product
     * adapter.
     */
    private final MenuController mMenuController;

    public PurchasedProductViewHolder(View root, final MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);

        mMenuController = menuController;
    }

    public void bind(ShopProductModel productModel) {
        mProductTitleView.setText(productModel.name());

        Currency currency = mMenuController.getCurrency();
        ShopDimensionModel pickedDimension = productModel.pickedDimension();
        // Multiplies both the current and the old unit price to give the line totals.
        int quantity = productModel.quantityInCart();

        mProductQuantityTv.setText(String.valueOf(quantity));
        mMenuController.getImageDownloader().downloadArtyGeekImage(productModel.productPicture(),
                R.drawable.product_default, mProductImageView);

        // Holders are reused, so the layout is shown or hidden on every bind rather than left as
        // the previous row set it.
        if (pickedDimension != null) {
            mProductDimensLayout.setVisibility(View.VISIBLE);
            mProductDimensTv.setText(pickedDimension.name());
        } else {
            mProductDimensLayout.setVisibility(View.GONE);
        }

        // A picked dimension fully overrides the product's own prices; both types serve as
        // Priceable and Discountable here.
        Priceable priceable = pickedDimension != null ? pickedDimension : productModel;
        Discountable discountable = pickedDimension != null ? pickedDimension : productModel;
        // Example: a dimension priced 10 with a discounted price of 8 and quantity 3 shows 8 and
        // 24, plus struck-through 10 and 30. Without a discount it shows 10 and 30 and hides the
        // old-price views.
        if (discountable.isDiscount()) {
            mProductPriceTv.setText(PriceFormatter.format(currency, discountable));
            mProductTotalTv.setText(PriceFormatter.format(currency, discountable.discountedPrice(currency.id()) * quantity));
            setOldPriceViewVisibility(true);
            setOldPriceText(currency, priceable, quantity);
        } else {
            setOldPriceViewVisibility(false);
            mProductPriceTv.setText(PriceFormatter.format(currency, priceable));
            mProductTotalTv.setText(PriceFormatter.format(currency, priceable.price(currency.id()) * quantity));
        }

        initSubProductRecycler(productModel);
    }

    private void initSubProductRecycler(ShopProductModel productModel) {
        List<ShopSubProductModel> pickedSubProducts = productModel.pickedSubProducts();
        // Null and empty lists are treated alike: the nested list is hidden and gets no adapter.
        boolean subProductsExist = pickedSubProducts != null && !pickedSubProducts.isEmpty();
        mSubProductsRecycler.setVisibility(subProductsExist ? View.VISIBLE : View.GONE);
        if (subProductsExist) {
            mSubProductsRecycler.setHasFixedSize(true);
            // A new layout manager and adapter are created on every bind, replacing whatever the
            // recycled holder had before.
            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(mSubProductsRecycler.getContext());
            mSubProductsRecycler.setLayoutManager(layoutManager);
            RecyclerView.Adapter subProductAdapter = new PurchasedSubProductAdapter(pickedSubProducts, mMenuController);
            mSubProductsRecycler.setAdapter(subProductAdapter);
        }
    }

    /**
     * Uses the undiscounted prices from the Priceable, with the total being the unit price times
     * the quantity.
     */
    private void setOldPriceText(Currency currency, Priceable priceable, int quantity) {
        mProductOldPriceView.setText(PriceFormatter.format(currency, priceable));
        mProductOldTotalView.setText(PriceFormatter.format(currency, priceable.price(currency.id()) * quantity));

        // The strike-through flag is ORed in and never removed. In the no-discount case these
        // views are hidden instead.
        mProductOldPriceView.setPaintFlags(mProductOldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        mProductOldTotalView.setPaintFlags(mProductOldTotalView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }

    /**
     * Toggles both old-price views together, so the unit price and the total are always shown or
     * hidden as a pair.
     */
    private void setOldPriceViewVisibility(boolean isVisible) {
        mProductOldPriceView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        mProductOldTotalView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
