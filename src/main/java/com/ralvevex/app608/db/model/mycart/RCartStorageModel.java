/*
 * Persists a shopping cart as one Realm row holding a list of RShopProductModel rows, and converts
 * it to and from CartStorageModel. Element-by-element conversion is delegated to RealmUtils in
 * both directions, with a fresh RShopProductModel passed as the converter for each product. A null
 * input gives null, and saving requires an open write transaction.
 */
package com.ralvevex.app608.db.model.mycart;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.shop.CartStorageModel;

import io.realm.RCartStorageModelRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RCartStorageModel extends RealmObject implements RealmConvertAdapter<CartStorageModel>,
        RCartStorageModelRealmProxyInterface {

    /**
     * List of product rows owned by this cart row; accessed only through the realmGet$ and
     * realmSet$ methods so a managed proxy can intercept it.
     */
    private RealmList<RShopProductModel> mShopProductModels;

    public RCartStorageModel() {
        // Managed proxy subclasses need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    @Override
    public RealmObject toRealmObject(Realm realm, CartStorageModel modelObject) {
        if (modelObject == null) {
            return null;
        }
        
        // The cart row is created first so that the list obtained from it belongs to a managed
        // object before products are added.
        RCartStorageModel storageModel = realm.createObject(RCartStorageModel.class);
        // The list is passed to RealmUtils together with the model's products and a converter,
        // rather than being assigned anew.
        RealmUtils.fillRealmList(realm, storageModel.realmGet$mShopProductModels(),
                modelObject.getShopProductModels(), new RShopProductModel());
        return storageModel;
    }

    @Override
    public CartStorageModel fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        
        RCartStorageModel realmStorageModel = (RCartStorageModel) realmObject;
        CartStorageModel storageModel = new CartStorageModel();
        RealmList<RShopProductModel> rShopProducts = realmStorageModel.realmGet$mShopProductModels();
        // Rebuilds the model's product list using the same converter type that was used when
        // saving.
        storageModel.setShopProductModels(RealmUtils.createListFromRealmList(rShopProducts, new RShopProductModel()));
        return storageModel;
    }

    @Override
    public RealmList realmGet$mShopProductModels() {
        return mShopProductModels;
    }

    @Override
    public void realmSet$mShopProductModels(RealmList mShopProductModels) {
        this.mShopProductModels = mShopProductModels;
    }
    
}
