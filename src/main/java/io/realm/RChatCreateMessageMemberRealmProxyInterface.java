/*
 * Realm getter and setter pairs for a member's integer id and integer member type.
 */
package io.realm;

public interface RChatCreateMessageMemberRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public int realmGet$memberType();
    public void realmSet$memberType(int value);
}
