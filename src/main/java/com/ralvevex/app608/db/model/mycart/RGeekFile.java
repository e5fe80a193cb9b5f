/*
 * Stores an image name, a video name and a media size in Realm, and converts them to and from the
 * GeekFile model. toRealmObject creates a managed row, copies both names, and delegates the size
 * to RMediaSize so a linked row is created in the same Realm. fromRealm reads the names back and
 * converts the linked size only if one exists. Null input returns null in both directions, and
 * saving must run inside an open write transaction.
 */
package com.ralvevex.app608.db.model.mycart;

import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.db.model.file.RMediaSize;
import com.ralvevex.app608.model.file.GeekFile;

import io.realm.RGeekFileRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RGeekFile extends RealmObject implements RealmConvertAdapter<GeekFile>, RGeekFileRealmProxyInterface {
    
    private String mImageName;
 
    private String mVideoName;

    /**
     * Link to a separate RMediaSize row; it stays null when the model carried no size.
     */
    private RMediaSize mMediaSize;

    public RGeekFile() {
        // Managed proxy subclasses need their Realm context set up on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    @Override
    public RealmObject toRealmObject(Realm realm, GeekFile modelObject) {
        if (modelObject == null) {
            return null;
        }
        
        // Realm's createObject throws outside a write transaction, so the caller must have begun
        // one.
        RGeekFile realmFile = realm.createObject(RGeekFile.class);
        realmFile.realmSet$mImageName(modelObject.imageName());
        realmFile.realmSet$mVideoName(modelObject.videoName());
        
        // An unmanaged RMediaSize used only for its conversion method; it is not saved itself.
        RMediaSize realmMediaSize = new RMediaSize();
        // A null model size comes back as null and leaves the link empty; otherwise the cast
        // matches the RMediaSize that the converter creates.
        realmFile.realmSet$mMediaSize((RMediaSize) realmMediaSize.toRealmObject(realm, modelObject.mediaSize()));
        
        return realmFile;
    }

    @Override
    public GeekFile fromRealm(RealmObject realmObject) {
        if (realmObject == null) {
            return null;
        }

        // Throws ClassCastException if another RealmObject type is passed.
        RGeekFile realmFile = (RGeekFile) realmObject;
        GeekFile modelFile = new GeekFile();
        modelFile.setImageName(realmFile.realmGet$mImageName());
        modelFile.setVideoName(realmFile.realmGet$mVideoName());
        
        RMediaSize realmMediaSize = realmFile.realmGet$mMediaSize();
        // The linked row acts as its own converter; an empty link gives the model a null media
        // size.
        modelFile.setMediaSize(realmMediaSize == null ? null : realmMediaSize.fromRealm(realmMediaSize));
        
        return modelFile;
    }

    @Override
    public String realmGet$mImageName() {
        return mImageName;
    }

    @Override
    public RMediaSize realmGet$mMediaSize() {
        return mMediaSize;
    }

    @Override
    public String realmGet$mVideoName() {
        return mVideoName;
    }

    @Override
    public void realmSet$mImageName(String mImageName) {
        this.mImageName = mImageName;
    }

    @Override
    public void realmSet$mMediaSize(RMediaSize mMediaSize) {
        this.mMediaSize = mMediaSize;
    }

    @Override
    public void realmSet$mVideoName(String mVideoName) {
        this.mVideoName = mVideoName;
    }
}
