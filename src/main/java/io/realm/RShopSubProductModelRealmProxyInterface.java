/*
 * Declares the get/set pairs for a persisted sub-product in Realm, one realmGet$ and realmSet$ per
 * stored field, with RealmList accessors for its linked files and prices.
 */
package io.realm;

public interface RShopSubProductModelRealmProxyInterface {
    public int realmGet$mId();
    public void realmSet$mId(int value);
    public String realmGet$mName();
    public void realmSet$mName(String value);
    public int realmGet$mAmount();
    public void realmSet$mAmount(int value);
    public double realmGet$mPrice();
    public void realmSet$mPrice(double value);
    public String realmGet$mDescription();
    public void realmSet$mDescription(String value);
    /**
     * mNumberOfFree and mNumberOfNonFree are two independent ints; nothing in this interface keeps
     * them consistent with mAmount or with each other.
     */
    public int realmGet$mNumberOfFree();
    public void realmSet$mNumberOfFree(int value);
    public String realmGet$mCurrencySymbol();
    public void realmSet$mCurrencySymbol(String value);
    public int realmGet$mNumberOfNonFree();
    public void realmSet$mNumberOfNonFree(int value);
    public RealmList<com.ralvevex.app608.db.model.mycart.RGeekFile> realmGet$mFiles();
    public void realmSet$mFiles(RealmList<com.ralvevex.app608.db.model.mycart.RGeekFile> value);
    public RealmList<com.ralvevex.app608.db.model.mycart.RPrice> realmGet$mPrices();
    public void realmSet$mPrices(RealmList<com.ralvevex.app608.db.model.mycart.RPrice> value);
}
