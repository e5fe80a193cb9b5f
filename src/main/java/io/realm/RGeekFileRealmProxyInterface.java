package io.realm;

/**
 * Accessors for a stored file: image and video names and an optional linked media size.
 */
public interface RGeekFileRealmProxyInterface {
    public String realmGet$mImageName();
    public void realmSet$mImageName(String value);
    public String realmGet$mVideoName();
    public void realmSet$mVideoName(String value);
    /**
     * A link to a separately stored media size rather than copied fields; null when absent.
     */
    public com.ralvevex.app608.db.model.file.RMediaSize realmGet$mMediaSize();
    public void realmSet$mMediaSize(com.ralvevex.app608.db.model.file.RMediaSize value);
}
