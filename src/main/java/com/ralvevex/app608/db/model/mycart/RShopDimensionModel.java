/*
 * Stores a shop dimension in Realm, made up of an id, name, quantity, discount flag, discount
 * amount and a list of RPrice rows, and converts it to and from ShopDimensionModel. toRealmObject
 * creates a managed row, copies the scalars, then fills the row's own price list through
 * RealmUtils using an RPrice converter. fromRealm copies the scalars back and rebuilds the price
 * list the same way. Null input returns null, and saving needs an open write transaction.
 */
package com.ralvevex.app608.db.model.mycart;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.shop.ShopDimensionModel;

import io.realm.RShopDimensionModelRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RShopDimensionModel extends RealmObject implements RealmConvertAdapter<ShopDimensionModel>,
        RShopDimensionModelRealmProxyInterface {
    
    private int mId;
    
    private String mName;
    
    private int mQuantity;
    
    /**
     * The flag and the discount amount are stored separately and copied as they are; no link
     * between them is enforced here.
     */
    private boolean mIsDiscount;
    
    private float mDiscount;
    
    /**
     * Prices owned by this dimension row, one RPrice row per entry in the model's price list.
     */
    private RealmList<RPrice> mPrices;

    public RShopDimensionModel() {
        // Managed proxy subclasses need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    @Override
    public RealmObject toRealmObject(Realm realm, ShopDimensionModel model) {
        if (model == null) {
            return null;
        }
        
        // Requires an open write transaction; the price rows added below are created in the same
        // one.
        RShopDimensionModel realmDimension = realm.createObject(RShopDimensionModel.class);
        realmDimension.realmSet$mId(model.id());
        realmDimension.realmSet$mName(model.name());
        realmDimension.realmSet$mQuantity(model.quantity());
        realmDimension.realmSet$mIsDiscount(model.isDiscount());
        realmDimension.realmSet$mDiscount(model.discount());
        
        // The list is taken from the managed row just created, so the filled prices belong to this
        // dimension rather than to a detached list.
        RealmList<RPrice> rPrices = realmDimension.realmGet$mPrices();
        RealmUtils.fillRealmList(realm, rPrices, model.getPrices(), new RPrice());
        return realmDimension;
    }

    @Override
    public ShopDimensionModel fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        
        // Throws ClassCastException if another RealmObject type is passed.
        RShopDimensionModel rDimension = (RShopDimensionModel) realmObject;
        ShopDimensionModel model = new ShopDimensionModel();
        model.setId(rDimension.realmGet$mId());
        model.setName(rDimension.realmGet$mName());
        model.setQuantity(rDimension.realmGet$mQuantity());
        model.setIsDiscount(rDimension.realmGet$mIsDiscount());
        model.setDiscount(rDimension.realmGet$mDiscount());
        
        RealmList<RPrice> rPrices = rDimension.realmGet$mPrices();
        // A fresh RPrice acts as the converter for each stored price, mirroring the one used when
        // saving.
        model.setPrices(RealmUtils.createListFromRealmList(rPrices, new RPrice()));
        return model;
    }

    @Override
    public float realmGet$mDiscount() {
        return mDiscount;
    }

    @Override
    public int realmGet$mId() {
        return mId;
    }

    @Override
    public boolean realmGet$mIsDiscount() {
        return mIsDiscount;
    }

    @Override
    public String realmGet$mName() {
        return mName;
    }

    @Override
    public RealmList realmGet$mPrices() {
        return mPrices;
    }

    @Override
    public int realmGet$mQuantity() {
        return mQuantity;
    }

    @Override
    public void realmSet$mDiscount(float mDiscount) {
        this.mDiscount = mDiscount;
    }

    @Override
    public void realmSet$mId(int mId) {
        this.mId = mId;
    }

    @Override
    public void realmSet$mIsDiscount(boolean mIsDiscount) {
        this.mIsDiscount = mIsDiscount;
    }

    @Override
    public void realmSet$mName(String mName) {
        this.mName = mName;
    }

    @Override
    public void realmSet$mPrices(RealmList mPrices) {
        this.mPrices = mPrices;
    }

    @Override
    public void realmSet$mQuantity(int mQuantity) {
        this.mQuantity = mQuantity;
    }
    
}
