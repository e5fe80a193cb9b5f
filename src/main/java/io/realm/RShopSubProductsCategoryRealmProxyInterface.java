/*
 * Declares the get/set pairs for a persisted sub-product category in Realm, including a to-many
 * link to its sub-products.
 */
package io.realm;

public interface RShopSubProductsCategoryRealmProxyInterface {
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public int realmGet$mId();
    public void realmSet$mId(int value);
    public int realmGet$mNumberOfFree();
    public void realmSet$mNumberOfFree(int value);
    public RealmList<com.ralvevex.app608.db.model.mycart.RShopSubProductModel> realmGet$mSubProducts();
    public void realmSet$mSubProducts(RealmList<com.ralvevex.app608.db.model.mycart.RShopSubProductModel> value);
    /**
     * mLocalNumberOfFree is stored separately from mNumberOfFree, so the two counts are read and
     * set independently.
     */
    public int realmGet$mLocalNumberOfFree();
    public void realmSet$mLocalNumberOfFree(int value);
}
