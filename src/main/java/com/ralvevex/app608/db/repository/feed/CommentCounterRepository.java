/*
 * Stores RCommentCounterModel Realm objects as they are, with no conversion: add and remove pass
 * them to RealmUtils, and first returns any one stored counter from the default Realm, or null
 * when there is none.
 */
package com.ralvevex.app608.db.repository.feed;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.feed.RCommentCounterModel;
import com.ralvevex.app608.db.repository.Repository;

import io.realm.Realm;

import java.io.IOException;

public class CommentCounterRepository extends Repository<RCommentCounterModel> {

    private final Realm mRealm = Realm.getDefaultInstance();

    @Override
    public void add(RCommentCounterModel item) {
        RealmUtils.add(mRealm, item);
    }

    @Override
    public void remove(RCommentCounterModel item) {
        RealmUtils.remove(mRealm, item);
    }

    @Override
    public RCommentCounterModel first() {
        return mRealm.where(RCommentCounterModel.class).findFirst();
    }

    @Override
    public void close() throws IOException {
        mRealm.close();
    }
}
