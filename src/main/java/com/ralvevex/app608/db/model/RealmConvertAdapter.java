package com.ralvevex.app608.db.model;

import io.realm.Realm;
import io.realm.RealmObject;

/**
 * Converts a plain model to its Realm entity and back. Implementations are created with their
 * no-arg constructor and used as stateless converters; both directions give null for null.
 */
public interface RealmConvertAdapter<T> {

    /**
     * Creates the entity in the realm, so it needs an open write transaction.
     */
    RealmObject toRealmObject(Realm realm, T modelObject);

    /**
     * The argument must be the implementation's own entity type, because implementations cast it
     * to that type.
     */
    T fromRealm(RealmObject realmObject);
}
