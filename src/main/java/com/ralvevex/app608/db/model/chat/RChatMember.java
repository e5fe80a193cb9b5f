/*
 * Persists a chat member (id, first and last name, image name and member type) as a Realm object
 * and converts it to and from the ChatMember model. toRealmObject creates a new managed object on
 * each call, and fromRealm builds a fresh ChatMember from a stored one. Together they form a round
 * trip in which the member type is kept as its integer value.
 */
package com.ralvevex.app608.db.model.chat;

import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.chat.ChatMember;
import com.ralvevex.app608.model.chat.MemberType;

import io.realm.RChatMemberRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RChatMember extends RealmObject implements RealmConvertAdapter<ChatMember>, RChatMemberRealmProxyInterface {

    /**
     * Fields are read and written through the realmGet$ and realmSet$ methods below, so a Realm
     * proxy subclass can override them with managed storage.
     */
    public String firstName;
    public int id;
    public String imageName;
    public String lastName;
    public int memberType;
    
    public RChatMember() {
        // Public no-arg constructor required by Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }
    
    @Override
    public RealmObject toRealmObject(Realm realm, ChatMember user) {
        if (user == null) return null;

        // Each call creates a new object, even for an id that is already stored, since nothing
        // here looks one up first; it needs an open write transaction on realm.
        RChatMember rMember = realm.createObject(RChatMember.class);
        rMember.realmSet$id(user.id());
        rMember.realmSet$imageName(user.imageName());
        rMember.realmSet$firstName(user.firstName());
        rMember.realmSet$lastName(user.lastName());
        rMember.realmSet$memberType(user.memberType().value());
        return rMember;
    }

    @Override
    public ChatMember fromRealm(RealmObject realmObject) {
        if (realmObject == null) return null;
        
        RChatMember rMember = (RChatMember) realmObject;
        // A null input yields null; otherwise every stored field is copied into a new ChatMember.
        ChatMember member = new ChatMember();
        member.setId(rMember.realmGet$id());
        member.setFirstName(rMember.realmGet$firstName());
        member.setLastName(rMember.realmGet$lastName());
        member.setImageName(rMember.realmGet$imageName());
        member.setMemberType(MemberType.fromValue(rMember.realmGet$memberType()));
        return member;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public String realmGet$imageName() {
        return imageName;
    }

    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public int realmGet$memberType() {
        return memberType;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$imageName(String imageName) {
        this.imageName = imageName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public void realmSet$memberType(int memberType) {
        this.memberType = memberType;
    }
}
