/*
 * Realm get and set pair for a cart's RealmList of RShopProductModel entries.
 */
package io.realm;

import com.ralvevex.app608.db.model.mycart.RShopProductModel;

public interface RCartStorageModelRealmProxyInterface {
    public RealmList<RShopProductModel> realmGet$mShopProductModels();
    public void realmSet$mShopProductModels(RealmList<RShopProductModel> value);
}
