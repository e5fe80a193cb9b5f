/*
 * Holds the shopping cart as a list of product entries and applies the cart actions fired from the
 * menu screens. The public static handlers take the cart manager and activity from the given
 * MenuController, change the cart and the caller's product count, and then invalidate the options
 * menu so it redraws. Adding first passes a stock check against the picked dimension or the
 * product itself, and shows an out-of-stock toast instead when the limit is reached. Stock checks
 * sum quantityInCart over all entries with the same product or dimension id.
 */
package com.ralvevex.app608.model.tool;

import android.support.v7.app.AppCompatActivity;

import com.ralvevex.app608.R;
import com.ralvevex.app608.activity.menu.MenuController;
import com.ralvevex.app608.model.shop.ShopDimensionModel;
import com.ralvevex.app608.model.shop.ShopProductModel;
import com.ralvevex.app608.model.shop.ShopSubProductModel;
import com.ralvevex.app608.util.Logger;
import com.ralvevex.app608.util.toast.ShowToastHelper;
import com.ralvevex.app608.util.toast.ToastType;

import java.util.ArrayList;
import java.util.List;

public class MyCartManager {

    private static final String TAG = MyCartManager.class.getSimpleName();
    
    /**
     * Not final, because setCart replaces it; cart() hands out this same list, so callers share it
     * and can change it.
     */
    private List<ShopProductModel> mCart;
    
    public MyCartManager() {
        mCart = new ArrayList<>();
    }

    /**
     * Clears the wished flag on every cart entry with this product id.
     */
    public static void tryToRemoveWishFromCart(MenuController menuController, int productId) {
        menuController.getMyCartManager().tryToRemoveWishFromCart(productId);
    }
    
    /**
     * Only the passed product's count goes up here and the cart entry is left as is, unlike
     * onProductAddedToCart, which goes through increaseQuantity.
     */
    public static void onProductQuantityIncremented(MenuController menuController, ShopProductModel product) {
        Logger.v(TAG, "onProductQuantityIncremented, " + product);
        onProductAddedToCartAction(menuController, product, new OnProductAddedToCartListener() {
            @Override
            public void onProductAdded(MyCartManager manager, ShopProductModel product) {
                product.setQuantityInCart(product.quantityInCart() + 1);
            }
        });
    }
    
    public static void onProductAddedToCart(MenuController menuController, ShopProductModel product) {
        Logger.v(TAG, "onProductAdded, " + product);
        onProductAddedToCartAction(menuController, product, new OnProductAddedToCartListener() {
            @Override
            public void onProductAdded(MyCartManager manager, ShopProductModel product) {
                manager.increaseQuantity(product);
            }
        });
    }
    
    /**
     * A picked dimension is checked against that dimension's stock, otherwise against the
     * product's own stock. The listener runs only when the check passes. For example, stock 3 with
     * 2 already in the cart allows one more, while 3 in the cart shows the toast.
     */
    private static void onProductAddedToCartAction(MenuController menuController, ShopProductModel product,
                                               OnProductAddedToCartListener onProductAddedToCartListener) {
        Logger.v(TAG, "onProductAddedToCartAction, " + product);
        ShopDimensionModel pickedDimension = product.pickedDimension();
        boolean canAddProduct;
        int errorStringRes;
        MyCartManager cartManager = menuController.getMyCartManager();
        if (pickedDimension != null) {
            canAddProduct = cartManager.canAddOneMoreDimension(pickedDimension);
            errorStringRes = R.string.PRODUCT_SIZE_IS_OUT_OF_STOCK;
        } else {
            canAddProduct = cartManager.canAddOneMoreProduct(product);
            errorStringRes = R.string.PRODUCT_IS_OUT_OF_STOCK;
        }
        AppCompatActivity activity = menuController.getActivity();
        if (canAddProduct) {
            onProductAddedToCartListener.onProductAdded(cartManager, product);
            activity.invalidateOptionsMenu();
        } else {
            ShowToastHelper.show(activity, errorStringRes, ToastType.INFO);
        }
    }

    /**
     * The passed product's count is reset before removal, but removeProduct decides by the cart
     * entry's own count, so an entry holding more than one unit stays in the list.
     */
    public static void onProductRemovedFromCart(MenuController menuController, ShopProductModel product) {
        Logger.v(TAG, "onProductRemovedFromCart, " + product);
        product.setQuantityInCart(0);
        menuController.getMyCartManager().removeProduct(product);
        menuController.getActivity().invalidateOptionsMenu();
    }

    public static void onProductQuantityDecremented(MenuController menuController, ShopProductModel product) {
        Logger.v(TAG, "onProductQuantityDecremented, " + product);
        menuController.getMyCartManager().decreaseQuantity(product);
        menuController.getActivity().invalidateOptionsMenu();
    }

    public static void onSubProductRemoved(MenuController menuController, ShopProductModel product, ShopSubProductModel subProduct) {
        menuController.getMyCartManager().removeSubProduct(product, subProduct);
        menuController.getActivity().invalidateOptionsMenu();
    }

    private void tryToRemoveWishFromCart(int productId) {
        for (ShopProductModel shopProductModel : mCart) {
            if (shopProductModel.id() == productId && shopProductModel.isWished()) {
                shopProductModel.setIsWished(false);
            }
        }
    }

    /**
     * Returns the first equal entry whose count is at most 1, or -1 if there is none; equal
     * entries with larger counts are skipped.
     */
    private int findIndexToRemove(ShopProductModel searchModel) {
        int indexToRemove = -1;
        for (int i = 0; i < mCart.size(); i++) {
            ShopProductModel product = mCart.get(i);
            if (searchModel.equals(product) && product.quantityInCart() <= 1) {
                indexToRemove = i;
                break;
            }
        }
        return indexToRemove;
    }
    
