/*
 * Represents an add-on that can be picked with a shop product, carrying per-currency prices,
 * images, and two counters of chosen paid and free units. The counters change one step at a time
 * while picking. ShopProductModel.fillPickedSubProducts copies them into the owning product's
 * picked list and then clears them on the source. totalPrice turns the paid counter into an amount
 * for the product's cart total. The purchase fields hold what a past purchase recorded.
 */
package com.ralvevex.app608.model.shop;

import com.ralvevex.app608.model.Price;
import com.ralvevex.app608.model.Priceable;
import com.ralvevex.app608.model.file.GeekFile;
import com.ralvevex.app608.model.tool.ShopPriceExtractor;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopSubProductModel implements Serializable, Priceable {

    private static final long serialVersionUID = -5873725972076397338L;
    
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("description")
    private String mDescription;
    @SerializedName("amount")
    private int mAmount;
    /**
     * The recorded purchase values are returned by purchasedPrice and purchasedCurrencySymbol, and
     * mAmount above is returned by purchasedAmount.
     */
    @SerializedName("price")
    private double mPrice; // read from purchases only
    @SerializedName("currencySymbol")
    private String mCurrencySymbol; // read from purchases only

    @SerializedName("prices")
    private List<Price> mPrices;
    @SerializedName("files")
    private List<GeekFile> mFiles;
    
    /**
     * Working counters of chosen paid and free units; they are not mapped with a SerializedName
     * key and they take part in equals.
     */
    private int mNumberOfNonFree;
    private int mNumberOfFree;

    /**
     * Returns null for a null list; otherwise it returns a new list of new objects built by the
     * copy constructor, so counters on the copies change independently.
     */
    public static List<ShopSubProductModel> arrayCopy(List<ShopSubProductModel> another) {
        List<ShopSubProductModel> subProducts = null;
        if (another != null) {
            subProducts = new ArrayList<>();
            for (ShopSubProductModel subProduct : another) {
                subProducts.add(new ShopSubProductModel(subProduct));
            }
        }
        
        return subProducts;
    }

    public ShopSubProductModel() {
        
    }
    
    /**
     * Carries the counters over, which fillPickedSubProducts relies on to keep the chosen counts
     * after it clears the source.
     */
    public ShopSubProductModel(ShopSubProductModel another) {
        mId = another.mId;
        mName = another.mName;
        mDescription = another.mDescription;
        mAmount = another.mAmount;
        mPrice = another.mPrice;
        mCurrencySymbol = another.mCurrencySymbol;
        mPrices = Price.arrayCopy(another.mPrices);
        mFiles = GeekFile.arrayCopy(another.mFiles);
        mNumberOfNonFree = another.mNumberOfNonFree;
        mNumberOfFree = another.mNumberOfFree;
    }
    
    public List<Price> getPrices() {
        return mPrices;
    }
    
    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }

    @Override
    public double price(int currencyId) {
        return ShopPriceExtractor.extract(mPrices, currencyId);
    }
    
    /**
     * Package-private helper for ShopProductModel.totalPrice that charges only paid units: 3
     * non-free and 2 free at a price of 10 give 30.
     */
    double totalPrice(int currencyId) {
        return mNumberOfNonFree * price(currencyId);
    }
    
    public List<GeekFile> files() {
        return mFiles;
    }
    
    public String productPicture() {
        return (mFiles != null && !mFiles.isEmpty()) ? mFiles.get(0).imageName() : null;        
    }
    
    public String getDescription() {
        return mDescription;
    }
    
    public void clearNumberOfNonFree() {
        mNumberOfNonFree = 0;
    }
    
    public void incrementNumberOfNonFree() {
        ++mNumberOfNonFree;
    }
    
    public void decrementNumberOfNonFree() {
        --mNumberOfNonFree;
    }
    
    public int numberOfNonFree() {
        return mNumberOfNonFree;
    }
    
    public void clearNumberOfFree() {
        mNumberOfFree = 0;
    }
    
    public void incrementNumberOfFree() {
        ++mNumberOfFree;
    }
    
    public void decrementNumberOfFree() {
        --mNumberOfFree;
    }

    public int numberOfFree() {
        return mNumberOfFree;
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

    public void setId(int id) {
        mId = id;
    }
    
    public void setName(String name) {
        mName = name;
    }

    public void setDescription(String description) {
        mDescription = description;
    }
    
    public void setPrices(List<Price> prices) {
        mPrices = prices;
    }
    
    public void setFiles(List<GeekFile> files) {
        mFiles = files;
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
    
    public void setNumberOfNonFree(int numberOfNonFree) {
        mNumberOfNonFree = numberOfNonFree;
    }
    
    public void setNumberOfFree(int numberOfFree) {
        mNumberOfFree = numberOfFree;
    }

    /**
     * The counters take part in equality, so a copy whose counts have since changed no longer
     * equals its source.
     */
    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject)
            return true;
        if (getClass() != anotherObject.getClass())
            return false;
        
        ShopSubProductModel another = (ShopSubProductModel) anotherObject;
        return mId == another.mId && mNumberOfNonFree == another.mNumberOfNonFree
                && mNumberOfFree == another.mNumberOfFree;
    }
    
    @Override
    public String toString() {
        return ShopSubProductModel.class.getSimpleName() + ", id<" + mId + ">, name<" + mName + ">, numberOfNonFree<"
                + mNumberOfNonFree + ">, numberOfFree<" + mNumberOfFree + ">";
    }
}
