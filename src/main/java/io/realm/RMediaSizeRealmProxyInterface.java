package io.realm;

/**
 * Accessors for a stored media size: width and height as ints.
 */
public interface RMediaSizeRealmProxyInterface {
    /**
     * Width and height are set separately; nothing keeps them paired.
     */
    public int realmGet$width();
    public void realmSet$width(int value);
    public int realmGet$height();
    public void realmSet$height(int value);
}
