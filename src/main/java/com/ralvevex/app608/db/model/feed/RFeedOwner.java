/*
 * Converts a feed post's owner between the plain FeedOwner and a Realm row with id, user name and
 * image name. toRealmObject creates a new managed row on each call, so converting the same owner
 * twice stores two rows; fromRealm builds a new FeedOwner. Both return null for null input.
 */
package com.ralvevex.app608.db.model.feed;

import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.feed.FeedOwner;

import io.realm.Realm;
import io.realm.RealmObject;

public class RFeedOwner extends RealmObject implements RealmConvertAdapter<FeedOwner> {

    public int id;
    public String userName;
    public String imageName;

    @Override
    public RealmObject toRealmObject(Realm realm, FeedOwner object) {
        RFeedOwner result = null;
        if (object != null) {
            result = realm.createObject(RFeedOwner.class);
            result.id = object.id();
            result.userName = object.userName();
            result.imageName = object.imageName();
        }
        return result;
    }

    @Override
    public FeedOwner fromRealm(RealmObject realmObject) {
        FeedOwner result = null;
        if (realmObject != null) {
            // The cast expects an RFeedOwner row; any other RealmObject type throws
            // ClassCastException.
            RFeedOwner object = (RFeedOwner)realmObject;
            result = new FeedOwner();
            result.setId(object.id);
            result.setUserName(object.userName);
            result.setImageName(object.imageName);
        }
        return result;
    }
}
