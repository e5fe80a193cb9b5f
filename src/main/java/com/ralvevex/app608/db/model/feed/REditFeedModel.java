/*
 * Persists an edited feed post in Realm and converts it back to an EditFeedModel. toRealmObject
 * creates a managed row from the model's id, text and attachments, and fromRealm builds a new
 * plain model from a stored row; both return null for null input. RServerAttachment serves as the
 * per-item converter for attachments in both directions.
 */
package com.ralvevex.app608.db.model.feed;

import com.ralvevex.app608.db.RealmUtils;
import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.db.model.file.RServerAttachment;
import com.ralvevex.app608.model.feed.EditFeedModel;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

public class REditFeedModel extends RealmObject implements RealmConvertAdapter<EditFeedModel> {

    public int id;
    public String text;
    public RealmList<RServerAttachment> attachments;

    @Override
    public RealmObject toRealmObject(Realm realm, EditFeedModel object) {
        REditFeedModel result = null;
        if (object != null) {
            // createObject adds the row to the realm at once, so this call needs an open write
            // transaction.
            result = realm.createObject(REditFeedModel.class);
            result.id = object.id();
            result.text = object.text();
            RealmUtils.fillRealmList(realm, result.attachments, object.attachments(), new RServerAttachment());
        }
        return result;
    }

    @Override
    public EditFeedModel fromRealm(RealmObject realmObject) {
        EditFeedModel result = null;
        if (realmObject != null) {
            REditFeedModel object = (REditFeedModel)realmObject;
            result = new EditFeedModel();
            result.setId(object.id);
            result.setText(object.text);
            result.setAttachments(RealmUtils.createListFromRealmList(object.attachments, new RServerAttachment()));
        }
        return result;
    }
}
