/*
 * Getter and setter pairs for a stored product dimension: id, name, quantity, a discount flag with
 * its float amount, and a RealmList of prices. Every realmGet$ has a realmSet$ of the same type.
 */
package io.realm;

/**
 * Accessor contract for a stored product dimension, with its discount data and price list.
 */
public interface RShopDimensionModelRealmProxyInterface {
    public int realmGet$mId();
    public void realmSet$mId(int value);
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public int realmGet$mQuantity();
    public void realmSet$mQuantity(int value);
    public boolean realmGet$mIsDiscount();
    public void realmSet$mIsDiscount(boolean value);
    public float realmGet$mDiscount();
    public void realmSet$mDiscount(float value);
    public RealmList<com.ralvevex.app608.db.model.mycart.RPrice> realmGet$mPrices();
    public void realmSet$mPrices(RealmList<com.ralvevex.app608.db.model.mycart.RPrice> value);
}
