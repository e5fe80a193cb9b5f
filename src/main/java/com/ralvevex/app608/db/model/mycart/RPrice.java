/*
 * Stores a price as a double value plus an integer currency id in Realm, and converts it to and
 * from the Price model. toRealmObject creates a managed row and copies both values through the
 * proxy setters, while fromRealm reads them back into a new Price. Null input gives null either
 * way, and both values are copied unchanged.
 */
package com.ralvevex.app608.db.model.mycart;

import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.Price;

import io.realm.RPriceRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RPrice extends RealmObject implements RealmConvertAdapter<Price>, RPriceRealmProxyInterface {
    
    private double mValue;
    
    private int mCurrencyId;

    public RPrice() {
        // Managed proxy subclasses need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    @Override
    public RealmObject toRealmObject(Realm realm, Price modelObject) {
        if (modelObject == null) {
            return null;
        }
        
        // Must run inside an open write transaction, as Realm's createObject requires.
        RPrice price = realm.createObject(RPrice.class);
        price.realmSet$mValue(modelObject.value());
        price.realmSet$mCurrencyId(modelObject.currencyId());
        return price;
    }

    @Override
    public Price fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }
        
        // Throws ClassCastException if a different RealmObject type is passed.
        RPrice realmPrice = (RPrice) realmObject;
        Price price = new Price();
        price.setValue(realmPrice.realmGet$mValue());
        price.setCurrencyId(realmPrice.realmGet$mCurrencyId());
        return price;
    }

    @Override
    public int realmGet$mCurrencyId() {
        return mCurrencyId;
    }

    @Override
    public double realmGet$mValue() {
        return mValue;
    }

    @Override
    public void realmSet$mCurrencyId(int mCurrencyId) {
        this.mCurrencyId = mCurrencyId;
    }

    @Override
    public void realmSet$mValue(double mValue) {
        this.mValue = mValue;
    }
    
}
