/*
 * Stand-in for Realm's RealmObject (part of the in-memory Realm stand-in; see io.realm.Realm).
 */
package io.realm;

public abstract class RealmObject {

    /**
     * True while the object is in the store.
     */
    public boolean isManaged() {
        // False after deletion here; real Realm keeps it true.
        return Realm.isStored(this);
    }

    /**
     * Removes the object from the store; needs an open write transaction.
     */
    public void deleteFromRealm() {
        Realm.delete(this);
    }
}
