/*
 * Stores a width and height pair in Realm and converts it to and from the plain MediaSize model.
 * toRealmObject creates a managed row through the given Realm and copies both values in, and
 * fromRealm copies them back into a new MediaSize. Both methods return null for null input, so a
 * missing size stays missing in either direction.
 */
package com.ralvevex.app608.db.model.file;

import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.file.MediaSize;

import io.realm.RMediaSizeRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RMediaSize extends RealmObject implements RealmConvertAdapter<MediaSize>, RMediaSizeRealmProxyInterface {
    
    public int width;
    
    public int height;

    public RMediaSize() {
        // Managed proxy subclasses need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    @Override
    public RealmObject toRealmObject(Realm realm, MediaSize modelObject) {
        if (modelObject == null) {
            return null;
        }
        
        // Realm's createObject only works inside an open write transaction, so callers must have
        // begun one on this Realm.
        RMediaSize realmObject = realm.createObject(RMediaSize.class);
        // The returned object is a managed proxy, so values go through the realmSet$ methods it
        // overrides rather than into the plain fields.
        realmObject.realmSet$width(modelObject.width());
        realmObject.realmSet$height(modelObject.height());
        return realmObject;
    }

    @Override
    public MediaSize fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }

        // Throws ClassCastException if any other RealmObject type is passed.
        RMediaSize realmSize = (RMediaSize) realmObject;
        MediaSize size = new MediaSize();
        size.setWidth(realmSize.realmGet$width());
        size.setHeight(realmSize.realmGet$height());
        return size;
    }

    @Override
    public int realmGet$height() {
        return height;
    }

    @Override
    public int realmGet$width() {
        return width;
    }

    @Override
    public void realmSet$height(int height) {
        this.height = height;
    }

    @Override
    public void realmSet$width(int width) {
        this.width = width;
    }
}
