/*
 * Converts a sub-product between ShopSubProductModel and a copy stored in Realm. toRealmObject
 * creates a managed row and copies the id, name and description, the purchased price, currency
 * symbol and amount, and the free and non-free counts. It then fills the price and file lists.
 * fromRealm reads the same fields back into a new ShopSubProductModel. The other two models in
 * this package pass blank instances of this class as the converter for their sub-product lists.
 */
package com.ralvevex.app608.db.model.mycart;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.shop.ShopSubProductModel;

import io.realm.RShopSubProductModelRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RShopSubProductModel extends RealmObject implements RealmConvertAdapter<ShopSubProductModel>,
        RShopSubProductModelRealmProxyInterface {
    private int mId;
    private String mName;
    private String mDescription;
    private RealmList<RPrice> mPrices;
    private RealmList<RGeekFile> mFiles;
    // Fields to show right info on my cart screens in case if subproduct was purchased
    private double mPrice;
    private String mCurrencySymbol;
    private int mAmount;

    /**
     * The free and non-free counts are stored as two separate ints, and nothing here relates them
     * to each other or to mAmount.
     */
    private int mNumberOfFree;
    private int mNumberOfNonFree;

    public RShopSubProductModel() {
        // Managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Realm.createObject throws outside a write transaction, so one must be open on realm. Null
     * input returns null. Otherwise each call creates a new row, even if one with the same mId is
     * already stored.
     */
    @Override
    public RealmObject toRealmObject(Realm realm, ShopSubProductModel shopSubProduct) {
        if (shopSubProduct == null) {
            return null;
        } else {
            RShopSubProductModel activeSubProduct = realm.createObject(RShopSubProductModel.class);
            activeSubProduct.realmSet$mId(shopSubProduct.id());
            activeSubProduct.realmSet$mName(shopSubProduct.name());
            activeSubProduct.realmSet$mDescription(shopSubProduct.getDescription());
            // The single-value display fields are fed from the purchased* values, not from the
            // price list, so they record the price as it was when saved.
            activeSubProduct.realmSet$mPrice(shopSubProduct.purchasedPrice());
            activeSubProduct.realmSet$mCurrencySymbol(shopSubProduct.purchasedCurrencySymbol());
            activeSubProduct.realmSet$mAmount(shopSubProduct.purchasedAmount());
            activeSubProduct.realmSet$mNumberOfNonFree(shopSubProduct.numberOfNonFree());
            activeSubProduct.realmSet$mNumberOfFree(shopSubProduct.numberOfFree());

            // The lists come from the managed object, where they start empty. They are filled
            // using blank RPrice and RGeekFile instances as converters.
            RealmUtils.fillRealmList(realm, activeSubProduct.realmGet$mPrices(), shopSubProduct.getPrices(), new RPrice());
            RealmUtils.fillRealmList(realm, activeSubProduct.realmGet$mFiles(), shopSubProduct.files(), new RGeekFile());
            return activeSubProduct;
        }
    }

    /**
     * The argument must be an RShopSubProductModel, or the cast throws; null returns null. Fields
     * are read through realmGet$, so a managed row is read from the stored data.
     */
    @Override
    public ShopSubProductModel fromRealm(RealmObject realmSubProduct) {
        if (realmSubProduct == null) {
            return null;
        } else {
            RShopSubProductModel activeSubProduct = (RShopSubProductModel)realmSubProduct;
            ShopSubProductModel shopSubProduct = new ShopSubProductModel();
            shopSubProduct.setId(activeSubProduct.realmGet$mId());
            shopSubProduct.setName(activeSubProduct.realmGet$mName());
            shopSubProduct.setDescription(activeSubProduct.realmGet$mDescription());
            shopSubProduct.setPrice(activeSubProduct.realmGet$mPrice());
            shopSubProduct.setCurrencySymbol(activeSubProduct.realmGet$mCurrencySymbol());
            shopSubProduct.setAmount(activeSubProduct.realmGet$mAmount());
            shopSubProduct.setNumberOfNonFree(activeSubProduct.realmGet$mNumberOfNonFree());
            shopSubProduct.setNumberOfFree(activeSubProduct.realmGet$mNumberOfFree());

            // The lists are rebuilt with the same blank converter types used when writing them.
            shopSubProduct.setPrices(RealmUtils.createListFromRealmList(activeSubProduct.realmGet$mPrices(), new RPrice()));
            shopSubProduct.setFiles((RealmUtils.createListFromRealmList(activeSubProduct.realmGet$mFiles(), new RGeekFile())));

            return shopSubProduct;
        }
    }

    /**
     * On a managed instance Realm's proxy overrides these accessors; on an unmanaged one they only
     * touch the plain fields.
     */
    @Override
    public int realmGet$mId() {
        return mId;
    }

    @Override
    public void realmSet$mId(int id) {
        this.mId = id;
    }

    @Override
    public String realmGet$mName() {
        return mName;
    }

    @Override
    public void realmSet$mName(String name) {
        this.mName = name;
    }

    @Override
    public String realmGet$mDescription() {
        return mDescription;
    }

    @Override
    public void realmSet$mDescription(String description) {
        this.mDescription = description;
    }

    @Override
    public RealmList<RPrice> realmGet$mPrices() {
        return mPrices;
    }

    @Override
    public void realmSet$mPrices(RealmList<RPrice> prices) {
        this.mPrices = prices;
    }

    @Override
    public RealmList<RGeekFile> realmGet$mFiles() {
        return mFiles;
    }

    @Override
    public void realmSet$mFiles(RealmList<RGeekFile> files) {
        this.mFiles = files;
    }

    @Override
    public double realmGet$mPrice() {
        return mPrice;
    }

    @Override
    public void realmSet$mPrice(double price) {
        this.mPrice = price;
    }

    @Override
    public String realmGet$mCurrencySymbol() {
        return mCurrencySymbol;
    }

    @Override
    public void realmSet$mCurrencySymbol(String symbol) {
        this.mCurrencySymbol = symbol;
    }

    @Override
    public int realmGet$mAmount() {
        return mAmount;
    }

    @Override
    public void realmSet$mAmount(int amount) {
        this.mAmount = amount;
    }

    @Override
    public int realmGet$mNumberOfFree() {
        return mNumberOfFree;
    }

    @Override
    public void realmSet$mNumberOfFree(int number) {
        this.mNumberOfFree = number;
    }

    @Override
    public int realmGet$mNumberOfNonFree() {
        return mNumberOfNonFree;
    }

    @Override
    public void realmSet$mNumberOfNonFree(int number) {
        this.mNumberOfNonFree = number;
    }

}
