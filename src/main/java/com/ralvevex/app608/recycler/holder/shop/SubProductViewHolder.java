/*
 * Row holder for one sub-product in a shop list or cart. It shows the photo, name, price and a
 * quantity counter, and splits the quantity into free and paid units. When a removal-event builder
 * is supplied, the row gets a swipe layout and a remove button; removing returns the sub-product's
 * free units to its parent category and posts an event on the default EventBus. bind() fills the
 * views and registers the holder as the counter listener. onCounterChanged() then moves units
 * between the sub-product and the category's free pool, and removes the row when both counts reach
 * zero.
 */
package com.ralvevex.app608.recycler.holder.shop;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.eventbus.shop.CartSubProductRemovedEvent;
import com.ralvevex.app608.model.settings.Currency;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductsCategory;
import com.ralvevex.app608.recycler.OnUpdateListener;
import com.ralvevex.app608.util.ColorFilterHelper;
import com.ralvevex.app608.util.PriceFormatter;
import com.ralvevex.app608.view.BaseIntCounterView;
import com.chauthai.swipereveallayout.SwipeRevealLayout;
import com.chauthai.swipereveallayout.ViewBinderHelper;

import org.greenrobot.eventbus.EventBus;

public class SubProductViewHolder extends RecyclerView.ViewHolder implements BaseIntCounterView.OnCounterChangedListener {

    private final ShopProductModel mProduct;
    private final MenuController mMenuController;
    /**
     * Used only in bind(), where it binds the swipe layout under the sub-product id string.
     */
    private final ViewBinderHelper mViewBinderHelper;
    /**
     * Non-null only when a removal-event builder was passed in; bind() checks it to decide whether
     * to set up swipe and remove-icon tinting.
     */
    private final SwipeRevealLayout mSwipeLayout;
    private final OnUpdateListener mOnUpdateListener;
    /**
     * When true, bind() shows the purchased price and amount instead of the live price and the
     * free/paid split.
     */
    private final boolean mIsPurchase;
    private final boolean mCanEditQuantities;
    private ShopSubProductModel mSubProduct;
    /**
     * Stays null without a removal builder, so onCounterChanged() then skips the automatic removal
     * at zero.
     */
    private View.OnClickListener mOnSubProductDeletedListener;
    private ImageView mRemoveIcon;

    @BindView(R.id.subproduct_photo)
    ImageView mPhotoView;

    @BindView(R.id.subproduct_title)
    TextView mTitleView;

    @BindView(R.id.free_count)
    TextView mFreeCountView;

    @BindView(R.id.subproduct_price)
    TextView mPriceView;

    @BindView(R.id.quantity_picker)
    BaseIntCounterView mQuantityView;

    @BindString(R.string.FREE)
    String mStrFree;

