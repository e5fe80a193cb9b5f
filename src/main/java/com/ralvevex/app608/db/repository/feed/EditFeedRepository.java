/*
 * Stores feed edits in the default Realm, converting between EditFeedModel and REditFeedModel
 * through a fresh REditFeedModel instance; first reads one record back as an EditFeedModel.
 */
package com.ralvevex.app608.db.repository.feed;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.feed.REditFeedModel;
import com.ralvevex.app608.db.repository.Repository;
import com.ralvevex.app608.model.feed.EditFeedModel;

import io.realm.Realm;

public class EditFeedRepository extends Repository<EditFeedModel> {

    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(EditFeedModel item) {
        RealmUtils.add(mRealm, item, new REditFeedModel());
    }

    @Override
    public void remove(EditFeedModel item) {
        // Deletion matches the id field against item.id(), so any item carrying that id selects
        // the row, not only one read from here.
        RealmUtils.remove(mRealm, REditFeedModel.class, "id", item.id());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public EditFeedModel first() {
        return RealmUtils.first(mRealm, REditFeedModel.class, new REditFeedModel());
    }
}
