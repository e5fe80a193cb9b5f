/*
 * Keeps the cart in the default Realm as RCartStorageModel records: add deletes the first stored
 * record and then inserts the new one, and first converts a stored record back to a
 * CartStorageModel.
 */
package com.ralvevex.app608.db.repository.mycart;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.mycart.RCartStorageModel;
import com.ralvevex.app608.db.repository.Repository;
import com.ralvevex.app608.model.shop.CartStorageModel;

import io.realm.Realm;

public class MyCartRealmRepository extends Repository<CartStorageModel> {

    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(CartStorageModel item) {
        // save only one - last added
        removeOldCartStorage();
        insertNewCartStorage(item);
    }

    /**
     * Converts the model and inserts it in its own write transaction, separate from the removal
     * that runs before it.
     */
    private void insertNewCartStorage(CartStorageModel cartStorageModel) {
        mRealm.beginTransaction();
        RCartStorageModel rCartStorageModel = (RCartStorageModel) new RCartStorageModel().toRealmObject(mRealm, cartStorageModel);
        mRealm.insert(rCartStorageModel);
        mRealm.commitTransaction();
    }

    private void removeOldCartStorage() {
        // Only the first stored record is removed, so each add clears one record.
        RCartStorageModel rOldStorageModel = RealmUtils.first(mRealm, RCartStorageModel.class);
        RealmUtils.remove(mRealm, rOldStorageModel);
    }

    @Override
    public void remove(CartStorageModel item) {

    }

    @Override
    public CartStorageModel first() {
        return RealmUtils.first(mRealm, RCartStorageModel.class, new RCartStorageModel());
    }

    @Override
    public void close() {
        mRealm.close();
    }
}