    public SubProductViewHolder(View itemView,
                                ShopProductModel product,
                                MenuController menuController,
                                ViewBinderHelper viewBinderHelper,
                                final CartSubProductRemovedEvent.Builder cartSubProductRemovedBuilder,
                                OnUpdateListener onUpdateListener,
                                boolean canEditQuantities,
                                boolean isPurchase) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        // The builder decides whether removal exists at all. Without it, no swipe layout, remove
        // listener or remove icon is looked up, and mRemoveIcon stays null.
        if (cartSubProductRemovedBuilder != null) {
            mSwipeLayout = (SwipeRevealLayout) itemView.findViewById(R.id.swipe_layout);

            mOnSubProductDeletedListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads mSubProduct at click time, so bind() must have run first. Free units
                    // go back to the category pool, e.g. a sub-product holding 2 free units raises
                    // the category's free count by 2.
                    ShopSubProductsCategory category = parentCategory();
                    if (category != null) {
                        if (mSubProduct.numberOfFree() > 0) {
                            category.increaseNumberOfFree(mSubProduct.numberOfFree());
                        }
                    }
                    // The single builder shared across clicks is refilled with the current
                    // sub-product, and a new event is built from it for each post.
                    cartSubProductRemovedBuilder.setSubProduct(mSubProduct);
                    EventBus.getDefault().post(cartSubProductRemovedBuilder.build());
                }
            };
            itemView.findViewById(R.id.remove_from_cart_button).setOnClickListener(mOnSubProductDeletedListener);
            mRemoveIcon = (ImageView) itemView.findViewById(R.id.remove_icon);
        } else {
            mSwipeLayout = null;
        }
        mProduct = product;
        mMenuController = menuController;
        mViewBinderHelper = viewBinderHelper;
        mOnUpdateListener = onUpdateListener;
        mCanEditQuantities = canEditQuantities;
        mIsPurchase = isPurchase;
    }

    public void bind(ShopSubProductModel model) {
        mSubProduct = model;
        if (mSwipeLayout != null) {
            // The swipe layout is keyed by the sub-product id, so its swipe state follows the
            // sub-product rather than the recycled holder.
            mViewBinderHelper.bind(mSwipeLayout, String.valueOf(model.id()));
            ColorFilterHelper.colorifyDrawable(mRemoveIcon.getDrawable(), mMenuController.getBrandColor());
        }
        mTitleView.setText(model.name());
        mMenuController.getImageDownloader().downloadArtyGeekImage(
                model.productPicture(),
                R.drawable.product_default,
                mPhotoView
        );

        Currency currency = mMenuController.getCurrency();
        boolean isHiddenPriceModuleEnabled = mMenuController
                .appConfigStorage()
                .appSettings()
                .isPricesHidden();
        // A missing currency hides prices just like the hidden-prices setting. The counter is
        // hidden too, and no counter listener is set in that case.
        boolean hidePrices = isHiddenPriceModuleEnabled || currency == null;
        if (hidePrices) {
            mQuantityView.setVisibility(View.GONE);
            mPriceView.setVisibility(View.GONE);
        } else {
            if (mIsPurchase) {
                mPriceView.setText(model.purchasedCurrencySymbol() + model.purchasedPrice());
                mQuantityView.setCounter(model.purchasedAmount());
            } else {
                // The free label appears when this sub-product holds free units or its category
                // still has free units to give.
                boolean sProductHasFree = model.numberOfFree() > 0;
                ShopSubProductsCategory category = parentCategory();
                if (category != null) {
                    sProductHasFree = category.numberOfFree() > 0 || model.numberOfFree() > 0;
                }
                mFreeCountView.setVisibility(sProductHasFree ? View.VISIBLE : View.GONE);
                // When free units exist, the count is put before the free string, e.g. 2 gives "2
                // " followed by that string. Otherwise only the free string is shown.
                mFreeCountView.setText(model.numberOfFree() > 0 ? model.numberOfFree() + " " + mStrFree : mStrFree);

                mPriceView.setText(PriceFormatter.format(currency, model));
                // The counter shows free plus paid units, e.g. 1 free and 3 paid shows 4.
                mQuantityView.setCounter(model.numberOfNonFree() + model.numberOfFree());
            }

            mQuantityView.setCanEdit(mCanEditQuantities);
            mQuantityView.setOnCounterChangedListener(this);
        }
    }

    @Nullable
    private ShopSubProductsCategory parentCategory() {
        return mProduct != null ? mProduct.findSubProductCategory(mSubProduct) : null;
    }

    @Override
    public void onCounterChanged(int difference) {
        ShopSubProductsCategory category = parentCategory();
        if (category != null) {
            switch (difference) {
                case -1:
                    // Paid units are removed first, so free units are kept as long as possible. A
                    // removed free unit goes back to the category pool. If both counts are zero,
                    // nothing changes.
                    if (mSubProduct.numberOfNonFree() > 0) {
                        mSubProduct.decrementNumberOfNonFree();
                    } else if (mSubProduct.numberOfFree() > 0) {
                        mSubProduct.decrementNumberOfFree();
                        category.incrementNumberOfFree();
                    }
                    break;
                case 1:
                    // Added units draw on the category's free pool while it lasts, e.g. with a
                    // pool of 1, the first added unit is free and the next is paid.
                    if (category.numberOfFree() > 0) {
                        category.decrementNumberOfFree();
                        mSubProduct.incrementNumberOfFree();
                    } else {
                        mSubProduct.incrementNumberOfNonFree();
                    }
                    break;
            }
        } else {
            // Without a category there is no free pool, so only paid units change, and they never
            // drop below zero.
            switch (difference) {
                case -1:
                    if (mSubProduct.numberOfNonFree() > 0) {
                        mSubProduct.decrementNumberOfNonFree();
                    }
                    break;
                case 1:
                    mSubProduct.incrementNumberOfNonFree();
                    break;
            }
        }

        // At zero units the removal listener is called directly, running the same category refund
        // and event post as the button. That listener ignores its view argument, so null is
        // passed.
        if (mSubProduct.numberOfNonFree() == 0 && mSubProduct.numberOfFree() == 0 && mOnSubProductDeletedListener != null) {
            mOnSubProductDeletedListener.onClick(null);
        }

        if (mOnUpdateListener != null) {
            mOnUpdateListener.update();
        }
    }
}
