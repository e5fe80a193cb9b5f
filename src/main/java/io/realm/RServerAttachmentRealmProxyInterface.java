package io.realm;

/**
 * Accessors for a stored server attachment; mediaSize is a single link that may be null.
 */
public interface RServerAttachmentRealmProxyInterface {
    public String realmGet$fileName();
    public void realmSet$fileName(String value);
    public String realmGet$displayName();
    public void realmSet$displayName(String value);
    public String realmGet$thumbnail();
    public void realmSet$thumbnail(String value);
    public int realmGet$type();
    public void realmSet$type(int value);
    /**
     * length is a long, unlike type, so values beyond the int range fit.
     */
    public long realmGet$length();
    public void realmSet$length(long value);
    /**
     * A link to a separate RMediaSize object; it may be null, so check before reading width or
     * height.
     */
    public com.ralvevex.app608.db.model.file.RMediaSize realmGet$mediaSize();
    public void realmSet$mediaSize(com.ralvevex.app608.db.model.file.RMediaSize value);
}
