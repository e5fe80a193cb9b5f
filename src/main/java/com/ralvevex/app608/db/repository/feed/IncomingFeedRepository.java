/*
 * Stores incoming feed items in the default Realm, converting between FeedModel and RFeedModel
 * through a fresh RFeedModel; first reads one back as a FeedModel.
 */
package com.ralvevex.app608.db.repository.feed;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.feed.RFeedModel;
import com.ralvevex.app608.db.repository.Repository;
import com.ralvevex.app608.model.feed.FeedModel;

import io.realm.Realm;

public class IncomingFeedRepository extends Repository<FeedModel> {

    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(FeedModel item) {
        RealmUtils.add(mRealm, item, new RFeedModel());
    }

    @Override
    public void remove(FeedModel item) {
        // Matches the RFeedModel id field against item.id() rather than using the item itself.
        RealmUtils.remove(mRealm, RFeedModel.class, "id", item.id());
    }

    @Override
    public void close() {
        mRealm.close();
    }

    @Override
    public FeedModel first() {
        return RealmUtils.first(mRealm, RFeedModel.class, new RFeedModel());
    }
}
