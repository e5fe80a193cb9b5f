/*
 * Stores a server attachment's file name, display name, thumbnail, type, length and media size in
 * Realm, and converts it to and from the ServerAttachment model. toRealmObject creates a managed
 * row, copies the scalar values, then delegates the nested size to RMediaSize so a linked row is
 * created in the same Realm. fromRealm mirrors this path, reading scalars and converting the
 * linked size back. Both directions return null for null input, and writing needs an open write
 * transaction.
 */
package com.ralvevex.app608.db.model.file;

import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.file.ServerAttachment;

import io.realm.RServerAttachmentRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RServerAttachment extends RealmObject implements RealmConvertAdapter<ServerAttachment>,
        RServerAttachmentRealmProxyInterface {
    
    public String fileName;
    
    public String displayName;
    
    public String thumbnail;
    
    public int type;
    
    public long length;
    
    /**
     * Link to a separate RMediaSize row; it is null when the source model had no media size.
     */
    public RMediaSize mediaSize;

    public RServerAttachment() {
        // Managed proxy subclasses need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    @Override
    public RealmObject toRealmObject(Realm realm, ServerAttachment modelObject) {
        if (modelObject == null) {
            return null;
        }
        
        // Requires an open write transaction, as Realm's createObject does; the nested size row
        // below is created in the same transaction.
        RServerAttachment realmObject = realm.createObject(RServerAttachment.class);
        realmObject.realmSet$fileName(modelObject.fileName());
        realmObject.realmSet$displayName(modelObject.displayName());
        realmObject.realmSet$thumbnail(modelObject.thumbnail());
        realmObject.realmSet$type(modelObject.type());
        realmObject.realmSet$length(modelObject.length());
        
        // This unmanaged instance serves only as a converter; it is not a proxy, so its
        // constructor injects nothing, and it is never stored itself.
        RMediaSize rMediaSize = new RMediaSize();
        // A null model size makes toRealmObject return null, leaving the link empty; otherwise the
        // cast holds because that method always creates an RMediaSize.
        realmObject.realmSet$mediaSize((RMediaSize) rMediaSize.toRealmObject(realm, modelObject.mediaSize()));
        return realmObject;
    }

    @Override
    public ServerAttachment fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }

        // Throws ClassCastException if another RealmObject type is passed.
        RServerAttachment realmAttach = (RServerAttachment) realmObject;
        ServerAttachment attachment = new ServerAttachment();
        attachment.setFileName(realmAttach.realmGet$fileName());
        attachment.setDisplayName(realmAttach.realmGet$displayName());
        attachment.setThumbnail(realmAttach.realmGet$thumbnail());
        attachment.setType(realmAttach.realmGet$type());
        attachment.setLength(realmAttach.realmGet$length());
        
        RMediaSize rMediaSize = realmAttach.realmGet$mediaSize();
        // The linked row is its own converter here, since fromRealm reads only its argument; an
        // empty link yields a null media size on the model.
        attachment.setMediaSize(rMediaSize == null ? null : rMediaSize.fromRealm(rMediaSize));
        return attachment;
    }

    @Override
    public String realmGet$displayName() {
        return displayName;
    }

    @Override
    public String realmGet$fileName() {
        return fileName;
    }

    @Override
    public long realmGet$length() {
        return length;
    }

    @Override
    public RMediaSize realmGet$mediaSize() {
        return mediaSize;
    }

    @Override
    public String realmGet$thumbnail() {
        return thumbnail;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$displayName(String displayName) {
        this.displayName = displayName;
    }

    @Override
    public void realmSet$fileName(String fileName) {
        this.fileName = fileName;
    }

    @Override
    public void realmSet$length(long length) {
        this.length = length;
    }

    @Override
    public void realmSet$mediaSize(RMediaSize mediaSize) {
        this.mediaSize = mediaSize;
    }

    @Override
    public void realmSet$thumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
