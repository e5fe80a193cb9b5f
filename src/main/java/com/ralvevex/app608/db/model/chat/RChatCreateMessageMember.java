/*
 * Stores one entry of a chat create-message member list as a Realm object that holds an id and a
 * member type kept as its integer value, and converts between it and ChatCreateMessage.Member in
 * both directions.
 */
package com.ralvevex.app608.db.model.chat;

import com.ralvevex.app608.db.model.RealmConvertAdapter;
import com.ralvevex.app608.model.chat.ChatCreateMessage;
import com.ralvevex.app608.model.chat.MemberType;

import io.realm.RChatCreateMessageMemberRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class RChatCreateMessageMember extends RealmObject implements RealmConvertAdapter<ChatCreateMessage.Member>,
        RChatCreateMessageMemberRealmProxyInterface {
    
    public int id;
    public int memberType;
    
    public RChatCreateMessageMember() {
        // Public no-arg constructor required by Realm
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    @Override
    public RealmObject toRealmObject(Realm realm, ChatCreateMessage.Member member) {
        if (member == null) return null;

        // A new managed object is created in the given realm, so this has to run inside a write
        // transaction of that realm; the instance this is called on only serves as a converter and
        // is left unchanged.
        RChatCreateMessageMember rMember = realm.createObject(RChatCreateMessageMember.class);
        rMember.realmSet$id(member.id());
        rMember.realmSet$memberType(member.memberType().value());
        return rMember;
    }

    @Override
    public ChatCreateMessage.Member fromRealm(RealmObject realmObject) {
        if (realmObject == null) return null;
        
        RChatCreateMessageMember rCreateMessage = (RChatCreateMessageMember) realmObject;
        // The stored integer is mapped back with MemberType.fromValue, so it must match what
        // value() wrote in toRealmObject.
        MemberType memberType = MemberType.fromValue(rCreateMessage.realmGet$memberType());
        return new ChatCreateMessage.Member(rCreateMessage.realmGet$id(), memberType);
    }

    @Override
    public int realmGet$id() {
        return id;
    }

    @Override
    public int realmGet$memberType() {
        return memberType;
    }

    @Override
    public void realmSet$id(int id) {
        this.id = id;
    }

    @Override
    public void realmSet$memberType(int memberType) {
        this.memberType = memberType;
    }
}
