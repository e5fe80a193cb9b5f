/*
 * Declares the accessor contract for a persisted shop product in Realm: each stored field gets a
 * realmGet$ and realmSet$ pair whose types match, and the dollar in the names keeps them apart
 * from ordinary getters and setters. Scalar fields use primitives or String, while RealmList
 * members hold to-many links to other mycart model objects. The interface imposes no call order;
 * each pair reads and writes one field only.
 */
package io.realm;

public interface RShopProductModelRealmProxyInterface {
    public int realmGet$mId();
    public void realmSet$mId(int value);
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public String realmGet$mDescription();
    public void realmSet$mDescription(String value);
    public double realmGet$mPrice();
    public void realmSet$mPrice(double value);
    public String realmGet$mCurrencySymbol();
    public void realmSet$mCurrencySymbol(String value);
    public int realmGet$mAmount();
    public void realmSet$mAmount(int value);
    public float realmGet$mDiscount();
    public void realmSet$mDiscount(float value);
    public int realmGet$mQuantity();
    public void realmSet$mQuantity(int value);
    /**
     * The list accessors take and return a whole RealmList of linked objects, here RPrice entries,
     * so replacing a list goes through the setter rather than per-element methods on this
     * interface.
     */
    public RealmList<com.ralvevex.app608.db.model.mycart.RPrice> realmGet$mPrices();
    public void realmSet$mPrices(RealmList<com.ralvevex.app608.db.model.mycart.RPrice> value);
    public RealmList<com.ralvevex.app608.db.model.mycart.RShopSubProductsCategory> realmGet$mSubProductCategories();
    public void realmSet$mSubProductCategories(RealmList<com.ralvevex.app608.db.model.mycart.RShopSubProductsCategory> value);
    public RealmList<com.ralvevex.app608.db.model.mycart.RGeekFile> realmGet$mFiles();
    public void realmSet$mFiles(RealmList<com.ralvevex.app608.db.model.mycart.RGeekFile> value);
    public RealmList<com.ralvevex.app608.db.model.mycart.RShopSubProductModel> realmGet$mSubProducts();
    public void realmSet$mSubProducts(RealmList<com.ralvevex.app608.db.model.mycart.RShopSubProductModel> value);
    public String realmGet$mLink();
    public void realmSet$mLink(String value);
    public String realmGet$mDimensionName();
    public void realmSet$mDimensionName(String value);
    public RealmList<com.ralvevex.app608.db.model.mycart.RShopDimensionModel> realmGet$mDimensions();
    public void realmSet$mDimensions(RealmList<com.ralvevex.app608.db.model.mycart.RShopDimensionModel> value);
    /**
     * mPickedSubProducts has the same element type as mSubProducts, so both lists can hold
     * RShopSubProductModel objects while being read and written through separate accessors.
     */
    public RealmList<com.ralvevex.app608.db.model.mycart.RShopSubProductModel> realmGet$mPickedSubProducts();
    public void realmSet$mPickedSubProducts(RealmList<com.ralvevex.app608.db.model.mycart.RShopSubProductModel> value);
    public boolean realmGet$mIsAnySubProduct();
    public void realmSet$mIsAnySubProduct(boolean value);
    public String realmGet$mBarcode();
    public void realmSet$mBarcode(String value);
    /**
     * mPickedDimension is a to-one link holding a single RShopDimensionModel, unlike the
     * mDimensions list of the same type.
     */
    public com.ralvevex.app608.db.model.mycart.RShopDimensionModel realmGet$mPickedDimension();
    public void realmSet$mPickedDimension(com.ralvevex.app608.db.model.mycart.RShopDimensionModel value);
    /**
     * mQuantityInCart is its own int field, distinct from mQuantity and mAmount, and has to be set
     * through this pair independently of them.
     */
    public int realmGet$mQuantityInCart();
    public void realmSet$mQuantityInCart(int value);
    public boolean realmGet$mIsDiscount();
    public void realmSet$mIsDiscount(boolean value);
    public boolean realmGet$mIsWished();
    public void realmSet$mIsWished(boolean value);
}
