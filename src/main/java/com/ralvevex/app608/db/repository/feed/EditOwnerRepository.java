/*
 * Stores REditOwnerModel Realm objects directly, without conversion; first returns any one stored
 * owner, or null when none exists.
 */
package com.ralvevex.app608.db.repository.feed;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.feed.REditOwnerModel;
import com.ralvevex.app608.db.repository.Repository;

import io.realm.Realm;

public class EditOwnerRepository extends Repository<REditOwnerModel> {

    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(REditOwnerModel item) {
        RealmUtils.add(mRealm, item);
    }

    @Override
    public void remove(REditOwnerModel item) {
        // Removal matches the id field against item.getId(), so an unmanaged copy with the same id
        // also selects the row.
        RealmUtils.remove(mRealm, REditOwnerModel.class, "id", item.getId());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public REditOwnerModel first() {
        return mRealm.where(REditOwnerModel.class).findFirst();
    }
}
