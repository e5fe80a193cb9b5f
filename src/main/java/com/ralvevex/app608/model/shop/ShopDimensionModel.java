/*
 * Product dimension holding an id, name, quantity, discount flag and percent, and a price list per
 * currency, read by Gson and also editable through setters. price looks up the amount for a
 * currency via ShopPriceExtractor, and discountedPrice takes mDiscount percent off that amount
 * when the flag is set. arrayCopy and the copy constructor build new dimension objects and pass
 * prices through Price.arrayCopy, while updatePrices refreshes only the discount and price data of
 * an existing instance. Equality depends on the id alone.
 */
package com.ralvevex.app608.model.shop;

import com.ralvevex.app608.model.Price;
import com.ralvevex.app608.model.Priceable;
import com.ralvevex.app608.model.tool.ShopPriceExtractor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopDimensionModel implements Serializable, Discountable, Priceable {

    private static final long serialVersionUID = -2806916361702675181L;

    @SerializedName("id")
    private int mId;

    @SerializedName("name")
    private String mName;

    @SerializedName("quantity")
    private int mQuantity;

    @SerializedName("isDiscount")
    private boolean mIsDiscount;

    @SerializedName("discount")
    private float mDiscount;

    @SerializedName("prices")
    private List<Price> mPrices;

    /**
     * Returns null for a null list, otherwise a new list with a new ShopDimensionModel per
     * element, so setter calls on the copies do not change the originals.
     */
    static List<ShopDimensionModel> arrayCopy(List<ShopDimensionModel> another) {
        List<ShopDimensionModel> dimensions = null;
        if (another != null) {
            dimensions = new ArrayList<>();
            for (ShopDimensionModel dimension : another) {
                dimensions.add(new ShopDimensionModel(dimension));
            }
        }
        return dimensions;
    }

    /**
     * Fields start at Java defaults until Gson or the setters fill them.
     */
    public ShopDimensionModel() {
    }

    /**
     * Package-private; copies the scalar fields and hands the price list to Price.arrayCopy
     * instead of assigning the same reference.
     */
    ShopDimensionModel(ShopDimensionModel another) {
        mId = another.mId;
        mName = another.mName;
        mQuantity = another.mQuantity;
        mIsDiscount = another.mIsDiscount;
        mDiscount = another.mDiscount;
        mPrices = Price.arrayCopy(another.mPrices);
    }

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    public int quantity() {
        return mQuantity;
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

    public void setQuantity(int quantity) {
        mQuantity = quantity;
    }

    public void setIsDiscount(boolean isDiscount) {
        mIsDiscount = isDiscount;
    }

    public void setDiscount(float discount) {
        mDiscount = discount;
    }

    public void setPrices(List<Price> prices) {
        mPrices = prices;
    }

    @Override
    public boolean isDiscount() {
        return mIsDiscount;
    }

    @Override
    public float discount() {
        return mDiscount;
    }

    @Override
    public double discountedPrice(int currencyId) {
        double resultPrice = price(currencyId);
        // mDiscount is a percentage of the looked-up price: price 200 with mDiscount 15 gives diff
        // 30 and result 170. The diff is computed even when the flag is off and is then ignored,
        // so a nonzero percent has no effect unless mIsDiscount is true.
        double diff = (resultPrice / 100) * mDiscount;
        if (mIsDiscount) {
            resultPrice -= diff;
        }
        return resultPrice;
    }

    @Override
    public double price(int currencyId) {
        // What a currency missing from mPrices, or a null list, yields is decided entirely by
        // ShopPriceExtractor.
        return ShopPriceExtractor.extract(mPrices, currencyId);
    }

    /**
     * Keeps id, name and quantity, and takes only the discount flag, the percent and a
     * Price.arrayCopy of the prices from newDimension, which must not be null.
     */
    public void updatePrices(ShopDimensionModel newDimension) {
        mIsDiscount = newDimension.mIsDiscount;
        mDiscount = newDimension.mDiscount;
        mPrices = Price.arrayCopy(newDimension.mPrices);
    }

    /**
     * Two dimensions are equal when they share the exact same class and id, even if names,
     * quantities or prices differ.
     */
    @Override
    public boolean equals(Object anotherObject) {
        boolean isEqual = true;
        if (this != anotherObject) {
            // Comparing getClass means a subclass instance never equals a plain
            // ShopDimensionModel.
            if (anotherObject == null || getClass() != anotherObject.getClass()) {
                isEqual = false;
            } else {
                ShopDimensionModel another = (ShopDimensionModel)anotherObject;
                if (mId != another.mId) {
                    isEqual = false;
                }
            }
        }
        return isEqual;
    }

    @Override
    public String toString() {
        // Only id and name are printed.
        return ShopDimensionModel.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">";
    }
}
