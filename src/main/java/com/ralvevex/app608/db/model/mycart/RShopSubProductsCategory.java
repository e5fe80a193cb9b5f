/*
 * Converts a sub-product category, including its nested sub-products, between
 * ShopSubProductsCategory and a copy stored in Realm. Saving seeds both mNumberOfFree and
 * mLocalNumberOfFree from the same numberOfFree value. It writes the sub-products using a blank
 * RShopSubProductModel as converter. Reading restores the two counts separately and rebuilds the
 * sub-product list.
 */
package com.ralvevex.app608.db.model.mycart;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.shop.ShopSubProductsCategory;

import io.realm.RShopSubProductsCategoryRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RShopSubProductsCategory extends RealmObject implements RealmConvertAdapter<ShopSubProductsCategory>,
        RShopSubProductsCategoryRealmProxyInterface {
    private int mId;
    private String mName;
    private RealmList<RShopSubProductModel> mSubProducts;
    private int mNumberOfFree;
    /**
     * This count is a separate field from mNumberOfFree. Writing it through
     * realmSet$mLocalNumberOfFree leaves mNumberOfFree unchanged.
     */
    private int mLocalNumberOfFree;

    public RShopSubProductsCategory() {
        // Managed proxies need their Realm object context set up
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Realm.createObject throws outside a write transaction, so one must be open on realm. Null
     * input returns null, and each call creates a new row.
     */
    @Override
    public RealmObject toRealmObject(Realm realm, ShopSubProductsCategory subProductsCategory) {
        if (subProductsCategory == null) {
            return null;
        } else {
            RShopSubProductsCategory activeSubProductsCategory = realm.createObject(RShopSubProductsCategory.class);
            activeSubProductsCategory.realmSet$mId(subProductsCategory.id());
            activeSubProductsCategory.realmSet$mName(subProductsCategory.name());
            activeSubProductsCategory.realmSet$mNumberOfFree(subProductsCategory.numberOfFree());
            // Both counts are seeded from numberOfFree, and no local count is read from the source
            // here. A category with numberOfFree 3 is saved with both counts at 3.
            activeSubProductsCategory.realmSet$mLocalNumberOfFree(subProductsCategory.numberOfFree());

            RealmUtils.fillRealmList(realm, activeSubProductsCategory.realmGet$mSubProducts(),
                    subProductsCategory.subProducts(), new RShopSubProductModel());
            return activeSubProductsCategory;
        }
    }

    /**
     * A non-category argument makes the cast throw; null returns null. A new
     * ShopSubProductsCategory is built on each call.
     */
    @Override
    public ShopSubProductsCategory fromRealm(RealmObject realmSubProductCategory) {
        if (realmSubProductCategory == null) {
            return null;
        } else {
            RShopSubProductsCategory activeSubProductsCategory = (RShopSubProductsCategory)realmSubProductCategory;
            ShopSubProductsCategory shopSubProductsCategory = new ShopSubProductsCategory();
            shopSubProductsCategory.setId(activeSubProductsCategory.realmGet$mId());
            shopSubProductsCategory.setName(activeSubProductsCategory.realmGet$mName());
            shopSubProductsCategory.setNumberOfFree(activeSubProductsCategory.realmGet$mNumberOfFree());
            // Both counts are restored as stored, so a local count changed after saving comes back
            // changed while mNumberOfFree keeps its saved value.
            shopSubProductsCategory.setLocalNumberOfFree(activeSubProductsCategory.realmGet$mLocalNumberOfFree());

            shopSubProductsCategory.setSubProducts(RealmUtils.createListFromRealmList(activeSubProductsCategory.realmGet$mSubProducts(),
                    new RShopSubProductModel()));
            return shopSubProductsCategory;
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
    public RealmList<RShopSubProductModel> realmGet$mSubProducts() {
        return mSubProducts;
    }

    @Override
    public void realmSet$mSubProducts(RealmList<RShopSubProductModel> subProducts) {
        this.mSubProducts = subProducts;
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
    public int realmGet$mLocalNumberOfFree() {
        return mLocalNumberOfFree;
    }

    @Override
    public void realmSet$mLocalNumberOfFree(int number) {
        this.mLocalNumberOfFree = number;
    }

}
