/*
 * Realm get and set pairs for a chat member record: integer id, first name, last name, image name
 * and an integer member type.
 */
package io.realm;

public interface RChatMemberRealmProxyInterface {
    public int realmGet$id();
    public void realmSet$id(int value);
    public String realmGet$firstName();
    public void realmSet$firstName(String value);
    public String realmGet$lastName();
    public void realmSet$lastName(String value);
    public String realmGet$imageName();
    public void realmSet$imageName(String value);
    public int realmGet$memberType();
    public void realmSet$memberType(int value);
}
