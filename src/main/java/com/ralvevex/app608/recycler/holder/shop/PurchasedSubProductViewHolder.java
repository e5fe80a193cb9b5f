/*
 * Shows one sub-product inside a purchased product's row. bind writes the name, the description,
 * the unit price in the menu controller's currency, the count of paid units and their total, and
 * loads the image. A separate label, shown only when there are free units, states how many were
 * free.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.util.PriceFormatter;

public class PurchasedSubProductViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.sub_product_name_tv)
    TextView mProductTitleTv;

    @BindView(R.id.sub_product_price_tv)
    TextView mProductPriceTv;

    @BindView(R.id.sub_product_description_tv)
    TextView mProductDescriptionTv;

    @BindView(R.id.sub_product_image_iv)
    ImageView mProductImageView;

    @BindView(R.id.sub_product_free_count_tv)
    TextView mProductFreeCountTv;

    @BindView(R.id.sub_product_quantity_tv)
    TextView mProductQuantityTv;

    @BindView(R.id.sub_product_total_tv)
    TextView mProductTotalTv;

    @BindString(R.string.FREE_SELECTED)
    String mStrFree;

    private final MenuController mMenuController;

    public PurchasedSubProductViewHolder(View root, final MenuController menuController) {
        super(root);
        ButterKnife.bind(this, root);

        mMenuController = menuController;
    }

    public void bind(ShopSubProductModel subProduct) {
        mProductTitleTv.setText(subProduct.name());
        Currency currency = mMenuController.getCurrency();
        // Unit price in the current currency. Free units are left out of the total below.
        double price = subProduct.price(currency.id());

        // The text is set whatever the visibility, so it always matches the current sub-product.
        mProductFreeCountTv.setVisibility(subProduct.numberOfFree() > 0 ? View.VISIBLE : View.GONE);
        // FREE_SELECTED is formatted with the free count as its argument.
        mProductFreeCountTv.setText(mProductFreeCountTv.getContext().getString(R.string.FREE_SELECTED, subProduct.numberOfFree()));
        mProductDescriptionTv.setText(subProduct.getDescription());
        mProductPriceTv.setText(PriceFormatter.format(currency, price));
        mProductQuantityTv.setText(String.valueOf(subProduct.numberOfNonFree()));
        // Example: a price of 2.5 with 3 paid and 2 free units shows a quantity of 3 and a total
        // of 7.5.
        mProductTotalTv.setText(PriceFormatter.format(currency, price * subProduct.numberOfNonFree()));
        mMenuController.getImageDownloader().downloadArtyGeekImage(subProduct.productPicture(),
                R.drawable.product_default, mProductImageView);
    }
}
