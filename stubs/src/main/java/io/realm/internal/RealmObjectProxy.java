/*
 * Stand-in for Realm's generated-proxy marker (part of the in-memory Realm stand-in; see
 * io.realm.Realm). Nothing implements it here: entities keep their data in their own fields.
 */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
