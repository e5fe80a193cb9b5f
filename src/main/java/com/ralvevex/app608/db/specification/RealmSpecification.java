/*
 * Lets a Specification build Realm query results of type T from a given Realm instance.
 */
package com.ralvevex.app608.db.specification;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmResults;

public interface RealmSpecification<T extends RealmObject> extends Specification {
    public RealmResults<T> toRealmResults(Realm database);
}
