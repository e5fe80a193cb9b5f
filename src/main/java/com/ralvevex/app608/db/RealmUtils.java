package com.ralvevex.app608.db;

import com.ralvevex.app608.db.model.RealmConvertAdapter;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Realm helpers for the repositories and entities. add, remove and removeAll open and commit
 * their own transaction; fillRealmList runs inside the caller's.
 */
public final class RealmUtils {

    private RealmUtils() {
    }

    public static <M> void add(Realm realm, M item, RealmConvertAdapter<M> adapter) {
        // Realm transactions do not nest, so none of these helpers may be called inside another
        // transaction.
        realm.beginTransaction();
        adapter.toRealmObject(realm, item);
        realm.commitTransaction();
    }

    /**
     * Stores a copy of an unmanaged entity.
     */
    public static void add(Realm realm, RealmObject item) {
        realm.beginTransaction();
        // copyToRealm stores a new managed copy, and the passed object itself stays unmanaged.
        realm.copyToRealm(item);
        realm.commitTransaction();
    }

    /**
     * Does nothing for a null item, so a first() result can be passed straight in.
     */
    public static void remove(Realm realm, RealmObject item) {
        if (item == null) {
            return;
        }
        realm.beginTransaction();
        // deleteFromRealm works only on a managed object.
        item.deleteFromRealm();
        realm.commitTransaction();
    }

    public static void remove(Realm realm, Class<? extends RealmObject> clazz, String field, int value) {
        realm.beginTransaction();
        // Deletes every match, not just the first, and deletes nothing when none match.
        realm.where(clazz).equalTo(field, value).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public static void remove(Realm realm, Class<? extends RealmObject> clazz, String field, String value) {
        realm.beginTransaction();
        realm.where(clazz).equalTo(field, value).findAll().deleteAllFromRealm();
        realm.commitTransaction();
    }

    public static void removeAll(Realm realm, Class<? extends RealmObject> clazz) {
        realm.beginTransaction();
        // Deletes every stored object of the class.
        realm.delete(clazz);
        realm.commitTransaction();
    }

    /**
     * Returns the first stored entity of the class, or null.
     */
    public static <R extends RealmObject> R first(Realm realm, Class<R> clazz) {
        return realm.where(clazz).findFirst();
    }

    /**
     * Returns the first stored entity of the class converted by the adapter, or null.
     */
    public static <M> M first(Realm realm, Class<? extends RealmObject> clazz, RealmConvertAdapter<M> adapter) {
        return adapter.fromRealm(first(realm, clazz));
    }

    /**
     * Appends each model, converted by the adapter, to the target list. A null list of models, or
     * a null target (the lists of an unmanaged entity), leaves nothing to fill.
     */
    @SuppressWarnings("unchecked")
    public static <M, R extends RealmObject> void fillRealmList(Realm realm, RealmList<R> target, List<M> models,
            RealmConvertAdapter<M> adapter) {
        if (target == null || models == null) {
            return;
        }
        for (M model : models) {
            // The cast holds only if the adapter creates entities of the list's type R. Each
            // toRealmObject call creates its entity inside the caller's transaction.
            target.add((R) adapter.toRealmObject(realm, model));
        }
    }

    /**
     * Returns the list's entities converted by the adapter, or null for a null list.
     */
    public static <M> List<M> createListFromRealmList(RealmList<? extends RealmObject> realmList,
            RealmConvertAdapter<M> adapter) {
        if (realmList == null) {
            return null;
        }
        // An empty realm list gives an empty model list, while a null realm list gives null.
        List<M> models = new ArrayList<>();
        for (RealmObject realmObject : realmList) {
            models.add(adapter.fromRealm(realmObject));
        }
        return models;
    }
}