    private ShopProductModel find(ShopProductModel searchModel) {
        ShopProductModel foundProduct = null;
        for (ShopProductModel product : mCart) {
            if (searchModel.equals(product)) {
                foundProduct = product;
                break;
            }
        }
        return foundProduct;
    }

    private ShopSubProductModel findSubProduct(ShopProductModel product, ShopSubProductModel searchSubProduct) {
        List<ShopSubProductModel> subProducts = product.pickedSubProducts();
        if (subProducts != null && !subProducts.isEmpty()) {
            for (ShopSubProductModel subProduct : subProducts) {
                if (searchSubProduct.equals(subProduct)) {
                    return subProduct;
                }
            }
        }
        return null;
    }

    /**
     * When an equal entry exists, its count goes up, its prices are refreshed from the passed
     * product, and the passed product's count goes up too. Otherwise the passed count becomes 1
     * and a new entry built from it is appended.
     */
    private void increaseQuantity(ShopProductModel productModel) {
        ShopProductModel foundModel = find(productModel);
        if (foundModel != null) {
            foundModel.setQuantityInCart(foundModel.quantityInCart() + 1);
            foundModel.updatePrices(productModel);
            productModel.setQuantityInCart(productModel.quantityInCart() + 1);
        } else {
            productModel.setQuantityInCart(1);
            mCart.add(new ShopProductModel(productModel));
        }
    }

    /**
     * Reads the count from the passed product, not from the cart entry. At 1 it tries removal;
     * otherwise only the passed product's count drops. Nothing happens when no equal entry exists.
     */
    private void decreaseQuantity(ShopProductModel productModel) {
        ShopProductModel foundModel = find(productModel);
        if (foundModel != null) {
            int quantityInCart = productModel.quantityInCart();
            if (quantityInCart == 1) {
                removeProduct(productModel);
            } else {
                productModel.setQuantityInCart(quantityInCart - 1);
            }
        }
    }
    
    private void removeProduct(ShopProductModel productModel) {
        int indexToRemove = findIndexToRemove(productModel);
        if (indexToRemove != -1) {
            mCart.remove(indexToRemove);
        }
    }
    
    /**
     * Zeroes both the free and non-free counts on the matching picked sub-product before detaching
     * it from the cart entry. A missing product or sub-product is ignored.
     */
    private void removeSubProduct(ShopProductModel product, ShopSubProductModel subProduct) {
        ShopProductModel foundModel = find(product);
        if (foundModel != null) {
            ShopSubProductModel foundSubProduct = findSubProduct(foundModel, subProduct);
            if (foundSubProduct != null) {
                foundSubProduct.clearNumberOfNonFree();
                foundSubProduct.clearNumberOfFree();
                foundModel.removePickedSubProduct(foundSubProduct);
            }
        }
    }

    public boolean isEmpty() {
        return mCart.isEmpty();
    }
    
    public void clear() {
        mCart.clear();
    }

    /**
     * The sum of quantityInCart over all entries, so two entries with counts 2 and 3 give 5.
     */
    public int totalQuantity() {
        int totalSize = 0;
        for (ShopProductModel model : mCart) {
            totalSize += model.quantityInCart();
        }
        return totalSize;
    }
    
    public List<ShopProductModel> cart() {
        return mCart;
    }
    
    /**
     * True when the product has non-zero stock that the cart has not yet filled, or when any of
     * its dimensions still has room.
     */
    public boolean canProductBeAdded(ShopProductModel model) {
        List<ShopDimensionModel> dimensions = model.dimensions();
        boolean canAddDimension = false;
        if (dimensions != null && !dimensions.isEmpty()) {
            for (ShopDimensionModel dimension : dimensions) {
                if (canAddOneMoreDimension(dimension)) {
                    canAddDimension = true;
                    break;
                }
            }
        }
        return ((model.quantity() != 0) && canAddOneMoreProduct(model)) || canAddDimension;
    }
    
    /**
     * Uses != rather than <, so only an exact match with stock blocks adding. Stock 0 with nothing
     * in the cart also blocks, since 0 equals 0.
     */
    private boolean canAddOneMoreProduct(ShopProductModel model) {
        int quantitiesInCart = productQuantitiesInCart(model.id());
        return (quantitiesInCart != model.quantity());
    }
    
    private boolean canAddOneMoreDimension(ShopDimensionModel model) {
        int quantitiesInCart = dimensionQuantitiesInCart(model.id());
        return (quantitiesInCart != model.quantity());
    }
    
    private int productQuantitiesInCart(int productId) {
        int totalQuantities = 0;
        for (ShopProductModel model : mCart) {
            if (model.id() == productId) {
                totalQuantities += model.quantityInCart();
            }
        }
        return totalQuantities;
    }
    
    /**
     * Entries without a picked dimension are skipped.
     */
    private int dimensionQuantitiesInCart(int dimensionId) {
        int totalQuantities = 0;
        for (ShopProductModel model : mCart) {
            ShopDimensionModel pickedDimension = model.pickedDimension();
            if (pickedDimension != null && pickedDimension.id() == dimensionId) {
                totalQuantities += model.quantityInCart();
            }
        }
        return totalQuantities;
    }
    
    public void setCart(List<ShopProductModel> cart) {
        mCart = cart;
    }

    /**
     * The callback that onProductAddedToCartAction runs after the stock check passes.
     */
    private interface OnProductAddedToCartListener {
        void onProductAdded(MyCartManager manager, ShopProductModel product);
    }
}
