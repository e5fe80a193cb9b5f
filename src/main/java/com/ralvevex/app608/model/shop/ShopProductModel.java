/*
 * Models a shop product in two roles: as a catalogue entry with per-currency prices, optional
 * dimensions, sub-products and sub-product categories, and as a cart line holding a cart quantity,
 * a picked dimension and picked sub-products. Prices come from ShopPriceExtractor over the price
 * list, and discountedPrice applies the percentage discount. totalPrice multiplies the picked
 * dimension or product price, and the picked sub-products, by the cart quantity.
 * fillPickedSubProducts moves the counts set on the sub-products into the picked list, so it must
 * run before totalPrice reflects them. A separate group of fields holds what a past purchase
 * recorded, read by the purchased accessors.
 */
package com.ralvevex.app608.model.shop;

import com.ralvevex.app608.model.Price;
import com.ralvevex.app608.model.Priceable;
import com.ralvevex.app608.model.TotalPriceable;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.model.tool.ShopPriceExtractor;
import com.ralvevex.app608.util.Utils;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ShopProductModel implements Serializable, Discountable, Priceable, TotalPriceable {

    private static final long serialVersionUID = 4723422511037459530L;
    
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("webSiteLink")
    private String mLink;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("isWished")
    private boolean mIsWished;
    @SerializedName("isAnySubProduct")
    private boolean mIsAnySubProduct;
    @SerializedName("quantity")
    private int mQuantity;
    @SerializedName("isDiscount")
    private boolean mIsDiscount;
    @SerializedName("discount")
    private float mDiscount;
    @SerializedName("barcode")
    private String mBarcode;
    @SerializedName("price")
    private double mPrice; // read from purchases only
    @SerializedName("currencySymbol")
    private String mCurrencySymbol; // read from purchases only
    @SerializedName("amount")
    private int mAmount; // read from purchases only
    @SerializedName("dimensionName")
    private String mDimensionName; // read from purchases only
    
    @SerializedName("prices")
    private List<Price> mPrices;
    @SerializedName("files")
    private List<GeekFile> mFiles;
    @SerializedName("categorySubProducts")
    private List<ShopSubProductsCategory> mSubProductCategories;
    @SerializedName("subProducts")
    private List<ShopSubProductModel> mSubProducts;
    @SerializedName("dimensions")
    private List<ShopDimensionModel> mDimensions;
    
    /**
     * Cart state is filled by setters and fillPickedSubProducts rather than from a SerializedName
     * key; the picked dimension and picked sub-products take part in equals.
     */
    private int mQuantityInCart;
    private ShopDimensionModel mPickedDimension;
    /**
     * Starts empty so that fillPickedSubProducts, removePickedSubProduct and totalPrice can
     * iterate it on a new instance.
     */
    private List<ShopSubProductModel> mPickedSubProducts = new ArrayList<>();

    public ShopProductModel() {
        
    }
    
    /**
     * Every list goes through its arrayCopy helper, and the sub-product and category helpers build
     * new element objects, so changing counters on the copy leaves the source's counters
     * untouched.
     */
    public ShopProductModel(ShopProductModel another) {
        mId = another.mId;
        mName = another.mName;
        mLink = another.mLink;
        mDescription = another.mDescription;
        mIsWished = another.mIsWished;
        mIsAnySubProduct = another.mIsAnySubProduct;
        mQuantity = another.mQuantity;
        mIsDiscount = another.mIsDiscount;
        mDiscount = another.mDiscount;
        mBarcode = another.mBarcode;
        mPrice = another.mPrice;
        mCurrencySymbol = another.mCurrencySymbol;
        mAmount = another.mAmount;
        mDimensionName = another.mDimensionName;
        mPrices = Price.arrayCopy(another.mPrices);
        mFiles = GeekFile.arrayCopy(another.mFiles);
        mSubProductCategories = ShopSubProductsCategory.arrayCopy(another.mSubProductCategories);
        mSubProducts = ShopSubProductModel.arrayCopy(another.mSubProducts);
        mDimensions = ShopDimensionModel.arrayCopy(another.mDimensions);
        mQuantityInCart = another.mQuantityInCart;
        
        // A null picked dimension stays null; otherwise the copy gets its own dimension object.
        if (another.mPickedDimension != null) {
            mPickedDimension = new ShopDimensionModel(another.mPickedDimension);
        }
        
        mPickedSubProducts = ShopSubProductModel.arrayCopy(another.mPickedSubProducts);
    }
    
    public List<Price> getPrices() {
        return mPrices;
    }
    
    public void setId(int id) {
        mId = id;
    }
    
    public void setName(String name) {
        mName = name;
    }
    
    public void setDescription(String description) {
        mDescription = description;
    }
    
    public void setBarcode(String barcode) {
        mBarcode = barcode;
    }
    
    public void setIsAnySubProduct(boolean isAnySubProduct) {
        mIsAnySubProduct = isAnySubProduct;
    }

    public void setQuantity(int quantity) {
        mQuantity = quantity;
    }
    
    public void setIsDiscount(boolean isDiscount) {
        mIsDiscount = isDiscount;
    }
    
    public void setDiscount(float discount) {
        mDiscount = discount;
    }
    
    public void setPrice(double price) {
        mPrice = price;
    }
    
    public void setCurrencySymbol(String currencySymbol) {
        mCurrencySymbol = currencySymbol;
    }
    
    public void setAmount(int amount) {
        mAmount = amount;
    }
    
    public void setDimensionName(String dimensionName) {
        mDimensionName = dimensionName;
    }

    public void setPrices(List<Price> prices) {
        mPrices = prices;
    }
    
    public void setFiles(List<GeekFile> files) {
        mFiles = files;
    }
    
    public void setSubProductCategories(List<ShopSubProductsCategory> subProductCategories) {
        mSubProductCategories = subProductCategories;
    }
    
    public void setSubProducts(List<ShopSubProductModel> subProducts) {
        mSubProducts = subProducts;
    }
    
    public void setDimensions(List<ShopDimensionModel> dimensions) {
        mDimensions = dimensions;
    }
    
    public void setPickedSubProducts(List<ShopSubProductModel> pickedSubProducts) {
        mPickedSubProducts = pickedSubProducts;
    }
    
    public String getBarcode() {
        return mBarcode;
    }
    
    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }
    
    public String description() {
        return mDescription;
    }
    
    public String getLink() {
        return mLink;
    }
    
    public void setLink(String link) {
        mLink = link;
    }
    
    public void setIsWished(boolean isWished) {
        mIsWished = isWished;
    }
    
    public boolean isWished() {
        return mIsWished;
    }
    
    @Override
    public boolean isDiscount() {
        return mIsDiscount;
    }
    
    @Override
    public float discount() {
        return mDiscount;
    }
    
    /**
     * Treats mDiscount as a percentage: a price of 200 with a discount of 15 gives diff = 200 /
     * 100 * 15 = 30 and a result of 170. When mIsDiscount is false the discount value is ignored
     * and the plain price is returned.
     */
    @Override
    public double discountedPrice(int currencyId) {
        double resultPrice = price(currencyId);
        double diff =  resultPrice / 100 * mDiscount;
        if (mIsDiscount)
            resultPrice -= diff;
        
        return resultPrice;
    }
    
    public GeekFile firstFile() {
        return Utils.isEmpty(mFiles) ? null : mFiles.get(0);
    }
    
    /**
     * Both picture helpers use the first file as the product image; for a null or empty list this
     * one returns null.
     */
    public String productPicture() {
        return (mFiles != null && !mFiles.isEmpty()) ? mFiles.get(0).imageName() : null;        
    }
    
    /**
     * Looks up the entry for currencyId in mPrices through ShopPriceExtractor; no discount is
     * applied here.
     */
    @Override
    public double price(int currencyId) {
        return ShopPriceExtractor.extract(mPrices, currencyId);
    }

    /**
     * Expects at least one dimension; call it only after hasDimensions. Every entry is
     * measured by its discounted price.
     */
    public ShopDimensionModel lowestPriceDimension(int currencyId) {
        ShopDimensionModel resultDimension = mDimensions.get(0);
        double minPrice = resultDimension.discountedPrice(currencyId);
        // Starts at index 1 because entry 0 seeded the minimum. The strict comparison keeps the
        // earliest of equal prices, so discounted prices 50, 40, 40 pick the second dimension.
        for (int i = 1; i < mDimensions.size(); i++) {
            ShopDimensionModel currentDimension = mDimensions.get(i);
            double dPrice = currentDimension.discountedPrice(currencyId);
            if (minPrice > dPrice) {
                minPrice = dPrice;
                resultDimension = currentDimension;
            }
        }
        
        return resultDimension;
    }
    
    public double lowestPrice(int currencyId) {
        // The dimension is chosen by discounted price, but the value returned is that dimension's
        // price(currencyId); a product without dimensions falls back to its own price.
        return hasDimensions() ? lowestPriceDimension(currencyId).price(currencyId) : price(currencyId);
    }
    
    public boolean isAnySubProduct() {
        return mIsAnySubProduct;
    }
    
    public boolean hasDimensions() {
        return mDimensions != null && !mDimensions.isEmpty();
    }
    
    /**
     * True when the product offers anything to choose beyond itself: dimensions, the
     * isAnySubProduct flag, or a non-empty sub-product or category list.
     */
    public boolean hasExtraShopItems() {
        return hasDimensions() || mIsAnySubProduct || (mSubProducts != null && !mSubProducts.isEmpty())
                || (mSubProductCategories != null && !mSubProductCategories.isEmpty());
    }

    public List<ShopSubProductModel> subProducts() {
        return mSubProducts;
    }
    
    public List<ShopSubProductsCategory> subProductCategories() {
        return mSubProductCategories;
    }

    /**
     * Resets each category's local free counter to the number of free picks it was loaded with,
     * discarding increments and decrements made while picking.
     */
    public void refreshSubCategoriesNumberOfFree() {
        if (mSubProductCategories != null) {
            for (ShopSubProductsCategory category : mSubProductCategories) {
                category.refreshNumberOfFree();
            }
        }
    }
    
    public List<ShopDimensionModel> dimensions() {
        return mDimensions;
    }
    
    public List<GeekFile> files() {
        return mFiles;
    }
    
    public int quantity() {
        return mQuantity;
    }
    
    /**
     * With dimensions, the product's own quantity is ignored and stock is the sum over the
     * dimensions: quantities 0 and 0 report out of stock, while 2 and 0 do not. Without
     * dimensions, only mQuantity == 0 counts.
     */
    public boolean isOutOfStock() {
        int dQuantity = mQuantity;
        if (mDimensions != null && !mDimensions.isEmpty()) {
            dQuantity = 0;
            for (ShopDimensionModel dimension : mDimensions) {
                dQuantity += dimension.quantity();
            }
        }
        
        return dQuantity == 0;
    }
    
    public void setPickedDimension(ShopDimensionModel dimension) {
        mPickedDimension = dimension;
    }
    
    public ShopDimensionModel pickedDimension() {
        return mPickedDimension;
    }
    
    public List<ShopSubProductModel> pickedSubProducts() {
        return mPickedSubProducts;
    }
    
    /**
     * Matches by id, since picked copies can differ in their counters. Only the first match is
     * removed, and the removal happens after the loop so the list is not changed while it is being
     * iterated.
     */
    public void removePickedSubProduct(ShopSubProductModel subProductModel) {
        ShopSubProductModel subProductToRemove = null;
        for (ShopSubProductModel pickedSubProduct : mPickedSubProducts) {
            if (subProductModel.id() == pickedSubProduct.id()) {
                subProductToRemove = pickedSubProduct;
                break;
            }
        }
        
        if (subProductToRemove != null)
            mPickedSubProducts.remove(subProductToRemove);
    }

    /**
     * Refreshes only the discount flag, the percentage and the price list from the newer model. It
     * also updates the picked dimension's prices when a dimension with the same id is in the new
     * list. The cart quantity and picked sub-products are left as they were.
     */
    public void updatePrices(ShopProductModel newModel) {
        mIsDiscount = newModel.mIsDiscount;
        mDiscount = newModel.mDiscount;
        mPrices = Price.arrayCopy(newModel.mPrices);
        if (mPickedDimension != null && !Utils.isEmpty(newModel.mDimensions)) {
            for (ShopDimensionModel dimension : newModel.mDimensions) {
                if (mPickedDimension.id() == dimension.id()) {
                    mPickedDimension.updatePrices(dimension);
                    break;
                }
            }
        }
    }

    public void setQuantityInCart(int quantityInCart) {
        mQuantityInCart = quantityInCart;
    }
    
    public int quantityInCart() {
        return mQuantityInCart;
    }
    
    /**
     * Callers must ensure mPickedDimension is non-null; totalPrice checks this before calling.
     */
    private double totalDimensionPrice(int currencyId) {
        return mQuantityInCart * mPickedDimension.discountedPrice(currencyId);
    }

    /**
     * Example: 2 in the cart at a discounted price of 170, with one picked sub-product having 3
     * non-free units at 10, gives 2 * 170 + 2 * 30 = 400. Free units add nothing because
     * sub-product totals count only non-free ones.
     */
    @Override
    public double totalPrice(int currencyId) {
        double total;
        if (mPickedDimension != null)
            // product with dimensions
            total = totalDimensionPrice(currencyId);
        else
            // product without dimensions
            total = mQuantityInCart * discountedPrice(currencyId);
        
        if (mPickedSubProducts != null && !mPickedSubProducts.isEmpty()) {
            double totalSubProductPrice = 0;
            for (ShopSubProductModel pickedSubProduct : mPickedSubProducts) {
                totalSubProductPrice += pickedSubProduct.totalPrice(currencyId);
            }
            // Sub-products are counted per unit of the main product, so their sum is also
            // multiplied by the cart quantity.
            total += (mQuantityInCart * totalSubProductPrice);
        }
        
        return total;
    }
    
    /**
     * Adds the recorded purchase prices of the product and of every entry in mSubProducts, not the
     * picked list, without multiplying by amount.
     */
    public double purchasedTotalPrice() {
        double total = purchasedPrice();
        if (mSubProducts != null && !mSubProducts.isEmpty()) {
            for (ShopSubProductModel subProduct : mSubProducts) {
                total += subProduct.purchasedPrice();
            }
        }
        
        return total;
    }
    
    public boolean isPurchase() {
        return mCurrencySymbol != null;
    }

    public double purchasedPrice() {
        return mPrice;
    }
    
    public String purchasedCurrencySymbol() {
        return mCurrencySymbol;
    }
    
    public int purchasedAmount() {
        return mAmount;
    }
    
    public String purchasedDimensionName() {
        return mDimensionName;
    }

    /**
     * Returns the first category holding a sub-product with the same id, or null when there are no
     * categories or no match. Entries of mSubProducts are not searched.
     */
    public ShopSubProductsCategory findSubProductCategory(ShopSubProductModel searchSubProduct) {
        if (mSubProductCategories != null) {
            for (ShopSubProductsCategory category : mSubProductCategories) {
                for (ShopSubProductModel subProduct : category.subProducts()) {
                    if (searchSubProduct.id() == subProduct.id()) {
                        return category;
                    }
                }
            }
        }
        
        return null;
    }

    /**
     * Rebuilds the picked list from scratch, taking sub-products from mSubProducts first and then
     * from each category in order.
     */
    public void fillPickedSubProducts() {
        mPickedSubProducts.clear();
        if (mSubProducts != null) {
            fillPickedSubProducts(mSubProducts);
        }
        
        if (mSubProductCategories != null) {
            for (ShopSubProductsCategory subProductsCategory : mSubProductCategories) {
                fillPickedSubProducts(subProductsCategory.subProducts());
            }
        }
    }

    private void fillPickedSubProducts(List<ShopSubProductModel> subProducts) {
        for (ShopSubProductModel subProduct : subProducts) {
            // A sub-product is picked when either counter is positive. The copy is made before the
            // counters are cleared, so it keeps the counts while the source is reset to zero.
            if (subProduct.numberOfNonFree() > 0 || subProduct.numberOfFree() > 0) {
                mPickedSubProducts.add(new ShopSubProductModel(subProduct));
                subProduct.clearNumberOfNonFree();
                subProduct.clearNumberOfFree();
            }
        }
    }
    
    /**
     * Two entries are equal only when the id, the picked dimension and the picked sub-products all
     * match, so the same product with a different configuration counts as a separate cart entry.
     */
    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject)
            return true;
        if (getClass() != anotherObject.getClass())
            return false;
        
        ShopProductModel another = (ShopProductModel) anotherObject;
        return mId == another.mId && Utils.equalsObjects(mPickedDimension, another.mPickedDimension)
                && Utils.equalsObjectLists(mPickedSubProducts, another.mPickedSubProducts);
    }
    
    @Override
    public String toString() {
        return ShopProductModel.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">, quantityInCart<"
                + mQuantityInCart + ">, pickedDimension<" + mPickedDimension + ">";
    }
}
