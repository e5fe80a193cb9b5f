/*
 * Shows product and dimension prices in shop list rows. showListProductPrices picks a purchased
 * total, the lowest-priced dimension, or the product itself. The dimension and product paths both
 * end in showOldNewPrices, which takes the struck-through old price from a PriceProvider and the
 * new price from discountedPrice. showListProductDiscount fills a separate percentage badge, again
 * from the lowest-priced dimension or the product.
 */
package com.ralvevex.app608.recycler.util;

import android.graphics.Paint;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.shop.Discountable;
import com.ralvevex.app608.model.shop.ShopDimensionModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.util.Utils;

public class ProductListPriceHelper {

    public static void showOldNewPrices(
            Currency currency,
            Discountable model,
            TextView newPriceView,
            TextView oldPriceView,
            PriceProvider priceProvider) {
        // currency must be non-null, since its id is read first. The same id is used for both the
        // old and the new price.
        int currencyId = currency.id();

        // The old price is fetched even for items without a discount, but it is shown only when
        // isDiscount() is true.
        double oldPrice = priceProvider.getPrice(currencyId);
        if (model.isDiscount()) {
            oldPriceView.setVisibility(View.VISIBLE);
            oldPriceView.setText(PriceFormatter.format(currency, oldPrice));
            // Strike-through is ORed into the existing paint flags, so other flags are kept. The
            // flag is never removed; the view is only hidden with GONE when there is no discount.
            oldPriceView.setPaintFlags(oldPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            oldPriceView.setVisibility(View.GONE);
        }
        newPriceView.setText(PriceFormatter.format(currency, model.discountedPrice(currencyId)));
    }

    public static void showListProductDiscount(boolean pricesHidden,
                                               ShopProductModel model,
                                               Currency currency,
                                               TextView priceString,
                                               TextView discountView) {
        // With prices hidden nothing changes, and the discount view keeps whatever visibility it
        // had before.
        if (!pricesHidden) {
            String discountStr = null;
            boolean hasDimensions = model.hasDimensions();
            if (hasDimensions) {
                ShopDimensionModel dimensionModel = model.lowestPriceDimension(currency.id());
                // The price text aligns to the end when the cheapest dimension is discounted, and
                // to the start otherwise. The product-level branch does not change gravity.
                priceString.setGravity(dimensionModel.isDiscount() ? Gravity.END : Gravity.START);
                // The badge text is the discount value followed by a percent sign, e.g. 20 gives
                // "20%". A null value hides the badge below.
                discountStr = dimensionModel.isDiscount() ? dimensionModel.discount() + "%" : null;
            } else {
                discountStr = model.isDiscount() ? model.discount() + "%" : null;
            }
            if (!Utils.isEmpty(discountStr)) {
                discountView.setVisibility(View.VISIBLE);
                discountView.setText(discountStr);
            } else {
                discountView.setVisibility(View.GONE);
            }
        }
    }

    public static void showListProductPrices(boolean pricesHidden,
                                              ShopProductModel model,
                                              Currency currency,
                                              TextView priceStartsFrom,
                                              TextView priceView,
                                              TextView oldPriceView) {
        priceView.setVisibility(pricesHidden ? View.GONE : View.VISIBLE);

        if (!pricesHidden) {
            // A purchased product shows its stored symbol and total, and leaves priceStartsFrom
            // and oldPriceView untouched.
            if (model.isPurchase()) {
                priceView.setText(model.purchasedCurrencySymbol() + model.purchasedTotalPrice());
            } else {
                boolean hasDimensions = model.hasDimensions();
                // priceStartsFrom is optional. When present, it shows only for products with
                // dimensions, where the shown price is the lowest one among them.
                if (priceStartsFrom != null) {
                    priceStartsFrom.setVisibility(hasDimensions ? View.VISIBLE : View.GONE);
                }
                if (hasDimensions) {
                    ShopDimensionModel dimensionModel = model.lowestPriceDimension(currency.id());
                    // false is passed because hidden prices were already handled above.
                    showDimensionPrices(false, dimensionModel, currency, priceView, oldPriceView);
                } else {
                    showOldNewPrices(currency, model, priceView, oldPriceView, new ModelPriceProvider(model));
                }
            }
        }
    }

    /**
     * Also public for direct use on a single dimension. Hidden prices hide only priceView, not
     * oldPriceView.
     */
    public static void showDimensionPrices(boolean pricesHidden,
                                           ShopDimensionModel dimension,
                                           Currency currency,
                                           TextView priceView,
                                           TextView oldPriceView) {
        priceView.setVisibility(pricesHidden ? View.GONE : View.VISIBLE);
        if (!pricesHidden) {
            DimensionPriceProvider priceProvider = new DimensionPriceProvider(dimension);
            showOldNewPrices(currency, dimension, priceView, oldPriceView, priceProvider);
        }
    }

    /**
     * Supplies the pre-discount price for a currency id, which showOldNewPrices displays struck
     * through.
     */
    public interface PriceProvider {
        double getPrice(int currencyId);
    }

    private static class ModelPriceProvider implements PriceProvider {
        private final ShopProductModel mModel;

        ModelPriceProvider(ShopProductModel model) {
            mModel = model;
        }

        @Override
        public double getPrice(int currencyId) {
            // For a whole product, the old price is its lowest price in that currency.
            return mModel.lowestPrice(currencyId);
        }
    }

    public static class DimensionPriceProvider implements PriceProvider {

        private final ShopDimensionModel mModel;

        public DimensionPriceProvider(ShopDimensionModel model) {
            mModel = model;
        }

        @Override
        public double getPrice(int currencyId) {
            // For a dimension, the old price is that dimension's own price in the currency.
            return mModel.price(currencyId);
        }
    }
}
