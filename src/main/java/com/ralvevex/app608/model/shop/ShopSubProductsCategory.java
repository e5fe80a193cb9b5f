/*
 * Groups sub-products under a named category that allows a number of free picks. The loaded number
 * is kept in mNumberOfFree. A separate local counter, which numberOfFree() reports, is raised and
 * lowered during picking and restored from the loaded number by refreshNumberOfFree.
 */
package com.ralvevex.app608.model.shop;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ShopSubProductsCategory implements Serializable {

    private static final long serialVersionUID = -6467002841745196169L;
    
    @SerializedName("id")
    private int mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("numberOfFree")
    private int mNumberOfFree;
    /**
     * Local counter of free picks. It is not filled from the numberOfFree key; refreshNumberOfFree
     * or the setter copy a value into it.
     */
    private int mLocalNumberOfFree;
    @SerializedName("subProducts")
    private List<ShopSubProductModel> mSubProducts;
    
    /**
     * Package-private helper for the product copy constructor. A null list stays null; otherwise
     * every category and its sub-products are new objects.
     */
    static List<ShopSubProductsCategory> arrayCopy(List<ShopSubProductsCategory> another) {
        List<ShopSubProductsCategory> subProductCategories = null;
        if (another != null) {
            subProductCategories = new ArrayList<>();
            for (ShopSubProductsCategory subProductCategory : another) {
                subProductCategories.add(new ShopSubProductsCategory(subProductCategory));
            }
        }
        
        return subProductCategories;
    }
    
    public ShopSubProductsCategory() {
        
    }
    
    public ShopSubProductsCategory(ShopSubProductsCategory another) {
        mId = another.mId;
        mName = another.mName;
        mNumberOfFree = another.mNumberOfFree;
        mLocalNumberOfFree = another.mLocalNumberOfFree;
        mSubProducts = ShopSubProductModel.arrayCopy(another.mSubProducts);
    }

    public void setId(int id) {
        mId = id;
    }
    
    public void setName(String name) {
        mName = name;
    }
    
    public void setNumberOfFree(int numberOfFree) {
        mNumberOfFree = numberOfFree;
    }
    
    public void setSubProducts(List<ShopSubProductModel> subProducts) {
        mSubProducts = subProducts;
    }
    
    public void setLocalNumberOfFree(int localNumberOfFree) {
        mLocalNumberOfFree = localNumberOfFree;
    }

    /**
     * Called through ShopProductModel.refreshSubCategoriesNumberOfFree to discard local changes.
     */
    void refreshNumberOfFree() {
        mLocalNumberOfFree = mNumberOfFree;
    }

    public int id() {
        return mId;
    }

    public String name() {
        return mName;
    }
    
    /**
     * Reports the local counter, not the loaded value.
     */
    public int numberOfFree() {
        return mLocalNumberOfFree;
    }
    
    public void incrementNumberOfFree() {
        ++mLocalNumberOfFree;
    }
    
    public void decrementNumberOfFree() {
        --mLocalNumberOfFree;
    }
    
    /**
     * Adjusts the local counter by count in one step; a negative count lowers it.
     */
    public void increaseNumberOfFree(int count) {
        mLocalNumberOfFree += count;
    }

    public List<ShopSubProductModel> subProducts() {
        return mSubProducts;
    }
    
    /**
     * Equality uses only the id, so copies with different local counters still compare equal.
     */
    @Override
    public boolean equals(Object anotherObject) {
        if (this == anotherObject)
            return true;
        if (getClass() != anotherObject.getClass())
            return false;
        
        ShopSubProductsCategory another = (ShopSubProductsCategory) anotherObject;
        return mId == another.mId;
    }
    
    @Override
    public String toString() {
        return ShopSubProductsCategory.class.getSimpleName() + ", name<" + mName + ">";
    }
}
