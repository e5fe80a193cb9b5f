/*
 * Maps a feed post between the plain FeedModel and its Realm-stored form. toRealmObject copies
 * each scalar field into a newly created managed row, stores the owner as its own managed
 * RFeedOwner row and fills the attachment list; fromRealm reverses this into a new FeedModel. Both
 * return null when given null, and conversion of the nested owner and attachments is handed to
 * RFeedOwner and RServerAttachment.
 */
package com.ralvevex.app608.db.model.feed;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.db.model.file.RServerAttachment;
import com.ralvevex.app608.model.feed.FeedModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

public class RFeedModel extends RealmObject implements RealmConvertAdapter<FeedModel> {
    
    public int id;
    public String text;
    /**
     * A boxed Integer, so a post with no product can be kept as null rather than 0.
     */
    public Integer productId;
    public long createdOn;
    public int ownerType;
    public boolean isFixed;
    public RFeedOwner feedOwner;
    public boolean isLiked;
    public int likesCount;
    public int commentsCount;
    public RealmList<RServerAttachment> attachments;
    
    @Override
    public RealmObject toRealmObject(Realm realm, FeedModel object) {
        RFeedModel result = null;
        if (object != null) {
            // The row is created first, and the owner and attachment rows added below go into the
            // same realm, so they share its open write transaction.
            result = realm.createObject(RFeedModel.class);
            result.id = object.id();
            result.text = object.text();
            result.productId = object.productId();
            result.createdOn = object.createdOn();
            result.ownerType = object.ownerType();
            result.isFixed = object.isFixed();
            // This unmanaged RFeedOwner only acts as a converter; the stored owner is the row its
            // toRealmObject creates, or null when the post has no owner.
            RFeedOwner feedOwner = new RFeedOwner();
            result.feedOwner = (RFeedOwner)feedOwner.toRealmObject(realm, object.owner());
            result.isLiked = object.isLiked();
            result.likesCount = object.likesCount();
            result.commentsCount = object.commentsCount();
            RealmUtils.fillRealmList(realm, result.attachments, object.attachments(), new RServerAttachment());
        }
        return result;
    }
    
    @Override
    public FeedModel fromRealm(RealmObject realmObject) {
        FeedModel result = null;
        if (realmObject != null) {
            RFeedModel object = (RFeedModel)realmObject;
            result = new FeedModel();
            result.setId(object.id);
            result.setText(object.text);
            result.setProductId(object.productId);
            result.setCreatedOn(object.createdOn);
            result.setOwnerType(object.ownerType);
            result.setIsFixed(object.isFixed);
            // the stored owner may be null, so convert through a fresh adapter
            result.setFeedOwner(new RFeedOwner().fromRealm(object.feedOwner));
            result.setIsLiked(object.isLiked);
            result.setLikesCount(object.likesCount);
            result.setCommentsCount(object.commentsCount);
            result.setAttachments(RealmUtils.createListFromRealmList(object.attachments, new RServerAttachment()));
        }
        return result;
    }
}
